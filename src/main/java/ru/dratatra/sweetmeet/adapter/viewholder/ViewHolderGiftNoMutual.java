/*
 * Shows a gift-offer game card: it binds the gift image, a gender-specific description and a send
 * button, then asks the server for the gift list to adjust the hint and button text. setData runs
 * on every bind, starting the request and wiring the button to the card. The reply arrives later
 * and reaches the views only through weak references. A static flag on BaseGameFragment lets a
 * successful gift send move this card on the next bind.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolderGift;
import ru.dratatra.sweetmeet.fragment.BaseGameFragment;
import ru.dratatra.sweetmeet.models.gamecard.GameCardGiftNoMutual;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.models.gift.GiftShort;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.oapi.OapiRequest;

import sg.bigo.ads.a.HierarchyHelper;

public class ViewHolderGiftNoMutual extends ViewHolderGift<GameCardGiftNoMutual> {

    @BindView(R.id.game_card_gift)
    SimpleDraweeView giftView;

    @BindView(R.id.arrow)
    View arrow;

    @BindView(R.id.description)
    TextView mDescriptionTextView;

    @BindView(R.id.watch_video_desc)
    TextView watchVideoDesc;

    @BindView(R.id.buttonShow)
    TextView buttonShow;

    /**
     * Sends a "meeting.getGifts" request and reads only the first gift group in the reply. The
     * views are held weakly so a pending request does not keep them alive, and a collected view is
     * simply skipped.
     */
    private void loadGifts() {
        WeakReference<TextView> weakWatchVideoDesc = new WeakReference<>(watchVideoDesc);
        WeakReference<TextView> weakButtonShow = new WeakReference<>(buttonShow);

        OapiRequest oapiRequest = new OapiRequest("meeting.getGifts", new OapiRequest.Parameters(), 2);
        oapiRequest.send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(@NonNull JsonArray response) {

                TextView watch_video_desc = weakWatchVideoDesc.get();

                if (watch_video_desc != null) {
                    JsonArray giftsList = response.getAsJsonArray();
                    // An empty reply, or a first element that is not a JSON object, yields no
                    // group, which is then treated like having no free gifts left.
                    GiftGroup giftGroup = giftsList.size() > 0 && giftsList.get(0) instanceof JsonObject ? new GiftGroup(giftsList.get(0).getAsJsonObject()) : null;

                    // A restCount of exactly 0 shows the video hint. A positive or negative count,
                    // or no group, hides it with INVISIBLE, so the layout keeps its space.
                    if (giftGroup != null && giftGroup.restCount == 0) {
                        watch_video_desc.setVisibility(View.VISIBLE);
                    } else {
                        watch_video_desc.setVisibility(View.INVISIBLE);
                    }

                    // The button is only updated while the hint view is still alive, because this
                    // check sits inside the one above.
                    TextView button = weakButtonShow.get();

                    if (button != null) {
                        // For example, a restCount of 3 gives the free-send text, while 0 or no
                        // group gives the normal send text.
                        if (giftGroup != null && giftGroup.restCount > 0) {
                            button.setText(button.getContext().getString(R.string.game_card_send_free_text));
                        } else {
                            button.setText(button.getContext().getString(R.string.game_card_send_text));
                        }
                    }
                }
            }

            // An error leaves both views as they were.
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
            }
        });
    }

    @Override
    public void setData(final GameCardGiftNoMutual card, int position) {
        super.setData(card, position);

        // Each bind starts a new request, so rebinding the same card asks the server again.
        loadGifts();

        GiftShort gift = card.getGift();

        if (gift != null) {
            HierarchyHelper.setFocusPoint(0.5F, 0.0F, giftView.getHierarchy());
            giftView.setImageURI(Uri.parse(gift.getUrl()));
        }

        // giftUser is dereferenced unconditionally, so the card must carry one.
        UserModelBase giftUser = card.giftUser;

        mDescriptionTextView.setText(giftUser.isFemale()
                ?  R.string.game_card_popular_gift_for_woman_description
                :  R.string.game_card_popular_gift_for_men_description
        );


        buttonShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card.onYes();
            }
        });


        // A card already marked watched is swiped away at once. Otherwise a pending success flag
        // is consumed here, and it is cleared before the swipe so only one card reacts to one sent
        // gift.
        if (card.isVideoWatched()) {
            card.swipeLeft();
        } else if (BaseGameFragment.sGiftSentSuccessfully) {
            card.setVideoWatched(true);
            BaseGameFragment.sGiftSentSuccessfully = false;
            card.swipeLeft();
        }
    }

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.new_game_card_gift_no_mutual;
    }
}
