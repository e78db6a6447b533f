/*
 * Sells the "want here" product for coins: it shows the user's avatar and a gender-specific
 * description, animates five hearts, and loads the coin price from the server. loadProducts calls
 * billing.getCoinsPrice and turns the buy button into a price-labelled trigger for
 * goNextWithCoins. That method checks the local balance, then calls billing.coins and acts on the
 * returned code. As an ads listener, the fragment asks meeting.freeWantHere for a free use after a
 * completed video. Each server callback first returns if the fragment is no longer added.
 */
package ru.dratatra.sweetmeet.fragment;

import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.AddCoinsModernActivity;
import ru.dratatra.sweetmeet.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.manager.ads.AdsBaseManager;
import ru.dratatra.sweetmeet.manager.ads.AdsManager;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class BuyWantHereFragment extends BaseFragment implements AdsManager.Listener {

    @BindView(R.id.preloader)
    View mProgressBar;

    @BindView(R.id.button_buy)
    Button mBuyButton;
    @BindView(R.id.button_free)
    Button mFreeButton;
    @BindView(R.id.avatar)
    SimpleDraweeView mAvatarImageView;

    @BindView(R.id.heart1)
    View mHeart1;
    @BindView(R.id.heart2)
    View mHeart2;
    @BindView(R.id.heart3)
    View mHeart3;
    @BindView(R.id.heart4)
    View mHeart4;
    @BindView(R.id.heart5)
    View mHeart5;

    public static BuyWantHereFragment newInstance() {
        return new BuyWantHereFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_buy_want_here;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Assumes an attached activity while the view is being created.
        getActivity().setTitle(R.string.title_fragment_buy_wanthere);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (PhotoManager.getInstance().hasAvatar()) {
            // A focus point of (0.5, 0) keeps the top centre of the avatar visible when the image
            // is cropped.
            mAvatarImageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            mAvatarImageView.setImageURI(PhotoManager.getInstance().getAvatarUrl());
        }

        TextView want_were_2_description = view.findViewById(R.id.buy_want_were_description_text_view);
        // Assumes a current user exists; get() is dereferenced directly.
        boolean isUserFemale = CurrentUserManager.getInstance().get().isFemale();

        want_were_2_description.setText((isUserFemale) ? R.string.wanthere_text2_woman : R.string.wanthere_text2_man);

        loadProducts();
        Statistic.getInstance().increment(580);
        Statistic.getInstance().increment(705);
        startAnimation();
    }

    private void loadProducts() {
        // The preloader shows and the buy button is hidden until the price arrives; onError only
        // logs, so both stay that way.
        mProgressBar.setVisibility(View.VISIBLE);
        mBuyButton.setVisibility(View.GONE);

        final OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("product", 2);
        new OapiRequest("billing.getCoinsPrice", parameters).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject data) {
                // The response can arrive after the fragment is detached, and getResources below
                // needs it attached.
                if (!isAdded()) return;

                // Captured as final so the click charges against the same price that the button
                // shows.
                final int coins = data.get("coins").getAsInt();

                mProgressBar.setVisibility(View.GONE);
                mBuyButton.setVisibility(View.VISIBLE);
                mBuyButton.setText(getResources().getString(R.string.wanthere_button_buy, String.valueOf(coins)));
                mBuyButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        goNextWithCoins(coins);
                    }
                });
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                Log.e(BuyWantHereFragment.class.getCanonicalName(), "error: " + error);
            }
        });
    }

    private void goNextWithCoins(int coins) {
        Statistic.getInstance().increment(706);
        // Local pre-check: a balance of 30 with price 30 gives 0 and proceeds, while price 31 goes
        // straight to the add-coins screen with no request. The server can still answer -1.
        if (CurrentUserManager.getInstance().get().getCoins() - coins >= 0) {
            final OapiRequest.Parameters parameters = new OapiRequest.Parameters();
            parameters.put("product", 2);
            new OapiRequest("billing.coins", parameters).send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onSuccess(@NonNull JsonObject data) {
                    if (!isAdded()) return;

                    final int newCoins = data.get("coins").getAsInt();
                    final int status = data.get("code").getAsInt();

                    UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
                    // The balance from the response is stored whatever the status code is.
                    currentUser.setCoins(newCoins);
                    CurrentUserManager.getInstance().set(currentUser);

                    // -1 means not enough coins: a toast, then the add-coins screen. 1 is success;
                    // any other code only updates the balance.
                    if (status == -1) {
                        Toast.makeText(getContext(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                        startActivityWithReferrer(AddCoinsModernActivity.getAddCoinsIntent(getContext()));
                        Statistic.getInstance().increment(707);
                    } else if (status == 1) {
                        // Resets the navigation drawer's last want-here request time to 0, when
                        // that drawer fragment exists.
                        if (getBaseActivity().getNavDrawerFragment() != null) {
                            if (getBaseActivity().getNavDrawerFragment() != null)
                                getBaseActivity().getNavDrawerFragment().setWantHereLastRequestTime(0L);
                        }

                        HashMap<String, String> params = new HashMap<>();
                        params.put("type", "want_here");

                        StatisticsManager.getInstance().send(
                                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "BILLING_COINS",
                                "success",
                                params
                        );

                        // Opens the drawer first, then shows the triple-effect promo for WANT_HERE
                        // from this fragment.
                        getBaseActivity().openDrawer();
                        TripleEffectPromoActivity.showPromo(BuyWantHereFragment.this, TripleEffectPromoActivity.PromoType.WANT_HERE);
                    }
                }

                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {
                    Log.e(BuyWantHereFragment.class.getCanonicalName(), "error: " + error);
                }
            });
        } else {
            startActivityWithReferrer(AddCoinsModernActivity.getAddCoinsIntent(getContext()));
            Statistic.getInstance().increment(707);
        }
    }

    @Override
    public void onVideoCompleted(AdsBaseManager.Provider provider, String placementId) {
        // Sends the request without looking at the provider or placement arguments.
        if (!isAdded()) return;

        new OapiRequest("meeting.freeWantHere").send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement data) {
                if (!isAdded()) return;
                // Only a true answer opens the drawer and hides the free button; false changes
                // nothing, and errors show a toast.
                if (data.getAsBoolean()) {
                    getBaseActivity().openDrawer();
                    mFreeButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (!isAdded()) return;
                Toast.makeText(getActivity(), R.string.free_wanthere_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Each heart fades from 0 to 1 while rotating from a start angle to an end angle, with its own
     * duration and delay. For example, heart1 turns from 10 to -20 degrees over 1367 ms, starting
     * after 500 ms.
     */
    private void startAnimation() {
        mHeart1.setAlpha(0.f);
        mHeart1.setRotation(10.f);

        mHeart1.animate()
                .alpha(1.f)
                .rotation(-20.f)
                .setDuration(1367)
                .setStartDelay(500)
                .start();

        mHeart2.setAlpha(0.f);
        mHeart2.setRotation(5.f);

        mHeart2.animate()
                .alpha(1.f)
                .rotation(-10.f)
                .setDuration(978)
                .setStartDelay(100)
                .start();

        mHeart3.setAlpha(0.f);
        mHeart3.setRotation(-10.f);

        mHeart3.animate()
                .alpha(1.f)
                .rotation(22.f)
                .setDuration(1734)
                .setStartDelay(200)
                .start();

        mHeart4.setAlpha(0.f);
        mHeart4.setRotation(-5.f);

        mHeart4.animate()
                .alpha(1.f)
                .rotation(10.f)
                .setDuration(1000)
                .setStartDelay(300)
                .start();

        mHeart5.setAlpha(0.f);
        mHeart5.setRotation(-5.f);

        mHeart5.animate()
                .alpha(1.f)
                .rotation(27.f)
                .setDuration(2150)
                .setStartDelay(400)
                .start();
    }
}
