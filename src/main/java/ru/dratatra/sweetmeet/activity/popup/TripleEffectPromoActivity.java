/*
 * Shows a full-screen promo for one of three coin-paid features and buys the chosen one. onCreate
 * reads a PromoType from the intent extra that each showPromo overload writes, and initViews fills
 * the texts, icons and action button from it. The button calls one of three buy methods; each
 * shows a progress dialog, sends a product request and handles the reply through callbacks that
 * hold the activity weakly. Every successful reply stores the returned coin balance on the current
 * user. A code of -1 then opens the add-coins screen, and a code of 1 reports success and closes
 * this screen.
 */
package ru.dratatra.sweetmeet.activity.popup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.AddCoinsModernActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerFragment;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerUtilsKt;

import sg.bigo.ads.a.RequestHelper;

public class TripleEffectPromoActivity extends BaseActivity {

    /**
     * Selects which feature the screen advertises and buys; initViews and the button's click
     * handler both switch on it.
     */
    public enum PromoType {WANNA_TALK, BOOST, WANT_HERE}

    /**
     * Intent extra key carrying the PromoType as a Serializable; every showPromo overload writes
     * it and onCreate reads it once.
     */
    public static final String PARAM_TRIPLE_EFFECT_PROMO_TYPE = "TripleEffectPromoActivity.PARAM_TRIPLE_EFFECT_PROMO_TYPE";

    //region =================================== Variables ===================================
    private PromoType mPromoType = PromoType.WANNA_TALK;

    /**
     * Holds the dialog shown while a purchase is pending and is null when none is up, which lets
     * hidePurchasingProgressDialog be called any number of times.
     */
    private ProgressDialog mPurchasingDialog;
    //endregion

    private void buyBoost() {
        // The counter is bumped on every tap, before any reply arrives, so it counts attempts
        // whatever the outcome.
        Statistic.getInstance().increment(703);
        showPurchasingProgressDialog();
        // Callbacks hold the activity only weakly, so a pending request does not keep a closed
        // screen alive; each callback returns early when the reference is cleared or the activity
        // is finishing.
        WeakReference<TripleEffectPromoActivity> weakActivity = new WeakReference<>(this);
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        RequestHelper.requestWithProduct(10, parameters, "product", "billing.coins", parameters)
                .send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                TripleEffectPromoActivity activity = weakActivity.get();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.defaultBehaviorForError(error);
            }

