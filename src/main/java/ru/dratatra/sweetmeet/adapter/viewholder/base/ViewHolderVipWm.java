/*
 * Base for VIP cards that show two faces, a count of the others and a price. After the base
 * setData, it loads the first two face URLs through Fresco with a
 * BluringAndPixelationPostprocessor on each request. It then sets a "+N" counter, a plural text
 * for 2 + moreCount people chosen by the current user's gender, and a "from" price taken from
 * weekProduct. A tap on the buy container calls swipeCardRight on the bound card.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.base;

import android.content.res.Resources;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.gamecard.GameCardVipWm;
import ru.dratatra.sweetmeet.utils.BluringAndPixelationPostprocessor;

public abstract class ViewHolderVipWm<T extends GameCardVipWm> extends ViewHolder<T> {
    @BindView(R.id.wwm_avatar_1)
    SimpleDraweeView wwmAvatar1;
    @BindView(R.id.wwm_avatar_2)
    SimpleDraweeView wwmAvatar2;
    @BindView(R.id.counter)
    TextView counter;
    @BindView(R.id.game_card_vip_buy_want_meet_with_you_text_view)
    TextView textWantMeetWithYou;
    @BindView(R.id.game_card_vip_buy_price_text_view)
    TextView mPriceTextView;
    @BindView(R.id.game_card_vip_buy_wm_action_view_container)
    View mVipBuyView;

    @Override
    public void setData(final T gameCard, int position) {
        super.setData(gameCard, position);

        // Strings are read from the application context's Resources, not from the view's.
        Resources resources = SweetMeet.getAppContext().getResources();

        // Both get(0) and get(1) need at least two URLs. With fewer, both avatars are cleared.
        if (gameCard.faceUrls.size() >= 2) {
            // The face URL is parsed and wrapped in a request that runs the postprocessor on the
            // decoded image. The tag and numeric arguments are passed through as given.
            ImageRequest firstImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(gameCard.faceUrls.get(0).getAsString()))
                    .setPostprocessor(new BluringAndPixelationPostprocessor("wwmAvatar1", 5, 0.1f))
                    .build();
            // setOldController lets Fresco reuse the controller already attached to the view
            // instead of building a new one on every bind.
            PipelineDraweeController firstController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(firstImageRequest)
                    .setOldController(wwmAvatar1.getController())
                    .build();

            wwmAvatar1.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            wwmAvatar1.setController(firstController);

            ImageRequest secondImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(gameCard.faceUrls.get(1).getAsString()))
                    .setPostprocessor(new BluringAndPixelationPostprocessor("wwmAvatar2", 5, 0.1f))
                    .build();
            PipelineDraweeController secondController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(secondImageRequest)
                    .setOldController(wwmAvatar2.getController())
                    .build();

            wwmAvatar2.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            wwmAvatar2.setController(secondController);
        } else {
            // Setting a null controller detaches whatever image the view showed for an earlier
            // card.
            wwmAvatar1.setController(null);
            wwmAvatar2.setController(null);
        }

        // The counter appears only when moreCount is above 2. For example, moreCount 3 shows "+3",
        // while 2 hides the counter and empties its text.
        if (gameCard.moreCount > 2) {
            counter.setVisibility(View.VISIBLE);
            counter.setText(String.format("+%d", gameCard.moreCount));
        } else {
            counter.setText("");
            counter.setVisibility(View.GONE);
        }

        int wantMeetWithYouStringId = CurrentUserManager.getInstance().get().isFemale() ? R.plurals.game_card_vip_trial_want_meet_you_female : R.plurals.game_card_vip_trial_want_meet_you_male;
        // The two shown faces plus the others. For example, moreCount 3 gives 5, which both picks
        // the plural form and fills the format argument.
        int count = 2 + gameCard.moreCount;
        textWantMeetWithYou.setText(resources.getQuantityString(wantMeetWithYouStringId, count, count));

        // With no week product, the price view is cleared and hidden.
        if (gameCard.weekProduct != null) {
            mPriceTextView.setVisibility(View.VISIBLE);
            mPriceTextView.setText(SweetMeet.getAppContext().getResources().getString(
                    R.string.price_from, gameCard.weekProduct.getPriceString()));
        } else {
            mPriceTextView.setText("");
            mPriceTextView.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so it always swipes the card bound last.
        mVipBuyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameCard.swipeCardRight();
            }
        });
    }
}
