/*
 * Screen for buying coins: it asks the server for the list of coin products, asks the billing
 * layer for their store details and prices, and fills one of two sets of four product rows. Which
 * set it uses, default or time-limited offer, depends on whether the current user's offer time is
 * positive, and isOfferXEnabled is checked again at each step. The row the user taps is marked by
 * giving it a background, and the purchase flow is launched for the store detail at that row's
 * position. Alongside this it shows daily free-coin progress, keeps it current through a broadcast
 * receiver, and runs an inline advert whose reloads are scheduled through a Handler that onStop
 * halts.
 */
package ru.dratatra.sweetmeet.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.galbelio.pojo.InApp;
import com.galbelio.pojo.Product;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;

import okhttp3.Call;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.BoxCoinsInToolbarFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.mediation.DrawerAdvertContainerVisibleBehavior;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.place.AdsInlineMediation;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.ChatSettingProvider;
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider;
import ru.dratatra.sweetmeet.services.Coins;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.widget.OfferCoinsXView;

import sg.bigo.ads.a.AdsHelper;
import sg.bigo.ads.a.b$1$$ExternalSyntheticOutline0;

public class AddCoinsActivity extends BaseActivity implements OfferCoinsXView.OnActionListener {
    /**
     * Fallback advert reload delay in milliseconds, used when no stored value exists; initInlineAd
     * compares against it to decide whether a stored value needs scaling.
     */
    private static int DEFAULT_AD_DELAY = 40000;

    /**
     * Groups one positive code and three distinct negative codes as plain int constants.
     */
    public static final class CoinsResultCode {
        public static final int COINS_RESULT_OK = 1;
        public static final int COINS_RESULT_ERROR_NO_MONEY = -1;
        public static final int COINS_RESULT_ERROR_ADD = -2;
        public static final int COINS_RESULT_ERROR = -3;
    }

    private String mPlaceSource;
    @BindView(R.id.coins_get_progress)
    ProgressBar mCoinsGetProgress;
    @BindView(R.id.coins_get_additional_info)
    TextView mCoinsGetAdditionalInfo;
    @BindView(R.id.coins_get_progress_text)
    TextView mCoinsGetProgressText;

    @BindView(R.id.add_coins_products_default)
    View mDefaultProductsView;
    @BindView(R.id.add_coins_products_offer_x)
    View mOfferXProductsView;
    @BindView(R.id.next)
    View mNextView;
    @BindView(R.id.profit_unlock_photo)
    TextView mUnlockPhotoTextView;

    @BindView(R.id.add_coins_offer_coins_x_view)
    OfferCoinsXView mOfferCoinsXView;

    @BindViews({R.id.add_coins_container_1, R.id.add_coins_container_2,
            R.id.add_coins_container_3, R.id.add_coins_container_4})
    List<View> mCoinsContainers;
    @BindViews({R.id.add_coins_offer_x_container_1, R.id.add_coins_offer_x_container_2,
            R.id.add_coins_offer_x_container_3, R.id.add_coins_offer_x_container_4})
    List<View> mOfferXCoinsContainers;

    @BindView(R.id.add_coins_product_progress_view)
    View mProductsProgressView;
    @BindView(R.id.add_coins_product_retry_action_button)
    View mRetryActionView;

    @BindViews({R.id.title_1, R.id.title_2, R.id.title_3, R.id.title_4})
    List<TextView> mTitleViews;
    @BindViews({R.id.subtitle_1, R.id.subtitle_2, R.id.subtitle_3, R.id.subtitle_4})
    List<TextView> mSubtitleViews;
    @BindViews({R.id.price_1, R.id.price_2, R.id.price_3, R.id.price_4})
    List<TextView> mPriceViews;

