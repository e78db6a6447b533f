/*
 * Shows the coin-purchase screen by loading a coin product list and then an advantages list from
 * the server, one request after the other. It matches the products against store SKU details, then
 * inflates sections for paid products, free daily coins and coin uses. A tap on the buy button
 * starts an in-app purchase flow; a successful purchase fires a coin-count broadcast and plays a
 * flying-coins animation. A one-second timer refreshes a countdown to UTC midnight, and a Handler
 * message loop reloads the inline advert between onResume and onStop. Static helpers choose which
 * coins screen an Intent opens and read the stored layout-order test variant.
 */
package ru.dratatra.sweetmeet.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galbelio.pojo.InApp;
import com.galbelio.pojo.Product;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import okhttp3.Call;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.adapter.addcoins.AddCoinsConsAdapter;
import ru.dratatra.sweetmeet.adapter.addcoins.AddCoinsItemsAdapter;
import ru.dratatra.sweetmeet.fragment.BoxCoinsInToolbarFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.mediation.DrawerAdvertContainerVisibleBehavior;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.place.AdsInlineMediation;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.prototypes.paid_chat.paywall.PaywallCoinsActivity;
import ru.dratatra.sweetmeet.prototypes.paid_chat.paywall.PaywallCoinsSources;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.services.Coins;
import ru.dratatra.sweetmeet.utils.AddCoinsTest;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;
import ru.dratatra.sweetmeet.widget.OfferCoinsXView;

/**
 * Activity that holds the fetched products, the advantages and the current selection as shared
 * state. Network callbacks, billing callbacks, a Timer thread and the advert Handler all read and
 * write this state.
 */
public class AddCoinsModernActivity extends BaseActivity implements OfferCoinsXView.OnActionListener {

    /**
     * Default advert reload delay in milliseconds (40 000). initInlineAd also uses it as a marker
     * value to tell a default delay from a stored one given in seconds.
     */
    private static int DEFAULT_AD_DELAY = 40 * 1000;
    /**
     * SharedPrefs key whose stored string is parsed by getTestType as an AddCoinsTest constant
     * name.
     */
    public static final String PREFS_KEY_ADD_COINS_TEST = "PREFS_KEY_ADD_COINS_TEST";

    /**
     * The request currently in flight. It is reassigned when the first request hands off to the
     * second, so onDestroy cancels whichever stage is still running, and each callback checks
     * isCanceled against it.
     */
    private @Nullable
    Call mCall;
    private List<CoinProduct> mCoinProducts;
    private List<CoinCon> mCoinCons;
    /**
     * Product the buy button acts on. initViews sets it to the first product after loading, an
     * item click replaces it, and buyProduct and animateAddCoins read it.
     */
    private CoinProduct mSelectedProduct;

    @BindView(R.id.drawer_layout)
    HackyDrawerLayout drawerLayout;

    private AddCoinsItemsAdapter mItemsAdapter;
    private AddCoinsConsAdapter mConsAdapter;

    @BindView(R.id.llMain)
    LinearLayout mMain;

    @BindView(R.id.add_coins_product_progress_view)
    View mProductsProgressView;

    @BindView(R.id.add_coins_product_progress_bar)
    View mProductsProgressBar;

    @BindView(R.id.add_coins_product_retry_action_button)
    View mRetryActionButton;

    // задержка до подгрузки новой рекламы
    private int mAdInlineDelay;
    /**
     * Created in onCreate and set to null in onDestroy after cancel. Its task runs on the Timer's
     * own background thread, not the main thread.
     */
    Timer mTimer;
    /**
     * Created lazily and registered in initCoinsProgressReceiver, and unregistered in onDestroy.
     */
    private BroadcastReceiver mCoinsProgressReceiver;
    /**
     * Stays null when the layout has no inline_ads_container. In that case initInlineAd returns
     * early and no advert loop starts.
     */
    private FrameLayout mAdContainer;
    /**
     * Value of the "source" Intent extra, which may be null. It is forwarded unchanged as the
     * "source" parameter of the billing flow.
     */
    private String mPlaceSource;

    private DrawerAdvertContainerVisibleBehavior drawerAdvertBehavior;
    /**
     * Set in onStop and cleared in onResume. The union-placement ready and failed callbacks check
     * it so that a late callback does not schedule another reload while the screen is stopped.
     */
    private boolean mAdReloadStopped;

