/*
 * Hosts a swipe-card stack built on the swipecards SwipeFlingAdapterView and replaces the
 * library's per-card touch listener with its own FlingCardListener. After each layout that
 * produces a new top card, onLayout uses reflection to reach the library listener's private fling
 * callbacks and builds a forwarding listener. Library callbacks therefore still fire, while this
 * class adds a card flip, a bounce-back for blocked swipes and cannot-swipe reporting. The static
 * sIsCustomSwipeBlocked flag, shared by every instance, decides in the nested listener whether a
 * release or selection exits or bounces back. Private library fields (mActiveCard and the touch
 * positions) are written by reflection to keep the library's state in step with these custom
 * animations.
 */
package ru.dratatra.sweetmeet.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.gamecard.GameCard;
import ru.dratatra.sweetmeet.models.gamecard.GameCardUser;

public class SweetMeetSwipeFlingView extends SwipeFlingAdapterView
{
    /**
     * Passed as the raw default to getDimension, so it means 50 pixels with no density scaling.
     */
    private static final float CARD_SWIPE_OFFSET_DEFAULT = 50;
    /**
     * Static, so blocking swipes on one view blocks them on every instance and in every nested
     * FlingCardListener, which reads the flag directly.
     */
    public static boolean sIsCustomSwipeBlocked = false;
    /**
     * Read once in the constructor and passed to each new FlingCardListener as its base rotation.
     */
    private float ROTATION_DEGREES;
    private float cardSwipeOffset;

    /**
     * Built for the current top card in onLayout and replaced each time the library's top-card
     * listener changes.
     */
    private FlingCardListener flingCardListener;
    /**
     * Set only through this class's setFlingListener overload; onCannotSwipe is delivered to it.
     */
    private onFlingListener flingListener;

    public boolean isCustomSwipeBlocked()
    {
        return sIsCustomSwipeBlocked;
    }

    /**
     * Writes the static flag, so the change applies to all instances at once.
     */
    public void setCustomSwipeBlocked(boolean customSwipeBlocked)
    {
        sIsCustomSwipeBlocked = customSwipeBlocked;
    }

    public SweetMeetSwipeFlingView(Context context)
    {
        this(context, null);
    }

    public SweetMeetSwipeFlingView(Context context, AttributeSet attrs)
    {
        this(context, attrs, R.attr.SwipeFlingStyle);
    }

    public SweetMeetSwipeFlingView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Index 3 of the library's styleable is read with a default of 15; each TypedArray is
        // recycled right after its values are read.
        TypedArray view = context.obtainStyledAttributes(attrs, com.lorentzos.flingswipe.R.styleable.SwipeFlingAdapterView, defStyle, 0);
        ROTATION_DEGREES = view.getFloat(3, 15.f);
        view.recycle();

