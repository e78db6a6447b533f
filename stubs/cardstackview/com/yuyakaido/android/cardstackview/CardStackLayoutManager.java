// Stand-in for the CardStackView library (not served): only the members this app calls.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lays out the cards from the top position down, the top one drawn last. A manual drag moves the
 * top card; past the swipe threshold it leaves the screen, else it goes back. swipe() sends it
 * out as the swipe animation setting says.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    public final CardStackSetting setting = new CardStackSetting();
    public final CardStackState state = new CardStackState();

    private final CardStackListener listener;
    private RecyclerView recyclerView;
    private float dragX;
    private float dragY;
    private boolean swiping;
    private int appearedPosition = -1;
    int flingVelocity; // of the finger as it lifted, in pixels a second

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }

    public int getTopPosition() {
        return state.topPosition;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        setting.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        setting.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        setting.swipeableMethod = swipeableMethod;
    }

    public void setStackFrom(StackFrom stackFrom) {
        setting.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        setting.visibleCount = visibleCount;
    }

    public void setDirections(List<Direction> directions) {
        setting.directions = directions;
    }

    public void setSwipeThreshold(float swipeThreshold) {
        setting.swipeThreshold = swipeThreshold;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        setting.swipeAnimationSetting = swipeAnimationSetting;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State layoutState) {
        detachAndScrapAttachedViews(recycler);
        int count = layoutState.getItemCount();
        state.topPosition = Math.max(0, Math.min(state.topPosition, count));
        int last = Math.min(count, state.topPosition + Math.max(1, setting.visibleCount)) - 1;
        for (int position = last; position >= state.topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // Every visible card gets the full frame with no offset or scale, and stackFrom is
            // never read; the library shifts and shrinks the cards under the top one by its stack
            // settings.
            layoutDecoratedWithMargins(view, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setRotation(0);
        }
        if (!swiping) {
            applyDrag();
        }
        if (state.topPosition < count && appearedPosition != state.topPosition && recyclerView != null) {
            appearedPosition = state.topPosition;
            final int position = appearedPosition;
            recyclerView.post(() -> {
                View top = findViewByPosition(position);
                if (top != null && position == state.topPosition) {
                    listener.onCardAppeared(top, position);
                }
            });
        }
    }

    /** Cards removed before the top one: the top position follows at once, as the library's data observer does. */
    void itemsRemoved(int positionStart, int itemCount) {
        if (positionStart < state.topPosition) {
            int shift = Math.min(itemCount, state.topPosition - positionStart);
            state.topPosition -= shift;
            appearedPosition -= shift;
        }
    }

    @Override
    public void onItemsChanged(RecyclerView view) {
        // the whole data set changed (notifyDataSetChanged): the stack starts at its first item, which appears anew
        state.topPosition = 0;
        appearedPosition = -1;
    }

    @Override
    public void onItemsAdded(RecyclerView view, int positionStart, int itemCount) {
        if (positionStart < state.topPosition) {
            state.topPosition += itemCount;
            appearedPosition += itemCount;
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return setting.swipeableMethod.canSwipeManually() && setting.canScrollHorizontal && !swiping;
    }

    @Override
    public boolean canScrollVertically() {
        return setting.swipeableMethod.canSwipeManually() && setting.canScrollVertical && !swiping;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State layoutState) {
        if (swiping || state.topPosition >= getItemCount()) {
            return 0;
        }
        dragX -= dx;
        applyDrag();
        reportDrag();
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State layoutState) {
        if (swiping || state.topPosition >= getItemCount()) {
            return 0;
        }
        dragY -= dy;
        applyDrag();
        reportDrag();
        return dy;
    }

    private Direction dragDirection() {
        if (Math.abs(dragX) >= Math.abs(dragY)) {
            return dragX < 0 ? Direction.Left : Direction.Right;
        }
        return dragY < 0 ? Direction.Top : Direction.Bottom;
    }

    private float dragRatio() {
        boolean horizontal = Math.abs(dragX) >= Math.abs(dragY);
        float size = horizontal ? getWidth() : getHeight();
        if (size <= 0) {
            return 0;
        }
        float distance = horizontal ? Math.abs(dragX) : Math.abs(dragY);
        return Math.min(1f, distance / (size * setting.swipeThreshold));
    }

    private void reportDrag() {
        listener.onCardDragging(dragDirection(), dragRatio());
    }

    private void applyDrag() {
        // Only the top card moves; the library also grows the next card toward full size as the
        // drag goes on.
        View top = findViewByPosition(state.topPosition);
        if (top != null) {
            top.setTranslationX(dragX);
            top.setTranslationY(dragY);
            top.setRotation(getWidth() > 0 ? 20f * dragX / getWidth() : 0);
        }
    }

    /**
     * The finger lifted: a drag past the threshold or a fast fling (5000 pixels a second, the library's fast swipe) in an
     * allowed direction swipes the card out, any other goes back.
     */
    void onDragEnded() {
        boolean fast = flingVelocity >= 5000;
        flingVelocity = 0;
        if (swiping || (dragX == 0 && dragY == 0)) {
            return;
        }
        Direction direction = dragDirection();
        if ((dragRatio() >= 1f || fast) && setting.directions.contains(direction)) {
            swipeOut(direction, 200, setting.swipeAnimationSetting.interpolator);
            return;
        }
        View top = findViewByPosition(state.topPosition);
        dragX = 0;
        dragY = 0;
        if (top == null) {
            listener.onCardCanceled();
            return;
        }
        swiping = true;
        top.animate().translationX(0).translationY(0).rotation(0).setDuration(150)
                .withEndAction(() -> {
                    swiping = false;
                    listener.onCardCanceled();
                }).start();
    }

    void swipeTop() {
        if (swiping || !setting.swipeableMethod.canSwipeAutomatically() || state.topPosition >= getItemCount()) {
            return;
        }
        SwipeAnimationSetting animation = setting.swipeAnimationSetting;
        swipeOut(animation.direction, animation.duration, animation.interpolator);
    }

    private void swipeOut(Direction direction, int duration, android.view.animation.Interpolator interpolator) {
        final int position = state.topPosition;
        final View top = findViewByPosition(position);
        swiping = true;
        Runnable done = () -> {
            swiping = false;
            dragX = 0;
            dragY = 0;
            state.topPosition = position + 1;
            listener.onCardDisappeared(top, position);
            listener.onCardSwiped(direction);
            requestLayout();
        };
        if (top == null) {
            done.run();
            return;
        }
        float x = 0;
        float y = 0;
        switch (direction) {
            case Left:
                x = -2f * getWidth();
                break;
            case Right:
                x = 2f * getWidth();
                break;
            case Top:
                y = -2f * getHeight();
                break;
            case Bottom:
                y = 2f * getHeight();
                break;
        }
        top.animate().translationX(x).translationY(y).rotation(x == 0 ? 0 : Math.signum(x) * 20f)
                .setDuration(duration).setInterpolator(interpolator).withEndAction(done).start();
    }
}
