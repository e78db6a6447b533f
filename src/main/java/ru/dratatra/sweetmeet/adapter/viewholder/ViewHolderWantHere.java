/*
 * Fills a GameCardWantHere card layout in a fixed order. The base setData runs first to mark the
 * card shown and set its elevation. Then the two small avatars load from the card's URLs, and the
 * main avatar is filled only when PhotoManager reports that the current user has one. The
 * description and price text come from string resources filled with the current user's city and
 * the card's coin count. A tap on the price container accepts the card through handleCardYes, and
 * the container is disabled for 200 ms so a fast second tap is ignored.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.gamecard.GameCardWantHere;

import sg.bigo.ads.a.DraweeHierarchyHelper;

public class ViewHolderWantHere extends ViewHolder<GameCardWantHere> {
    @BindView(R.id.want_here_card_main_avatar_image_view)
    SimpleDraweeView mMainAvatarImageView;
    @BindView(R.id.want_here_card_first_avatar_image_view)
    SimpleDraweeView mSmallFirstAvatarImageView;
    @BindView(R.id.want_here_card_second_avatar_image_view)
    SimpleDraweeView mSmallSecondAvatarImageView;
    @BindView(R.id.want_here_card_description_text_view)
    TextView mDescriptionTextView;
    @BindView(R.id.want_here_card_action_bottom_container)
    View mPriceView;
    @BindView(R.id.want_here_card_coast_text_view)
    TextView mPriceTextView;

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.game_card_want_here;
    }

    @Override
    public void setData(final GameCardWantHere gameCard, int position) {
        super.setData(gameCard, position);

        // The focus point (0.5, 0.0) means horizontally centred at the top edge, so a cropped
        // avatar keeps its upper part; all three avatars share this one instance.
        PointF imageFocusPoint = new PointF(0.5f, 0.0f);
        // A null URL leaves the view untouched, so it keeps whatever image it already held.
        if (gameCard.getSmallFirstAvatarUrl() != null) {
            mSmallFirstAvatarImageView.getHierarchy().setActualImageFocusPoint(imageFocusPoint);
            mSmallFirstAvatarImageView.setImageURI(Uri.parse(gameCard.getSmallFirstAvatarUrl()));
        }

        if (gameCard.getSmallSecondAvatarUrl() != null) {
            mSmallSecondAvatarImageView.getHierarchy().setActualImageFocusPoint(imageFocusPoint);
            mSmallSecondAvatarImageView.setImageURI(Uri.parse(gameCard.getSmallSecondAvatarUrl()));
        }

        if (PhotoManager.getInstance().hasAvatar()) {
            mMainAvatarImageView.getHierarchy().setActualImageFocusPoint(imageFocusPoint);
            DraweeHierarchyHelper.showCurrentUserAvatar(mMainAvatarImageView);
        }

        // Any bound view gives the same Resources. get() must return a user here. The female or
        // male string is chosen by isFemale and filled with that user's city as its format
        // argument.
        mDescriptionTextView.setText(mPriceView.getResources().getString(
                CurrentUserManager.getInstance().get().isFemale() ? R.string.want_here_card_description_for_woman : R.string.want_here_card_description_for_men,
                CurrentUserManager.getInstance().get().getCity()));
        mPriceTextView.setText(mPriceTextView.getResources().getString(R.string.want_here_card_action_price, gameCard.getCoins()));

        // A new listener is set on every setData, so it always acts on the card most recently
        // bound.
        mPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Block repeated taps for a short moment
                v.setEnabled(false);
                gameCard.handleCardYes();
                // After 200 ms the container is enabled again; removeCallbacks drops this runnable
                // from the view's queue if a copy of it is still there.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                        v.removeCallbacks(this);
                    }
                }, 200);
            }
        });
    }
}
