/*
 * Inflates a layout named by an XML attribute into this frame, sizes its content container from a
 * drawable, and plays a spring animation of hearts, arrow and avatar. Each constructor reads the
 * attributes before init, because init needs the layout, hearts and background ids. init sizes the
 * container and shows the current user's avatar when one exists. It then sets the start pose that
 * startAnimation animates away from. mIsAnimationProcess is shared between startAnimation and the
 * avatar animation's end listener.
 */
package ru.dratatra.sweetmeet.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.utils.SweetMeetSpringInterpolator;

import sg.bigo.ads.a.DraweeHierarchyHelper;
import sg.bigo.ads.a.HierarchyHelper;

public class BoostAttentionView extends FrameLayout {

    private ImageView mHeartsImageView;
    private SimpleDraweeView mAvatarImageView;
    private ImageView mBackgroundImageView;
    private View mContentContainer;
    private View mArrowView;

    private int mLayoutId;
    private int mHeartsId;
    private int mBackgroundId;
    /**
     * True from the start of startAnimation until the avatar animation ends. While it is true,
     * further calls are ignored.
     */
    private boolean mIsAnimationProcess;

    public BoostAttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributesFromXml(attrs);
        init();
    }

    public BoostAttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyAttributesFromXml(attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BoostAttentionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        applyAttributesFromXml(attrs);
        init();
    }

    private void applyAttributesFromXml(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.BoostAttentionView, 0, 0);

        // Each id falls back to 0 when its attribute is absent. A background id of 0 selects the
        // hearts-only sizing branch in init.
        mLayoutId = attributes.getResourceId(R.styleable.BoostAttentionView_boost_layout, 0);
        mHeartsId = attributes.getResourceId(R.styleable.BoostAttentionView_boost_hearts, 0);
        mBackgroundId = attributes.getResourceId(R.styleable.BoostAttentionView_boost_background, 0);

        attributes.recycle();
    }

    private void init() {
        // The inflated layout must contain all five ids looked up below, because the later code
        // uses each view without a null check.
        LayoutInflater.from(getContext()).inflate(mLayoutId, this, true);

        mContentContainer = findViewById(R.id.boost_attention_content_holder_container);
        mBackgroundImageView = findViewById(R.id.boost_attention_background_image_view);
        mHeartsImageView = findViewById(R.id.boost_attention_hearts_image_view);
        mAvatarImageView = findViewById(R.id.boost_attention_avatar_image_view);
        mArrowView = findViewById(R.id.boost_attention_arrow_view);

        // With a background, the container becomes a square sized from the speedometer drawable's
        // width plus the internal padding. For example, a 300px drawable plus 40px padding gives
        // 340×340.
        if (mBackgroundId != 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.attention_speedometer);
            int width = drawable.getIntrinsicWidth() + getContext().getResources().getDimensionPixelSize(R.dimen.boost_attention_internal_padding);
            mContentContainer.getLayoutParams().width = width;
            mContentContainer.getLayoutParams().height = width;
            mBackgroundImageView.setImageResource(mBackgroundId);
        } else {
            // Without a background, the container takes the hearts drawable's width, and its
            // height is 90% of that width. For example, 200px wide gives Math.round(180.0) = 180px
            // high.
            Drawable drawable = ContextCompat.getDrawable(getContext(), mHeartsId);
            mContentContainer.getLayoutParams().width = drawable.getIntrinsicWidth();
            mContentContainer.getLayoutParams().height = Math.round(drawable.getIntrinsicWidth() * 0.9f);
        }

        mHeartsImageView.setImageResource(mHeartsId);

        // In the layout editor the method stops here, so the preview shows the hearts at full size
        // with no avatar or start pose.
        if (isInEditMode()) {
            return;
        }

        if (PhotoManager.getInstance().hasAvatar()) {
            // Focus point (0.5, 0.0) keeps the horizontal centre and the top edge of the photo in
            // view when it is cropped.
            HierarchyHelper.setFocusPoint(0.5f, 0.0f, mAvatarImageView.getHierarchy());
            DraweeHierarchyHelper.showCurrentUserAvatar(mAvatarImageView);
        }

        setDefaultStateForViews();
    }

    /**
     * Sets the start pose: hearts invisible at zero scale, avatar shrunk to 75%, and the arrow
     * turned -90 degrees once its size is known.
     */
    private void setDefaultStateForViews() {
        mHeartsImageView.setAlpha(0f);
        mHeartsImageView.setScaleX(0f);
        mHeartsImageView.setScaleY(0f);

        mAvatarImageView.setScaleX(0.75f);
        mAvatarImageView.setScaleY(0.75f);

        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the pivot and rotation are applied only on
                // the first layout pass.
                mArrowView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Pivoting at the bottom centre makes the arrow swing around its base. Going from
                // -90 here to 90 in startAnimation sweeps it through 180 degrees.
                mArrowView.setPivotY(mArrowView.getHeight());
                mArrowView.setPivotX(mArrowView.getWidth() / 2);
                mArrowView.setRotation(-90);
            }
        };
        mArrowView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * All three animations share a 1300ms duration and a spring interpolator. Only the avatar
     * animation carries the end listener that clears the busy flag.
     */
    public void startAnimation() {
        if (mIsAnimationProcess) {
            return;
        }

        mIsAnimationProcess = true;
        mHeartsImageView.animate().setDuration(1300).setInterpolator(new SweetMeetSpringInterpolator())
                .alpha(1f).scaleX(1f).scaleY(1f).start();
        mArrowView.animate().setDuration(1300).setInterpolator(new SweetMeetSpringInterpolator())
                .rotation(90).start();
        mAvatarImageView.animate().setDuration(1300).setInterpolator(new SweetMeetSpringInterpolator())
                .scaleX(1f).scaleY(1f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimationProcess = false;
            }
        }).start();
    }
}
