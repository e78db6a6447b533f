/*
 * Screen for VIP status that shows either a trial paywall or the state of an existing
 * subscription. Once the view exists, it requests the VIP state and dispatches on its status:
 * "empty" builds the paywall, and any other status builds the subscription screen. onResume
 * repeats the request but only refreshes the subscription screen. The paywall loads products
 * through the VipTrialStatusFragment$2 callback, which fills mVipProducts and mActionProduct and
 * calls bindProductToViews. A purchase goes through buyVip, guarded by the lockBuyButtons flag,
 * then the billing flow, then a user refresh. The screen sends statistics events tagged with
 * PAYWALL_ID and the source derived from mFromPlace along the way.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.galbelio.pojo.Purchase;
import com.galbelio.pojo.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.NewVipStatusActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.TrialBuyVipViewHolder;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.popup.BlockedClicksBottomSheetDialog;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.VipActiveStateModel;
import ru.dratatra.sweetmeet.models.VipActiveStateProvider;
import ru.dratatra.sweetmeet.models.products.ProductListVip;
import ru.dratatra.sweetmeet.models.products.ProductVip;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.VipActiveStateHelper;
import ru.dratatra.sweetmeet.utils.VipSourcesHelper;
import ru.dratatra.sweetmeet.utils.VipSubscriptionOurStatHelper;
import ru.dratatra.sweetmeet.utils.VipSubscriptionPndHelper;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class VipTrialStatusFragment extends BaseFragment implements View.OnClickListener, TrialBuyVipViewHolder.OnVipTrialListener {

    public static final String PARAM_BUY_TRIAL = "NewVipStatusFragment.PARAM_BUY_TRIAL";

    public static final String PARAM_IS_REDIRECT = "NewVipStatusFragment.PARAM_IS_REDIRECT";

    /**
     * Packs the three launch options into the arguments bundle that onCreate reads back. The vip
     * source key is written here and in onCreate as the same literal, so the two must stay equal.
     */
    public static VipTrialStatusFragment newInstance(boolean buyTrial, int place, boolean isRedirect) {
        final Bundle args = new Bundle();
        args.putBoolean(PARAM_BUY_TRIAL, buyTrial);
        args.putBoolean(PARAM_IS_REDIRECT, isRedirect);
        args.putInt("param_vip_source", place);
        VipTrialStatusFragment vipTrialStatusFragment = new VipTrialStatusFragment();
        vipTrialStatusFragment.setArguments(args);
        return vipTrialStatusFragment;
    }

    /**
     * Package-private so the product callback can reveal it once products are bound.
     */
    View btnActionWrap;
    private LinearLayout mVipBtn;
    private TextView mPriceView;
    private TextView mFooterHint;
    private FrameLayout mProgressView;
    private Button mProductBuyButton;

    /**
     * Source place passed in by the caller. It is turned into a statistics source string and
     * decides the extra purchase events for places 35 and 37.
     */
    private int mFromPlace;

    /**
     * Placement id attached to every paywall statistics event this screen sends.
     */
    private final String PAYWALL_ID = "paywall_base_trial";

    private VipActiveStateModel mVipStateModel;

    /**
     * Подписки, полученные от платежного провайдера
     */
    List<Subscription> mVipProducts = new ArrayList<>();

    /**
     * Продукт для кнопки покупки
     */
    ProductVip mActionProduct;
    /**
     * Set from PARAM_BUY_TRIAL; the product callback clears it when it auto-buys the trial
     * product.
     */
    boolean mIsBuyTrial;
    private boolean mIsRedirect;

    private static final int ACTIVITY_RESULT_CODE_SUBSCR = 1002;


    /**
     * Guards against starting a second billing flow while one is in progress. It is cleared in
     * onCreate, on cancel, on a failed user refresh, and when the product id or its store details
     * are missing.
     */
    private boolean lockBuyButtons;

    @Override
    public int getLayoutResource() {
        return R.layout.view_vip_status_main_frame;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVipStateModel = VipActiveStateProvider.getInstance().get();

        // Missing arguments fall back to no auto-buy, place 0 and no redirect.
        mIsBuyTrial = getArguments().getBoolean(PARAM_BUY_TRIAL, false);
        mFromPlace = getArguments().getInt("param_vip_source", 0);
        mIsRedirect = getArguments().getBoolean(PARAM_IS_REDIRECT, false);

        lockBuyButtons = false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first, alongside the request made in onViewCreated.
        // It only rebuilds the subscription screen, so the paywall is not inflated and its
        // products are not loaded twice. getView() may be null here, which the bind method
        // tolerates.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
            @Override
            public void onReceive() {
                mVipStateModel = VipActiveStateProvider.getInstance().get();
                if (!mVipStateModel.getStatus().equals("empty")){
                    handleSubscriptionState(mVipStateModel, VipTrialStatusFragment.this.getView());
                }
            }

            @Override
            public void onFailure() {
                // If the VIP state cannot be obtained, the whole activity is closed rather than
                // showing a partial screen.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initial state request. Its result decides which of the two screens is built into the
        // main frame.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
            @Override
            public void onReceive() {
                mVipStateModel = VipActiveStateProvider.getInstance().get();
                VipTrialStatusFragment.this.handleVipState(mVipStateModel, view);
            }

            @Override
            public void onFailure() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    private void handleVipState(VipActiveStateModel vipStateModel, View view) {
        if (!vipStateModel.getStatus().equals("empty")){
            handleSubscriptionState(vipStateModel, view);
        } else {
           handleEmptyState(vipStateModel, view);
        }

    }

    private void handleSubscriptionState(VipActiveStateModel vipStateModel, View view) {
        bindVipActiveStateScreen(vipStateModel, view);
    }

    private void handleEmptyState(VipActiveStateModel vipStateModel, View view) {
        // The state arrives asynchronously, so the view or activity may already be gone.
        if (view == null || getActivity() == null) {
            return;
        }

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null && getBaseActivity() != null) {
            getBaseActivity().setSupportActionBar(toolbar);
            if (getBaseActivity().getSupportActionBar() != null) {
                getBaseActivity().getSupportActionBar().setTitle("");
            }
            getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
            // The paywall layout brings its own close button, so the shared toolbar is configured
            // and then hidden.
            toolbar.setVisibility(View.GONE);
        }

        TextView statusText = view.findViewById(R.id.vip_status_toolbar_title_text_view);
        if (statusText != null) {
            statusText.setText(R.string.title_fragment_buy_vip);
        }

        FrameLayout mainFrame = view.findViewById(R.id.vip_status_main_frame);
        // Inflated without attaching; the frame is emptied first so a repeated call replaces
        // rather than stacks the content.
        View viewConent = LayoutInflater.from(SweetMeet.getAppContext()).inflate(R.layout.fragment_vip_trial, mainFrame, false);

        if (mainFrame != null) {
            mainFrame.removeAllViews();
            mainFrame.addView(viewConent);
        }

        // These views are kept in fields because bindProductToViews fills them later, after
        // products have loaded.
        mVipBtn = viewConent.findViewById(R.id.upload_vip_btn);
        mPriceView = viewConent.findViewById(R.id.upload_vip_price);
        mFooterHint = viewConent.findViewById(R.id.vip_trial_footer_hint);
        mProgressView = viewConent.findViewById(R.id.preloader);
        mProductBuyButton = viewConent.findViewById(R.id.new_button_action);

        ImageView closeButton = viewConent.findViewById(R.id.close_btn);

        LinearLayout greatBenefit = viewConent.findViewById(R.id.vip_trial_benefit_crush);
        if (greatBenefit != null) {
            // The crush benefit row appears only after the flag wasShownGreatMovePopup has been
            // saved as true.
            greatBenefit.setVisibility(SharedPrefs.getInstance().getBoolean("wasShownGreatMovePopup", false) ? View.VISIBLE : View.GONE);
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(event -> onCloseClicked(event));
        }

        StatisticsManager.getInstance().send(
                "ACTIVITY_VIP_TRIAL",
                "show_is_not_vip", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        // Starts the product request; prices and the buy button stay unbound until its callback
        // runs.
        loadProducts();
        Statistic.getInstance().increment(62);
        Statistic.getInstance().increment(2187);

        if (mProductBuyButton != null) {
            mProductBuyButton.setOnClickListener(this);
        }

        HashMap<String,String> properties = new HashMap<>();
        properties.put("name", "seen");
        properties.put("type", "vip_trial_promo");
        properties.put("placement_id", PAYWALL_ID);
        properties.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
        Statistic.getInstance().incrementEvent(properties);

        VipSubscriptionPndHelper.sendSubscriptionWatched(mFromPlace, PAYWALL_ID);
    }

    private void onCloseClicked(View event) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void loadProducts() {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("type", "VIP");
        parameters.put("place", "vip_trial");

        OapiRequest oapiRequest = new OapiRequest("billing.getItemsForPlace", parameters, 2);
        oapiRequest.send(new VipTrialStatusFragment$2(this));
    }


    /**
     * Shows price and period of the first product and saves them for the subscription screen's
     * footer. It gets the product from the product callback after store prices are merged.
     */
    final void bindProductToViews(ProductListVip products) {
        ProductVip product = products.get(0);
        if (product == null) {
            return;
        }

        // Получим сумму и единицу измерения
        int period = product.getDivider();
        String amountStr = "";
        if (period >= 4) {
            int months = period / 4;
            amountStr = getResources().getQuantityString(R.plurals.month_count, months, months);
        } else {
            amountStr = getResources().getQuantityString(R.plurals.week_count, period, period);
        }

        String currency = product.getCurrencyCode();
        String finalAmount;

        // A fractional price is shown with two decimals, for example 149990000 micros gives
        // 149.99. A whole price such as 299000000 micros uses getPrice() with no decimals. The
        // default locale chooses the decimal separator.
        if (((product.getPriceMicros() / 1000000.0) % 1) != 0) {
           finalAmount = String.format(Locale.getDefault(),"%.2f",(double)product.getPriceMicros() /1000000);
        } else {
            finalAmount = String.format(Locale.getDefault(), "%d", product.getPrice());
        }

        // Read back by bindVipActiveStateScreen to build the active-subscription footer, so the
        // saved text outlives this screen.
        SharedPrefs.getInstance().edit().putString("lastPayInfoMonth", amountStr).apply();
        SharedPrefs.getInstance().edit().putString("lastPayInfoPrice", finalAmount + " " + product.getCurrencyCode()).apply();

        // Шлем валюту в статистику
        HashMap<String, Object> propsForAnalytics = new HashMap<>();
        propsForAnalytics.put("currency", currency);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "CURRENCIES", propsForAnalytics);

        if (mPriceView != null) {
            mPriceView.setText(getResources().getString(R.string.vip_trial_price_template, finalAmount,
                    currency, amountStr));
        }

        if (mFooterHint != null) {
            mFooterHint.setText(getResources().getString(R.string.vip_trial_footer_desc, finalAmount,
                    currency, amountStr));
        }

        if (mVipBtn != null) {
            // The try button buys the first product shown here, while new_button_action buys
            // mActionProduct chosen by the callback; the two can differ.
            mVipBtn.setOnClickListener(view -> {
                onTryButtonClicked(product, view);
            });
        }
    }

    private void onTryButtonClicked(ProductVip product, View view) {
        StatisticsManager.getInstance().send(
                "ACTIVITY_VIP_TRIAL",
                "click_try_btn", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

            buyVip(product);

    }

    /**
     * Replaces the main frame with the layout for the current subscription status and fills its
     * footer and warning texts. The layout comes from mVipStateModel, which both callers set to
     * the same model passed in.
     */
    private void bindVipActiveStateScreen(VipActiveStateModel vipActiveStateModel, View view) {
        if (view == null || getActivity() == null) {
            return;
        }

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null && getBaseActivity() != null) {
            getBaseActivity().setSupportActionBar(toolbar);
            if (getBaseActivity().getSupportActionBar() != null) {
                getBaseActivity().getSupportActionBar().setTitle("");
            }
            getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
        }

        TextView statusText = view.findViewById(R.id.vip_status_toolbar_title_text_view);
        if (statusText != null) {
            statusText.setText(R.string.title_fragment_vip);
        }

        StatisticsManager.getInstance().send(
                "ACTIVITY_VIP_TRIAL",
                "show_is_vip", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        FrameLayout mainFrame = view.findViewById(R.id.vip_status_main_frame);
        View viewConent = LayoutInflater.from(SweetMeet.getAppContext()).inflate(VipActiveStateHelper.getLayoutForActiveVip(mVipStateModel.getStatus()), mainFrame, false);

        if (mainFrame != null) {
            mainFrame.removeAllViews();
            mainFrame.addView(viewConent);
        }

        TextView vipFooter = viewConent.findViewById(R.id.vip_status_footer);
        // Empty strings are used when no purchase price has ever been bound on this device.
        String prevTime = SharedPrefs.getInstance().getString("lastPayInfoMonth", "");
        String prevPrice = SharedPrefs.getInstance().getString("lastPayInfoPrice", "");

        if (vipFooter != null) {
            vipFooter.setText(VipActiveStateHelper.getFooter(vipActiveStateModel, prevPrice, prevTime));
        }

        // Non-warning statuses get only the footer; the store button below is wired just for
        // warning statuses.
        if (!VipActiveStateHelper.isWarningTypeSubscription(vipActiveStateModel)) {
            return;
        }

        if (vipActiveStateModel.getStatus().equals("canceled")) {
            TextView expiredTime = viewConent.findViewById(R.id.vip_status_warning_expired_time);
            expiredTime.setText(VipActiveStateHelper.getExpiredText(vipActiveStateModel));
        }

        if (vipActiveStateModel.getStatus().equals("pause_scheduled")) {
            TextView pauseFinish = viewConent.findViewById(R.id.vip_status_warning_paused_time);
            pauseFinish.setText(VipActiveStateHelper.getPauseActiveTimeText(vipActiveStateModel));
        }

        if (vipActiveStateModel.getStatus().equals("paused")) {
            TextView pauseResume = viewConent.findViewById(R.id.vip_status_warning_paused_time);
            pauseResume.setText(VipActiveStateHelper.getResumeText(vipActiveStateModel));
        }

        if (vipActiveStateModel.getStatus().equals("hold")) {
            TextView holdTime = viewConent.findViewById(R.id.vip_status_warning_hold_time);
            holdTime.setText(VipActiveStateHelper.getHoldTimeText(vipActiveStateModel));
            // The hold status also records that the subscription popup was shown, so that flag is
            // set each time this screen shows a hold.
            SharedPrefs.getInstance().set("subscription_popup_shown", true);
        }

        TextView btn = viewConent.findViewById(R.id.vip_status_btn);
        btn.setOnClickListener(v -> onSubscriptionButtonClicked(vipActiveStateModel, v));
    }

    private boolean isProlongFreeVisible() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                !CurrentUserManager.getInstance().get().isOffersVipAvailable());
    }

    private void onSubscriptionButtonClicked(VipActiveStateModel vipActiveStateModel, View view) {
        openSubsriptionPlayStorePage(vipActiveStateModel);
    }

    /**
     * Opens the store's subscription management page for the model's SKU and this app's package. A
     * statistics event follows only when the helper maps the state to a constant.
     */
    private void openSubsriptionPlayStorePage(VipActiveStateModel vipActiveStateModel) {
        final String subId = vipActiveStateModel.getSku();
        final String packageName = SweetMeet.getAppContext().getPackageName();
        final String url = String.format(Locale.getDefault(), "https://play.google.com/store/account/subscriptions?sku=%s&package=%s", subId, packageName);

        startActivityWithReferrer(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        String statisticsConstant = VipActiveStateHelper.getClickMetricaConstantByState(vipActiveStateModel);
        if (statisticsConstant != null) {
            StatisticsManager.getInstance().send(
                    "ACTIVITY_VIP_TRIAL",
                    statisticsConstant, VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both buy button ids share one path, and nothing happens until the product callback has
        // set mActionProduct. Retry simply repeats the product request.
        if (id == R.id.button_action || id == R.id.new_button_action) {
            if (mActionProduct != null) {
                buyVip(mActionProduct);
            }
        } else if (id == R.id.button_retry) {
            loadProducts();
        }
    }

    /**
     * Starts a subscription purchase for the given product. It returns at once when a purchase is
     * already locked or the fragment is detached; otherwise the lock is taken before any work.
     * Places 35 and 37 add their own initiation events. The product must be found among
     * mVipProducts, the store subscriptions loaded by the callback; if not, the lock is released
     * and nothing is launched.
     */
    public void buyVip(ProductVip actionProduct) {
        if (isLockBuyButtons() || !isAdded()) {
            return;
        }
        lockBuyButtons();

        HashMap<String, Object> prop = new HashMap<>();
        prop.put("product_id", actionProduct.getId());

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VIP_TRIAL",
                "click_try_btn", prop, VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        if (mFromPlace == 35) {
            HashMap<String, Object> propsCrush = new HashMap<>();
            propsCrush.put("paywall", PAYWALL_ID);
            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_VIP_TRIAL",
                    "subscription_paywall_after_crush_purchase_initiated",
                    propsCrush);

            HashMap<String,String> properties2 = new HashMap<>();
            properties2.put("name", "buy_init");
            properties2.put("placement", "crush_purchased");
            properties2.put("paywall", PAYWALL_ID);
            properties2.put("type", "crush_gift");
            Statistic.getInstance().incrementEvent(properties2);
        }

        if (mFromPlace == 37) {
            HashMap<String, Object> propsLikes = new HashMap<>();
            propsLikes.put("paywall", PAYWALL_ID);
            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_VIP_TRIAL",
                    "subscription_paywall_likes_unlock_purchase_initiated",
                    propsLikes);

            HashMap<String,String> properties2 = new HashMap<>();
            properties2.put("name", "buy_init");
            properties2.put("placement", "likes_unlock_session_start");
            properties2.put("paywall", PAYWALL_ID);
            Statistic.getInstance().incrementEvent(properties2);
        }

        String productId = actionProduct.getId();
        if (productId == null) {
            unlockBuyButtons();
            return;
        }

        Subscription productDetails = getProduct(productId);
        if (productDetails == null) {
            unlockBuyButtons();
            return;
        }
        Map<String, Object> analyticsProps = new HashMap<>();
        analyticsProps.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
        analyticsProps.put("placement_id", PAYWALL_ID);

        // The billing flow is asynchronous. Success and cancellation come back through the two
        // method references, which own releasing or keeping the lock.
        BillingExtended.Companion.getBillingExtendedInstance().launchSubBillingFlow(
                getActivity(),
                analyticsProps,
                productDetails,
                this::onPurchaseSucceeded,
                this::onPurchaseCancelled
        );

        // Click statistics are sent right after launching, before the purchase outcome is known.
        VipSubscriptionOurStatHelper.sendSubscriptionClick(mFromPlace);
        VipSubscriptionPndHelper.sendSubscriptionClick(mFromPlace, PAYWALL_ID, actionProduct.getPrice(),
                    actionProduct.getPriceMicros(), actionProduct.getCurrencyCodeRaw(),
                    productId);
    }

    // После покупки обновляем текущего пользователя и блокируем пробный вип
    @Nullable
    private Unit onPurchaseSucceeded(List<Purchase> purchases) {
        // The user refresh is tied to the fragment's lifetime through unsubscribeOnDestroy. The
        // trial lock is written at once, without waiting for the refresh, in the same persistent
        // prefs the product callback reads its trial lock from.
        unsubscribeOnDestroy(
                CurrentUserManager.getInstance().refresh(),
                user -> onPurchaseCompleted(purchases, user),
                this::onUserRefreshFailed
        );
        SharedPrefs.getPersistInstance().lockVipTrial();
        return null;
    }

    @Nullable
    private Unit onUserRefreshFailed(Throwable error) {
        // Buttons are released so the user can retry, although the purchase itself already went
        // through.
        unlockBuyButtons();
        Toast.makeText(SweetMeet.getAppContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
        return null;
    }

    @Nullable
    private Unit onPurchaseCompleted(List<Purchase> purchase, UserModelCurrent user) {
        // Stores the refreshed user, then reports success. The product id is taken from the first
        // product of the first purchase, so the purchase list must not be empty.
        CurrentUserManager.getInstance().set(user);

        Toast.makeText(SweetMeet.getAppContext(), R.string.you_are_vip_now, Toast.LENGTH_LONG).show();

        // Per-place counter; for example, place 35 increments vs_purchases_35.
        Statistic.getInstance().increment("vs_purchases_" + mFromPlace);

        HashMap<String, Object> prop = new HashMap<>();
        prop.put("product_id", purchase.get(0).getProducts().get(0));

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VIP_TRIAL",
                "success_activate",
                prop, VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        if(mFromPlace == 35) {
            HashMap<String, Object> propsCrush = new HashMap<>();
            propsCrush.put("paywall", PAYWALL_ID);
            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_VIP_TRIAL",
                    "subscription_paywall_after_crush_purchase_completed",
                    propsCrush);

            HashMap<String,String> properties2 = new HashMap<>();

            properties2.put("name", "sent");
            properties2.put("paywall", PAYWALL_ID);
            properties2.put("type", "crush_gift");
            properties2.put("placement", "crush_purchased");
            Statistic.getInstance().incrementEvent(properties2);
        }

        if(mFromPlace == 37) {
            HashMap<String, Object> propsCrush = new HashMap<>();
            propsCrush.put("paywall", PAYWALL_ID);
            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_VIP_TRIAL",
                    "subscription_paywall_likes_unlock_purchase_completed",
                    propsCrush);

            HashMap<String,String> properties2 = new HashMap<>();
            properties2.put("name", "buy_success");
            properties2.put("placement", "likes_unlock_session_start");
            properties2.put("paywall", PAYWALL_ID);
            Statistic.getInstance().incrementEvent(properties2);
        }


        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VIP", "activate");

        // Whichever of the two VIP activities hosts this fragment is asked to reload so it shows
        // the new subscription state.
        if (getBaseActivity() instanceof VipStatusActivity && (isAdded() || !isDetached())) {
             ((VipStatusActivity)getBaseActivity()).reload();
        }

        if (getBaseActivity() instanceof NewVipStatusActivity && (isAdded() || !isDetached())) {
            ((NewVipStatusActivity)getBaseActivity()).reload();
        }

        if (isAdded() || !isDetached()) {
            BlockedClicksBottomSheetDialog.destroyGameBlockingConditions();
        }
        return null;
    }

    private void lockBuyButtons() {
        lockBuyButtons = true;
    }

    private void unlockBuyButtons() {
        lockBuyButtons = false;
    }

    public boolean isLockBuyButtons() {
        return lockBuyButtons;
    }

    /**
     * Linear search by id over the store subscriptions. Null means the callback has not loaded a
     * matching subscription yet.
     */
    private Subscription getProduct(String productId) {
        for (Subscription product: mVipProducts) {
            if (product.getId().equals(productId)) {
                return product;
            }
        }

        return null;
    }

    @Nullable
    private Unit onPurchaseCancelled() {
         // Releases the lock so a new attempt can start, and tells the user the purchase was
         // cancelled.
         unlockBuyButtons();
         Toast.makeText(SweetMeet.getAppContext(), getResources().getString(R.string.purchase_cancelled), Toast.LENGTH_LONG).show();

         return null;
    }

    @Override
    public void onVipTrialEnd() {

    }
}
