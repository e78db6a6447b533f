/*
 * Shows the conversation list with a promotional header on top. The header holds one in-app offer
 * banner plus slots for AdMob and myTarget native ads. initConversationsListView first picks the
 * offer type from a saved enum index, adjusted to what the current user already owns. It then
 * inflates the header and fills it, loading the avatar photo and the coin price through
 * OapiRequest calls. A click on the offer either opens a purchase screen or buys the product with
 * coins. On success it hides the promo and updates the cached user. Native ads are loaded
 * separately, bound into views inside the same header, and released in onDestroyView.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.JsonObject;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.lang.ref.WeakReference;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.AddCoinsActivity;
import ru.dratatra.sweetmeet.activity.BoostAttentionActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.mediation.AdmobPaidEventData;
import ru.dratatra.sweetmeet.mediation.AdmobPaidEventsProvider;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.AdmobPaidEventsHelper;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;

import timber.log.Timber;

/**
 * Also acts as the myTarget NativeAd listener, so the ad SDK calls back into this fragment
 * directly once initMyTargetAd has registered it.
 */
public class ConversationsListFragment extends BaseConversationsListFragment implements NativeAd.NativeAdListener {

    /**
     * Offer types for the promo header. Their ordinals are stored in SharedPrefs and read back by
     * initBannerItem, so reordering or inserting constants changes which banner a saved index
     * selects. As declared, BUY_VIP_POPULAR is 0 and WANNA_TALK_NOW is 8.
     */
    public enum BannerItem {
        BUY_VIP_POPULAR,
        BUY_VIP_NEW,
        BUY_VIP_PRIORITY_MESSAGES,

        WANT_HERE_BECOME_FAMOUS,
        WANT_HERE_FIRST_PLACE,

        BOOST_MORE_ATTENTION,
        BOOST_MORE,

        WANNA_TALK_ONLINE,
        WANNA_TALK_NOW
    }

    /**
     * The offer currently shown. Both initHeaderPromo (what to draw) and onPromoHeaderClick (what
     * to buy or open) read it, so it must be set before the header is built.
     */
    private BannerItem mBannerItem = BannerItem.WANNA_TALK_NOW;

    /**
     * The myTarget ad created by initMyTargetAd. Kept so onDestroyView can detach its listener and
     * registered view.
     */
    private NativeAd mMyTargetNativeAd;

    /**
     * The AdMob ad currently bound to the header. Held so a newer ad or onDestroyView can destroy
     * it.
     */
    private UnifiedNativeAd mAdMobNativeAd;

    /**
     * Puts the filter into the arguments by ordinal. The order of the Filter constants is
     * therefore part of this argument format, and the key string must match the one the reading
     * side uses.
     */
    public static ConversationsListFragment newInstance(ConversationsFragment.Filter filter) {
        Bundle args = new Bundle();
        args.putInt("ConversationsFragment.PARAM_FILTER", filter.ordinal());

        ConversationsListFragment fragment = new ConversationsListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Clears the listener first so a late onLoad or onNoAd from myTarget cannot reach this
        // fragment after its view is torn down. Then it unregisters the bound view and drops the
        // reference.
        if (mMyTargetNativeAd != null) {
            mMyTargetNativeAd.setListener(null);
            mMyTargetNativeAd.unregisterView();
            mMyTargetNativeAd = null;
        }

        // Destroys the AdMob ad so its resources are not held past the view that displayed it.
        if (mAdMobNativeAd != null) {
            mAdMobNativeAd.destroy();
            mAdMobNativeAd = null;
        }

        super.onDestroyView();
    }

    @Override
    protected void initConversationsListView() {
        // The banner item must be resolved before initHeaderPromo reads mBannerItem. The header is
        // added to the list before the base class finishes its list setup.
        initBannerItem();
        initHeaderPromo();

        super.initConversationsListView();
    }

    @Override
    protected void loadConversations(int offset) {
        //если WANNA_TALK уже оплачен, то убирать всегда баннер
        if ((CurrentUserManager.getInstance().get() != null) && (CurrentUserManager.getInstance().get().isWannaTalk())) {
            removePromo();
        }

        // Runs whether or not the promo was removed, so hiding the banner never blocks loading.
        super.loadConversations(offset);
    }

