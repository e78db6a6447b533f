/*
 * Pager page that sets its avatar view's focus point to the top centre and, when PhotoManager
 * reports an avatar, shows the current user's avatar there.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import butterknife.BindView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.VipPagerAdapter;
import ru.dratatra.sweetmeet.manager.PhotoManager;

import sg.bigo.ads.a.DraweeHierarchyHelper;

public class PageSymphatyUp extends VipPagerAdapter.Page {

    /**
     * Filled by PageSymphatyUp_ViewBinding; it must be set before the code after super.prepareView
     * runs, or getHierarchy is called on null.
     */
    @BindView(R.id.buy_vip_status_page_avatar_image_view)
    SimpleDraweeView mAvatarImageView;

    public PageSymphatyUp(Context context, int resLayoutId) {
        super(context, resLayoutId);
    }

    @Override
    public void prepareView(View addedView) {
        super.prepareView(addedView);
        GenericDraweeHierarchy hierarchy = mAvatarImageView.getHierarchy();
        hierarchy.setActualImageFocusPoint(new PointF(0.5f, 0f));

        if (PhotoManager.getInstance().hasAvatar()) {
            DraweeHierarchyHelper.showCurrentUserAvatar(mAvatarImageView);
        }
    }
}
