/*
 * Base class for in-app notification cards. They slide in from above a container, can be dragged
 * sideways, and either snap back or fly off when dragged far enough. onTouchEvent shares
 * mIsAnimating and mIsRemoving with the animation methods: moves are ignored while either is set,
 * and a release snaps back only if removal has not begun. Subclasses inflate their content in init
 * and call mOnRedirectClickListener from their tap targets.
 */
package ru.dratatra.sweetmeet.widget.notifications;

import android.animation.Animator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ru.dratatra.sweetmeet.models.local_notifications.LocalNotificationType;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleAnimationListener;

public abstract class LocalNotificationView extends FrameLayout {

    /**
     * These are fractions of the measured width that a drag must exceed to dismiss the card. For a
     * 1000 px card that is more than 600 px to the right or more than 500 px to the left.
     */
    private final static float SWIPE_RIGHT_TOLERANCE = 0.6f;
    private final static float SWIPE_LEFT_TOLERANCE = 0.5f;

    protected float mDownX;
    protected float mDownY;
    private int mSlop;
    private boolean mSwiping;
    /**
     * The signed slop is captured when swiping starts and subtracted from the offset, so the card
     * starts moving from zero instead of jumping by the slop.
     */
    private int mSwipingSlop;

    protected boolean mIsAnimating;
    protected boolean mIsRemoving;

    protected OnNotificationClickListener mOnRedirectClickListener;
    protected OnNotificationSwipeListener mOnSwipeListener;

    public LocalNotificationView(Context context) {
        super(context);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public abstract LocalNotificationType getNotificationType();
    public abstract void init();

    public void backToBeginPosition() {
        mIsAnimating = true;
        animate().translationX(0).alpha(1f).setDuration(300)
            .setListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    mIsAnimating = false;
                }
        }).start();
    }

    public void hide() {
        removeFromContentView(true, 1000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the deltas are not skewed by the card's own
                // translation while it moves.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mSwiping = false;

                return true;
            case MotionEvent.ACTION_UP:
                mDownX = 0;
                mDownY = 0;
                if (!mIsRemoving) {
                    backToBeginPosition();
                }

                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsAnimating && !mIsRemoving) {
                    float deltaX = event.getRawX() - mDownX;
                    float deltaY = event.getRawY() - mDownY;

                    // Start swiping once the gesture is mostly horizontal and past the touch slop
                    if (Math.abs(deltaX) > mSlop && (Math.abs(deltaY) < Math.abs(deltaX) / 2)) {
                        // Once set, swiping stays on until the next ACTION_DOWN, even if the
                        // gesture later turns vertical.
                        mSwiping = true;
                        mSwipingSlop = (deltaX > 0 ? mSlop : -mSlop);
                    }

                    if (mSwiping) {
                        setTranslationX(deltaX - mSwipingSlop);
                        // Alpha falls twice as fast as the drag and is clamped to 0..1. On a 1000
                        // px card a 250 px drag gives 0.5, and 500 px or more gives 0.
                        setAlpha(Math.max(0, Math.min(1, 1f - 2f * Math.abs(deltaX) / getMeasuredWidth())));

                        // Dismissal happens only when a swipe listener is set. Without one, the
                        // card follows the drag and snaps back on release. The listener is
                        // notified before the exit animation starts.
                        if (mOnSwipeListener != null) {
                            if (deltaX > 0 && deltaX > getMeasuredWidth() * SWIPE_RIGHT_TOLERANCE) {
                                mOnSwipeListener.onSwipe(this);
                                removeFromContentView(true, 300);
                            } else if (deltaX < 0 && Math.abs(deltaX) > getMeasuredWidth() * SWIPE_LEFT_TOLERANCE) {
                                mOnSwipeListener.onSwipe(this);
                                removeFromContentView(false, 300);
                            }
                        }

                        return true;
                    }
                }
        }

        // Moves before swiping begins, or while animating or removing, return false and are not
        // consumed.
        return false;
    }

    /**
     * Only animates the card by its own width off the chosen edge and to full transparency.
     * mIsRemoving is never cleared in this class, so the card ignores further drags and releases
     * afterwards.
     */
    public void removeFromContentView(boolean right, int duration) {
        mIsAnimating = true;
        mIsRemoving = true;

        animate().translationX((right ? 1 : -1) * getWidth()).alpha(0f).setDuration(duration).start();
    }

    public void setOnRedirectClickListener(OnNotificationClickListener onRedirectClickListener) {
        mOnRedirectClickListener = onRedirectClickListener;
    }

    public void setOnSwipeListener(OnNotificationSwipeListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
    }

    public void show(ViewGroup contentViewGroup) {
        setAlpha(0f);
        contentViewGroup.addView(this);

        // The cast requires contentViewGroup to hand out FrameLayout.LayoutParams when the view is
        // added.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)getLayoutParams();
        // The negative top margin places the card one container height above its slot. The
        // translationY animation of the same height brings it down into view while it fades in.
        params.setMargins(0, -contentViewGroup.getHeight(), 0, contentViewGroup.getHeight());

        animate().setDuration(300).alpha(1f).translationY(contentViewGroup.getHeight()).setListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimating = true;
            }
        }).start();
    }

    public interface OnNotificationSwipeListener {
        void onSwipe(LocalNotificationView notification);
    }

    public interface OnNotificationClickListener {
        void onNotificationActionViewClick();
    }
}
