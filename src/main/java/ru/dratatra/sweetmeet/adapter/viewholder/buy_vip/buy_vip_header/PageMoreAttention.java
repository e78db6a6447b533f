/*
 * Pager page that, when its view is prepared, finds the attention-boost views, sets the hearts
 * image, shows the current user's avatar if one exists, and starts a spring animation.
 * startAnimation runs three 1300 ms animations on the hearts, arrow and avatar.
 * mIsAnimationProcess keeps a new run from starting until the avatar animation reports its end.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.VipPagerAdapter;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.utils.SweetMeetSpringInterpolator;

import sg.bigo.ads.a.DraweeHierarchyHelper;

public class PageMoreAttention extends VipPagerAdapter.Page {

    public PageMoreAttention(Context context, int resLayoutId) {
        super(context, resLayoutId);
    }

    private View mContentContainer;
    private ImageView mBackgroundImageView;
    private ImageView mHeartsImageView;
    private SimpleDraweeView mAvatarImageView;
    private View mArrowView;
    /**
     * True from the start of startAnimation until the avatar animation ends, so overlapping runs
     * are blocked.
     */
    private boolean mIsAnimationProcess;

    @Override
    public void prepareView(View addedView) {
        super.prepareView(addedView);

        mContentContainer = addedView.findViewById(R.id.boost_attention_content_holder_container);
        mBackgroundImageView = (ImageView) addedView.findViewById(R.id.boost_attention_background_image_view);
        mHeartsImageView = (ImageView) addedView.findViewById(R.id.boost_attention_hearts_image_view);
        mAvatarImageView = (SimpleDraweeView) addedView.findViewById(R.id.boost_attention_avatar_image_view);
        mArrowView = addedView.findViewById(R.id.boost_attention_arrow_view);

        mHeartsImageView.setImageResource(R.drawable.attention_half_hearts_radius);

        if (PhotoManager.getInstance().hasAvatar()) {
            GenericDraweeHierarchy hierarchy = mAvatarImageView.getHierarchy();
            // Focus point x 0.5, y 0 anchors any cropping of the avatar at its top centre.
            hierarchy.setActualImageFocusPoint(new PointF(0.5f, 0f));
            DraweeHierarchyHelper.showCurrentUserAvatar(mAvatarImageView);
        }
        startAnimation();
    }

    /**
     * Needs the fields filled by prepareView. The targets are alpha 1, scale 1 and rotation 90, so
     * motion appears only if the views start at other values; a later run animates toward the
     * values already reached.
     */
    public void startAnimation () {
        if (mIsAnimationProcess) {
            return;
        }
        mIsAnimationProcess = true;
        long duration = 1300;
        mHeartsImageView.animate().
            setDuration(duration).
            setInterpolator(new SweetMeetSpringInterpolator()).
            alpha(1).
            scaleX(1).
            scaleY(1).
            start();

        mArrowView.animate().
            setDuration(duration).
            setInterpolator(new SweetMeetSpringInterpolator()).
            rotation(90).
            start();

        mAvatarImageView.animate().
            setDuration(duration).
            setInterpolator(new SweetMeetSpringInterpolator()).
            scaleX(1).
            scaleY(1).
            setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsAnimationProcess = false;
                }
            }).
            start();
    }
}
