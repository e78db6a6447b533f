/*
 * Base for gift card holders. After the base setData, it shows the gifted user's small avatar, or
 * hides the avatar view when the card has no gifted user.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.base;

import android.graphics.PointF;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.gamecard.GameCardGift;
import ru.dratatra.sweetmeet.models.user.UserModel;

public abstract class ViewHolderGift<T extends GameCardGift> extends ViewHolder<T> {
    @BindView(R.id.game_card_avatar)
    public SimpleDraweeView mAvatar;

    @Override
    public void setData(T gameCardGift, int position) {
        super.setData(gameCardGift, position);

        UserModel giftedUser = gameCardGift.giftUser;
        if (giftedUser == null) {
            // INVISIBLE hides the avatar but keeps its space in the layout, unlike GONE.
            mAvatar.setVisibility(View.INVISIBLE);
        } else {
            mAvatar.setVisibility(View.VISIBLE);
            // With no avatar the view stays visible and its previous image is cleared.
            if (giftedUser.getAvatar() != null) {
                // The avatar is cropped around the top centre, and the small size URL is loaded.
                mAvatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
                mAvatar.setImageURI(Uri.parse(giftedUser.getAvatar().getSmall()));
            } else {
                mAvatar.setImageURI((Uri) null);
            }
        }
    }
}
