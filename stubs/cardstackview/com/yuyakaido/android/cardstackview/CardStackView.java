// Stand-in for the CardStackView library (not served): only the members this app calls.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that shows its items as a card stack through a CardStackLayoutManager. */
public class CardStackView extends RecyclerView {

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                ((CardStackLayoutManager) getLayoutManager()).itemsRemoved(positionStart, itemCount);
            }
        });
        super.setAdapter(adapter);
    }

    /** Swipes the top card out as the layout manager's swipe animation setting says. */
    public void swipe() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            ((CardStackLayoutManager) getLayoutManager()).swipeTop();
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // A card follows the finger only; where it goes is decided when the finger lifts, from how far and how fast it went.
        ((CardStackLayoutManager) getLayoutManager()).flingVelocity = Math.max(Math.abs(velocityX), Math.abs(velocityY));
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean handled = super.onTouchEvent(e);
        int action = e.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && getLayoutManager() instanceof CardStackLayoutManager) {
            ((CardStackLayoutManager) getLayoutManager()).onDragEnded();
        }
        return handled;
    }
}