    private void initBannerItem() {
        // Reads the saved enum index, defaulting to 0 (BUY_VIP_POPULAR). The stored value must be
        // a valid ordinal of BannerItem. Nothing in this method writes the key.
        int savedBannerIndex = SharedPrefs.getInstance().getInt("ConversationsListFragment.KEY_CURRENT_BANNER_ITEM", 0);
        mBannerItem = BannerItem.values()[savedBannerIndex];

        // Without a current user the saved item is used as is. Otherwise, offers the user already
        // owns are swapped for WANT_HERE_BECOME_FAMOUS.
        if (CurrentUserManager.getInstance().exists()) {

            // Example: a VIP user with saved index 1 (BUY_VIP_NEW) gets WANT_HERE_BECOME_FAMOUS
            // instead.
            if (CurrentUserManager.getInstance().get().isVip()) {
                if (mBannerItem == BannerItem.BUY_VIP_NEW ||
                        mBannerItem == BannerItem.BUY_VIP_POPULAR ||
                        mBannerItem == BannerItem.BUY_VIP_PRIORITY_MESSAGES) {

                    mBannerItem = BannerItem.WANT_HERE_BECOME_FAMOUS;
                }
            }

            // Checked after the VIP swap, so a user who is both VIP and wanna-talk can still end
            // up on WANT_HERE_BECOME_FAMOUS from either branch. Example: saved index 8
            // (WANNA_TALK_NOW) with wanna-talk owned becomes WANT_HERE_BECOME_FAMOUS.
            if (CurrentUserManager.getInstance().get().isWannaTalk()) {
                if (mBannerItem == BannerItem.WANNA_TALK_NOW ||
                        mBannerItem == BannerItem.WANNA_TALK_ONLINE) {

                    mBannerItem = BannerItem.WANT_HERE_BECOME_FAMOUS;
                }
            }
        }
    }

