/*
 * Pager page that shows the current user's avatar in the VIP status header, cropped toward the top
 * of the photo.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.VipPagerAdapter;
import ru.dratatra.sweetmeet.manager.PhotoManager;

import sg.bigo.ads.a.DraweeHierarchyHelper;

public class BuyVipStatusPage extends VipPagerAdapter.Page {

    @BindView(R.id.buy_vip_status_page_avatar_image_view)
    SimpleDraweeView mAvatarImageView;

    public BuyVipStatusPage(Context context, int layout) {
        super(context, layout);
    }

    @Override
    public void prepareView(View view) {
        super.prepareView(view);

        // Focus point (0.5, 0) keeps the horizontal centre and the top edge when the image is
        // cropped.
        mAvatarImageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));

        // The avatar is loaded only when PhotoManager reports that one exists.
        if (PhotoManager.getInstance().hasAvatar()) {
            DraweeHierarchyHelper.showCurrentUserAvatar(mAvatarImageView);
        }
    }
}
