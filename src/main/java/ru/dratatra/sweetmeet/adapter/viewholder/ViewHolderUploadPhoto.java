/*
 * Fills the card that asks the user to add a photo. The icon and the link both call
 * gameCard.onYes(), so either tap leads to the same action. The description is chosen by the
 * gender of the user held by CurrentUserManager rather than any user on the card.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.gamecard.GameCardUploadPhoto;

public class ViewHolderUploadPhoto extends ViewHolder<GameCardUploadPhoto> {

	@BindView(R.id.game_card_upload_avatar_icn)
	ImageView uploadPhotoIcn;

	@BindView(R.id.game_card_upload_avatar_link)
	TextView uploadPhotoLink;

	@BindView(R.id.game_card_upload_avatar_description)
	TextView uploadDescription;

	@Override
	public void setData(final GameCardUploadPhoto gameCard, int position) {
		super.setData(gameCard, position);

		uploadPhotoLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				gameCard.onYes();
			}
		});

		uploadPhotoIcn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				gameCard.onYes();
			}
		});

		// Read on every bind, so the text follows that user's gender at bind time.
		uploadDescription.setText(CurrentUserManager.getInstance().get().isFemale() ? R.string.game_card_upload_photo_description_for_woman : R.string.game_card_upload_photo_description_for_man);
	}

	@Override
	public int getLayoutResId(Context context) {
		return R.layout.game_card_modern_photo_upload;
	}
}