    /**
     * Builds the promo header view and fills its offer banner from mBannerItem. Content that needs
     * the server, such as photos and prices, arrives later through asynchronous callbacks.
     */
    protected void initHeaderPromo() {
        // Needs the activity's layout inflater, so before the fragment is attached nothing is
        // inflated and mPromoHeader keeps its previous value.
        if (getActivity() == null) {
            return;
        }

        // Hides the offer inside any header inflated earlier before a new one is added.
        removePromo();

        // Inflated with a null parent because addHeaderView below supplies the list as container.
        mPromoHeader = getActivity().getLayoutInflater().inflate(R.layout.conversations_header_promo, null);
        mConversationsListView.addHeaderView(mPromoHeader);

        // The header is still attached when there is no current user, but it keeps its layout
        // defaults with no click handler or content. The switch below dereferences the current
        // user.
        if (!CurrentUserManager.getInstance().exists()) {
            return;
        }

        mPromoHeader.findViewById(R.id.banner_promo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPromoHeaderClick();
            }
        });

        SimpleDraweeView avatarView = mPromoHeader.findViewById(R.id.banner_avatar);
        ImageView logoView = mPromoHeader.findViewById(R.id.banner_logo);
        TextView titleView = mPromoHeader.findViewById(R.id.banner_title);
        TextView priseTextView = mPromoHeader.findViewById(R.id.banner_price);

        // Focus at the top-centre keeps the top of a cropped photo, usually the face, visible.
        avatarView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));

        // Each case sets title, logo, avatar source and price. VIP cases hide the price and show a
        // photo from the server. Boost, want-here and wanna-talk cases show the user's own avatar
        // and a coin price.
        switch (mBannerItem) {
            case BUY_VIP_POPULAR:
                if (CurrentUserManager.getInstance().get().isMale()) {
                    titleView.setText(R.string.banner_buy_vip_popular_f);
                } else {
                    titleView.setText(R.string.banner_buy_vip_popular_m);
                }

                logoView.setImageResource(R.drawable.ic_banner_hot);
                priseTextView.setVisibility(View.GONE);
                setupNicePhoto(avatarView);

                break;
            case BUY_VIP_NEW:
                if (CurrentUserManager.getInstance().get().isMale()) {
                    titleView.setText(R.string.banner_buy_vip_new_f);
                } else {
                    titleView.setText(R.string.banner_buy_vip_new_m);
                }

                logoView.setImageResource(R.drawable.ic_banner_hot);
                priseTextView.setVisibility(View.GONE);
                setupNicePhoto(avatarView);

                break;
            case BUY_VIP_PRIORITY_MESSAGES:
                titleView.setText(R.string.banner_buy_vip_priority_messages);

                logoView.setImageResource(R.drawable.ic_banner_priority);
                priseTextView.setVisibility(View.GONE);
                setupNicePhoto(avatarView);

                break;
            case BOOST_MORE_ATTENTION:
                titleView.setText(R.string.banner_boost_more_attention);
                logoView.setImageResource(R.drawable.ic_banner_boost);

                // Without an avatar URL the drawee keeps whatever its layout sets.
                if (PhotoManager.getInstance().getAvatarUrl() != null) {
                    avatarView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
                }

                // The number passed is the product id sent to billing.getCoinsPrice.
                setupBannerPrice(1, priseTextView);

                break;
            case BOOST_MORE:
                if (CurrentUserManager.getInstance().get().isMale()) {
                    titleView.setText(R.string.banner_boost_more_male);
                } else {
                    titleView.setText(R.string.banner_boost_more_female);
                }
                logoView.setImageResource(R.drawable.ic_banner_boost);

                if (PhotoManager.getInstance().getAvatarUrl() != null) {
                    avatarView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
                }

                setupBannerPrice(1, priseTextView);

                break;
            case WANT_HERE_FIRST_PLACE:
                // Counts a display of the want-here offer. The click path in buyWantHere counts
                // its own statistic separately.
                Statistic.getInstance().increment(705);

                titleView.setText(R.string.banner_want_here_first_place);
                logoView.setImageResource(R.drawable.ic_banner_want_here);

                if (PhotoManager.getInstance().getAvatarUrl() != null) {
                    avatarView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
                }

                // Product 2 is the same id buyWantHere buys, so the shown price matches the
                // purchase.
                setupBannerPrice(2, priseTextView);

                break;
            case WANT_HERE_BECOME_FAMOUS:
                Statistic.getInstance().increment(705);

                if (CurrentUserManager.getInstance().get().isMale()) {
                    titleView.setText(getResources().getString(R.string.banner_want_here_become_famous_m, CurrentUserManager.getInstance().get().getCity()));
                } else {
                    titleView.setText(getResources().getString(R.string.banner_want_here_become_famous_f, CurrentUserManager.getInstance().get().getCity()));
                }
                logoView.setImageResource(R.drawable.ic_banner_want_here);

                if (PhotoManager.getInstance().getAvatarUrl() != null) {
                    avatarView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
                }

                setupBannerPrice(2, priseTextView);

                break;
            case WANNA_TALK_NOW:
                // WANNA_TALK_NOW and WANNA_TALK_ONLINE share counter 731 and product 7, and differ
                // only in title text.
                Statistic.getInstance().increment(731);

                titleView.setText(R.string.banner_wanna_talk_now);
                logoView.setImageResource(R.drawable.ic_banner_wanna_talk);

                if (PhotoManager.getInstance().getAvatarUrl() != null) {
                    avatarView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
                }

                // Product 7 matches the id sent by buyWannaTalkOnline.
                setupBannerPrice(7, priseTextView);

                break;
            case WANNA_TALK_ONLINE:
                Statistic.getInstance().increment(731);

                titleView.setText(R.string.banner_wanna_talk_online);
                logoView.setImageResource(R.drawable.ic_banner_wanna_talk);

                if (PhotoManager.getInstance().getAvatarUrl() != null) {
                    avatarView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
                }

                setupBannerPrice(7, priseTextView);

                break;
        }
    }

    /**
     * Public entry point for ads. Only the AdMob ad is requested here.
     */
    public void initAd() {
        initAdMobNativeAd();
    }

    /**
     * Requests one photo from meeting.getBeautyPhotos and loads its first faceUrls entry into the
     * given view. Errors are ignored, so the view keeps its previous image.
     */
    private void setupNicePhoto(SimpleDraweeView photosIconView) {

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("limit", 1);

        // Weak reference so a slow response does not keep the header view alive after the list is
        // gone. A collected view makes the callback do nothing.
        final WeakReference<SimpleDraweeView> simpleDraweeViewWeakReference = new WeakReference<>(photosIconView);

        OapiRequest getBeautyPhotos = new OapiRequest("meeting.getBeautyPhotos", parameters);
        getBeautyPhotos.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject data) {
                SimpleDraweeView photoIcon = simpleDraweeViewWeakReference.get();
                if (photoIcon != null) {
                    // An empty array or an empty first URL leaves the image untouched.
                    if (data.get("faceUrls").getAsJsonArray().size() != 0) {
                        String photoUrl = data.get("faceUrls").getAsJsonArray().get(0).getAsString();

                        if (!TextUtils.isEmpty(photoUrl)) {
                            photoIcon.setImageURI(Uri.parse(photoUrl));
                        }
                    }
                }
            }

            @Override
            public void onError(OapiRequest.OapiError oapiError) {

            }
        });
    }

    /**
     * Shows the price view right away and fills in its text only when billing.getCoinsPrice
     * answers. On error the view stays visible with its layout text.
     */
    private void setupBannerPrice(int productId, TextView priceView) {
        priceView.setVisibility(View.VISIBLE);

        final WeakReference<TextView> weakPriceTextView = new WeakReference<>(priceView);

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("product", productId);

        OapiRequest getPrice = new OapiRequest("billing.getCoinsPrice", parameters);
        getPrice.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject data) {
                TextView priceTextView = weakPriceTextView.get();

                if (priceTextView != null) {
                    // Example: a response of {"coins": 15} formats R.string.coins_price with "15".
                    // The view's own resources are used, so no fragment reference is needed.
                    int coinsPrice = data.get("coins").getAsInt();
                    priceTextView.setText(priceTextView.getResources().getString(R.string.coins_price, String.valueOf(coinsPrice)));
                }
            }

            @Override
            public void onError(OapiRequest.OapiError oapiError) {
                Timber.e("error: " + oapiError);
            }
        });
    }

    /**
     * Hides only the offer banner. The header and any ad views inside it stay in the list. Before
     * initHeaderPromo has run, this does nothing.
     */
    public void removePromo() {
        if (mPromoHeader == null) {
            return;
        }
        mPromoHeader.findViewById(R.id.banner_promo).setVisibility(View.GONE);
    }

    /**
     * Routes the click by the same mBannerItem the header was drawn from. VIP offers open
     * VipStatusActivity with a source extra. Boost opens its own screen. Want-here and wanna-talk
     * buy directly with coins.
     */
    private void onPromoHeaderClick() {
        switch (mBannerItem) {
            case BUY_VIP_POPULAR:
                Intent popularIntent = new Intent(getActivity(), VipStatusActivity.class);
                // Each VIP offer passes a different source value (31, 30, 32), while all three
                // send the same metrica event.
                popularIntent.putExtra("param_vip_source", 31);
                getBaseActivity().goToActivity(popularIntent);
                MetricaManager.getInstance().send("ACTIVITY_CONVERSATION", "click_banner_vip");

                break;
            case BUY_VIP_NEW:
                Intent newIntent = new Intent(getActivity(), VipStatusActivity.class);
                newIntent.putExtra("param_vip_source", 30);
                getBaseActivity().goToActivity(newIntent);
                MetricaManager.getInstance().send("ACTIVITY_CONVERSATION", "click_banner_vip");

                break;
            case BUY_VIP_PRIORITY_MESSAGES:
                Intent priorityIntent = new Intent(getActivity(), VipStatusActivity.class);
                priorityIntent.putExtra("param_vip_source", 32);
                getBaseActivity().goToActivity(priorityIntent);
                MetricaManager.getInstance().send("ACTIVITY_CONVERSATION", "click_banner_vip");
                break;
            case BOOST_MORE_ATTENTION:
            case BOOST_MORE:
                MetricaManager.getInstance().send("ACTIVITY_CONVERSATION", "click_banner_boost");
                Intent boostStatusAttentionIntent = new Intent(getActivity(), BoostAttentionActivity.class);
                // Started through the fragment's startActivity, unlike the VIP paths, which go
                // through the base activity's goToActivity.
                startActivity(boostStatusAttentionIntent);


                break;
            case WANT_HERE_FIRST_PLACE:
            case WANT_HERE_BECOME_FAMOUS:
                MetricaManager.getInstance().send("ACTIVITY_CONVERSATION", "click_banner_want_here");

                buyWantHere();
                break;
            case WANNA_TALK_NOW:
            case WANNA_TALK_ONLINE:
                MetricaManager.getInstance().send("ACTIVITY_CONVERSATION", "click_banner_want_talk");

                buyWannaTalkOnline();
                break;
        }
    }

    /**
     * Buys product 2 with coins. It shows a progress dialog and, on the reply, updates the cached
     * coin balance, hides the dialog, then either sends the user to buy coins or hides the promo
     * and shows a follow-up promo.
     */
    private void buyWantHere() {

        Statistic.getInstance().increment(706);

        showPurchasingProgressDialog();

        // The reply can arrive after the fragment is gone. The weak reference and the getActivity
        // checks skip all UI work in that case, which also leaves the progress dialog up.
        final WeakReference<ConversationsListFragment> weakFragment = new WeakReference<>(this);

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("product", 2);

        OapiRequest purchasedCoins = new OapiRequest("billing.coins", parameters);
        purchasedCoins.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject data) {
                ConversationsListFragment fragment = weakFragment.get();

                if (fragment != null && fragment.getActivity() != null) {
                    int coins = data.get("coins").getAsInt();
                    int code = data.get("code").getAsInt();

                    // The server's coin count is stored whatever the code is, so a failed -1
                    // purchase still refreshes the balance.
                    UserModelCurrent currentUserModel = CurrentUserManager.getInstance().get();
                    currentUserModel.setCoins(coins);
                    CurrentUserManager.getInstance().set(currentUserModel);

                    // Hidden before branching, so it also goes away for codes other than -1 and 1,
                    // which get no message.
                    fragment.hidePurchasingProgressDialog();

                    // -1: not enough coins, 1: purchased
                    if (code == -1) {
                        Toast.makeText(fragment.getActivity(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                        Statistic.getInstance().increment(733);

                        // Example: with code -1 the user sees the not-enough-coins toast, counter
                        // 733 is bumped and AddCoinsActivity opens.
                        Intent intent = new Intent(fragment.getActivity(), AddCoinsActivity.class);
                        fragment.getActivity().startActivity(intent);
                    } else if (code == 1) {
                        fragment.removePromo();
                        Toast.makeText(fragment.getActivity(), R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();

                        // Unlike buyWannaTalkOnline, nothing in the cached user is flagged here,
                        // so loadConversations does not hide the promo again on its own.
                        TripleEffectPromoActivity.showPromo(fragment.getContext(), TripleEffectPromoActivity.PromoType.WANT_HERE);
                    }
                }
            }

            @Override
            public void onError(OapiRequest.OapiError oapiError) {
                Timber.e("error: " + oapiError);

                BaseConversationsListFragment fragment = weakFragment.get();

                if (fragment != null && fragment.getActivity() != null) {
                    fragment.hidePurchasingProgressDialog();
                    Toast.makeText(fragment.getActivity(), R.string.purchase_error_for_coins, Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Same flow as buyWantHere for product 7. On success it also marks the cached user as
     * wanna-talk, so later loadConversations calls and initBannerItem stop offering it.
     */
    private void buyWannaTalkOnline() {
        Statistic.getInstance().increment(732);

        showPurchasingProgressDialog();

        final WeakReference<ConversationsListFragment> weakFragment = new WeakReference<>(this);

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("product", 7);

        OapiRequest purchasedCoins = new OapiRequest("billing.coins", parameters);
        purchasedCoins.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject data) {
                ConversationsListFragment fragment = weakFragment.get();

                if (fragment != null && fragment.getActivity() != null) {
                    int coins = data.get("coins").getAsInt();
                    int code = data.get("code").getAsInt();

                    UserModelCurrent currentUserModel = CurrentUserManager.getInstance().get();
                    currentUserModel.setCoins(coins);
                    CurrentUserManager.getInstance().set(currentUserModel);

                    fragment.hidePurchasingProgressDialog();

                    // -1: not enough coins, 1: purchased
                    if (code == -1) {
                        Toast.makeText(fragment.getActivity(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                        Statistic.getInstance().increment(733);

                        Intent intent = new Intent(fragment.getActivity(), AddCoinsActivity.class);
                        fragment.getActivity().startActivity(intent);
                    } else if (code == 1) {
                        fragment.removePromo();

                        // Read again from the manager and stored back, after the coin update
                        // above, so both changes end up in the cached user.
                        UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
                        currentUser.setWannaTalk(true);
                        CurrentUserManager.getInstance().set(currentUser);

                        Toast.makeText(fragment.getActivity(), R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();

                        TripleEffectPromoActivity.showPromo(fragment.getActivity(), TripleEffectPromoActivity.PromoType.WANNA_TALK);
                    }
                }
            }

            @Override
            public void onError(OapiRequest.OapiError oapiError) {
                Timber.e("error: " + oapiError);

                BaseConversationsListFragment fragment = weakFragment.get();

                if (fragment != null && fragment.getActivity() != null) {
                    fragment.hidePurchasingProgressDialog();
                    Toast.makeText(ConversationsListFragment.this.getActivity(), R.string.purchase_error_for_coins, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Requests one unified native ad. The load listener attaches revenue reporting and then hands
     * the ad to showAdMobNativeAd, which decides whether to keep it.
     */
    private void initAdMobNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(getBaseActivity(), "ca-app-pub-0000000000000000/0000000000");
        AdLoader adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Each paid impression is converted into AdmobPaidEventData and registered with
                // the shared provider under the ad unit id.
                unifiedNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        // The value arrives in micros. The helper turns it into the float revenue
                        // and maps the precision type to a string.
                        float revenue = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
                        String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());
                        String network = "admob_native";
                        // The network stays "admob_native" unless the response names a mediation
                        // adapter class, in which case the helper maps that class to a network
                        // name.
                        if (unifiedNativeAd.getResponseInfo() != null && unifiedNativeAd.getResponseInfo().getMediationAdapterClassName() != null) {
                            network = AdmobPaidEventsHelper.getNetworkNameByAdapter(unifiedNativeAd.getResponseInfo().getMediationAdapterClassName());
                        }

                        AdmobPaidEventData eventData = new AdmobPaidEventData(27684, network, "ca-app-pub-0000000000000000/0000000000", revenue, precision);
                        AdmobPaidEventsProvider.getInstance().registerPaidEvent("ca-app-pub-0000000000000000/0000000000", eventData);
                    }
                });


                // The listener is set before display so revenue from the first impression is not
                // missed.
                showAdMobNativeAd(unifiedNativeAd);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds a loaded AdMob ad into the header's AdMob views and takes ownership of it through
     * mAdMobNativeAd.
     */
    private void showAdMobNativeAd(UnifiedNativeAd nativeAd) {

        // The load can finish after the fragment is detached or before a header exists. With
        // nowhere to show it, the ad is destroyed here, since nothing else holds it.
        if (!isAdded() || mPromoHeader == null) {
            nativeAd.destroy();
            return;
        }

        // A newer ad replaces the old one, so the old one is destroyed first to keep exactly one
        // live ad.
        if (mAdMobNativeAd != null) {
            mAdMobNativeAd.destroy();
        }
        mAdMobNativeAd = nativeAd;

        // Registers the ad unit with the provider each time an ad is shown, using the same id the
        // paid events use.
        AdmobPaidEventsProvider.getInstance().registerForEvent("ca-app-pub-0000000000000000/0000000000");

        String bannerTitle = nativeAd.getHeadline();
        String bannerText = nativeAd.getBody();

        UnifiedNativeAdView banner = mPromoHeader.findViewById(R.id.banner_admob);
        MediaView mediaView = mPromoHeader.findViewById(R.id.banner_admob_media);

        TextView titleAdmobTextView = mPromoHeader.findViewById(R.id.banner_admob_headline);
        TextView bodyAdmobTextView = mPromoHeader.findViewById(R.id.banner_admob_body);
        Button actionButtonView = mPromoHeader.findViewById(R.id.banner_admob_btn);
        ImageView imageView = mPromoHeader.findViewById(R.id.banner_admob_image);

        titleAdmobTextView.setText(bannerTitle);
        bodyAdmobTextView.setText(bannerText);
        actionButtonView.setText(nativeAd.getCallToAction());

        // Only from Lollipop up is a MediaView used. Its hierarchy listener makes any ImageView
        // the SDK adds crop to fill and adjust its bounds, instead of keeping its default scaling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child instanceof ImageView) {
                        ImageView stretchedImage = (ImageView) child;
                        stretchedImage.setAdjustViewBounds(true);
                        stretchedImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {

                }
            });
        }

        // Below Lollipop a plain ImageView is registered in place of the MediaView. Each branch
        // makes visible only the view it registers.
        if (banner != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                imageView.setVisibility(View.VISIBLE);
                banner.setImageView(imageView);
            } else {
                mediaView.setVisibility(View.VISIBLE);
                banner.setMediaView(mediaView);
            }

            banner.setBodyView(bodyAdmobTextView);
            banner.setHeadlineView(titleAdmobTextView);
            banner.setCallToActionView(actionButtonView);
            // Forwards a click on the whole ad view to the ad with an empty bundle.
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nativeAd.performClick(new Bundle());
                }
            });

            banner.setVisibility(View.VISIBLE);
            // Called last, after all asset views are assigned, as the Google Mobile Ads native API
            // expects.
            banner.setNativeAd(nativeAd);
        }
    }

    /**
     * Creates a myTarget native ad with this fragment as listener. When a user exists, it targets
     * by age and by gender using the numbers noted below.
     */
    private void initMyTargetAd() {
        mMyTargetNativeAd = new NativeAd(0, getActivity());

        mMyTargetNativeAd.setListener(this);

        if (CurrentUserManager.getInstance().exists()) {
            mMyTargetNativeAd.getCustomParams().setAge(CurrentUserManager.getInstance().get().getAge());
            // 2: female, 1: male
            mMyTargetNativeAd.getCustomParams().setGender(CurrentUserManager.getInstance().get().isFemale() ? 2 : 1);
        }

        mMyTargetNativeAd.load();
    }

    /**
     * myTarget load callback. It fills the header's myTarget title and text from the banner,
     * registers the container with mMyTargetNativeAd and only then shows it.
     */
    @Override
    public void onLoad(NativePromoBanner nativePromoBanner, NativeAd nativeAd) {
        // Skips binding when the fragment is detached or has no header, for example when the ad
        // arrives late.
        if (!isAdded() || mPromoHeader == null) {
            return;
        }

        NativePromoBanner banner = nativeAd.getBanner();

        View myTargetBanner = mPromoHeader.findViewById(R.id.banner_aod_promo);
        SimpleDraweeView iconView = mPromoHeader.findViewById(R.id.banner_aod_icon);
        TextView titleTextView = mPromoHeader.findViewById(R.id.banner_aod_title);
        TextView bodyTextView = mPromoHeader.findViewById(R.id.banner_aod_text);

        titleTextView.setText(banner.getTitle());
        bodyTextView.setText(banner.getDescription());

        // Registration makes the SDK handle the container's impressions and clicks, which
        // onDestroyView later undoes with unregisterView.
        mMyTargetNativeAd.registerView(myTargetBanner);

        myTargetBanner.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the myTarget container when the SDK has no ad. This relies on mPromoHeader already
     * being inflated.
     */
    @Override
    public void onNoAd(String s, NativeAd nativeAd) {
        mPromoHeader.findViewById(R.id.banner_aod_promo).setVisibility(View.GONE);
    }

    /**
     * The remaining myTarget callbacks are required by the listener interface and have no effect
     * here.
     */
    @Override
    public void onShow(NativeAd nativeAd) {

    }

    @Override
    public void onVideoComplete(NativeAd nativeAd) {

    }

    @Override
    public void onClick(NativeAd nativeAd) {

    }

    @Override
    public void onVideoPlay(NativeAd nativeAd) {

    }

    @Override
    public void onVideoPause(NativeAd nativeAd) {

    }
}