    @BindViews({R.id.add_coins_offer_x_title_1, R.id.add_coins_offer_x_title_2,
            R.id.add_coins_offer_x_title_3, R.id.add_coins_offer_x_title_4})
    List<TextView> mOfferXTitleViews;
    @BindViews({R.id.add_coins_offer_x_subtitle_1, R.id.add_coins_offer_x_subtitle_2,
            R.id.add_coins_offer_x_subtitle_3, R.id.add_coins_offer_x_subtitle_4})
    List<TextView> mOfferXSubtitleViews;
    @BindViews({R.id.add_coins_offer_x_price_1, R.id.add_coins_offer_x_price_2,
            R.id.add_coins_offer_x_price_3, R.id.add_coins_offer_x_price_4})
    List<TextView> mOfferXPriceViews;

    /**
     * Store details in the same order as mCoinProducts, limited to products the billing layer
     * returned; buyProduct and setupPrices index into it by row position.
     */
    private List<InApp> mSkuDetails = new ArrayList<>();
    private List<CoinProduct> mCoinProducts;
    // Используется для показа баннера
    private FrameLayout mAdContainer;

    /**
     * In-flight product list request; onDestroy cancels it so late callbacks return early.
     */
    private Call mCall;

    private BroadcastReceiver mCoinsProgressReceiver;
    private DrawerAdvertContainerVisibleBehavior drawerAdvertBehavior;

    // Перезагрузка inline-рекламы по таймеру
    private Handler mAdHandler;
    /**
     * Reload interval in milliseconds for the non-union advert loop, set in initInlineAd.
     */
    private int mAdInlineDelay;
    /**
     * Set in onStop and cleared in onResume; the union-mode callbacks check it before scheduling
     * another reload.
     */
    private boolean mAdReloadStopped;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent fromIntent = getIntent();
        mPlaceSource = fromIntent.getStringExtra("source");