    /**
     * Order matters here. The adapters must exist before fetchProducts can finish and call
     * setupItems. initInlineAd must run before the DrawerAdvertContainerVisibleBehavior is built,
     * because that object receives mAdContainer, which initInlineAd assigns.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sends a statistics event naming the section order this variant uses: free section first
        // for ORDER_FREE_FIRST, paid section first for every other variant.
        if (getTestType() == AddCoinsTest.ORDER_FREE_FIRST) {
            StatisticsManager.getInstance().send("ACTIVITY_ADD_COINS", "type_new_free-paid");
        } else {
            StatisticsManager.getInstance().send("ACTIVITY_ADD_COINS", "type_new_paid-free");
        }

        BaseUtils.setStatusBarElementColor(
                getWindow().getDecorView(),
                getResources().getBoolean(R.bool.window_light_status_bar)
        );
        mTimer = new Timer();

        mPlaceSource = getIntent().getStringExtra("source");

        // Turns off the drawer indicator so that the close icon set below is shown in place of the
        // drawer icon.
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        // The item adapter calls back with the tapped product. Selecting a product only re-arms
        // the buy button; the purchase starts only when the button is pressed.
        mItemsAdapter = new AddCoinsItemsAdapter(new AddCoinsItemsAdapter.OnAddCoinsItemListener() {
            @Override
            public void onAddCoinsClick(CoinProduct product) {
                Map<String,Object> parameters = new HashMap<>();
                parameters.put("product_id", mSelectedProduct.details.getId());
                StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_ADD_COINS", "click_item_product", parameters);
                // Replaces the selection that buyProduct and the coin animation will use.
                mSelectedProduct = product;
                updateButton();
            }
        });
        mConsAdapter = new AddCoinsConsAdapter();

        //убираем стрелочку с бутерброда на крестик
        @Nullable final ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_close_new_modern);
        ab.setHomeActionContentDescription(R.string.close);
        setTitle("");

        // Starts the request chain. The product sections are inflated later, in initViews, once
        // both responses and the SKU details have arrived.
        fetchProducts();

        showBoxCoins();
        initCoinsProgressReceiver();

        initInlineAd();

        drawerAdvertBehavior = new DrawerAdvertContainerVisibleBehavior(
                mAdContainer,
                getDrawerLayout(),
                "showInlineAdvertInCoins"
        );

        // Starts the one-second countdown refresh. Until the free section is inflated,
        // updateAdditionalProgressText finds no TextView and returns at once.
        startTimer();

        // The retry button reruns the whole chain. fetchProducts clears the previously inflated
        // sections first, so repeated retries do not stack duplicate views.
        mRetryActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchProducts();
            }
        });
    }

    /**
     * Schedules a task with no initial delay and a 1000 ms period on the Timer thread. The text
     * update itself is posted to the main looper inside updateAdditionalProgressText.
     */
    private void startTimer() {
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mTimer == null) {
                    cancel();
                }

