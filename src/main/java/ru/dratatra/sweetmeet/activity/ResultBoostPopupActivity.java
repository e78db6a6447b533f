/*
 * Popup shown after a boost: it lists users from the first page of the meeting feed in a grid,
 * shows the current user's avatar, and offers a button to buy another boost with coins. onCreate
 * resets the boost flag, sets up the close button and avatar, then starts two independent
 * requests. The price response fills the button and wires its click to buyBoostAttention with that
 * price. The feed response is filtered and flattened into the grid by initRv. A successful
 * purchase stores the new coin balance, sets the flag, opens the promo and closes the popup.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.sweetmeet.adapter.ResultBoostRvAdapter;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.activityfeed.GuestsItem;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import androidx.core.content.ContextCompat;

public class ResultBoostPopupActivity extends BaseActivity
{
    /**
     * Replaced by a new adapter on every initRv call; holds the flattened user list shown in the
     * grid.
     */
    private ResultBoostRvAdapter                    mAdapter;

    @BindView(R.id.popup_boost_avatar)
    SimpleDraweeView                        mBoostAvatar;

    @BindView(R.id.popup_boost_title)
    TextView                                mBoostTitle;

    @BindView(R.id.popup_boost_rv)
    RecyclerView                            mBoostRv;

    @BindView(R.id.popup_boost_close)
    ImageView                               mBoostClose;

    @BindView(R.id.popup_boost_activate)
    Button                                  mBoostActivateBtn;


    /**
     * Checks the locally known balance first and only contacts the billing service when it covers
     * the price; otherwise it goes straight to the add-coins screen.
     */
    final void buyBoostAttention(final int coinsAmount) {

        // Counted on every tap, before the balance check, so attempts that end on the add-coins
        // screen are counted too.
        Statistic.getInstance().increment(703);

        // Example: balance 100 and price 120 gives -20, so no request is sent; balance 120 and
        // price 120 gives 0, which still passes.
        if ((CurrentUserManager.getInstance().get().getCoins() - coinsAmount) >= 0) {

            OapiRequest.Parameters params = new OapiRequest.Parameters();
            // Same product id that loadActivatePrice asks the price for.
            params.put("product", 1);
            params.put("source", "boost_retry");

            new OapiRequest("billing.coins", params).send(new OapiRequest.OapiCallbackObject() {

                @Override
                public void onSuccess(@NonNull JsonObject result) {
                    // The server's balance is stored before the code is checked, so the local coin
                    // count is updated whatever the code is.
                    int newCoins = result.get("coins").getAsInt();
                    int code = result.get("code").getAsInt();

                    UserModelCurrent oldCurrent  = CurrentUserManager.getInstance().get();

                    UserModelCurrent currentNew = new UserModelCurrent(oldCurrent);
                    currentNew.setCoins(newCoins);

                    CurrentUserManager.getInstance().set(currentNew);

                    // Any code other than -1 and 1 leaves only the balance update in effect.
                    if (code == -1)
                    {
                        // недостаточно монет
                        Toast.makeText(ResultBoostPopupActivity.this, R.string.not_enough_coins, Toast.LENGTH_LONG).show();

                        Intent addCoinsIntent = AddCoinsModernActivity.getAddCoinsIntent(ResultBoostPopupActivity.this);
                        // The add-coins screen gets the same source tag as the purchase request.
                        addCoinsIntent.putExtra("source", "boost_retry");
                        startActivityWithReferrer(addCoinsIntent);
                    }
                    else if (code == 1)
                    {
                        // все ОК
                        SharedPrefs.getInstance().getBoolean("hasBoostAttention", true);

                        HashMap<String, String> statParams = new HashMap<>();
                        statParams.put("name", "field_reg_day_user_activate_attention_boost_repeatedly");
                        Statistic.getInstance().incrementEvent(statParams);

                        Toast.makeText(ResultBoostPopupActivity.this, R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
                        // Written with apply, so the preference is saved asynchronously; onCreate
                        // sets it back to false the next time this popup opens.
                        SharedPrefs.getInstance().edit().putBoolean("hasBoostAttention", true).apply();

                        // Started before finish so the promo opens as this popup closes.
                        TripleEffectPromoActivity.showPromo(ResultBoostPopupActivity.this, TripleEffectPromoActivity.PromoType.BOOST);
                        ResultBoostPopupActivity.this.finish();
                    }
                }

                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {
                    Log.e(ResultBoostPopupActivity.class.getCanonicalName(), "error: " + error);
                }
            });
        }
        else {
            // Недостаточно средств
            Intent addIntent = AddCoinsModernActivity.getAddCoinsIntent(ResultBoostPopupActivity.this);
            startActivityWithReferrer(addIntent);
        }
    }


    /**
     * Called from the feed callback; returns early if the grid view is gone, and otherwise
     * rebuilds the adapter and title from scratch.
     */
    private void initRv(List<GuestsItem> list) {

        if (mBoostRv == null)
            return;

        ArrayList<UserModel> users = new ArrayList<>();

        // Each feed item can carry several users; items whose users list is null add nothing.
        for (GuestsItem user : list) {

            if (user.users != null)
                users.addAll(user.users);
        }

        // Four users per row.
        GridLayoutManager lyt = new GridLayoutManager(this, 4);
        mBoostRv.setLayoutManager(lyt);

        mAdapter = new ResultBoostRvAdapter();
        mAdapter.setData(users);

        mBoostRv.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        if (mBoostTitle != null) {

            // The title's number comes from the gender-specific format string, filled with the
            // flattened count; for example, two items with 3 and 5 users give 8.
            String boostRvTitle = String.format(Locale.getDefault(), CurrentUserManager.getInstance().get().isMale() ? getString(R.string.new_vip_card_boost_result_title_male)
                                                                           : getString(R.string.new_vip_card_boost_result_title_female), users.size());

            mBoostTitle.setText(boostRvTitle);
        }
    }

    private void viewInit() {

        if (mBoostClose != null) {

            // Closing only finishes this popup; no purchase or flag change happens.
            mBoostClose.setOnClickListener(v -> { finish(); });
        }

        if (mBoostAvatar != null && PhotoManager.getInstance().hasAvatar()) {

            if (mBoostAvatar != null) {

                ((GenericDraweeHierarchy) mBoostAvatar.getHierarchy()).setActualImageFocusPoint(new PointF(0.5f, 0.0f));

                mBoostAvatar.setImageURI(PhotoManager.getInstance().getAvatarUrl());
            }
        }
    }


    /**
     * Fetches the coin price of product 1 and turns it into the button's label and click handler;
     * until it answers, the button has no handler from this class.
     */
    public void loadActivatePrice() {

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("product", 1);

        new OapiRequest("billing.getCoinsPrice", parameters)
                .send(new OapiRequest.OapiCallbackObject() {

                    @Override
                    public void onSuccess(@NonNull JsonObject resp) {

                        if (mBoostActivateBtn != null) {

                            int coinsAmount = resp.get("coins").getAsInt();

                            // The label is the action title, a space, the price and four trailing
                            // spaces; the last spaces give room for the coin icon.
                            final String btnText = String.format(Locale.getDefault(),
                                    "%s %d    ",
                                    SweetMeet.getAppContext().getString(R.string.triple_effect_promo_boost_action_title), coinsAmount);

                            SpannableString styledBtnText = new SpannableString(btnText);

                            Drawable drawable = ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.coin);
                            // The icon is drawn 3 pixels narrower and shorter than its natural
                            // size.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - 3, drawable.getIntrinsicHeight() - 3);

                            // With text length L, the span covers index L-3 only, which is the
                            // second of the four trailing spaces, leaving one space before the
                            // icon and two after.
                            styledBtnText.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM),
                                    btnText.length() - 3, btnText.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                            mBoostActivateBtn.setText(styledBtnText);
                            // The price from this response is captured in the handler, so each tap
                            // checks and charges against the price last fetched.
                            mBoostActivateBtn.setOnClickListener(v -> buyBoostAttention(coinsAmount));
                        }
                    }

                    @Override
                    public void onError(@Nullable OapiRequest.OapiError oapiError) {

                    }
                });
    }

    /**
     * Requests one page of up to 50 feed entries from the given offset; onCreate always asks for
     * offset 0.
     */
    public void loadList(int offset) {

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("offset", offset);
        params.put("limit", 50);

        new OapiRequest("meeting.getFeed", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject data) {

                List<GuestsItem> list = new ArrayList<>();

                JsonArray array = data.getAsJsonArray("feed");

                for (JsonElement object : array) {

                    try {
                        // Only entries of type 1 are kept; an entry that is not an object or has
                        // no readable type throws and is skipped by the catch below.
                        int type = object.getAsJsonObject().get("type").getAsInt();

                        if (type != 1) {

                            continue;
                        }

                        list.add(new GuestsItem(object.getAsJsonObject()));
                    }
                    catch (Exception e) {
                    }
                }

                // Called even when no entry passed the filter, which gives an empty grid and a
                // title built with 0.
                initRv(list);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError oapiError) {

            }
        });
    }


    @Override
    public int getLayoutResource() {
        return R.layout.activity_result_boost_popup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cleared on every opening, so the flag only becomes true again after a successful
        // purchase here.
        SharedPrefs.getInstance().set("hasBoostAttention", false);

        // viewInit runs at once; the price and feed requests answer later through callbacks that
        // check their views for null before using them.
        viewInit();
        loadActivatePrice();
        loadList(0);

        HashMap<String, String> statParams = new HashMap<>();
        statParams.put("name", "field_reg_day_user_seen_attention_boost_popup_result");
        Statistic.getInstance().incrementEvent(statParams);
    }
}