        // Every reload uses message code 0. In non-union mode each message loads an advert and
        // queues the next one after mAdInlineDelay. In union mode it only loads, and the loader's
        // callbacks decide when to queue again.
        mAdHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
                    loadInlineIntAdvertFromHandler();
                    mAdHandler.sendEmptyMessageDelayed(0, mAdInlineDelay);
                } else {
                   loadInlineIntAdvertFromHandler();
                }
                return true;
            }
        });

        // убираем показ "гамбургера"
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        // The event is sent with the caller's "source" extra; a missing extra is sent as null.
        HashMap<String, Object> iSnowPlowParams = new HashMap<>();
        iSnowPlowParams.put("source", mPlaceSource);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_ADD_COINS", "type_old", iSnowPlowParams);


        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_navigation_close);
        getSupportActionBar().setHomeActionContentDescription(R.string.close);

        // initViews must run before fetchProducts because both read the offer state, and
        // fetchProducts hides both product views until prices arrive.
        initViews();
        fetchProducts();

        showBoxCoins();
        initCoinsProgressReceiver();

        initInlineAd();

        // Built after initInlineAd because it needs the container that initInlineAd looks up; the
        // key it gets is the same preference initInlineAd reads.
        drawerAdvertBehavior = new DrawerAdvertContainerVisibleBehavior(mAdContainer, getDrawerLayout(), "showInlineAdvertInCoins");

        mUnlockPhotoTextView.setVisibility(ChatSettingProvider.getInstance().isUnlockPhotoFeatureEnabled() ? View.VISIBLE : View.GONE);
        mUnlockPhotoTextView.setText(getString(
                R.string.add_coins_unlock_photo_profit, ChatSettingProvider.getInstance().getUnlockPhotoCost()
        ));

        HashMap<String, Object> statsParams = new HashMap<>();
        statsParams.put("name", "enter");
        statsParams.put("place", "add_coins");
        AdsHelper.logEvent(statsParams, "source", mPlaceSource, statsParams);
    }

    /**
     * Picks one of two advert modes. A promo banner is loaded once when promo is enabled, the
     * result of the call is false, and the preference is false. A timed reload loop starts when
     * that result is false and the preference is true. If neither case holds, the container's
     * visibility is left unchanged.
     */
    private void initInlineAd() {
        // The call is only evaluated when a current user exists; with no user the value is false.
        boolean mIsAdBlocked = CurrentUserManager.getInstance().get() != null && b$1$$ExternalSyntheticOutline0.m();
        boolean showInlineAdvert = SharedPrefs.getInstance().getBoolean("showInlineAdvertInCoins", true);

        mAdContainer = findViewById(R.id.inline_ads_container);

        // The layout may lack the advert container; in that case no advert work or timer is
        // started.
        if (mAdContainer == null) return;

        if (AdvertSettingsProvider.getInstance().isShowOurInlinePromoBanner() && !mIsAdBlocked && !showInlineAdvert) {
            mAdContainer.setVisibility(View.VISIBLE);
            InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.ADD_COINS_INLINE.getId())
                    .init(this, this, mAdContainer);
        } else if (!mIsAdBlocked && showInlineAdvert) {
            mAdContainer.setVisibility(View.VISIBLE);
            mAdInlineDelay = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", DEFAULT_AD_DELAY);
            // A stored value that differs from the default is taken as seconds, for example 30
            // becomes 30000 ms. The default, or a stored 40000, is used directly as milliseconds.
            mAdInlineDelay = mAdInlineDelay != DEFAULT_AD_DELAY ? mAdInlineDelay * 1000 : mAdInlineDelay;
            initInternationalAd();
        }
    }

    private void initInternationalAd() {
            // Sends message 0 immediately, so the first load happens on the next loop pass and not
            // after a delay.
            mAdHandler.sendEmptyMessage(0);
    }

    private void initOfferCoinsXView() {
        if (isOfferXEnabled()) {
            mOfferCoinsXView.setOnActionListener(this);
            mOfferCoinsXView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also called again when the offer expires. Each call re-reads the offer state and current
     * user data, so the visible product set and progress texts follow the latest values.
     */
    private void initViews() {
        if (!isOfferXEnabled()) {
            setTitle(R.string.buy_coins_screen_title);

            mDefaultProductsView.setVisibility(View.VISIBLE);
            mOfferXProductsView.setVisibility(View.INVISIBLE);
        } else {
            setTitle(R.string.offer_buy_coins_screen_title);

            mDefaultProductsView.setVisibility(View.INVISIBLE);
            mOfferXProductsView.setVisibility(View.VISIBLE);

            initOfferCoinsXView();

            // зачёркиваем текст подзаголовков
            for (TextView view : mOfferXSubtitleViews) {
                // ORs the strike-through flag into the existing paint flags so other flags stay
                // set; it is applied only to the offer rows' subtitles.
                view.setPaintFlags(view.getPaintFlags()  | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // Assumes a current user exists; a null here would throw when reading the progress fields.
        UserModelCurrent userModelCurrent = CurrentUserManager.getInstance().get();
        // Text in the form current/max, for example 2/5, matching the progress bar values set
        // below.
        String progressText = userModelCurrent.getDailyCoinsProgressCurrent() + "/" + userModelCurrent.getDailyCoinsProgressMax();
        int bonusCoins = userModelCurrent.getCoinsDaily();

        mCoinsGetProgressText.setText(progressText);
        mCoinsGetProgress.setMax(userModelCurrent.getDailyCoinsProgressMax());
        mCoinsGetProgress.setProgress(userModelCurrent.getDailyCoinsProgressCurrent());

        Resources resources = SweetMeet.getAppContext().getResources();
        String finalFreeCoinsTime = getFinalFreeCoinsTime();

        // With zero bonus coins the plural string is skipped and a variant with only the accrual
        // time is shown.
        if (bonusCoins != 0) {
            String bonusCoinsString = resources.getQuantityString(R.plurals.coins, bonusCoins, bonusCoins);
            mCoinsGetAdditionalInfo.setText(resources.getString(R.string.get_coins_additional_info, finalFreeCoinsTime, bonusCoinsString));
        } else {
            mCoinsGetAdditionalInfo.setText(resources.getString(R.string.get_coins_additional_info_empty_coins, finalFreeCoinsTime));
        }
    }

    /**
     * Offer mode is on while the user's offer time is above zero; zero or negative selects the
     * default rows.
     */
    private boolean isOfferXEnabled() {
        return CurrentUserManager.getInstance().get().getOfferCoinsXTime() > 0;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_add_coins;
    }

    /**
     * The first row in either set gets a distinct background. Any non-null background marks a row
     * as selected for buyProduct.
     */
    @OnClick({R.id.add_coins_container_1, R.id.add_coins_offer_x_container_1})
    public void onAddCoinsContainer1Click(View container) {
        resetSelection();

        StatisticsManager.getInstance().send("ACTIVITY_ADD_COINS", "click_item_product");

        container.setBackgroundResource(R.drawable.bg_add_coins_popular);
    }

    @OnClick({R.id.add_coins_container_2, R.id.add_coins_container_3, R.id.add_coins_container_4,
            R.id.add_coins_offer_x_container_2, R.id.add_coins_offer_x_container_3, R.id.add_coins_offer_x_container_4})
    public void onAddCoinsContainerClick(View container) {
        resetSelection();

        StatisticsManager.getInstance().send("ACTIVITY_ADD_COINS", "click_item_product");

        container.setBackgroundResource(R.drawable.bg_add_coins);
    }

    /**
     * Clears backgrounds only in the set currently visible, so at most one row there stays marked
     * after the next click.
     */
    @SuppressLint("NewApi")
    private void resetSelection() {
        List<View> containers = !isOfferXEnabled() ? mCoinsContainers : mOfferXCoinsContainers;

        for (View container : containers) {
            container.setBackground(null);
        }
    }

    @OnClick(R.id.add_coins_product_retry_action_button)
    public void onRetryFetchProducts(View view) {
        fetchProducts();
    }

    @OnClick(R.id.next)
    public void onNextClick() {
        buyProduct();
    }

    @OnClick(R.id.rate_with_game)
    public void gotoGameActivity(View view) {
        StatisticsManager.getInstance().send("ACTIVITY_ADD_COINS", "click_rate_btn");

        if (NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) {
            Intent result = new Intent();
            result.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "game");
            setResult(RESULT_OK, result);
            finish();
        } else {
            startActivityWithReferrer(new Intent(this, GameActivity.class));
        }
    }

    /**
     * Finds the first row in the active set with a background. If none has one, index 0, the first
     * product, is used.
     */
    private void buyProduct() {
        StatisticsManager.getInstance().send("ACTIVITY_ADD_COINS", "click_next_btn");

        int selectedContainerIndex = 0;
        List<View> coinsContainers = !isOfferXEnabled() ? mCoinsContainers : mOfferXCoinsContainers;

        for (int i = 0; i < coinsContainers.size(); i++) {
            if (coinsContainers.get(i).getBackground() != null) {
                selectedContainerIndex = i;

                break;
            }
        }

        // Returns without buying when prices for that row have not loaded, for example while
        // mSkuDetails is still empty.
        if (selectedContainerIndex >= mSkuDetails.size()) return;

        HashMap<String, Object> params = new HashMap<>();
        params.put("source", mPlaceSource);

        // Captured before launching so the success callback can report which product was bought.
        String sku = mSkuDetails.get(selectedContainerIndex).getId();

        BillingExtended.Companion.getBillingExtendedInstance().launchIapBillingFlow(
                this,
                params,
                mSkuDetails.get(selectedContainerIndex),
                purchase -> onBuySuccess(sku, purchase),
                this::onBuyCancelled
        );
    }

    /**
     * Returns null as Kotlin's Unit so it can serve as the billing callback. It broadcasts the
     * current coin count with a previous value of 0 when a user exists, then closes the screen.
     */
    private Unit onBuySuccess(String sku, List purchase) {
        HashMap<String, Object> iSnowPlowParams = new HashMap<>();
        iSnowPlowParams.put("source", mPlaceSource);
        iSnowPlowParams.put("sku", sku);
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_ADD_COINS",
                "success_activate_coins",
                iSnowPlowParams
        );

        if (CurrentUserManager.getInstance().exists()) {
            Coins.sendCoinsCountChangesToBroadcast(
                    0, CurrentUserManager.getInstance().get().getCoins()
            );
        }

        finish();

        return null;
    }

    /**
     * The response code is ignored; every cancellation shows the same toast and leaves the screen
     * open.
     */
    private Unit onBuyCancelled(Integer responseCode) {
        Toast.makeText(this, R.string.purchase_cancelled, Toast.LENGTH_LONG).show();

        return null;
    }

    /**
     * Puts the screen into a loading state: both product views are hidden, the spinner is shown,
     * and Next and Retry are disabled. setupPrices or onError later leave this state.
     */
    private void fetchProducts() {
        mNextView.setEnabled(false);
        mDefaultProductsView.setVisibility(View.INVISIBLE);
        mOfferXProductsView.setVisibility(View.INVISIBLE);
        mProductsProgressView.setVisibility(View.VISIBLE);
        mRetryActionView.setEnabled(false);

        mCall = new OapiRequest("meeting.getCoinsList").send(new OapiRequest.OapiCallback() {

            @Override
            public void onSuccess(@NonNull JsonElement result) {
                // The request is cancelled in onDestroy, so a response that arrives after that
                // does nothing.
                if (mCall.isCanceled()) {
                    return;
                }

                // Each element must be an object with string fields product_id, title and
                // subtitle. The list keeps server order, which fixes the row each product lands
                // in.
                mCoinProducts = new ArrayList<>();

                for (JsonElement e : result.getAsJsonArray()) {
                    CoinProduct coinProduct = new CoinProduct();
                    coinProduct.productId = e.getAsJsonObject().get("product_id").getAsString();
                    coinProduct.title = e.getAsJsonObject().get("title").getAsString();
                    coinProduct.subtitle = e.getAsJsonObject().get("subtitle").getAsString();

                    mCoinProducts.add(coinProduct);
                }

                setupCoinProducts();
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (mCall.isCanceled()) {
                    return;
                }

                // On failure the spinner hides and Retry becomes visible and enabled. Next stays
                // disabled and both product views stay hidden.
                Toast.makeText(mProductsProgressView.getContext(),
                        R.string.fetch_coins_price_error, Toast.LENGTH_SHORT).show();

                mProductsProgressView.setVisibility(View.INVISIBLE);
                mRetryActionView.setVisibility(View.VISIBLE);
                mRetryActionView.setEnabled(true);
            }
        });
    }

    /**
     * Fills titles and subtitles by position into the active set before prices are known. Each
     * view list holds four entries, matching the four rows.
     */
    private void setupCoinProducts() {
        boolean isOfferXEnabled = isOfferXEnabled();
        int count = mCoinProducts.size();
        ArrayList<String> skuList = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            String productId = mCoinProducts.get(i).productId;
            skuList.add(productId);

            if (!isOfferXEnabled) {
                mTitleViews.get(i).setText(mCoinProducts.get(i).title);
                mSubtitleViews.get(i).setText(mCoinProducts.get(i).subtitle);
            } else {
                mOfferXTitleViews.get(i).setText(mCoinProducts.get(i).title);
                mOfferXSubtitleViews.get(i).setText(mCoinProducts.get(i).subtitle);
            }
        }

        // The store lookup uses the ids in server order. The results come back through
        // onSkuDetailsLoaded or, if billing is unavailable, through onBillingUnavailable.
        BillingExtended.Companion.getBillingExtendedInstance()
                .getSkuDetails(
                        skuList,
                        skuDetails -> onSkuDetailsLoaded(skuDetails),
                        () -> onBillingUnavailable()
                );
    }

    /**
     * Rebuilds mSkuDetails in mCoinProducts order, not the order the store returned. A product
     * with no matching detail is skipped, so later details move up one slot. A null list leaves
     * earlier details and the loading state as they were.
     */
    private Unit onSkuDetailsLoaded(List skuDetails) {
        if (skuDetails != null) {
            mSkuDetails.clear();
            String productId;

            for (CoinProduct coinProduct : mCoinProducts) {
                for (Object skuDetail : skuDetails) {
                    // Casts each element to Product to read its id and to InApp when storing it;
                    // elements of another type would throw here.
                    productId = ((Product) skuDetail).getId();

                    if (coinProduct.productId.equals(productId)) {
                        mSkuDetails.add((InApp) skuDetail);

                        break;
                    }
                }
            }

            setupPrices();
        }

        return null;
    }

    private Unit onBillingUnavailable() {
        BillingExtended.Companion.getBillingExtendedInstance().showUnavailableBillingPopup(this);

        return null;
    }

    /**
     * Writes prices by the same positions as mSkuDetails, then leaves the loading state: Next is
     * enabled and the active product view is shown.
     */
    private void setupPrices() {
        boolean isOfferXEnabled = isOfferXEnabled();

        for (int i = 0; i < mSkuDetails.size(); i++) {
            String price = mSkuDetails.get(i).getOffer().getPrice();

            if (!isOfferXEnabled) {
                mPriceViews.get(i).setText(price);
            } else {
                mOfferXPriceViews.get(i).setText(price);
            }
        }

        mNextView.setEnabled(true);
        (!isOfferXEnabled() ? mDefaultProductsView : mOfferXProductsView).setVisibility(View.VISIBLE);
        mProductsProgressView.setVisibility(View.INVISIBLE);
        mRetryActionView.setVisibility(View.INVISIBLE);
    }

    /**
     * initViews re-reads the offer time, so once it is no longer positive the default rows are
     * shown. fetchProducts then reloads titles and prices into them.
     */
    @Override
    public void onOfferCoinsXTimeExpired() {
        initViews();
        fetchProducts();

        mOfferCoinsXView.hide();
    }

    @Override
    public void onActionClick(@NonNull View view) {

    }

    /**
     * Restarts union-mode reloads after onStop cleared the queue. The first load waits for the
     * time the loader reports as left since its last load. The hasMessages check keeps a second
     * reload chain from starting.
     */
    @Override
    public void onResume() {
        super.onResume();
        mAdReloadStopped = false;

        boolean mIsAdBlocked = b$1$$ExternalSyntheticOutline0.m();

        if (AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable() && !mIsAdBlocked) {
            long timeToWait = InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.ADD_COINS_INLINE.getId())
                    .getRefreshTimeFromLastLoad();

            if (!mAdHandler.hasMessages(0)) {
                mAdHandler.sendEmptyMessageDelayed(0, timeToWait);
            }
        }
    }

    /**
     * In union mode the loader calls back with the delay before the next load. Both the ready and
     * failed paths queue message 0 again unless onStop has run, so the loop continues even after a
     * failed placement.
     */
    private void loadInlineIntAdvertFromHandler() {
        if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
            InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.ADD_COINS_INLINE.getId())
                    .init(this, this, mAdContainer);
        } else {
            InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.ADD_COINS_INLINE.getId())
                    .init(this, mAdContainer, new AdsInlineMediation.IOnReadyCallback() {
                        @Override
                        public void onReady(AdsInlineMediation adView, long timeToPreLoad) {
                            adView.showAdvert();
                            if (!mAdReloadStopped) {
                                mAdHandler.sendEmptyMessageDelayed(0, timeToPreLoad);
                            }
                        }

                        @Override
                        public void onPlacementFailed(long timeToPreLoad) {
                            if (!mAdReloadStopped) {
                                mAdHandler.sendEmptyMessageDelayed(0, timeToPreLoad);
                            }
                        }
                    });
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        StatisticsManager.getInstance().send("ACTIVITY_ADD_COINS", "on_start");
    }

    @Override
    public void onStop() {
        // Setting the flag before removing messages stops callbacks that are still in flight from
        // queueing a new reload after the queue is cleared.
        mAdReloadStopped = true;
        if (mAdHandler != null) {
            mAdHandler.removeMessages(0);
            mAdHandler.removeMessages(1);
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so the product callbacks see isCanceled and skip view
        // work.
        if (mCall != null) {
            mCall.cancel();
        }

        super.onDestroy();

        // Pairs with the single registration made in onCreate through initCoinsProgressReceiver.
        unregisterReceiver(mCoinsProgressReceiver);

        InlineAdvertsLoaderProvider.getInstance().destroy(AdsMediationBase.Places.ADD_COINS_INLINE.getId());

        drawerAdvertBehavior.onDestroy();
    }

    public void showBoxCoins() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.coins_box_in_toolbar_holder, BoxCoinsInToolbarFragment.newInstance(false, true), null);
        // Allows the commit after state is saved, so the toolbar fragment is swapped in even when
        // onCreate's timing would otherwise throw.
        ft.commitAllowingStateLoss();
    }

    /**
     * The receiver is built only once, but each call registers it. Extras whose keys are absent
     * read as 0, so equal or missing values leave the views unchanged.
     */
    public void initCoinsProgressReceiver() {
        if (mCoinsProgressReceiver == null) {
            mCoinsProgressReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Bundle extras = intent.getExtras();

                    if (extras != null) {
                        int coinsProgressBefore = extras.getInt("BoxCoinsInToolbarFragment.PARAM_COINS_PROGRESS_BEFORE");
                        int coinsProgressAfter = extras.getInt("BoxCoinsInToolbarFragment.PARAM_COINS_PROGRESS_AFTER");

                        UserModelCurrent userModelCurrent = CurrentUserManager.getInstance().get();

                        int progress = 0;
                        // Any change between the two values resets the bar and label to 0 out of
                        // the user's maximum, for example 0/5. It also switches the info text to
                        // the variant without bonus coins.
                        if (coinsProgressBefore != coinsProgressAfter) {
                            String progressText = progress + "/" + userModelCurrent.getDailyCoinsProgressMax();

                            Resources resources = SweetMeet.getAppContext().getResources();

                            String finalFreeCoinsTime = getFinalFreeCoinsTime();

                            Log.i("===timezone", TimeZone.getDefault().getID());

                            mCoinsGetProgress.setProgress(progress);
                            mCoinsGetProgressText.setText(progressText);
                            mCoinsGetAdditionalInfo.setText(resources.getString(R.string.get_coins_additional_info_empty_coins, finalFreeCoinsTime));
                        }
                    }
                }
            };
        }

        IntentFilter filter = new IntentFilter("BoxCoinsInToolbarFragment.CHANNEL_COINS_PROGRESS");
        registerReceiver(mCoinsProgressReceiver, filter, Context.RECEIVER_EXPORTED);
    }

    /**
     * Время когда идет начисление монет и шкалы.
     */
    private String getFinalFreeCoinsTime() {
        // Converts the device's raw UTC offset from milliseconds to minutes; daylight saving is
        // not included in the raw offset.
        int timeZone = TimeZone.getDefault().getRawOffset() / 60000;
        // Shifts 21:00 by the offset. At UTC+3: 1260+180=1440 minutes, hour 24, minute 0, wrapped
        // to 00:00. At UTC+5:30: 1590 minutes gives hour 26 and minute 30, wrapped to 02:30.
        int hour = (21 * 60 + timeZone) / 60;
        int minute = 21 * 60 + timeZone - hour * 60;

        if (hour >= 24) {
            hour -= 24;
        }

        // Pads hour and minute to two digits, for example 21 and 0 give "21:00".
        return (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute);
    }

    /**
     * Продукт монет из ответа сервера.
     */
    public static class CoinProduct {
        /**
         * Filled from the product_id field; used to match store details and as the id list sent to
         * billing.
         */
        String productId;
        String title;
        String subtitle;
    }
}
