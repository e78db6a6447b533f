/*
 * Shows a VIP screen that is either a trial paywall or the status of an existing subscription,
 * depending on the VIP state fetched from VipActiveStateProvider. onViewCreated requests that
 * state and routes it through handleVipState. Status "empty" builds the paywall in
 * handleEmptyState; any other status builds the subscription status screen through
 * handleSubscriptionState and bindVipActiveStateScreen. The paywall loads products from the server
 * with billing.getItemsForPlace, adds billing details to them and binds the price text and
 * buttons. buyVip then launches the subscription billing flow for a product found in mVipProducts.
 * The lockBuyButtons flag is shared by these paths to stop overlapping purchase attempts, and
 * launch arguments must come from newInstance because onCreate reads them unguarded.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galbelio.pojo.Product;
import com.galbelio.pojo.Purchase;
import com.galbelio.pojo.Subscription;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import ru.dratatra.sweetmeet.BuildConfig;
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

/**
 * Implements View.OnClickListener for the action and retry buttons handled in onClick; the trial
 * listener callback onVipTrialEnd is left empty.
 */
public class VipTrialDisableDialogStatusFragment extends BaseFragment implements View.OnClickListener, TrialBuyVipViewHolder.OnVipTrialListener {

    final private static int ACTIVITY_RESULT_CODE_SUBSCR = 1002;
    /**
     * Argument key; when true, the paywall tries to start a purchase of the trial product as soon
     * as products load, once per instance.
     */
    public static final String PARAM_BUY_TRIAL = "NewVipStatusFragment.PARAM_BUY_TRIAL";
    public static final String PARAM_IS_REDIRECT = "NewVipStatusFragment.PARAM_IS_REDIRECT";

    /**
     * Cleared in onProductsLoaded after the first automatic attempt, so reloading products does
     * not start another one.
     */
    boolean mIsBuyTrial;
    private boolean mIsRedirect;
    /**
     * Set by buyVip before launching billing and cleared only by onBuyCancelled or a failed user
     * refresh, so after a successful purchase further buyVip calls return immediately.
     */
    private boolean lockBuyButtons;

    private VipActiveStateModel mVipStateModel;

    private Button mVipBtn;
    private FrameLayout mProgressView;
    private TextView mPriceView;
    private String userAvatarUrl;
    private boolean isUserMale;

    private int mFromPlace;

    /**
     * Sent as the placement id with every statistics event from this screen.
     */
    private final String PAYWALL_ID = "paywall_limit_action_to_user_trial";

    /**
     * Billing Subscription objects from the last product load; buyVip looks up the product to
     * purchase here by id, so a purchase can only start after onProductsLoaded has filled it.
     */
    List<Subscription> mVipProducts;

    public VipTrialDisableDialogStatusFragment() {
        mFromPlace = 0;
        mVipProducts = new ArrayList<>();
    }