                updateAdditionalProgressText();
            }
        }, 0, 1000);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending request first. Its callbacks then see isCanceled and do not touch
        // views of a destroyed activity.
        if (mCall != null) {
            mCall.cancel();
        }
        // cancel stops further runs and purge drops cancelled tasks. Setting the field to null is
        // what the task's own null check looks at.
        mTimer.cancel();
        mTimer.purge();
        mTimer = null;
        super.onDestroy();
        unregisterReceiver(mCoinsProgressReceiver);

        // Releases the inline advert loader kept for this placement id, then detaches the drawer
        // advert behaviour.
        InlineAdvertsLoaderProvider.getInstance().destroy(AdsMediationBase.Places.ADD_COINS_INLINE.getId());

        drawerAdvertBehavior.onDestroy();
    }

    //*********************************************************************************************

    private void fetchProducts() {
        // Clears the sections inflated by an earlier load, then shows the progress view with the
        // retry button hidden and disabled until an error makes it usable again.
        mMain.removeAllViews();

        mRetryActionButton.setEnabled(false);
        mRetryActionButton.setVisibility(View.INVISIBLE);
        mProductsProgressView.setVisibility(View.VISIBLE);
        mProductsProgressBar.setVisibility(View.VISIBLE);

        // First stage. The meeting.getCoinsList response must be a JSON array. On success it
        // starts the second stage; on error it shows a toast and the retry button.
        mCall = new OapiRequest("meeting.getCoinsList").send(new OapiRequest.OapiCallback() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (mCall.isCanceled()) {
                    return;
                }
                Toast.makeText(mProductsProgressView.getContext(), R.string.fetch_coins_price_error, Toast.LENGTH_SHORT).show();
                mRetryActionButton.setVisibility(View.VISIBLE);
                mProductsProgressBar.setVisibility(View.INVISIBLE);
                mRetryActionButton.setEnabled(true);
            }

            @Override
            public void onSuccess(@NonNull JsonElement data) {
                if (mCall.isCanceled()) {
                    return;
                }
                mCoinProducts = new ArrayList<>();
                // Each array element must be an object with string product_id, title and subtitle
                // fields. Price, details and drawable are filled in later by setupCoinProducts.
                for (JsonElement elem : data.getAsJsonArray()) {
                    final CoinProduct product = new CoinProduct();
                    product.productId = elem.getAsJsonObject().get("product_id").getAsString();
                    product.title = elem.getAsJsonObject().get("title").getAsString();
                    product.subtitle = elem.getAsJsonObject().get("subtitle").getAsString();
                    mCoinProducts.add(product);
                }

                // Second stage: the coins.getAdvantages.v2 request, sent with empty parameters and
                // the extra argument 2. Assigning it to mCall keeps onDestroy and the isCanceled
                // checks pointed at this request.
                mCall = new OapiRequest(
                        "coins.getAdvantages.v2",
                        new OapiRequest.Parameters(),
                        2).send(new OapiRequest.OapiCallback() {
                    @Override
                    public void onError(@Nullable OapiRequest.OapiError error) {
                        if (mCall.isCanceled()) {
                            return;
                        }
                        Toast.makeText(mProductsProgressView.getContext(), R.string.fetch_coins_price_error, Toast.LENGTH_SHORT).show();
                        mRetryActionButton.setVisibility(View.VISIBLE);
                        mProductsProgressBar.setVisibility(View.INVISIBLE);
                        mRetryActionButton.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(@NonNull JsonElement data) {
                        // The progress view is hidden before the cancel check, so it is hidden
                        // even when the callback returns early.
                        mProductsProgressView.setVisibility(View.INVISIBLE);
                        if (mCall.isCanceled()) {
                            return;
                        }

                        mCoinCons = new ArrayList<>();
                        JsonObject responseObject = data.getAsJsonObject();
                        // The advantages array is optional. When it is absent or not an array,
                        // mCoinCons stays empty and the advantages list shows nothing. Each entry
                        // needs string type and text fields.
                        if (responseObject.has("advantages") && responseObject.get("advantages").isJsonArray()) {
                            for (JsonElement ad : responseObject.get("advantages").getAsJsonArray()) {
                                CoinCon val = new CoinCon(ad.getAsJsonObject().get("type").getAsString(), ad.getAsJsonObject().get("text").getAsString());
                                mCoinCons.add(val);
                            }
                        }

                        // The texts object is optional too. When it is missing, textsObject keeps
                        // its previous value, which is null on a first load, and the built-in
                        // strings stay in place.
                        if (responseObject.has("texts") && responseObject.get("texts").isJsonObject()) {
                            textsObject = responseObject.get("texts").getAsJsonObject();
                        }

                        setupCoinProducts();
                    }
                });
            }
        });
    }

    /**
     * Reports whether the current user's offer-X time is positive; setupCoinProducts uses this to
     * decide whether the first product is marked popular.
     */
    private boolean isOfferXEnabled() {
        return CurrentUserManager.getInstance().get().getOfferCoinsXTime() > 0;
    }

    /**
     * Server-supplied localized strings taken from the advantages response. getLocalizedString
     * turns a null value or a missing key into null.
     */
    JsonObject textsObject;

    //*********************************************************************************************

    private void setupCoinProducts() {
        // Collects every productId as a SKU to query. The first product's isPopular flag is set to
        // the offer-X state; with an empty list the loop body never runs, so no product is marked.
        final List<String> skuList = new ArrayList<>();
        for (int i = 0; i < mCoinProducts.size(); i++) {
            skuList.add(mCoinProducts.get(i).productId);

            if (mCoinProducts.size() > 0) {
                mCoinProducts.get(0).isPopular = isOfferXEnabled();
            }
        }

        // Asks the billing wrapper for SKU details. The first lambda receives the results and
        // builds the views. The second runs when billing is unavailable and only shows the
        // unavailable popup.
        BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(
                skuList,
                dataResult -> {
                    // With a null result initViews is never called, so no product sections are
                    // inflated.
                    if (dataResult != null) {
                        // Sorts the details in ascending order of offer value. For example, values
                        // 500 and 100 compare as 400, so the product with 100 comes first.
                        Collections.sort(dataResult, new Comparator<Product>() {
                            @Override
                            public int compare(Product o1, Product o2) {
                                return (int) (((InApp) o1).getOffer().getValue() - ((InApp) o2).getOffer().getValue());
                            }
                        });

                        // Matches each sorted detail to the product with the same id and copies in
                        // the details and the formatted price. Products without a matching detail
                        // keep null details, price and drawable.
                        for (int i = 0; i < dataResult.size(); i++) {
                            Product details = dataResult.get(i);
                            String price = ((InApp) details).getOffer().getPrice();
                            for (CoinProduct product : mCoinProducts) {
                                if (product.productId.equals(details.getId())) {
                                    product.details = details;
                                    product.price = price;

                                    // The icon follows the product's rank in the sorted order:
                                    // rank 0 gets add_coins_1, rank 1 add_coins_2, rank 2
                                    // add_coins_3, and rank 3 and beyond all share add_coins_4.
                                    switch (i) {
                                        case 0:
                                            product.drawable = R.drawable.add_coins_1;
                                            break;
                                        case 1:
                                            product.drawable = R.drawable.add_coins_2;
                                            break;
                                        case 2:
                                            product.drawable = R.drawable.add_coins_3;
                                            break;
                                        default:
                                            product.drawable = R.drawable.add_coins_4;
                                    }
                                }
                            }
                        }

                        // Обновляем UI экрана
                        initViews();
                    }

                    return Unit.INSTANCE;
                },
                () -> {
                    showBillingUnavailable();
                    return Unit.INSTANCE;
                }
        );
    }

    private void showBillingUnavailable() {
        BillingExtended.Companion.getBillingExtendedInstance().showUnavailableBillingPopup(this);
    }

    /**
     * Inflates into mMain, which fetchProducts emptied. The test variant decides whether the free
     * section comes before or after the paid section; the coin-uses section always comes last.
     */
    private void initViews() {
        if (getTestType() == AddCoinsTest.ORDER_FREE_FIRST) {
            getLayoutInflater().inflate(R.layout.layout_add_coins_free, mMain);
            getLayoutInflater().inflate(R.layout.layout_add_coins_main, mMain);
        } else {
            getLayoutInflater().inflate(R.layout.layout_add_coins_main, mMain);
            getLayoutInflater().inflate(R.layout.layout_add_coins_free, mMain);
        }

        getLayoutInflater().inflate(R.layout.layout_add_coins_how_to_use, mMain);

        // These look up views that exist only after the inflation above. Each setup method returns
        // quietly if its view is missing.
        setupItems();
        setupCons();
        setupProgress();

        // Preselects the first product in server order, not sorted order, so the buy button works
        // without a tap. With no products, mSelectedProduct stays as it was and updateButton may
        // return early.
        if (mCoinProducts.size() > 0) {
            mSelectedProduct = mCoinProducts.get(0);
        }
        updateButton();

        mProductsProgressView.setVisibility(View.INVISIBLE);
        mRetryActionButton.setVisibility(View.INVISIBLE);

        setupLocalization();
    }

    /**
     * Applies the server titles only when all five strings are present and non-empty; otherwise
     * every title keeps its layout text. The expire string is only checked here and is displayed
     * by updateAdditionalProgressTextWith.
     */
    private void setupLocalization() {
        String coins_screen_your_coins = getLocalizedString(textsObject, "coins_screen_your_coins");
        String coins_screen_coins_for_free = getLocalizedString(textsObject, "coins_screen_coins_for_free");
        String coins_screen_add_coins = getLocalizedString(textsObject, "coins_screen_add_coins");
        String coins_screen_how_to_use_coins = getLocalizedString(textsObject, "coins_screen_how_to_use_coins");
        String coins_screen_free_coins_expire = getLocalizedString(textsObject, "coins_screen_free_coins_expire");

        if (coins_screen_your_coins == null || coins_screen_your_coins.isEmpty() ||
                coins_screen_coins_for_free == null || coins_screen_coins_for_free.isEmpty() ||
                coins_screen_add_coins == null || coins_screen_add_coins.isEmpty() ||
                coins_screen_how_to_use_coins == null || coins_screen_how_to_use_coins.isEmpty() ||
                coins_screen_free_coins_expire == null || coins_screen_free_coins_expire.isEmpty()
        ) {
            return;
        }

        ((TextView) this.findViewById(R.id.title)).setText(coins_screen_your_coins);
        ((TextView) this.findViewById(R.id.tvFreeCoinsTitle)).setText(coins_screen_coins_for_free);
        ((TextView) this.findViewById(R.id.tvAddCoinsTitle)).setText(coins_screen_add_coins);
        ((TextView) this.findViewById(R.id.tvHowToUse)).setText(coins_screen_how_to_use_coins);
    }

    /**
     * Returns the value only when the key holds a JSON primitive. Missing keys and arrays or
     * objects give null, and a null obj makes obj.has throw a NullPointerException, which the
     * catch also turns into null.
     */
    private @Nullable
    String getLocalizedString(@Nullable JsonObject obj, String key) {
        try {
            if (!obj.has(key) || !obj.get(key).isJsonPrimitive()) {
                return null;
            }
            return obj.get(key).getAsString();
        } catch (Exception ex) {
            return null;
        }
    }

    private void setupItems() {
        @Nullable final RecyclerView rvCoins = this.findViewById(R.id.rvCoins);
        if (rvCoins == null) {
            return;
        }

        //инициализируем адаптер списка продуктов для покупки
        rvCoins.setAdapter(mItemsAdapter);
        // Passes the whole product list, including any products whose details stayed null because
        // no SKU matched.
        mItemsAdapter.addItems(mCoinProducts);
    }

    private void setupProgress() {
        @Nullable final TextView tvCoinsProgress = this.findViewById(R.id.tvCoinsProgress);
        @Nullable final ProgressBar progress = this.findViewById(R.id.progress);
        @Nullable final Button btnGetCoins = this.findViewById(R.id.btnGetCoins);
        if (tvCoinsProgress == null || progress == null || btnGetCoins == null) {
            return;
        }

        final UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
        // Shows the daily progress as current/max, for example "3/10", with the bar's max and
        // progress set from the same two values.
        tvCoinsProgress.setText(currentUser.getDailyCoinsProgressCurrent() + "/" + currentUser.getDailyCoinsProgressMax());
        progress.setMax(currentUser.getDailyCoinsProgressMax());
        progress.setProgress(currentUser.getDailyCoinsProgressCurrent());

        updateAdditionalProgressText();

        // The get-coins button opens the game screen by way of gotoGameActivity.
        btnGetCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoGameActivity(view);
            }
        });
    }

    /**
     * Needs mSelectedProduct with non-null details, because its id is logged before the purchase
     * starts and the details are cast to InApp for the billing flow.
     */
    private void buyProduct() {
        Map<String, Object> parameters2 = new HashMap<>();
        parameters2.put("product_id", mSelectedProduct.details.getId());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_ADD_COINS", "click_next_btn", parameters2);

        Map<String, String> additionalParams = new HashMap<>();
        additionalParams.put("source", mPlaceSource);

        // Success lambda: broadcasts a coin-count change from 0 to the user's current coins if a
        // user exists, plays the coin animation and logs the activation. Cancel lambda: shows a
        // toast.
        BillingExtended.Companion.getBillingExtendedInstance().launchIapBillingFlow(
                this,
                additionalParams,
                (InApp) mSelectedProduct.details,
                products -> {
                    if (CurrentUserManager.getInstance().exists()) {
                        Coins.sendCoinsCountChangesToBroadcast(0, CurrentUserManager.getInstance().get().getCoins());
                    }
                    animateAddCoins();
                    final HashMap<String, Object> parameters = new HashMap<>();
                    parameters.put("product_id", mSelectedProduct.details.getId());
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ACTIVITY_ADD_COINS", "success_activate_coins",
                            parameters);

                    return Unit.INSTANCE;
                },
                i -> {
                    Toast.makeText(AddCoinsModernActivity.this, R.string.purchase_cancelled, Toast.LENGTH_LONG).show();
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Starts 20 independent coin flights. Each is posted with a random 0–99 ms delay, so the coins
     * leave at slightly different moments instead of all at once.
     */
    private void animateAddCoins() {

        for (int i = 0; i < 20; i++) {

            final Random randomPosGenerator = new Random();
            final int finalI = i;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flight is skipped if the selection, the product's drawableView, the coin
                    // icon or the root layout is missing when the Runnable runs.
                    if (mSelectedProduct == null) {
                        return;
                    }

                    final RelativeLayout mainLayout = findViewById(R.id.rlMain);
                    final View drawableView = mSelectedProduct.drawableView;
                    final View icnCoinsForAnimation = findViewById(R.id.coins_box_icn_coins_for_animation);

                    if (icnCoinsForAnimation == null || drawableView == null || mainLayout == null) {
                        return;
                    }

                    // Flight i uses the view whose id name is ivCoin followed by i+1, so ivCoin1
                    // to ivCoin20, and looks it up by name at run time.
                    final String coinId = "ivCoin" + (finalI + 1);
                    final int resourceId = getResources().getIdentifier(coinId, "id", getPackageName());

                    final View ivCoin = findViewById(resourceId);
                    ivCoin.setVisibility(View.VISIBLE);
                    ivCoin.setAlpha(1f);

                    int[] startPos = new int[2];
                    icnCoinsForAnimation.getLocationOnScreen(startPos);

                    int[] selectedItemLocation = new int[2];
                    drawableView.getLocationOnScreen(selectedItemLocation);

                    // The start point is the horizontal centre of the product's drawable, jittered
                    // by nextInt(50) − 25, so −25 to 24 px. For example, a drawable at x 100 and
                    // 80 px wide with a roll of 30 starts at 100 + 40 + 5 = 145.
                    final float targetX = selectedItemLocation[0] + (drawableView.getWidth() / 2) + randomPosGenerator.nextInt(50) - 25;
                    ivCoin.setX(targetX);

                    final float targetY = selectedItemLocation[1] + randomPosGenerator.nextInt(50) - 25;
                    ivCoin.setY(targetY);

                    int[] parentPos = new int[2];
                    ((View) ivCoin.getParent()).getLocationOnScreen(parentPos);

                    // x animates the absolute position toward the icon. y animates the position to
                    // the icon's screen y, converted into the coin parent's coordinates.
                    ObjectAnimator translateX = ObjectAnimator.ofFloat(ivCoin, "x", startPos[0]);
                    ObjectAnimator translateY = ObjectAnimator.ofFloat(ivCoin, "y", startPos[1] - parentPos[1]);
                    ObjectAnimator alfaY = ObjectAnimator.ofFloat(ivCoin, "alpha", 0);

                    // Each coin flies for 400–499 ms. Alpha, x and y share the same duration so
                    // the coin fades out exactly as it reaches the icon.
                    int durationTime = 400 + randomPosGenerator.nextInt(100);

                    translateX.setDuration(durationTime);
                    translateY.setDuration(durationTime);
                    alfaY.setDuration(durationTime);

                    AnimatorSet set = new AnimatorSet();
                    set.play(alfaY).with(translateY).with(translateX);
                    set.start();
                    // The listener is added after start(), which still works because the end
                    // callback fires later. On end the coin view is hidden again so it is not left
                    // on screen.
                    set.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            ivCoin.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                }
            }, randomPosGenerator.nextInt(100));
        }
    }

    /**
     * Runs on the Timer thread once a second, and also once from setupProgress. Returns early
     * until the free section containing coins_get_additional_info has been inflated.
     */
    private void updateAdditionalProgressText() {
        final TextView timeTextView = this.findViewById(R.id.coins_get_additional_info);

        if (timeTextView == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Time left until UTC midnight in hours and minutes. For example, at 14:35 UTC this gives
        // 23 − 14 = 9 and 59 − 35 = 24, so "09" and "24" after zero padding.
        int hours = 23 - calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = 59 - calendar.get(Calendar.MINUTE);

        String hoursText = (hours <= 9 ? "0" : "") + hours;
        String minutesText = (minutes <= 9 ? "0" : "") + minutes;

        SweetMeet.getAppContext().getResources();
        CurrentUserManager.getInstance().get().getCoinsDaily();

        // The view update is posted to the main looper, because this method can be called from the
        // Timer's background thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() ->
                updateAdditionalProgressTextWith(timeTextView, hoursText, minutesText));
    }

    /**
     * Prefixes the server expire text when it exists. For example, "Expires in" with 09 and 24
     * gives "Expires in 09:24"; without texts the result is just "09:24".
     */
    private void updateAdditionalProgressTextWith(TextView view, String hoursText, String minutesText) {
        String expireText = getLocalizedString(textsObject, "coins_screen_free_coins_expire");
        String finalText = (expireText != null ? expireText + " " : "") + hoursText + ":" + minutesText;
        view.setText(finalText);
    }

    private void setupCons() {
        @Nullable final RecyclerView rvCons = this.findViewById(R.id.rvCons);
        if (rvCons == null) {
            return;
        }

        rvCons.setAdapter(mConsAdapter);
        // Fills the advantages list parsed in fetchProducts; an empty list leaves the RecyclerView
        // empty.
        mConsAdapter.addItems(mCoinCons);
    }

    /**
     * Открытие экрана игры
     */
    public void gotoGameActivity(View activity) {
        // Logs the click, then opens GameActivity through startActivityWithReferrer.
        StatisticsManager.getInstance().send("ACTIVITY_ADD_COINS", "click_rate_btn");

        Intent intent = new Intent(this, GameActivity.class);
        startActivityWithReferrer(intent);
    }

    @Override
    public void onActionClick(View view) {

    }

    /**
     * When the offer-X countdown ends, everything is fetched again so the popular flag and the
     * products are rebuilt.
     */
    @Override
    public void onOfferCoinsXTimeExpired() {
        // заново загружаем все продукты после завершения таймера обратного отсчёта
        fetchProducts();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_add_coins_modern;
    }

    /**
     * With paid chatters enabled, the paywall screen opens with the gift-screen source id.
     * Otherwise the DEFAULT test variant opens AddCoinsActivity and every other variant opens this
     * screen.
     */
    public static Intent getAddCoinsIntent(Context context) {
        Intent intent;
        if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable()) {
            intent = new Intent(context, PaywallCoinsActivity.class);
            intent.putExtra(
                    "params.source",
                    PaywallCoinsSources.GIFT_SCREEN.getId()
            );
        } else {
            intent = new Intent(context, getTestType() == AddCoinsTest.DEFAULT ? AddCoinsActivity.class : AddCoinsModernActivity.class);
        }

        return intent;
    }

    /**
     * Parses the stored string as an enum name. A missing or unknown value makes valueOf throw,
     * and the catch falls back to DEFAULT.
     */
    public static AddCoinsTest getTestType() {
        try {
            return AddCoinsTest.valueOf(SharedPrefs.getInstance().getString(PREFS_KEY_ADD_COINS_TEST));
        } catch (Exception ex) {
            return AddCoinsTest.DEFAULT;
        }
    }

    /**
     * Puts a fresh coin box fragment into the toolbar holder, replacing any earlier one.
     * commitAllowingStateLoss lets the commit go through even after the instance state has been
     * saved.
     */
    public void showBoxCoins() {
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.coins_box_in_toolbar_holder, BoxCoinsInToolbarFragment.newInstance(false, false), null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only wires the buy click. It does nothing until a product is selected and the main section
     * containing btnBuy has been inflated, and calling it again just replaces the listener.
     */
    public void updateButton() {
        if (mSelectedProduct == null) {
            return;
        }

        @Nullable final Button btnBuy = this.findViewById(R.id.btnBuy);
        if (btnBuy == null) {
            return;
        }

        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyProduct();
            }
        });
    }

    /**
     * The receiver is created only once, but it is registered on every call and is unregistered
     * only in onDestroy. It listens for the coin box fragment's progress channel.
     */
    public void initCoinsProgressReceiver() {
        if (mCoinsProgressReceiver == null) {
            mCoinsProgressReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    TextView tvCoinsProgress = findViewById(R.id.tvCoinsProgress);
                    ProgressBar progress = findViewById(R.id.progress);
                    if (progress == null || tvCoinsProgress == null) {
                        return;
                    }

                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        int progressBefore = extras.getInt("BoxCoinsInToolbarFragment.PARAM_COINS_PROGRESS_BEFORE");
                        int progressPost = extras.getInt("BoxCoinsInToolbarFragment.PARAM_COINS_PROGRESS_AFTER");
                        final UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
                        // When the before and after progress extras differ, the daily progress on
                        // screen is reset to zero, for example to "0/10". Missing extras read as 0
                        // and so count as equal.
                        if (progressBefore != progressPost) {
                            final String text = "0/" + currentUser.getDailyCoinsProgressMax();
                            final String currentTimezoneID = TimeZone.getDefault().getID();
                            Log.i("===timezone", currentTimezoneID);
                            progress.setProgress(0);
                            tvCoinsProgress.setText(text);
                        }
                    }

                }
            };
        }

        IntentFilter coinsProgressFilter = new IntentFilter("BoxCoinsInToolbarFragment.CHANNEL_COINS_PROGRESS");
        registerReceiver(mCoinsProgressReceiver, coinsProgressFilter, Context.RECEIVER_EXPORTED);
    }

    /**
     * Users flagged as OTP get no inline advert. The promo banner branch needs the
     * showInlineAdvertInCoins pref to be false; the reload loop branch needs it to be true, which
     * is the default.
     */
    private void initInlineAd() {
        boolean isOtp = false;
        if (CurrentUserManager.getInstance().get() != null) {
            isOtp = CurrentUserManager.getInstance().get().isOtp();
        }

        boolean isShowAdvertInHowToPlay = SharedPrefs.getInstance().getBoolean("showInlineAdvertInCoins", true);

        mAdContainer = findViewById(R.id.inline_ads_container);
        if (mAdContainer == null) {
            return;
        }


        if (AdvertSettingsProvider.getInstance().isShowOurInlinePromoBanner() && !isOtp && !isShowAdvertInHowToPlay) {
            mAdContainer.setVisibility(View.VISIBLE);
            InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.ADD_COINS_INLINE.getId()).init(this, this, mAdContainer);
        } else if (!isOtp && isShowAdvertInHowToPlay) {
            mAdContainer.setVisibility(View.VISIBLE);
            int refreshTime = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", DEFAULT_AD_DELAY);
            mAdInlineDelay = refreshTime;
            // A stored value equal to the default is kept as milliseconds; any other value is read
            // as seconds. For example, 30 becomes 30 000 ms, while a missing value stays at 40 000
            // ms.
            mAdInlineDelay = (mAdInlineDelay != DEFAULT_AD_DELAY) ? mAdInlineDelay * 1000 : mAdInlineDelay;
            initInternationalAd();
        }
    }

    private void initInternationalAd() {
        mAdHandler.sendEmptyMessage(0);
    }

    /**
     * Message 0 loads the advert. In non-union mode the handler reschedules itself every
     * mAdInlineDelay ms. In union mode only the loader callbacks reschedule it, using the delay
     * the loader reports.
     */
    private Handler mAdHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
                loadInlineIntAdvertFromHandler();
                mAdHandler.sendEmptyMessageDelayed(0, mAdInlineDelay);
            } else {
                loadInlineIntAdvertFromHandler();
            }

            return true;
        }
    });

    @Override
    public void onStart() {
        super.onStart();
        StatisticsManager.getInstance().send("ACTIVITY_ADD_COINS", "on_start");
    }

    /**
     * In union mode, the loop resumes after the loader's time-since-last-load delay, unless a
     * message 0 is already queued, which prevents two parallel reload loops.
     */
    @Override
    public void onResume() {
        super.onResume();
        mAdReloadStopped = false;

        boolean isOtp = CurrentUserManager.getInstance().get().isOtp();
        if (AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable() && !isOtp) {
            long refreshTimeFromLastLoad = InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.ADD_COINS_INLINE.getId()).getRefreshTimeFromLastLoad();
            if (!mAdHandler.hasMessages(0)) {
                mAdHandler.sendEmptyMessageDelayed(0, refreshTimeFromLastLoad);
            }
        }
    }

    @Override
    public void onStop() {
        // The flag is set before the queued messages are removed, so a callback arriving after
        // onStop cannot queue another message.
        mAdReloadStopped = true;
        if (mAdHandler != null) {
            mAdHandler.removeMessages(0);
            mAdHandler.removeMessages(1);
        }
        super.onStop();
    }

    /**
     * Non-union mode hands the container to the loader directly. Union mode waits for a ready or
     * failed callback, shows the advert when it is ready, and queues the next load after the delay
     * the callback supplies.
     */
    private void loadInlineIntAdvertFromHandler() {
        if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
            InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.ADD_COINS_INLINE.getId()).init(this, this, mAdContainer);
        } else {
            InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.ADD_COINS_INLINE.getId()).init(this, mAdContainer, new AdsInlineMediation.IOnReadyCallback() {
                @Override
                public void onReady(AdsInlineMediation adsInstance, long delay) {
                    adsInstance.showAdvert();
                    if (!mAdReloadStopped) {
                        mAdHandler.sendEmptyMessageDelayed(0, delay);
                    }
                }

                @Override
                public void onPlacementFailed(long delay) {
                    if (!mAdReloadStopped) {
                        mAdHandler.sendEmptyMessageDelayed(0, delay);
                    }
                }
            });
        }
    }

    /**
     * Result codes for coin operations: a positive value means success and each negative value
     * names a kind of error.
     */
    public static final class CoinsResultCode {
        public static final int COINS_RESULT_OK = 1;
        public static final int COINS_RESULT_ERROR_NO_MONEY = -1;
        public static final int COINS_RESULT_ERROR_ADD = -2;
        public static final int COINS_RESULT_ERROR = -3;
    }

    /**
     * Mutable holder filled in two passes: id, title and subtitle come from the coin list
     * response; details, price and drawable come from the SKU lookup. isPopular is set only on the
     * first product.
     */
    public static class CoinProduct {
        public String productId;
        public String title;
        public String subtitle;
        public @DrawableRes
        Integer drawable;
        public Boolean isPopular;

        public Product details;
        public String price;
        public View drawableView;
    }

    /**
     * One row of the coin-uses list: an icon plus its text.
     */
    public static class CoinCon {
        public @DrawableRes
        Integer drawable;
        public String title;

        public CoinCon(@DrawableRes Integer drawable, String title) {
            this.drawable = drawable;
            this.title = title;
        }

        /**
         * Maps a server advantage type to its icon. Any type not listed, including new ones, falls
         * back to ic_add_coins_how_to_use_1.
         */
        public CoinCon(String type, String title) {
            switch (type) {
                case "SEND_PRESENTS":
                    this.drawable = R.drawable.ic_add_coins_how_to_use_3;
                    break;
                case "PHOTO_FEED":
                    this.drawable = R.drawable.ic_add_coins_how_to_use_4;
                    break;
                case "SHOW_WANT_MEET":
                    this.drawable = R.drawable.ic_add_coins_how_to_use_8;
                    break;
                default:
                    this.drawable = R.drawable.ic_add_coins_how_to_use_1;
            }
            this.title = title;
        }
    }
}
