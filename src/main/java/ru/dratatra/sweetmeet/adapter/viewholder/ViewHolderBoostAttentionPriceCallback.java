/*
 * Fills the boost card's activate button once the price request succeeds. It builds a label from
 * the action title, the number in the response's coins field and four trailing spaces, draws the
 * coin image over one of those spaces, and sends the button's clicks to the card's handleCardYes.
 * A failed request does nothing, so the button keeps its earlier text and listener.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.gamecard.GameCardBoostAttention;
import ru.dratatra.sweetmeet.oapi.OapiRequest;

/**
 * Shows the boost price with a coin icon on the activate button.
 */
class ViewHolderBoostAttentionPriceCallback extends OapiRequest.OapiCallbackObject {
    final ViewHolderBoostAttention holder;
    final GameCardBoostAttention gameCard;

    public ViewHolderBoostAttentionPriceCallback(ViewHolderBoostAttention holder, GameCardBoostAttention gameCard) {
        this.holder = holder;
        this.gameCard = gameCard;
    }

    @Override
    public void onSuccess(@NonNull JsonObject response) {
        if (holder.mActivateBtn != null) {

            // Throws if the response has no coins field or that field is not a number.
            int remainedCoins = response.get("coins").getAsInt();
            String activateBtnText = String.format(Locale.getDefault(), "%s %d    ",
                    SweetMeet.getAppContext().getString(R.string.triple_effect_promo_boost_action_title),
                    remainedCoins);

            SpannableString spannableString = new SpannableString(activateBtnText);

            Drawable coinImage = ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.coin);

            // The coin is drawn 3 px smaller than its intrinsic width and height.
            coinImage.setBounds(0, 0, coinImage.getIntrinsicWidth() - 3, coinImage.getIntrinsicHeight() - 3);

            ImageSpan imageSpan = new ImageSpan(coinImage, ImageSpan.ALIGN_BOTTOM);
            // The span covers the single character at length minus 3, the second of the four
            // trailing spaces. With an 8-character title and price 50, the text is 15 characters
            // long and the icon replaces index 12, leaving one space before it and two after.
            spannableString.setSpan(imageSpan, activateBtnText.length() - 3, activateBtnText.length() - 2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.mActivateBtn.setText(spannableString);

            holder.mActivateBtn.setOnClickListener(v -> gameCard.handleCardYes());
        }
    }

    @Override
    public void onError(@Nullable OapiRequest.OapiError err) {
    }
}