    /**
     * Packs all launch options into the arguments bundle that onCreate unpacks; the keys
     * "param_vip_source", "avatar" and "gender" must match the ones read there.
     */
    public static VipTrialDisableDialogStatusFragment newInstance(boolean isBuyTrial, int from, boolean isRedirect, String avatar, boolean isMale) {
        Bundle args = new Bundle();
        args.putBoolean(PARAM_BUY_TRIAL, isBuyTrial);
        args.putBoolean(PARAM_IS_REDIRECT, isRedirect);
        args.putInt("param_vip_source", from);
        args.putString("avatar", avatar);
        args.putBoolean("gender", isMale);
        VipTrialDisableDialogStatusFragment fragment = new VipTrialDisableDialogStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Renders the screen for a non-empty subscription status. The layout is chosen by status
     * through VipActiveStateHelper and replaces whatever the main frame held. The footer uses the
     * last payment month and price saved in SharedPrefs, which default to empty strings when none
     * were saved.
     */
    private void bindVipActiveStateScreen(final VipActiveStateModel model, final View view) {
        if (view == null || getActivity() == null) {
            return;
        }

        StatisticsManager.getInstance().send(
                "ACTIVITY_VIP_TRIAL",
                "show_is_vip",
                VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        FrameLayout mainFrame = view.findViewById(R.id.vip_status_main_frame);
        View resultView = LayoutInflater.from(SweetMeet.getAppContext()).inflate(
                VipActiveStateHelper.getLayoutForActiveVip(mVipStateModel.getStatus()), mainFrame, false);

        if (mainFrame != null) {
            mainFrame.removeAllViews();
            mainFrame.addView(resultView);
        }

        TextView footer = resultView.findViewById(R.id.vip_status_footer);

        final String lastPaymentMonth = SharedPrefs.getInstance().getString("lastPayInfoMonth", "");
        final String lastPaymentPrice = SharedPrefs.getInstance().getString("lastPayInfoPrice", "");

        if (footer != null) {
            footer.setText(VipActiveStateHelper.getFooter(model, lastPaymentPrice, lastPaymentMonth));
        }

        // Non-warning statuses stop here, so the status button below gets its click listener only
        // for warning-type subscriptions.
        if (!VipActiveStateHelper.isWarningTypeSubscription(model)) {
            return;
        }

        if (model.getStatus().equals("canceled")) {
            TextView warning = resultView.findViewById(R.id.vip_status_warning_expired_time);
            warning.setText(VipActiveStateHelper.getExpiredText(model));
        }

        if (model.getStatus().equals("pause_scheduled")) {
            TextView warning = resultView.findViewById(R.id.vip_status_warning_paused_time);
            warning.setText(VipActiveStateHelper.getPauseActiveTimeText(model));
        }

        if (model.getStatus().equals("paused")) {
            TextView warning = resultView.findViewById(R.id.vip_status_warning_paused_time);
            warning.setText(VipActiveStateHelper.getResumeText(model));
        }

        // A hold status also records in prefs that the subscription popup has been shown.
        if (model.getStatus().equals("hold")) {
            TextView warning = resultView.findViewById(R.id.vip_status_warning_hold_time);
            warning.setText(VipActiveStateHelper.getHoldTimeText(model));
            SharedPrefs.getInstance().set("subscription_popup_shown", true);
        }

        TextView vipBtn = resultView.findViewById(R.id.vip_status_btn);
        // Opens the store's subscription management page for the model's sku.
        vipBtn.setOnClickListener(view1 -> onOpenSubscriptionClick(model, view1));
    }

    /**
     * Builds the paywall for users without a subscription. It hides the toolbar and swaps the
     * trial layout into the main frame. It caches that layout's views in fields so
     * bindProductToViews and onClick can reach them later, then sends the "seen" statistics and
     * starts loading the products and the avatar.
     */
    private void handleEmptyState(final VipActiveStateModel model, final View view) {
        if (view == null || getActivity() == null) {
            return;
        }

        Toolbar toolbar = view.findViewById(R.id.toolbar);

        if (toolbar != null && getBaseActivity() != null) {
            getBaseActivity().setSupportActionBar(toolbar);
            if (getBaseActivity().getSupportActionBar() != null) {
                getBaseActivity().getSupportActionBar().setTitle("");
            }
            // Disables the drawer indicator even though the toolbar is hidden on the next line;
            // getDrawerToggle is used here without a null check.
            getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
            toolbar.setVisibility(View.GONE);
        }

        TextView tvToolbarTitle = view.findViewById(R.id.vip_status_toolbar_title_text_view);
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setText(R.string.title_fragment_buy_vip);
        }

        FrameLayout mainFrame = view.findViewById(R.id.vip_status_main_frame);
        View resultView = LayoutInflater.from(SweetMeet.getAppContext()).inflate(
                R.layout.fragment_vip_trial_disable_dialog, mainFrame, false);

        if (mainFrame != null) {
            mainFrame.removeAllViews();
            mainFrame.addView(resultView);
        }

        // These fields stay null until this method runs; bindProductToViews checks each one before
        // use.
        mVipBtn = resultView.findViewById(R.id.upload_vip_btn);
        mProgressView = resultView.findViewById(R.id.preloader);
        mPriceView = resultView.findViewById(R.id.upload_vip_price);

        mProductBuyButton = resultView.findViewById(R.id.button_action);
        mFooterHint = resultView.findViewById(R.id.vip_trial_footer_hint);

        ImageView close = resultView.findViewById(R.id.close_btn);

        if (close != null) {
            close.setOnClickListener(view1 -> onCloseClick(view1));
        }

        StatisticsManager.getInstance().send(
                "ACTIVITY_VIP_TRIAL",
                "show_is_not_vip",
                VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        // Asynchronous; prices and the try button listener are bound only when onProductsLoaded
        // finishes.
        loadProducts();

        Statistic.getInstance().increment(62);
        Statistic.getInstance().increment(2187);

        if (mProductBuyButton != null) {
            mProductBuyButton.setOnClickListener(this);
        }

        HashMap<String, Object> params = new HashMap<>();

        params.put("name", "seen");
        params.put("type", "vip_trial_promo");
        params.put("placement_id", PAYWALL_ID);
        params.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));

        Statistic.getInstance().incrementEvent(params);

        VipSubscriptionPndHelper.sendSubscriptionWatched(mFromPlace, PAYWALL_ID);

        TextView vipDescTv = view.findViewById(R.id.upload_vip_desc);

        if(vipDescTv != null){
            vipDescTv.setText(isUserMale ? R.string.vip_trial_disabled_female : R.string.vip_trial_disabled_male);
        }

        loadUserAvatar(resultView);

    }