        TypedArray flingSwipeStyle = context.obtainStyledAttributes(attrs, R.styleable.SweetMeetSwipeFlingView, defStyle, 0);
        cardSwipeOffset = flingSwipeStyle.getDimension(R.styleable.SweetMeetSwipeFlingView_card_swipe_offset, CARD_SWIPE_OFFSET_DEFAULT);
        flingSwipeStyle.recycle();
    }

    /**
     * Returns this class's listener rather than the library's, so callers get the custom subclass;
     * it is null until a layout has produced a top view.
     */
    @Override
    public FlingCardListener getTopCardListener() throws NullPointerException
    {
        return flingCardListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // The library's listener is captured before layout so that a new top card can be detected
        // by identity afterwards; any exception from the library getter is swallowed and leaves
        // the value null.
        com.lorentzos.flingswipe.FlingCardListener card = null;
        try {
            card = super.getTopCardListener();
        } catch (Exception e) {}

        super.onLayout(changed, left, top, right, bottom);

        com.lorentzos.flingswipe.FlingCardListener currentTopCard = null;
        try {
            currentTopCard = super.getTopCardListener();
        } catch (Exception e) {}

        // There is nothing to rebuild when there is no top card or the library kept the same
        // listener, so an existing custom listener stays attached across ordinary relayouts.
        if (currentTopCard == null || currentTopCard == card)
            return;

        View topView = getSelectedView();

        // The library's own fling listener is private, so it is reached via reflection and wrapped
        Object originalFlingListener = null;
        Method onCardExitedMethod = null;
        Method leftExitMethod = null;
        Method rightExitMethod = null;
        Method onClickMethod = null;
        Method onScrollMethod = null;

        try
        {
            // A failed lookup leaves that method and every later one null; the forwarding
            // callbacks below then skip the missing ones.
            Class cardListenerClass = currentTopCard.getClass();
            Field flingListenerField = cardListenerClass.getDeclaredField("mFlingListener");
            flingListenerField.setAccessible(true);
            originalFlingListener = flingListenerField.get(currentTopCard);
            Class flingListenerClass = originalFlingListener.getClass();
            onCardExitedMethod = flingListenerClass.getDeclaredMethod("onCardExited");
            onCardExitedMethod.setAccessible(true);
            leftExitMethod = flingListenerClass.getDeclaredMethod("leftExit", Object.class);
            leftExitMethod.setAccessible(true);
            rightExitMethod = flingListenerClass.getDeclaredMethod("rightExit", Object.class);
            rightExitMethod.setAccessible(true);
            onClickMethod = flingListenerClass.getDeclaredMethod("onClick", Object.class);
            onClickMethod.setAccessible(true);
            onScrollMethod = flingListenerClass.getDeclaredMethod("onScroll", float.class);
            onScrollMethod.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Copied into final locals so the anonymous listener can capture them.
        final Object finalFlingListener = originalFlingListener == null ? null : originalFlingListener;
        final Method finalOnCardExitedMethod = onCardExitedMethod == null ? null : onCardExitedMethod;
        final Method finalLeftExitMethod = leftExitMethod == null ? null : leftExitMethod;
        final Method finalRightExitMethod = rightExitMethod == null ? null : rightExitMethod;
        final Method finalOnClickMethod = onClickMethod == null ? null : onClickMethod;
        final Method finalOnScrollMethod = onScrollMethod == null ? null : onScrollMethod;

        // When there is no selected view, no listener is built and the previous flingCardListener
        // stays in place.
        if (topView != null)
        {
            // The frame is the active card (swipecards 1.0.9 keeps no scaled stack below it). Item
            // 0 of the adapter is the data for the top card.
            flingCardListener = new FlingCardListener(
                    Arrays.asList(topView),
                    null,
                    0,
                    getAdapter().getItem(0),
                    ROTATION_DEGREES,
                    cardSwipeOffset,
                    new FlingCardListener.FlingListener() {
                        // Goes to the view's own listener, because the library's listener
                        // interface has no such callback.
                        @Override
                        public void onCannotSwipe()
                        {
                            if (flingListener != null)
                            {
                                flingListener.onCannotSwipe();
                            }
                        }

                        @Override
                        public void onSetActiveView(View view)
                        {
                            // Lets the card listener clear or replace the library's private active
                            // card through reflection.
                            setActiveView(view);
                        }

                        @Override
                        public void onCardExited()
                        {
                            // Each callback forwards to the matching private method of the
                            // library's listener, so the library still advances its stack and
                            // notifies the app; reflection errors are only printed.
                            if (finalOnCardExitedMethod != null) {
                                try {
                                    finalOnCardExitedMethod.invoke(finalFlingListener);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void leftExit(Object dataObject)
                        {
                            if (finalLeftExitMethod != null) {
                                try {
                                    finalLeftExitMethod.invoke(finalFlingListener, dataObject);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void rightExit(Object dataObject)
                        {
                            if (finalRightExitMethod != null) {
                                try {
                                    finalRightExitMethod.invoke(finalFlingListener, dataObject);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onClick(Object dataObject)
                        {
                            if (finalOnClickMethod != null) {
                                try {
                                    finalOnClickMethod.invoke(finalFlingListener, dataObject);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onScroll(float scrollProgressPercent)
                        {
                            if (finalOnScrollMethod != null) {
                                try {
                                    finalOnScrollMethod.invoke(finalFlingListener, scrollProgressPercent);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
            );
            // Replaces the touch listener the library set during layout, so touches now reach the
            // custom onTouch.
            topView.setOnTouchListener(flingCardListener);
        }
    }

    /**
     * This is an overload, not an override. It is chosen only when the argument's static type is
     * this class's onFlingListener; a plain library listener goes straight to the superclass and
     * leaves flingListener unchanged.
     */
    public void setFlingListener(onFlingListener onFlingListener)
    {
        super.setFlingListener(onFlingListener);
        flingListener = onFlingListener;
    }

    @Override
    public int getLayoutDirection()
    {
        // Below API 17 the platform has no layout direction, so 0 (left-to-right) is returned
        // instead of calling super.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return 0;
        }
        else {
            return super.getLayoutDirection();
        }
    }

    public void setActiveView(View activeView)
    {
        Field activeCard;

        try {
            // getDeclaredField sees only fields of that exact class, so the lookup targets the
            // direct superclass of the runtime class, which for this class is
            // SwipeFlingAdapterView.
            Class cls = getClass().getSuperclass();
            activeCard = cls.getDeclaredField("mActiveCard");
            activeCard.setAccessible(true);
            activeCard.set(this, activeView);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void resetActiveView() {
        setActiveView(null);
    }

    /**
     * Adds onCannotSwipe, which is sent after a blocked swipe has bounced back.
     */
    public static interface onFlingListener extends SwipeFlingAdapterView.onFlingListener{
        void onCannotSwipe();
    }

    /**
     * One instance exists per top card. It handles touches, flips two-layout cards on a right
     * swipe and bounces cards back while swiping is blocked.
     */
    public static class FlingCardListener extends com.lorentzos.flingswipe.FlingCardListener
    {
        /**
         * Set true at the start of each custom animation and false at its end; while true, blocked
         * selections start no new bounce.
         */
        private boolean isAnimationRunning;
        /**
         * Null when the adapter item is not a GameCard.
         */
        private GameCard mGameCard;
        private int parentWidth;
        private float cardSwipeOffset;
        private float MAX_COS;
        private float BASE_ROTATION_DEGREES;
        private View frame;
        private FlingListener flingListener;
        /**
         * Frame position and width at construction time; returnAndFlip moves the frame back to
         * this position.
         */
        private final float objectX;
        private final float objectY;
        private final int objectW;

        /**
         * Private touch-tracking fields of the library listener, looked up once here and zeroed
         * whenever a card returns to the stack instead of exiting.
         */
        private Field aPosXField;
        private Field aPosYField;
        private Field aDownTouchXField;
        private Field aDownTouchYField;

        protected static interface FlingListener extends com.lorentzos.flingswipe.FlingCardListener.FlingListener {
            void onCannotSwipe();
            void onSetActiveView(View view);
        }

        public FlingCardListener(List<View> frames, List<Pair<Float, Float>> originalScales, int topMargin, Object itemAtPosition, float rotation_degrees, float cardSwipeOffset, FlingCardListener.FlingListener flingListener) {
            // The library is given only the first frame, and every custom animation below also
            // acts on that frame.
            super(frames.get(0), itemAtPosition, rotation_degrees, flingListener);

            if (itemAtPosition instanceof GameCard) {
                mGameCard = (GameCard) itemAtPosition;
            }

            this.cardSwipeOffset = cardSwipeOffset;
            ViewGroup parent;

            frame = frames.get(0);
            objectX = frame.getX();
            objectY = frame.getY();
            objectW = frame.getWidth();

            // cos 45° is about 0.7071; it sets how far past the edge an exiting card is pushed
            // (see getRotationWidthOffset).
            MAX_COS = (float) Math.cos(Math.toRadians(45));
            // The frame must already have a ViewGroup parent. That parent's width is read only
            // once, here, so it must already be laid out.
            parent = (ViewGroup) frame.getParent();
            parentWidth = parent.getWidth();
            BASE_ROTATION_DEGREES = rotation_degrees;

            this.flingListener = flingListener;

            // Touch position fields of the library listener are private; they are reset on bounce-back
            try
            {
                aPosXField = com.lorentzos.flingswipe.FlingCardListener.class.getDeclaredField("aPosX");
                aPosXField.setAccessible(true);

                aPosYField = com.lorentzos.flingswipe.FlingCardListener.class.getDeclaredField("aPosY");
                aPosYField.setAccessible(true);

                aDownTouchXField = com.lorentzos.flingswipe.FlingCardListener.class.getDeclaredField("aDownTouchX");
                aDownTouchXField.setAccessible(true);

                aDownTouchYField = com.lorentzos.flingswipe.FlingCardListener.class.getDeclaredField("aDownTouchY");
                aDownTouchYField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent)
        {
            // Touches on a detached view, or with no event, are not consumed.
            if (view == null || view.getParent() == null || motionEvent == null)
                return false;

            // On release while blocked, the library's fling logic is skipped and the card is
            // animated back instead; other actions still go to the library so the card follows the
            // finger.
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP
                    && sIsCustomSwipeBlocked)
            {
                resetCardViewOnStack();
                return true;
            }

            return super.onTouch(view, motionEvent);
        }

        /**
         * Animates the frame back to zero translation and rotation over 200 ms with overshoot and
         * reports onCannotSwipe when done. It also zeroes the library's touch state so the next
         * drag starts fresh.
         */
        private void resetCardViewOnStack()
        {
            isAnimationRunning = true;

            AnimatorSet mainAnimator = new AnimatorSet();
            mainAnimator.setDuration(200);
            mainAnimator.setInterpolator(new OvershootInterpolator());
            mainAnimator.playTogether(
                    ObjectAnimator.ofFloat(frame, "translationX", 0),
                    ObjectAnimator.ofFloat(frame, "translationY", 0),
                    ObjectAnimator.ofFloat(frame, "rotation", 0)
            );
            mainAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    isAnimationRunning = false;

                    if (flingListener != null)
                        flingListener.onCannotSwipe();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            mainAnimator.start();

            try
            {
                aPosXField.set(this, 0f);
                aPosYField.set(this, 0f);
                aDownTouchXField.set(this, 0f);
                aDownTouchYField.set(this, 0f);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // Reports zero progress at once, while the animation is still running, so the listener
            // sees the card as centred again.
            flingListener.onScroll(0);
        }

        /**
         * Treats a right swipe on a two-layout card as an exit for the listener but keeps the
         * card. It clears the active view, reports rightExit, then flips the card to its bottom
         * layout and slides it back to its starting position.
         */
        private void returnAndFlip(boolean isButtonClick)
        {
            flingListener.onSetActiveView(null);
            flingListener.rightExit(mGameCard);

            try
            {
                aPosXField.set(this, 0f);
                aPosYField.set(this, 0f);
                aDownTouchXField.set(this, 0f);
                aDownTouchYField.set(this, 0f);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            final View top = this.frame.findViewById(R.id.top);
            final View bottom = this.frame.findViewById(R.id.bottom);

            // 175 ms is half of the 350 ms drag flip, so after a drag the layouts swap midway
            // through the turn; mGameCard then records the bottom layout as shown.
            top.postDelayed(new Runnable()
            {
                @Override
                public void run() {
                    top.setVisibility(View.INVISIBLE);
                    bottom.setVisibility(View.VISIBLE);

                    mGameCard.setBottomVisible(true);
                }
            }, 175);

            // Both layouts turn by the same -180 degrees about the Y axis; a button click uses 525
            // ms instead of 350.
            top.animate().rotationYBy(-180).setDuration(isButtonClick ? 525 : 350);
            bottom.animate().rotationYBy(-180).setDuration(isButtonClick ? 525 : 350);

            // Restores the x, y and rotation captured in the constructor; the end of this
            // animation clears isAnimationRunning.
            this.frame.animate().setDuration(350)
                    .x(objectX).y(objectY).rotation(0).setListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    isAnimationRunning = false;
                }
            });
        }

        @Override
        public void onSelected(final boolean isLeft, float exitY, final long duration)
        {
            // A duration of exactly 200 ms is treated as a button-triggered selection; such
            // selections are then run over 350 ms.
            boolean isAnimationButtonClick = duration == 200;
            // A right swipe on a mutual user's card skips the flip and takes the normal exit path.
            boolean isLikeBackAction = !isLeft && mGameCard instanceof GameCardUser && ((GameCardUser) mGameCard).getUser().isMutual();

            // Flip path: a right swipe on a two-layout card whose bottom layout is not shown yet.
            if (!isLikeBackAction &&
                    !isLeft && mGameCard != null &&
                    mGameCard.hasTwoLayouts() &&
                    !mGameCard.isBottomVisible())
            {
                // These cards report the right exit and mark the bottom visible at once, with no
                // animation and no frame movement.
                if (mGameCard.switchLayoutsWithoutAimation() || mGameCard.keepVisible())
                {
                    flingListener.onSetActiveView(null);
                    flingListener.rightExit(mGameCard);
                    mGameCard.setBottomVisible(true);
                    return;
                }

                this.isAnimationRunning = true;

                // With parentWidth 1080 and objectW 400, the offset is about 165.7, so the card
                // flies to x ≈ 1245.7, fully past the right edge, before it returns and flips.
                final float xMod = this.parentWidth + this.getRotationWidthOffset();
                // Only a button click flies the card off first; a drag goes straight to
                // returnAndFlip from wherever the finger released it.
                if (isAnimationButtonClick)
                {
                    this.frame.animate()
                            .setDuration(350)
                            .setInterpolator(new AccelerateInterpolator())
                            .x(xMod)
                            .y(exitY)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    returnAndFlip(isAnimationButtonClick);
                                }
                            })
                            .rotation(this.getExitRotation(false));
                } else {
                    returnAndFlip(isAnimationButtonClick);
                }

                return;
            }
            else if (!sIsCustomSwipeBlocked)
            {
                // Normal exit, handled by the library.
                super.onSelected(isLeft, exitY, isAnimationButtonClick ? 350 : duration);
                return;
            }

            // Swiping is blocked: push the card a little and bounce it back
            if (!isAnimationRunning)
            {
                isAnimationRunning = true;
                // objectW / 4 is integer division. With objectW 400 the card moves 100 + about
                // 165.7 ≈ 265.7 px right, or the same distance left.
                float translationX = isLeft ? (-objectW / 4) - getRotationWidthOffset() : (objectW / 4) + getRotationWidthOffset();

                AnimatorSet mainAnimatorSet = new AnimatorSet();
                mainAnimatorSet.setDuration(duration);
                mainAnimatorSet.setInterpolator(new AccelerateInterpolator());

                // The push uses the caller's duration and exitY and half the exit rotation; the
                // bounce then returns everything to zero over 350 ms with overshoot.
                mainAnimatorSet.playTogether(
                        ObjectAnimator.ofFloat(frame, "translationX", translationX),
                        ObjectAnimator.ofFloat(frame, "translationY", exitY),
                        ObjectAnimator.ofFloat(frame, "rotation", getExitRotation(isLeft) / 2)
                );

                AnimatorSet bounceBackAnimatorSet = new AnimatorSet();
                bounceBackAnimatorSet.setDuration(350);
                bounceBackAnimatorSet.setInterpolator(new OvershootInterpolator());

                bounceBackAnimatorSet.playTogether(
                        ObjectAnimator.ofFloat(frame, "translationX", 0),
                        ObjectAnimator.ofFloat(frame, "translationY", 0),
                        ObjectAnimator.ofFloat(frame, "rotation", 0)
                );

                AnimatorSet finalAnimatorSet = new AnimatorSet();
                finalAnimatorSet.playSequentially(mainAnimatorSet, bounceBackAnimatorSet);
                finalAnimatorSet.addListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        // Reported only after the bounce ends; while the bounce runs, further
                        // blocked selections start nothing.
                        isAnimationRunning = false;
                        flingListener.onCannotSwipe();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                finalAnimatorSet.start();
            }
        }

        private float getRotationWidthOffset()
        {
            // The amount by which objectW / cos 45° exceeds objectW: with objectW 400, 400 /
            // 0.7071 − 400 ≈ 165.7.
            return objectW / MAX_COS - objectW;
        }

        private float getExitRotation(boolean isLeft)
        {
            // With base 15, parentWidth 1080 and objectX 40 this gives 15 × 2 × 1040 / 1080 ≈ 28.9
            // degrees, and left exits negate it. A card starting at x 0 gets twice the base.
            float rotation = BASE_ROTATION_DEGREES * 2f * (parentWidth - objectX) / parentWidth;

            if (isLeft) {
                rotation = -rotation;
            }

            return rotation;
        }

        public boolean isCanSwipe()
        {
            return PhotoManager.getInstance().hasAvatar() || PhotoManager.getInstance().hasNonRejectedPhotos();
        }

        @Override
        public float leftBorder()
        {
            // With parentWidth 1080 and an offset of 50, the left border is 490 and the right
            // border 590, a band of 2 × cardSwipeOffset around the parent's centre.
            return parentWidth / 2f - cardSwipeOffset;
        }

        @Override
        public float rightBorder()
        {
            return parentWidth / 2f + cardSwipeOffset;
        }
    }
}
