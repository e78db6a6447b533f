/*
 * Fills a boost-attention game card: it shows the current user's avatar if one exists, picks a
 * subtitle by the user's gender, and asks the server for the boost price. The price label and the
 * activate button's click action arrive later, through ViewHolderBoostAttentionPriceCallback, once
 * the billing.getCoinsPrice response comes back, so each bind starts its own request.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.gamecard.GameCardBoostAttention;
import ru.dratatra.sweetmeet.oapi.OapiRequest;

public class ViewHolderBoostAttention extends ViewHolder<GameCardBoostAttention> {

    @BindView(R.id.avatar)
    SimpleDraweeView mAvatarImageView;
    @BindView(R.id.activateBtn)
    Button mActivateBtn;
    @BindView(R.id.boost_subtitle)
    TextView mSubtitle;

    @Override
    public void setData(GameCardBoostAttention gameCard, int position) {
        super.setData(gameCard, position);

        // Without a stored avatar the image view is left as the layout or an earlier bind set it.
        if (PhotoManager.getInstance().hasAvatar() && mAvatarImageView != null) {
            // keep the top centre of the avatar in view
            mAvatarImageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            mAvatarImageView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
        }

        // The subtitle is chosen by the current user's gender, not by the card's data.
        mSubtitle.setText(SweetMeet.isMale() ?
                SweetMeet.getAppContext().getString(R.string.new_vip_boots_desc_male) :
                SweetMeet.getAppContext().getString(R.string.new_vip_boots_desc_female));

        // The request asks for the coins price of product 1.
        OapiRequest.Parameters billingParams = new OapiRequest.Parameters();

        billingParams.put("product", 1);
        OapiRequest request = new OapiRequest("billing.getCoinsPrice", billingParams);
        // The callback is given this holder and this card, so the button it fills belongs to this
        // holder and its click goes to the card bound here.
        request.send(new ViewHolderBoostAttentionPriceCallback(this, gameCard));
    }

    @Override
    public int getLayoutResId(Context mContext) {
        return R.layout.game_card_boost_attention;
    }
}