    /**
     * Shows the first product of the list. Divider trace: 8 gives 8 / 4 = 2 months, 6 gives 1
     * month because the division drops the remainder, and 2 gives 2 weeks. products.get(0) is read
     * without a size check, so the list is expected to hold at least one product.
     */
    final void bindProductToViews(ProductListVip products) {
        ProductVip product = products.get(0);
        if (product == null) {
            return;
        }

        int divider = product.getDivider();

        String counter = "";

        // divider is counted in weeks; four or more weeks are shown as months
        if (divider >= 4) {
            int months = divider / 4;
            counter = getResources().getQuantityString(R.plurals.month_count, months, months);
        } else {
            counter = getResources().getQuantityString(R.plurals.week_count, divider, divider);
        }

        String currency = product.getCurrencyCode();
        String price;

        // Micros are millionths of the currency unit. For 149990000 micros, the value 149.99 has a
        // fraction and is printed as "149.99". For 299000000 micros, the value 299.0 has no
        // fraction, so the whole price from getPrice is printed with "%d".
        if((product.getPriceMicros() / 1000000.0) % 1 != 0) {
            price = String.format(Locale.getDefault(), "%.2f", product.getPriceMicros() / 1000000.0);
        } else {
            price = String.format(Locale.getDefault(), "%d", product.getPrice());
        }

        HashMap<String, Object> eventTag = new HashMap<>();
        eventTag.put("currency", currency);

        // Reports the currency code of the shown product to SnowPlow.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "CURRENCIES", eventTag);

        if (mPriceView != null) {
            mPriceView.setText(getResources().getString(R.string.vip_trial_price_template, price, currency, counter));
        }
        if (mFooterHint != null) {
            mFooterHint.setText(getResources().getString(R.string.vip_trial_footer_desc, price, currency, counter));
        }

        if (mVipBtn != null) {
            // The try button is wired only after products are bound, so taps before loading
            // finishes do nothing.
            mVipBtn.setOnClickListener(view -> onTryButtonClick(product, view));
        }
    }

    /**
     * Linear search by id; returns null when no loaded Subscription matches, for example before
     * products have loaded.
     */
    private Subscription getProduct(String id) {
        for (Subscription product : mVipProducts) {
            if (product.getId().equals(id)) {
                return product;
            }
        }
        return null;
    }

    private boolean isProlongFreeVisible() {
        return BuildConfig.GP_EXTERNAL && !CurrentUserManager.getInstance().get().isOffersVipAvailable();
    }

