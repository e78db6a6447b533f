/*
 * Binds a VIP offer card that also shows two faces: a per-day price from the week product, a
 * try-button handler, and two avatar images loaded through Fresco with a post-processor and a dark
 * overlay. Unlike the no-face offer, a missing week product blanks the price instead of restoring
 * the layout text. When fewer than two face URLs are present, both avatar controllers are detached
 * instead of loading images, so a recycled holder drops the faces of a previous card.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.models.gamecard.GameCardVipOfferWm;
import ru.dratatra.sweetmeet.utils.BluringAndPixelationPostprocessor;

public class ViewHolderVipOfferWm extends ViewHolder<GameCardVipOfferWm>
{
	@BindView(R.id.dayPrice)
	TextView dayPrice;
	@BindView(R.id.button_try)
	TextView buttonTry;
	@BindView(R.id.wwm_avatar_1)
	SimpleDraweeView wwmAvatar1;
	@BindView(R.id.wwm_avatar_2)
	SimpleDraweeView wwmAvatar2;

	@Override
	public void setData(final GameCardVipOfferWm gameCard, int position)
	{
		super.setData(gameCard, position);

		if (gameCard.weekProduct != null) {
			// This uses the same per-day rule as the no-face offer, so 700 in currency C shows as
			// "100 C".
			String dayPriceString = Math.round(gameCard.weekProduct.getPrice() / 7) + " " + gameCard.weekProduct.getCurrencyCode();

			dayPrice.setText(dayPriceString);
		} else {
			dayPrice.setText("");
		}

		buttonTry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gameCard.handleCardClick();
			}
		});

		// Faces of users who liked are shown blurred
		if (gameCard.faceUrls.size() >= 2) {
			// Each avatar request runs its decoded image through
			// BluringAndPixelationPostprocessor, and each view passes its own name string to it.
			ImageRequest imageRequest = ImageRequestBuilder
					.newBuilderWithSource(Uri.parse(gameCard.faceUrls.get(0).getAsString()))
					.setPostprocessor(new BluringAndPixelationPostprocessor("wwmAvatar1", 5, 0.1f))
					.build();
			// Passing the view's current controller lets Fresco reuse it for the new request
			// instead of building a fresh one.
			PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
					.setImageRequest(imageRequest)
					.setOldController(wwmAvatar1.getController())
					.build();
			// The overlay is black at alpha 0.5f, drawn over the loaded image to darken it by
			// half.
			wwmAvatar1.getHierarchy().setOverlayImage(new ColorDrawable(Color.argb(0.5f, 0, 0, 0)));
			wwmAvatar1.setController(controller);

			imageRequest = ImageRequestBuilder
					.newBuilderWithSource(Uri.parse(gameCard.faceUrls.get(1).getAsString()))
					.setPostprocessor(new BluringAndPixelationPostprocessor("wwmAvatar2", 5, 0.1f))
					.build();
			controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
					.setImageRequest(imageRequest)
					.setOldController(wwmAvatar2.getController())
					.build();
			wwmAvatar2.getHierarchy().setOverlayImage(new ColorDrawable(Color.argb(0.5f, 0, 0, 0)));
			wwmAvatar2.setController(controller);
		} else {
			// Only the first two URLs are ever used. With zero or one URL neither avatar loads,
			// and a null controller drops any image left from an earlier bind.
			wwmAvatar1.setController(null);
			wwmAvatar2.setController(null);
		}
	}

	@Override
	public int getLayoutResId(Context context) {
		return R.layout.new_game_card_vip_offer_wm;
	}
}
