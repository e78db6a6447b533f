/*
 * Shows a results popup for one of two products, chosen by the PARAM_TYPE extra, and offers to buy
 * that product with coins. onCreate fills the title, icon and description from the type and the
 * count extras, then starts two requests: one for two sample face photos and one for the coin
 * price. A click on the action button or the price label starts the "billing.coins" purchase
 * behind a progress dialog. The reply updates the current user's coin balance, then either opens
 * the add-coins screen or finishes the popup. Views are injected by the companion binding class,
 * and callbacks reach views or the activity only through weak references.
 */
package ru.dratatra.sweetmeet.activity.popup;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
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
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class ResultsPopupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Expected to hold TYPE_BOOST or TYPE_WANT_HERE; the same value picks product 1 or 2 in both
     * the price request and the purchase request.
     */
    public static final String PARAM_TYPE = "ResultsPopupActivity.PARAM_TYPE";

    public static final String PARAM_SHOWS = "ResultsPopupActivity.PARAM_SHOWS";
    public static final String PARAM_VIEWS = "ResultsPopupActivity.PARAM_VIEWS";
    public static final String PARAM_LIKES = "ResultsPopupActivity.PARAM_LIKES";

    public static final String TYPE_BOOST = "boost";
    public static final String TYPE_WANT_HERE = "wanthere";

    @BindView(R.id.results_title)
    TextView mTitle;

    @BindView(R.id.results_description)
    TextView mDescription;

    @BindView(R.id.avatar_1)
    SimpleDraweeView mAvatar1;

    @BindView(R.id.avatar_2)
    SimpleDraweeView mAvatar2;

    @BindView(R.id.avatar_my)
    SimpleDraweeView mMyAvatar;

    @BindView(R.id.icon)
    ImageView mIconView;

    @BindView(R.id.button)
    TextView mActionButton;

    @BindView(R.id.coins_price)
    TextView mCoinsPrice;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_results_popup;
    }

    /**
     * Requests up to two face photos ("limit" 2). The weak references let a late reply skip views
     * that have already been released instead of holding them.
     */
    private void setupAvatars() {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("limit", 2);

        WeakReference<SimpleDraweeView> avatar1Weak = new WeakReference<>(mAvatar1);
        WeakReference<SimpleDraweeView> avatar2Weak = new WeakReference<>(mAvatar2);

        new OapiRequest("meeting.getBeautyPhotos", parameters).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject response) {
                SimpleDraweeView avatar1View = avatar1Weak.get();
                SimpleDraweeView avatar2View = avatar2Weak.get();

                if (avatar1View != null) {
                    JsonArray array = response.get("faceUrls").getAsJsonArray();
                    // The images are set only when exactly two URLs come back; with zero, one or
                    // three, both avatars keep whatever the layout shows.
                    if (array.size() == 2) {
                        String avatar1 = response.get("faceUrls").getAsJsonArray().get(0).getAsString();
                        // An empty URL is skipped, so that avatar keeps its current image.
                        if (!TextUtils.isEmpty(avatar1)) {
                            avatar1View.setImageURI(Uri.parse(avatar1));
                        }

                        String avatar2 = response.get("faceUrls").getAsJsonArray().get(1).getAsString();
                        if (!TextUtils.isEmpty(avatar2)) {
                            avatar2View.setImageURI(Uri.parse(avatar2));
                        }
                    }
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });
    }

    /**
     * Fetches the coin price of the product matching the type. With any other type no "product"
     * parameter is sent.
     */
    public void getCoinsPrice() {
        final WeakReference<TextView> weakPriceTextView = new WeakReference<>(mCoinsPrice);
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        String type = getIntent().getStringExtra(PARAM_TYPE);

        switch (type) {
            case TYPE_BOOST:
                params.put("product", 1);
                break;
            case TYPE_WANT_HERE:
                params.put("product", 2);
                break;
        }

        new OapiRequest("billing.getCoinsPrice", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject response) {
                TextView priceTextView = weakPriceTextView.get();
                if (priceTextView != null) {
                    int price = response.get("coins").getAsInt();
                    // The price is turned into a String before formatting, so a reply of 50 coins
                    // puts "50" into the send_bomb_action_price text.
                    priceTextView.setText(priceTextView.getResources().getString(R.string.send_bomb_action_price, String.valueOf(price)));
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                Log.e(ResultsPopupActivity.class.getCanonicalName(), "error: " + error);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_navigation_close);
        getSupportActionBar().setHomeActionContentDescription(R.string.close);

        // let the icon draw outside its parents
        BaseUtils.disableClipOnParents(mIconView);

        // The user's own avatar is set only when PhotoManager reports one; otherwise the layout
        // default stays.
        if (PhotoManager.getInstance().hasAvatar()) {
            mMyAvatar.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
        }

        String type = getIntent().getStringExtra(PARAM_TYPE);
        // Missing count extras default to 0 and are inserted into the description as 0.
        int shows = getIntent().getIntExtra(PARAM_SHOWS, 0);
        int views = getIntent().getIntExtra(PARAM_VIEWS, 0);
        int likes = getIntent().getIntExtra(PARAM_LIKES, 0);

        switch (type) {
            case TYPE_BOOST: {
                StatisticsManager.getInstance().send("ACTIVITY_RESULTS","on_start_type_boost");
                mTitle.setText(R.string.results_popup_boost_title);
                mIconView.setImageResource(R.drawable.ic_boost_large);
                mActionButton.setText(R.string.results_popup_boost_action_button);

                // The boost description has separate _m and _f strings; both take shows and then
                // likes.
                if (CurrentUserManager.getInstance().get().isMale()) {
                    mDescription.setText(getResources().getString(R.string.results_popup_boost_desc_m, shows, likes));
                } else {
                    mDescription.setText(getResources().getString(R.string.results_popup_boost_desc_f, shows, likes));
                }

                break;
            }
            case TYPE_WANT_HERE: {
                StatisticsManager.getInstance().send("ACTIVITY_RESULTS","on_start_type_want_here");
                mTitle.setText(R.string.results_popup_top_title);
                mIconView.setImageResource(R.drawable.ic_top_large);
                mActionButton.setText(R.string.results_popup_top_action_button);
                // The top description takes the shows count and the current user's city.
                mDescription.setText(getResources().getString(R.string.results_popup_top_desc, shows, CurrentUserManager.getInstance().get().getCity()));
            }
        }

        // The button and the price label share one listener, so tapping either one starts the same
        // purchase.
        mActionButton.setOnClickListener(this);
        mCoinsPrice.setOnClickListener(this);

        // Both requests start only after the texts are filled; their replies update the views
        // later through callbacks.
        setupAvatars();
        getCoinsPrice();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dismissing on pause keeps the dialog from outliving the window. A purchase already in
        // flight still gets its callback, which then finds the field null and does nothing more
        // with the dialog.
        hidePurchasingProgressDialog();
    }

    /**
     * Nulling the field after dismiss makes repeat calls do nothing, so both pause and the
     * callbacks can call it.
     */
    private void hidePurchasingProgressDialog() {
        if (mPurchasingDialog != null) {
            mPurchasingDialog.dismiss();
            mPurchasingDialog = null;
        }
    }

    /**
     * Not null only while a purchase dialog is showing.
     */
    private ProgressDialog mPurchasingDialog;

    private void showPurchasingProgressDialog() {
        mPurchasingDialog =
                ProgressDialog.show(this,
                        getString(R.string.purchasing_dialog_title),
                        getString(R.string.purchasing_dialog_message));
    }

    @Override
    public void onClick(View v) {
        showPurchasingProgressDialog();
        // A weak reference lets the purchase reply find the activity only if it still exists.
        final WeakReference<ResultsPopupActivity> weakRef = new WeakReference<>(this);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        String type = getIntent().getStringExtra(PARAM_TYPE);

        switch (type) {
            case TYPE_BOOST:
                params.put("product", 1);
                StatisticsManager.getInstance().send("ACTIVITY_RESULTS","click_boost");
                break;
            case TYPE_WANT_HERE:
                params.put("product", 2);
                StatisticsManager.getInstance().send("ACTIVITY_RESULTS","click_want_here");
        }

        new OapiRequest("billing.coins", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject response) {
                ResultsPopupActivity activity = weakRef.get();
                // If the activity is gone or finishing, the whole reply is ignored, including the
                // new coin balance.
                if (activity != null && !activity.isFinishing()) {
                    int coins = response.get("coins").getAsInt();
                    int resultCode = response.get("code").getAsInt();
                    // The reply's "coins" value is stored as the user's balance and written back
                    // through set. The cast assumes the current user is a UserModelCurrent, and
                    // otherwise throws ClassCastException.
                    UserModelCurrent updatedUser = (UserModelCurrent) CurrentUserManager.getInstance().get();
                    updatedUser.setCoins(coins);

                    CurrentUserManager.getInstance().set(updatedUser);

                    activity.hidePurchasingProgressDialog();

                    // Code -1 shows the not-enough-coins toast, bumps a statistic counter and
                    // opens the add-coins screen while the popup stays open. Code 1 shows the
                    // success toast and closes the popup. Any other code only hides the dialog.
                    if (resultCode == -1) {
                        Toast.makeText(activity, R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                        Statistic.getInstance().increment(733);
                        activity.startActivityWithReferrer(AddCoinsModernActivity.getAddCoinsIntent(activity));
                    } else if (resultCode == 1) {
                        Toast.makeText(activity, R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
                        activity.finish();
                    }
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                Log.e(ResultsPopupActivity.class.getCanonicalName(), "error: " + error);
                // On error the dialog is hidden without checking isFinishing, because hiding it is
                // harmless either way.
                ResultsPopupActivity activity = weakRef.get();
                if (activity != null) {
                    activity.hidePurchasingProgressDialog();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sent each time the activity becomes visible, while the per-type start event in onCreate
        // is sent only when the activity is created.
        StatisticsManager.getInstance().send("ACTIVITY_RESULTS", "on_start");
    }
}