            @Override
            public void onSuccess(@NonNull JsonObject data) {
                final TripleEffectPromoActivity activity = weakActivity.get();
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                // Both fields are read unconditionally, and the balance is stored before the code
                // is checked, so even a -1 reply updates the user's coin count through a get,
                // modify and set round trip on CurrentUserManager.
                int coins = data.get("coins").getAsInt();
                int code = data.get("code").getAsInt();
                UserModelCurrent userModelCurrent = CurrentUserManager.getInstance().get();
                userModelCurrent.setCoins(coins);
                CurrentUserManager.getInstance().set(userModelCurrent);

                activity.hidePurchasingProgressDialog();
                // Code -1 opens the add-coins screen on top while this screen stays open
                // underneath; any code other than -1 or 1 leaves the screen open with the dialog
                // dismissed and no message.
                if (code == -1) {
                    activity.startAddCoinsActivity();
                    Toast.makeText(activity, R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                    Statistic.getInstance().increment(704);
                } else if (code == 1) {
                    Toast.makeText(activity, R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
                    // apply writes the hasBoostAttention flag to shared preferences
                    // asynchronously, and the screen finishes without waiting for it.
                    SharedPrefs.getInstance().edit().putBoolean("hasBoostAttention", true).apply();
                    activity.finish();
                }
            }
        });
    }

    private void buyWannaTalk() {
        // Same request flow as buyBoost with its own product number and counters; a successful
        // purchase also sets the wanna-talk flag on the user.
        Statistic.getInstance().increment(732);
        showPurchasingProgressDialog();
        WeakReference<TripleEffectPromoActivity> weakActivity = new WeakReference<>(this);
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        RequestHelper.requestWithProduct(11, parameters, "product", "billing.coins", parameters)
                .send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                TripleEffectPromoActivity activity = weakActivity.get();
                if (activity == null || activity.isFinishing()) return;
                activity.defaultBehaviorForError(error);
            }

            @Override
            public void onSuccess(@NonNull JsonObject data) {
                final TripleEffectPromoActivity activity = weakActivity.get();
                if (activity == null || activity.isFinishing()) return;

                int coins = data.get("coins").getAsInt();
                int code = data.get("code").getAsInt();
                UserModelCurrent userModelCurrent = CurrentUserManager.getInstance().get();
                userModelCurrent.setCoins(coins);
                CurrentUserManager.getInstance().set(userModelCurrent);
                activity.hidePurchasingProgressDialog();
                if (code == -1) {
                    Toast.makeText(activity, R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                    Statistic.getInstance().increment(733);
                    activity.startAddCoinsActivity();
                } else if (code == 1) {
                    // The user is fetched again after the coin update above, so the flag is set on
                    // a model that already carries the new balance.
                    UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
                    currentUser.setWannaTalk(true);
                    CurrentUserManager.getInstance().set(currentUser);
                    Toast.makeText(activity, R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
                    activity.finish();
                }
            }
        });
    }

    private void buyWantHere() {
        // Same request flow as buyBoost with its own product number and counters; a successful
        // purchase changes nothing on the user but the coin balance.
        Statistic.getInstance().increment(706);
        showPurchasingProgressDialog();
        WeakReference<TripleEffectPromoActivity> weakActivity = new WeakReference<>(this);
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        RequestHelper.requestWithProduct(12, parameters, "product", "billing.coins", parameters)
                .send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                TripleEffectPromoActivity activity = weakActivity.get();
                if (activity == null || activity.isFinishing()) return;
                activity.defaultBehaviorForError(error);
            }

            @Override
            public void onSuccess(@NonNull JsonObject data) {
                final TripleEffectPromoActivity activity = weakActivity.get();
                if (activity == null || activity.isFinishing()) return;

                int coins = data.get("coins").getAsInt();
                int code = data.get("code").getAsInt();
                UserModelCurrent userModelCurrent = CurrentUserManager.getInstance().get();
                userModelCurrent.setCoins(coins);
                CurrentUserManager.getInstance().set(userModelCurrent);
                if (code == -1) {
                    Toast.makeText(activity, R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                    activity.startAddCoinsActivity();
                    Statistic.getInstance().increment(707);
                } else if (code == 1) {
                    Toast.makeText(activity, R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
                    activity.finish();
                }
            }
        });
    }

    /**
     * Shared by all three onError handlers; the error itself is not inspected, so the same toast
     * appears whatever it holds, including null.
     */
    private void defaultBehaviorForError(@Nullable OapiRequest.OapiError error) {
        hidePurchasingProgressDialog();
        Toast.makeText(TripleEffectPromoActivity.this, R.string.purchase_error_for_coins, Toast.LENGTH_LONG).show();
    }

    private void hidePurchasingProgressDialog() {
        // The null check lets the error path, the reply paths and onStop all call this without
        // tracking whether a dialog is up; clearing the field turns a second call into a no-op.
        if (mPurchasingDialog != null) {
            mPurchasingDialog.dismiss();
            mPurchasingDialog = null;
        }
    }

    private void initViews() {
        SimpleDraweeView avatarImageView = findViewById(R.id.triple_effect_avatar_image_view);
        TextView promoTitle = findViewById(R.id.triple_effect_promo_title_text_view);
        TextView promoSubtitle = findViewById(R.id.triple_effect_promo_subtitle_text_view);
        TextView promoDescription = findViewById(R.id.triple_effect_promo_description_text_view);
        TextView promoSubdescription = findViewById(R.id.triple_effect_promo_subdescription_text_view);
        Button actionButton = findViewById(R.id.triple_effect_promo_action_button);

        // Without an avatar the image view is left untouched.
        if (PhotoManager.getInstance().hasAvatar()) {
            // Focus point x 0.5, y 0 keeps the top centre of the photo in view when the image is
            // cropped to the view's shape.
            avatarImageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            avatarImageView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
        }

        // One drawable is chosen per type and shared by all three offer icons below.
        Drawable imageIconForOffers = null;
        switch (mPromoType) {
            case WANT_HERE:
                promoTitle.setText(getString(R.string.triple_effect_promo_want_here_title));
                promoSubtitle.setText(getString(R.string.triple_effect_promo_want_here_subtitle));
                promoDescription.setText(getString(R.string.triple_effect_promo_want_here_description));
                promoSubdescription.setText(getString(R.string.triple_effect_promo_want_here_subdescription));
                actionButton.setText(getString(R.string.triple_effect_promo_want_here_action_title));
                imageIconForOffers = ContextCompat.getDrawable(this, R.drawable.ic_want_here_circle_small);
                // Each branch bumps its own counter, so every run of initViews counts one view,
                // including when onCreate runs again on recreation.
                Statistic.getInstance().increment(773);
                break;
            case WANNA_TALK:
                promoTitle.setText(getString(R.string.triple_effect_promo_wanna_talk_title));
                promoSubtitle.setText(getString(R.string.triple_effect_promo_wanna_talk_subtitle));
                // The wanna-talk type uses the online strings for its description, subdescription
                // and button.
                promoDescription.setText(getString(R.string.triple_effect_promo_online_description));
                promoSubdescription.setText(getString(R.string.triple_effect_promo_online_subdescription));
                actionButton.setText(getString(R.string.triple_effect_promo_online_action_title));
                imageIconForOffers = ContextCompat.getDrawable(this, R.drawable.ic_wanna_talk_circle_small);
                Statistic.getInstance().increment(775);
                break;
            case BOOST:
                promoTitle.setText(getString(R.string.triple_effect_promo_boost_title));
                promoSubtitle.setText(getString(R.string.triple_effect_promo_boost_subtitle));
                promoDescription.setText(getString(R.string.triple_effect_promo_boost_description));
                promoSubdescription.setText(getString(R.string.triple_effect_promo_boost_subdescription));
                actionButton.setText(getString(R.string.triple_effect_promo_boost_action_title));
                imageIconForOffers = ContextCompat.getDrawable(this, R.drawable.ic_boost_circle_small);
                Statistic.getInstance().increment(771);
                break;

        }

        ImageView triangleImageView1 = findViewById(R.id.triple_effect_offer_icon_1_image_view);
        ImageView triangleImageView2 = findViewById(R.id.triple_effect_offer_icon_2_image_view);
        ImageView triangleImageView3 = findViewById(R.id.triple_effect_offer_icon_3_image_view);

        triangleImageView1.setImageDrawable(imageIconForOffers);
        triangleImageView2.setImageDrawable(imageIconForOffers);
        triangleImageView3.setImageDrawable(imageIconForOffers);

        View imageContainerWrapper = findViewById(R.id.triple_effect_promo_offer_line_container);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageContainerWrapper.getLayoutParams();
        //  Вычисление отрицательного марджина по ширине изображения и верхнего отступа из ресурсов
        Drawable redTriangle = ContextCompat.getDrawable(this, R.drawable.ic_offers_red_triangle);
        // Example: a triangle 24 px wide gives a left margin of -24, pulling the offer line left
        // by exactly that width; right and bottom margins are set to 0.
        int negativeMargin = -redTriangle.getIntrinsicWidth();
        int topMargin = (int) getResources().getDimension(R.dimen.triple_effect_promo_offer_container_vertical_margin);
        layoutParams.setMargins(negativeMargin, topMargin, 0, 0);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is read from the field at click time; onCreate is the only place that
                // sets it.
                if (PromoType.WANNA_TALK == mPromoType) {
                    buyWannaTalk();
                } else if (PromoType.BOOST == mPromoType) {
                    buyBoost();
                } else if (PromoType.WANT_HERE == mPromoType) {
                    buyWantHere();
                }
            }
        });
    }

    /**
     * The three overloads build the same intent with the type as a serializable extra and differ
     * only in how the referrer is attached: through the fragment, an explicit referrer string, or
     * the calling activity.
     */
    public static void showPromo(ReferrerFragment fragment, PromoType promoType) {
        // fragment.getActivity() supplies the context, so the fragment needs to be attached to an
        // activity when this is called.
        Intent intent = new Intent(fragment.getActivity(), TripleEffectPromoActivity.class);
        intent.putExtra(PARAM_TRIPLE_EFFECT_PROMO_TYPE, promoType);
        fragment.startActivityWithReferrer(intent);
    }

    public static void showPromo(Context context, String referrer, PromoType promoType) {
        Intent intent = new Intent(context, TripleEffectPromoActivity.class);
        intent.putExtra(PARAM_TRIPLE_EFFECT_PROMO_TYPE, promoType);
        ReferrerUtilsKt.startActivityWithReferrer(context, referrer, intent);
    }

    public static void showPromo(ReferrerActivity activity, PromoType promoType) {
        Intent intent = new Intent(activity, TripleEffectPromoActivity.class);
        intent.putExtra(PARAM_TRIPLE_EFFECT_PROMO_TYPE, promoType);
        activity.startActivityWithReferrer(intent);
    }

    private void showPurchasingProgressDialog() {
        // The three-argument ProgressDialog.show gives a non-cancelable dialog, so the user waits
        // until a reply, an error or onStop dismisses it.
        mPurchasingDialog = ProgressDialog.show(TripleEffectPromoActivity.this,
                getString(R.string.purchasing_dialog_title),
                getString(R.string.purchasing_dialog_message));
    }

    private void startAddCoinsActivity() {
        // This screen is not finished here, so backing out of the coins screen returns to the
        // promo.
        startActivityWithReferrer(AddCoinsModernActivity.getAddCoinsIntent(this));
    }

    //region =================================== Lifecycle ===================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The up arrow is swapped for a close icon with a matching accessibility label, and the
        // toolbar tint is set to a fixed colour.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_navigation_close);
        getSupportActionBar().setHomeActionContentDescription(R.string.close);
        BaseUtils.updateToolbarActionButtonColor(getToolbar(), ContextCompat.getColor(this, R.color.black_60));
        setTitle("");

        // The type has to be read before initViews, which switches on it; this overwrites the
        // field's WANNA_TALK default with whatever the extra holds.
        mPromoType = (PromoType) getIntent().getSerializableExtra(PARAM_TRIPLE_EFFECT_PROMO_TYPE);
        initViews();
    }

    @Override
    public int getLayoutResource() {
        // Layout whose view ids initViews looks up with findViewById.
        return R.layout.activity_triple_effect_promo;
    }

    @Override
    public void onStop() {
        // Dismisses a pending dialog before the activity stops, so it does not outlive the window;
        // a reply that arrives later finds the field null, and its hide call does nothing.
        hidePurchasingProgressDialog();
        super.onStop();
    }
    //endregion
}