    private void onTryButtonClick(ProductVip product, View view) {
        StatisticsManager.getInstance().send("ACTIVITY_VIP_TRIAL", "click_try_btn",
                VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        buyVip(product);
    }

    private void onOpenSubscriptionClick(VipActiveStateModel model, View view) {
        openSubsriptionPlayStorePage(model);
    }

    /**
     * Success path after the purchase and a user refresh. It stores the refreshed user, reports
     * the purchase and asks a hosting VipStatusActivity or NewVipStatusActivity to reload. It
     * returns null because it is used as a Kotlin lambda returning Unit.
     */
    private Unit onVipBought(List<Purchase> purchases, UserModelCurrent user) {
        CurrentUserManager.getInstance().set(user);

        Toast.makeText(SweetMeet.getAppContext(), R.string.you_are_vip_now, Toast.LENGTH_LONG).show();

        Statistic.getInstance().increment("vs_purchases_" + mFromPlace);

        HashMap<String, Object> params = new HashMap<>();

        // Reads the first product of the first purchase, so the purchases list and its product
        // list are expected to be non-empty.
        params.put("product_id", purchases.get(0).getProducts().get(0));

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_VIP_TRIAL", "success_activate",
                params, VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VIP", "activate");

        if (getBaseActivity() instanceof VipStatusActivity && (isAdded() || !isDetached())) {
            VipStatusActivity vipStatusActivity = (VipStatusActivity) getBaseActivity();
            vipStatusActivity.reload();
        }

        if (getBaseActivity() instanceof NewVipStatusActivity && (isAdded() || !isDetached())) {
            NewVipStatusActivity vipStatusActivity = (NewVipStatusActivity) getBaseActivity();
            vipStatusActivity.reload();
        }

        if(isAdded() || !isDetached()){
            BlockedClicksBottomSheetDialog.destroyGameBlockingConditions();
        }

        return null;
    }

    /**
     * Billing cancel callback; unlocking lets the user tap buy again.
     */
    private Unit onBuyCancelled() {
        unlockBuyButtons();
        Toast.makeText(SweetMeet.getAppContext(), getResources().getString(R.string.purchase_cancelled), Toast.LENGTH_LONG).show();
        return null;
    }

    private void onCloseClick(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * getArguments() is dereferenced without a check, so the fragment must be created through
     * newInstance. A missing avatar leaves userAvatarUrl null, and a missing gender reads as
     * false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIsBuyTrial = getArguments().getBoolean(PARAM_BUY_TRIAL, false);
        mFromPlace = getArguments().getInt("param_vip_source", 0);
        mIsRedirect = getArguments().getBoolean(PARAM_IS_REDIRECT, false);
        userAvatarUrl = getArguments().getString("avatar");
        isUserMale = getArguments().getBoolean("gender");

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

    /**
     * Requests the VIP state again each time the fragment resumes, for example after returning
     * from billing or the store page. Only non-empty states are rebound here, so resuming does not
     * rebuild the paywall or reload products; an empty state stays as onViewCreated drew it.
     */
    @Override
    public void onResume() {
        super.onResume();

        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
            @Override
            public void onFailure() {
                // A failed state request closes the whole host activity, as in onViewCreated.
                if(getActivity() != null){
                    getActivity().finish();
                }
            }

            @Override
            public void onReceive() {
                mVipStateModel = VipActiveStateProvider.getInstance().get();
                if (!mVipStateModel.getStatus().equals("empty")) {
                    handleSubscriptionState(mVipStateModel, getView());
                }
            }
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First state request for this view; handleVipState picks the paywall or the status
        // screen. On first display onResume also sends a request, so a non-empty status can be
        // bound twice.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
            @Override
            public void onFailure() {
                if(getActivity() != null){
                    getActivity().finish();
                }
            }

            @Override
            public void onReceive() {
                mVipStateModel = VipActiveStateProvider.getInstance().get();
                handleVipState(mVipStateModel, view);
            }
        });
    }

    @Override
    public int getLayoutResource() {
        // Base layout holding the toolbar and the vip_status_main_frame into which both screens
        // inflate their content.
        return R.layout.view_vip_status_main_frame;
    }

    private TextView mFooterHint;
    /**
     * Touched only in onProductsLoaded, which makes it visible when it is non-null.
     */
    View btnActionWrap;
    private Button mProductBuyButton;
    /**
     * Product bought by the action button. onProductsLoaded sets it to index 0 when a trial
     * product exists, and otherwise to the popular product position.
     */
    ProductVip mActionProduct;

    /**
     * Two-stage load: the server call returns the product list for the "vip_trial" place, then
     * billing details for the same sku list are fetched before anything is shown. Server errors
     * are ignored, so the paywall keeps its unbound views.
     */
    private void loadProducts() {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("type", "VIP");
        params.put("place", "vip_trial");

        OapiRequest request = new OapiRequest("billing.getItemsForPlace", params, 2);
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement response) {

                ProductListVip result;

                // The product pair depends on whether the current user has an active trial and the
                // persistent "vip_trial_lock" is not set. buyVip sets that lock after a successful
                // purchase, so later loads get the discount pair instead of the trial pair.
                if (CurrentUserManager.getInstance().get().isVipTrialActive()
                        && !SharedPrefs.getPersistInstance().isLock("vip_trial_lock")) {
                    result = new ProductListVip("vip_sub", "vip_sub_trial");
                } else {
                    result = new ProductListVip("vip_sub", "vip_discount_50");
                }
                JsonArray productsFormKiss = response.getAsJsonObject().get("list").getAsJsonArray();

                //result - list Product
                result.parseFsData(productsFormKiss);

                //подтягиваем данные из google
                BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(result.getSkuList(), (list) -> onProductsLoaded(result, list), this::onBillingUnavailable);
            }

            // callback после загрузки данных о продуктах из Google play Market
            private Unit onProductsLoaded(ProductListVip result, List<Product> list) {
                // Billing can answer after the fragment is detached, while getResources and buyVip
                // need an attached fragment.
                if (!isAdded()) {
                    return null;
                }

                ProductVip trialProduct = result.getTrialProduct();

                if (mIsBuyTrial && trialProduct != null) {
                    mIsBuyTrial = false;
                    buyVip(trialProduct);
                }

                // Replaced on every load so buyVip only sees the products of the latest response;
                // non-Subscription items from billing are dropped.
                mVipProducts.clear();

                List<Subscription> skuVipList = new ArrayList<>();
                for (Product item : list) {
                    if (item instanceof Subscription) {
                        skuVipList.add((Subscription) item);
                    }
                }
                mVipProducts.addAll(skuVipList);

                result.parseSkuDetails(skuVipList);

                result.mergeDiscountProducts();

                // Counts a statistics event whenever the merged list contains discount products.
                if (result.hasDiscounts()) {
                    Statistic.getInstance().increment(586);
                }

                if (result.size() > 0) {

                    int activeItemPosition = 0;

                    if(result.getTrialProduct() == null) {
                        activeItemPosition = result.getPopularProductPosition();
                    }

                    mActionProduct = result.get(activeItemPosition);
                }

                if(btnActionWrap != null){
                    btnActionWrap.setVisibility(View.VISIBLE);
                }

                bindProductToViews(result);

                return null;
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
            }

            // When billing is unavailable, shows the billing popup on the host activity and leaves
            // the products unbound.
            private Unit onBillingUnavailable() {
                BillingExtended.Companion.getBillingExtendedInstance().showUnavailableBillingPopup(getActivity());
                return null;
            }
        });
    }

    /**
     * Shows the avatar from the launch arguments as a circle with a thin white border.
     */
    private void loadUserAvatar(View view){
        SimpleDraweeView avatarView = view.findViewById(R.id.upload_vip_user_photo);

        if(avatarView != null) {
            RoundingParams rp = new RoundingParams();
            rp.setRoundAsCircle(true);
            rp.setBorder(Color.WHITE, 0.5f);

            avatarView.getHierarchy().setRoundingParams(rp);
            avatarView.setImageURI(Uri.parse(userAvatarUrl));
        }
    }

    private void lockBuyButtons() {
        this.lockBuyButtons = true;
    }


    @Override
    public void onVipTrialEnd() {

    }

    /**
     * Status screen setup: keeps the toolbar visible with the VIP title, then hands the content to
     * bindVipActiveStateScreen.
     */
    private void handleSubscriptionState(VipActiveStateModel model, View view) {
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

        TextView tvToolbarTitle = view.findViewById(R.id.vip_status_toolbar_title_text_view);
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setText(R.string.title_fragment_vip);
        }

        bindVipActiveStateScreen(model, view);
    }

    public boolean isLockBuyButtons() {
        return lockBuyButtons;
    }

    /**
     * Purchase entry point for the trial try button, the action button and the automatic trial
     * purchase. It returns early while a purchase is in progress or the fragment is detached. It
     * then locks the buttons, reports the click and looks up the billing Subscription by product
     * id; if none matches, it returns without launching billing.
     */
    public void buyVip(ProductVip product) {
        if (isLockBuyButtons() || !isAdded()) {
            return;
        }

        lockBuyButtons();

        HashMap<String, Object> params = new HashMap<>();
        params.put("product_id", product.getId());

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VIP_TRIAL",
                "click_try_btn",
                params,
                VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID
        );

        final String productId = product.getId();

        if (productId == null) {
            return;
        }

        final Subscription vipProduct = getProduct(productId);

        if (vipProduct == null) {
            return;
        }

        HashMap<String, Object> statisticsParams = new HashMap<>();

        statisticsParams.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
        statisticsParams.put("placement_id", PAYWALL_ID);

        BillingExtended.Companion.getBillingExtendedInstance().launchSubBillingFlow(getActivity(), statisticsParams, vipProduct, (purchases) -> {
            // Refreshes the current user after billing succeeds, with the subscription tied to the
            // fragment's lifetime through unsubscribeOnDestroy. A refresh error unlocks the
            // buttons and asks the user to check the connection.
            unsubscribeOnDestroy(CurrentUserManager.getInstance().refresh(), current -> onVipBought(purchases, current), error -> {
                unlockBuyButtons();
                Toast.makeText(SweetMeet.getAppContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
                return null;
            });

            // Runs right after the refresh is started, without waiting for its result, so the
            // trial lock is stored even if the refresh fails.
            SharedPrefs.getPersistInstance().lockVipTrial();

            return null;
        }, this::onBuyCancelled);

        // These statistics are sent once the billing flow is launched, before its outcome is
        // known.
        VipSubscriptionOurStatHelper.sendSubscriptionClick(mFromPlace);
        VipSubscriptionPndHelper.sendSubscriptionClick(mFromPlace, PAYWALL_ID, product.getPrice(), product.getPriceMicros(), product.getCurrencyCodeRaw(), productId);
    }

    /**
     * Builds the store's subscription management URL from the model's sku and the app's package
     * name and opens it. A click statistic is sent only when VipActiveStateHelper maps the state
     * to an action name.
     */
    private void openSubsriptionPlayStorePage(VipActiveStateModel model) {
        String sku = model.getSku();
        String packageName = SweetMeet.getAppContext().getPackageName();

        String url = String.format(Locale.getDefault(), "https://play.google.com/store/account/subscriptions?sku=%s&package=%s", sku, packageName);

        startActivityWithReferrer(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        String action = VipActiveStateHelper.getClickMetricaConstantByState(model);

        if (action != null) {
            StatisticsManager.getInstance().send("ACTIVITY_VIP_TRIAL", action,
                    VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
        }
    }

    // пользователь просмотрел предложение по вип
    private void trialShown() {
        OapiRequest request = new OapiRequest("meeting.vipTrialSeen");
        request.send();
    }

    private void unlockBuyButtons() {
        this.lockBuyButtons = false;
    }

    /**
     * Handles clicks from views registered with this fragment. The action button buys
     * mActionProduct, which stays null until products load, and retry runs loadProducts again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_action:
                if (mActionProduct != null) {
                    buyVip(mActionProduct);
                }
                break;
            case R.id.button_retry: {
                loadProducts();
                break;
            }
        }
    }

    /**
     * Routes by status: "empty" means no subscription and shows the paywall, and any other status
     * shows the subscription status screen.
     */
    private void handleVipState(final VipActiveStateModel model, final View view) {
        if (!model.getStatus().equals("empty")) {
            handleSubscriptionState(model, view);
        } else {
            handleEmptyState(model, view);
        }
    }

}
