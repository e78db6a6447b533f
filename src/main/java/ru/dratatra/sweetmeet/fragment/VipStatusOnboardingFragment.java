/*
 * Shows the VIP paywall used during onboarding. Once the view exists it asks
 * VipActiveStateProvider for the user's subscription state. An "empty" status inflates the
 * purchase layout, loads products from the server and then from billing, and lets the user pick
 * and buy one. Any other status inflates an active-subscription screen whose button opens the Play
 * Store subscriptions page; onResume requests the state again but redraws only that screen. The
 * chosen product is kept in mActionProduct and billing details in mVipProducts, while the
 * lockBuyButtons flag stops a new purchase flow from starting until a failure or cancellation
 * clears it.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dd.ShadowLayout;
import com.galbelio.pojo.Product;
import com.galbelio.pojo.Purchase;
import com.galbelio.pojo.Subscription;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.adapter.BuyVipAdapter;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingConfigInstance;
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
import ru.dratatra.sweetmeet.widget.decorations.SimpleDividerItemDecoration;

import sg.bigo.ads.a.StatsHelper;
import sg.bigo.ads.a.ToastHelper;
import sg.bigo.ads.a.b$1$$ExternalSyntheticOutline0;

/**
 * Listens for clicks on both buy buttons and the retry button, and acts as the trial listener so
 * the adapter's trial header can report when the trial offer ends.
 */
public class VipStatusOnboardingFragment extends BaseFragment implements View.OnClickListener, TrialBuyVipViewHolder.OnVipTrialListener {
    /**
     * Argument key: when true, the trial product is bought automatically the first time products
     * load with a trial in them.
     */
    public static final String PARAM_BUY_TRIAL = "VipStatusFragment.PARAM_BUY_TRIAL";

    public static final String PARAM_IS_REDIRECT = "VipStatusFragment.PARAM_IS_REDIRECT";
    /**
     * Placement id sent with most analytics events from this screen; some calls pass the same
     * literal directly instead.
     */
    private final String PAYWALL_ID = "paywall_base_blur_line";
    private RecyclerView mRecyclerView;
    private Button mProductBuyButton;
    private Button mProductNewButton;
    private FrameLayout mProgressView;
    private ShadowLayout mShadowLayout;
    private BuyVipAdapter mAdapter;
    private boolean mIsBuyTrial;
    private boolean mIsRedirect;
    /**
     * Billing subscription details from the last product load; buyVip finds the product to
     * purchase here by id, so it finds nothing before products have loaded.
     */
    private List<Subscription> mVipProducts;
    /**
     * Selected product, set by the adapter's selection listener and by the default pick in
     * onProductsLoaded; while it is null, clicks on the buy buttons do nothing.
     */
    private ProductVip mActionProduct;

    private View requestErrorBlock;
    private View btnActionWrap;

    /**
     * Copied from the SharedPrefs flag "showNewFourItemsVipScreen"; when true it selects the grid
     * layout, adapter mode 1 and the new buy button instead of the shadowed one.
     */
    private boolean isFourItemsTestEnabled;


    private static final int ACTIVITY_RESULT_CODE_SUBSCR = 1002;

    private VipActiveStateModel mVipStateModel;

    /**
     * Source place code taken from the arguments, 0 when absent; VipSourcesHelper turns it into
     * the analytics source, and it is appended to the purchase counter name.
     */
    private int mFromPlace = 0;
    /**
     * True while a purchase is in progress; buyVip sets it, and onCreate, onPurchaseFailed and
     * onPurchaseCancelled clear it.
     */
    private boolean lockBuyButtons;

    public VipStatusOnboardingFragment() {
        // Starts with an empty list so getProduct can iterate safely before any product load
        // finishes.
        mVipProducts = new ArrayList<>();
    }

    /**
     * Packs the arguments into a Bundle; this class reads back only the trial, redirect and
     * "param_vip_source" keys, while "avatar" and "gender" are stored without being read here.
     */
    public static VipStatusOnboardingFragment newInstance(boolean isBuyTrial, int fromPlace, boolean isRedirect, String avatar, boolean isMale) {
        Bundle args = new Bundle();
        args.putBoolean(VipStatusOnboardingFragment.PARAM_BUY_TRIAL, isBuyTrial);
        args.putBoolean(VipStatusOnboardingFragment.PARAM_IS_REDIRECT, isRedirect);
        args.putInt("param_vip_source", fromPlace);
        args.putString("avatar", avatar);
        args.putBoolean("gender", isMale);

        VipStatusOnboardingFragment vipStatusFragment = new VipStatusOnboardingFragment();
        vipStatusFragment.setArguments(args);

        return vipStatusFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here, so the fragment has to be created through
        // newInstance or given an arguments Bundle some other way.
        mIsBuyTrial = getArguments().getBoolean(PARAM_BUY_TRIAL, false);
        mFromPlace = getArguments().getInt("param_vip_source", 0);
        mIsRedirect = getArguments().getBoolean(PARAM_IS_REDIRECT, false);
        // Starts each new fragment with the buy buttons unlocked.
        unlockBuyButtons();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.view_vip_status_main_frame;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        // The adapter is only created once the purchase screen has been built, so the header is
        // released only when that screen was shown.
        if (mAdapter != null) {
            mAdapter.destroyHeader();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests the state on every resume. Only a non-empty status redraws anything, so the
        // purchase screen and its product load are not rebuilt each time; a failed request closes
        // the host activity.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
            @Override
            public void onReceive() {
                mVipStateModel = VipActiveStateProvider.getInstance().get();
                if (!mVipStateModel.getStatus().equals("empty")) {
                    // getView() may be null by the time the callback arrives;
                    // handleSubscriptionState returns at once in that case.
                    handleSubscriptionState(mVipStateModel, getView());
                }
            }

            @Override
            public void onFailure() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first state request picks between the purchase and active-subscription screens, then
        // records a "seen" paywall event whose source is "onboarding_" followed by the onboarding
        // config version.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
            @Override
            public void onReceive() {
                mVipStateModel = VipActiveStateProvider.getInstance().get();
                handleVipState(mVipStateModel, view);
                HashMap<String, String> data = new HashMap<>();
                data.put("name", "seen");
                data.put("type", "paywall");
                data.put("source", "onboarding_" + OnboardingConfigInstance.getInstance().getVersion());
                Statistic.getInstance().incrementEvent(data);
            }

            @Override
            public void onFailure() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Any status other than "empty" means a subscription record exists and gets the active screen;
     * getStatus() must not return null.
     */
    private void handleVipState(VipActiveStateModel state, View view) {
        if (!state.getStatus().equals("empty")) {
            handleSubscriptionState(state, view);
        } else {
            handleEmptyState(state, view);
        }
    }

    /**
     * Builds the purchase screen. It returns without doing anything when the state callback
     * arrives after the view or activity is gone.
     */
    private void handleEmptyState(VipActiveStateModel state, View view) {
        if (view == null || getActivity() == null) {
            return;
        }
        isFourItemsTestEnabled = SharedPrefs.getInstance().getBoolean("showNewFourItemsVipScreen");

        // The toolbar is installed as the action bar with an empty title and no drawer indicator,
        // then hidden; the screen uses its own title view and close button instead.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null && getBaseActivity() != null) {
            getBaseActivity().setSupportActionBar(toolbar);

            if (getBaseActivity().getSupportActionBar() != null) {
                getBaseActivity().getSupportActionBar().setTitle("");
            }

            getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
            toolbar.setVisibility(View.GONE);
        }

        TextView toolbarTitle = view.findViewById(R.id.vip_status_toolbar_title_text_view);
        if (toolbarTitle != null) {
            toolbarTitle.setText(R.string.title_fragment_buy_vip);
        }

        // Clears whatever the main frame held and puts in the onboarding purchase layout. The
        // layout is inflated with the frame as parent for its layout params but attached by hand
        // after removeAllViews.
        FrameLayout frameLayout = view.findViewById(R.id.vip_status_main_frame);
        LayoutInflater inflater = LayoutInflater.from(SweetMeet.getAppContext());
        View mainView = inflater.inflate(R.layout.fragment_buy_new_vip_onboarding_status, frameLayout, false);
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            frameLayout.addView(mainView);
        }

        CurrentUserManager.getInstance().get();
        mShadowLayout = mainView.findViewById(R.id.vip_shadow);
        mProgressView = mainView.findViewById(R.id.preloader);
        mProductBuyButton = mainView.findViewById(R.id.button_action);
        btnActionWrap = mainView.findViewById(R.id.button_action_wrap);
        mProductBuyButton = mainView.findViewById(R.id.button_action);
        mProductNewButton = mainView.findViewById(R.id.new_button_action);
        ImageView closeBtn = mainView.findViewById(R.id.close_btn);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "on_start_vip");

        // Exactly one buy control is visible: the shadowed button in list mode, the new button in
        // grid mode.
        if (mShadowLayout != null) {
            mShadowLayout.setVisibility(isFourItemsTestEnabled ? View.GONE : View.VISIBLE);
        }

        if (mProductNewButton != null) {
            mProductNewButton.setVisibility(isFourItemsTestEnabled ? View.VISIBLE : View.GONE);
        }

        StatisticsManager.getInstance().send("ACTIVITY_VIP", "show_is_not_vip", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        mRecyclerView = mainView.findViewById(R.id.vip_status_buy_vip_recycler_view);
        // In grid mode the header at position 0 spans both columns and each product takes one
        // cell, so positions 1 and 2 share a row, then 3 and 4.
        if (isFourItemsTestEnabled) {
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? 2 : 1;
                }
            });
            mRecyclerView.setLayoutManager(layoutManager);
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.default_item_divider)));
        mAdapter = new BuyVipAdapter();
        // Mode 1 is the four-item grid and 0 is the single-column list, matching the layout
        // manager chosen above.
        mAdapter.setMode(isFourItemsTestEnabled ? 1 : 0);

        mAdapter.setOnboardingVipHeader();
        mAdapter.setFromPlace(mFromPlace);
        mAdapter.setOnItemSelectedListener(new BuyVipAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(ProductVip product) {
                mActionProduct = product;
                String btnText;
                if (product.isTrial()) {
                    btnText = getActivity().getString(R.string.try_free);
                    StatisticsManager.getInstance().send(
                            "ACTIVITY_VIP",
                            "click_radio_btn_free",
                            VipSourcesHelper.getSourceFromPlace(mFromPlace),
                            PAYWALL_ID);
                } else {
                    String month;
                    int divider = product.getDivider();
                    // The divider is treated as a number of weeks; four or more become whole
                    // months by integer division, e.g. 12 gives 3 months and 6 gives 1 month,
                    // while 2 gives 2 weeks.
                    if (divider >= 4) {
                        int months = divider / 4;
                        month = SweetMeet.getAppContext().getResources().getQuantityString(R.plurals.month_count, months, months);
                    } else {
                        month = SweetMeet.getAppContext().getResources().getQuantityString(R.plurals.week_count, divider, divider);
                    }

                    String priceInt;
                    // The price in micros is divided by one million; a fractional result is shown
                    // with two decimals (149990000 gives 149.99), and a whole one uses the integer
                    // price (299000000 gives 299). Both use the default locale's number format.
                    if (product.getPriceMicros() / 1000000d % 1 != 0) {
                        priceInt = String.format(Locale.getDefault(), "%.2f", product.getPriceMicros() / 1000000d);
                    } else {
                        priceInt = String.format(Locale.getDefault(), "%d", product.getPrice());
                    }


                    // Saves the period and price for the active screen's footer. This happens on
                    // every paid selection, not only after a purchase.
                    SharedPrefs.getInstance().edit().putString("lastPayInfoMonth", month).apply();
                    SharedPrefs.getInstance().edit().putString("lastPayInfoPrice", priceInt + " " + product.getCurrencyCode()).apply();

                    btnText = getActivity().getString(R.string.btn_buy_vip_string, priceInt, product.getCurrencyCode());
                    StatisticsManager.getInstance().send(
                            "ACTIVITY_VIP",
                            "click_radio_btn_money",
                            VipSourcesHelper.getSourceFromPlace(mFromPlace),
                            PAYWALL_ID);
                }

                if (mProductBuyButton != null) {
                    mProductBuyButton.setText(btnText);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Runs after the adapter is attached, because onProductsLoaded fills mAdapter and reads
        // mRecyclerView.
        loadProducts();

        Statistic.getInstance().increment(62);
        Statistic.getInstance().increment(2187);
        HashMap<String, String> data = new HashMap<>();
        data.put("name", "seen");
        data.put("type", "vip_window");
        data.put("placement_id", "paywall_base_blur_line");
        // The seen event carries the readable source string, not the raw place code.
        data.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
        Statistic.getInstance().incrementEvent(data);

        VipSubscriptionPndHelper.sendSubscriptionWatched(mFromPlace, PAYWALL_ID);

        requestErrorBlock = mainView.findViewById(R.id.request_error);
        mainView.findViewById(R.id.button_retry).setOnClickListener(this);

        if (mProductBuyButton != null) {
            mProductBuyButton.setOnClickListener(this);
        }

        if (mProductNewButton != null) {
            mProductNewButton.setOnClickListener(this);
        }

        // The close button stays hidden for two seconds after the screen is built, then a
        // main-looper handler shows it and wires up its click.
        if (closeBtn != null) {
            closeBtn.setVisibility(View.GONE);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> setupCloseButton(closeBtn), 2000);
        }
    }

    /**
     * Shows the close button; a tap sends an onboarding event and then finishes the host activity
     * if one is still attached.
     */
    private void setupCloseButton(ImageView closeBtn) {
        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "click_close_btn_vip");
                if (getActivity() == null) return;
                getActivity().finish();
            }
        });
    }

    /**
     * Prepares the active-subscription screen. Unlike the purchase screen, the toolbar stays
     * visible here and gets the VIP title; the view pieces are then built by
     * bindVipActiveStateScreen.
     */
    private void handleSubscriptionState(VipActiveStateModel state, View view) {
        if (view == null || getActivity() == null) {
            return;
        }
        isFourItemsTestEnabled = SharedPrefs.getInstance().getBoolean("showNewFourItemsVipScreen");

        mShadowLayout = view.findViewById(R.id.vip_shadow);
        mProductNewButton = view.findViewById(R.id.new_button_action);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null && getBaseActivity() != null) {
            getBaseActivity().setSupportActionBar(toolbar);

            if (getBaseActivity().getSupportActionBar() != null) {
                getBaseActivity().getSupportActionBar().setTitle("");
            }

            getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
        }

        TextView toolbarTitle = view.findViewById(R.id.vip_status_toolbar_title_text_view);
        if (toolbarTitle != null) {
            toolbarTitle.setText(R.string.title_fragment_vip);
        }


        CurrentUserManager.getInstance().get();
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "on_start_vip");

        bindVipActiveStateScreen(state, view);
    }

    private boolean isProlongFreeVisible() {
        return b$1$$ExternalSyntheticOutline0.m() && !CurrentUserManager.getInstance().get().isOffersVipAvailable();
    }

    /**
     * Linear search by id through the loaded billing details. It returns null when nothing has
     * loaded or billing did not return that id; each entry's getId() must not be null.
     */
    private Subscription getProduct(String productId) {
        for (Subscription product : mVipProducts) {
            if (product.getId().equals(productId)) {
                return product;
            }
        }
        return null;
    }

    /**
     * Starts a subscription purchase. It does nothing while another purchase holds the lock or
     * when the fragment is not attached.
     */
    public void buyVip(final ProductVip product) {
        if (isLockBuyButtons() || !isAdded()) {
            return;
        }

        // Locks before any lookup, so a quick second tap during this call returns at the check
        // above.
        lockBuyButtons();

        HashMap<String, Object> data = new HashMap<>();
        data.put("product_id", product.getId());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_VIP", "click_activation_btn", data,
                VipSourcesHelper.getSourceFromPlace(mFromPlace),
                PAYWALL_ID);

        String productId = product.getId();

        if (productId == null) return;
        Subscription productDetails = getProduct(productId);
        if (productDetails == null) return;

        HashMap<String, Object> params = new HashMap<>();
        params.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
        params.put("placement_id", PAYWALL_ID);

        // The billing flow gets the source and placement as params; a purchase goes to
        // onSubscriptionBought and a cancellation goes to onPurchaseCancelled.
        BillingExtended.Companion.getBillingExtendedInstance().launchSubBillingFlow(
                getActivity(),
                params,
                productDetails,
                purchase -> onSubscriptionBought(purchase),
                this::onPurchaseCancelled
        );


        // The click statistics are sent after the billing flow is launched, with the selected
        // product's price, micros and raw currency code.
        VipSubscriptionOurStatHelper.sendSubscriptionClick(mFromPlace);
        VipSubscriptionPndHelper.sendSubscriptionClick(mFromPlace,
                "paywall_base_blur_line",
                product.getPrice(),
                product.getPriceMicros(),
                product.getCurrencyCodeRaw(),
                productId);
    }

    @Override
    public void onClick(View view) {
        // Both buy buttons share one path, so the visible one (list or grid mode) behaves the
        // same. Retry hides the error block and reloads the products.
        switch (view.getId()) {
            case R.id.button_action:
            case R.id.new_button_action:
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "click_activation_btn_vip");
                if (mActionProduct != null) {
                    buyVip(mActionProduct);
                }
                break;
            case R.id.button_retry:
                loadProducts();
                requestErrorBlock.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes the current user from the server, tied to the fragment's lifecycle through
     * unsubscribeOnDestroy; the new user goes to onPurchaseSucceeded and an error goes to
     * onPurchaseFailed. The trial is locked in persistent prefs right away, without waiting for
     * the refresh. It returns null as the Unit value the Kotlin callback expects.
     */
    private Unit onSubscriptionBought(List<Purchase> purchases) {
        unsubscribeOnDestroy(
                CurrentUserManager.getInstance().refresh(),
                userCurrent -> onPurchaseSucceeded(purchases, userCurrent),
                this::onPurchaseFailed
        );
        SharedPrefs.getPersistInstance().lockVipTrial();
        return null;
    }

    /**
     * Stores the refreshed user, shows the success toast and sends the purchase statistics, then
     * reloads the host activity so it shows the new subscription state.
     */
    private Unit onPurchaseSucceeded(List<Purchase> purchases, UserModelCurrent userModelCurrent) {
        CurrentUserManager.getInstance().set(userModelCurrent);

        Toast.makeText(SweetMeet.getAppContext(), R.string.you_are_vip_now, Toast.LENGTH_LONG).show();
        Statistic.getInstance().increment("vs_purchases_" + mFromPlace);
        HashMap<String, Object> params = StatsHelper.sendEventAndNewMap(StatisticsManager.getInstance(), IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "success_activate_vip");

        // Reports only the first product of the first purchase, so the purchase list must hold at
        // least one purchase with one product.
        params.put("product_id", purchases.get(0).getProducts().get(0));
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VIP",
                "success_activate",
                params,
                VipSourcesHelper.getSourceFromPlace(mFromPlace),
                "paywall_base_blur_line");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VIP", "activate");

        // The reload is skipped only when the fragment is both not added and detached.
        if (!isAdded() && isDetached()) {
            return null;
        }

        ((VipStatusActivity) getBaseActivity()).reload();
        BlockedClicksBottomSheetDialog.destroyGameBlockingConditions();
        return null;
    }

    /**
     * Reached when the user refresh after a purchase fails; the buttons are unlocked again and a
     * connection toast is shown.
     */
    private Unit onPurchaseFailed(Throwable throwable) {
        unlockBuyButtons();
        ToastHelper.showToast(R.string.check_internet_connection, Toast.LENGTH_LONG);
        return null;
    }

    /**
     * The user backed out of billing, so the lock is cleared and a new purchase can start at once.
     */
    private Unit onPurchaseCancelled() {
        unlockBuyButtons();
        Toast.makeText(SweetMeet.getAppContext(), getResources().getString(R.string.purchase_cancelled), Toast.LENGTH_LONG).show();
        return null;
    }

    /**
     * Shows the preloader and asks the server for the product list, then fetches billing details
     * for those SKUs. Products are handed to onProductsLoaded, and when billing is unavailable its
     * popup is shown instead.
     */
    private void loadProducts() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
        }

        OapiRequest loadProductsRequest = new OapiRequest("meeting.getProductsList", 2);
        loadProductsRequest.send(new OapiRequest.OapiCallbackArray() {

            @Override
            public void onSuccess(@NonNull JsonArray data) {
                if (mProgressView != null) {
                    mProgressView.setVisibility(View.GONE);
                }
                ProductListVip productListVip;
                // The trial product set is offered only while the user's trial is active and the
                // "vip_trial_lock" persistent lock is not set; otherwise the discount set is used.
                if (CurrentUserManager.getInstance().get().isVipTrialActive() && !SharedPrefs.getPersistInstance().isLock("vip_trial_lock")) {
                    productListVip = new ProductListVip("vip_sub", "vip_sub_trial");
                } else {
                    productListVip = new ProductListVip("vip_sub", "vip_discount_50");
                }
                productListVip.parseFsData(data);
                BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(
                        productListVip.getSkuList(),
                        skus -> onProductsLoaded(productListVip, skus),
                        () -> {
                            BillingExtended.Companion.getBillingExtendedInstance().showUnavailableBillingPopup(getActivity());
                            return null;
                        }
                );
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (mProgressView != null) {
                    mProgressView.setVisibility(View.GONE);
                }
                requestErrorBlock.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Ignores results that arrive after the fragment is detached. Otherwise it fills the adapter,
     * picks a default product and shows the action button area.
     */
    private Unit onProductsLoaded(ProductListVip productList, List<Product> data) {
        if (!isAdded()) return null;

        final ProductVip trialProduct = productList.getTrialProduct();

        if (mIsBuyTrial && trialProduct != null) {
            // The flag is cleared before buying, so a later reload through retry never starts a
            // second automatic trial purchase.
            mIsBuyTrial = false;
            buyVip(trialProduct);
        }

        mVipProducts.clear();
        // Only Subscription entries are kept; other product types from billing are dropped before
        // they reach mVipProducts and the product list.
        List<Subscription> subscriptions = new ArrayList<>();
        for (Product product : data) {
            if (product instanceof Subscription) {
                subscriptions.add((Subscription) product);
            }
        }
        mVipProducts.addAll(subscriptions);
        productList.parseSkuDetails(subscriptions);


        // With a trial present, the fragment becomes its end listener, puts the trial into the
        // adapter header, and tells the server the trial was seen.
        if (trialProduct != null) {
            mAdapter.setOnVipTrialListener(this);
            if (!mRecyclerView.isComputingLayout()) {
                mAdapter.setHeaderTrialProduct(trialProduct);
            } else {
                // The adapter can't be changed while the RecyclerView computes its layout, so retry later
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setHeaderTrialProduct(trialProduct);
                        mRecyclerView.removeCallbacks(this);
                        mRecyclerView.removeCallbacks(null);
                    }
                }, 100L);
            }

            trialShown();
        }

        // Discounts are merged before the check and before setData, so the adapter receives the
        // merged list and the discount end time together.
        productList.mergeDiscountProducts();
        if (productList.hasDiscounts()) {
            mAdapter.setHasDiscounts(productList.getDiscountsEndTime());
            Statistic.getInstance().increment(586);
        }

        mAdapter.setData(productList);

        if (productList.size() > 0) {
            // The default selection is position 0 when a trial exists, otherwise the list's
            // popular product; e.g. with no trial and popular position 2, the third item is
            // preselected. It is also saved to prefs, so the footer has a value even without a
            // tap.
            int position = productList.getTrialProduct() != null ? 0 : productList.getPopularProductPosition();
            mActionProduct = productList.get(position);
            setProductToPrefs(mActionProduct);
            mAdapter.setSelectedItem(position);
        }

        // The action buttons stay hidden until products have been bound, so they cannot be tapped
        // before a selection exists.
        if (btnActionWrap != null) {
            btnActionWrap.setVisibility(View.VISIBLE);
        }

        return null;
    }

    /**
     * A one-off server call with no callback, made each time a load returns a trial product.
     */
    private void trialShown() {
        OapiRequest request = new OapiRequest("meeting.vipTrialSeen");
        request.send();
    }

    /**
     * Inflates the status-specific layout and fills the footer and any warning text. The status is
     * read from mVipStateModel, which each caller has just set to the same object it passes as
     * state.
     */
    private void bindVipActiveStateScreen(VipActiveStateModel state, View view) {
        if (view == null || getActivity() == null) {
            return;
        }

        StatisticsManager.getInstance().send("ACTIVITY_VIP", "show_is_vip", VipSourcesHelper.getSourceFromPlace(mFromPlace),
                PAYWALL_ID);

        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.vip_status_main_frame);
        LayoutInflater inflater = LayoutInflater.from(SweetMeet.getAppContext());
        View mainView = inflater.inflate(VipActiveStateHelper.getLayoutForActiveVip(mVipStateModel.getStatus()), frameLayout, false);
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            frameLayout.addView(mainView);
        }

        TextView footer = (TextView) mainView.findViewById(R.id.vip_status_footer);
        // The footer uses the period and price saved at selection time, or empty strings if
        // nothing was ever saved.
        String payMonth = SharedPrefs.getInstance().getString("lastPayInfoMonth", "");
        String payPrice = SharedPrefs.getInstance().getString("lastPayInfoPrice", "");

        if (footer != null) {
            footer.setText(VipActiveStateHelper.getFooter(state, payPrice, payMonth));
        }

        // For a status that is not a warning type, binding ends here, so those layouts get no
        // button listener.
        if (!VipActiveStateHelper.isWarningTypeSubscription(state)) {
            return;
        }

        // Each warning status fills its own text view, so the layout returned for that status must
        // contain the view id used here.
        if (state.getStatus().equals("canceled")) {
            TextView warningExpiredDate = (TextView) mainView.findViewById(R.id.vip_status_warning_expired_time);
            warningExpiredDate.setText(VipActiveStateHelper.getExpiredText(state));
        }

        if (state.getStatus().equals("pause_scheduled")) {
            TextView warningPausedTime = (TextView) mainView.findViewById(R.id.vip_status_warning_paused_time);
            warningPausedTime.setText(VipActiveStateHelper.getPauseActiveTimeText(state));
        }

        if (state.getStatus().equals("paused")) {
            TextView warningPausedTime = (TextView) mainView.findViewById(R.id.vip_status_warning_paused_time);
            warningPausedTime.setText(VipActiveStateHelper.getResumeText(state));
        }

        if (state.getStatus().equals("hold")) {
            TextView onHoldText = (TextView) mainView.findViewById(R.id.vip_status_warning_hold_time);
            onHoldText.setText(VipActiveStateHelper.getHoldTimeText(state));
            // The hold status also marks "subscription_popup_shown" as true in prefs.
            SharedPrefs.getInstance().set("subscription_popup_shown", true);
        }

        // The manage button opens the store page for the subscribed SKU.
        TextView btn = (TextView) mainView.findViewById(R.id.vip_status_btn);
        btn.setOnClickListener(v -> onActiveVipButtonClicked(state, v));

    }


    private void onActiveVipButtonClicked(VipActiveStateModel state, View v) {
        openSubsriptionPlayStorePage(state);
    }


    /**
     * Builds the store subscriptions URL from the state's SKU and the app's package name and opens
     * it with a view intent. A click event is sent only when the helper returns an event name for
     * this state.
     */
    private void openSubsriptionPlayStorePage(VipActiveStateModel vipActiveStateModel) {
        String sku = vipActiveStateModel.getSku();

        String packageName = SweetMeet.getAppContext().getPackageName();

        String link = "https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + packageName;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivityWithReferrer(intent);

        String eventName = VipActiveStateHelper.getClickMetricaConstantByState(vipActiveStateModel);
        if (eventName != null) {
            StatisticsManager.getInstance().send("ACTIVITY_VIP", eventName, VipSourcesHelper.getSourceFromPlace(mFromPlace),
                    PAYWALL_ID);
        }
    }

    @Override
    public void onVipTrialEnd() {
        if (!mRecyclerView.isComputingLayout()) {
            mAdapter.setHeaderTrialProduct(null);
            mAdapter.removeTrialProduct();
        } else {
            // The adapter can't be changed while the RecyclerView computes its layout, so retry later
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setHeaderTrialProduct(null);
                    mAdapter.removeTrialProduct();
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.removeCallbacks(this);
                    mRecyclerView.removeCallbacks(null);
                }
            }, 100L);
        }
    }


    /**
     * Repeats the selection listener's period and price formatting and saves the result, then
     * reports the currency. It uses the fragment's own resources, so it needs an attached
     * fragment; onProductsLoaded calls it only after its isAdded check.
     */
    private void setProductToPrefs(ProductVip product) {
        if (product == null) {
            return;
        }

        String month;
        int divider = product.getDivider();
        if (divider >= 4) {
            int months = divider / 4;
            month = getResources().getQuantityString(R.plurals.month_count, months, months);
        } else {
            month = getResources().getQuantityString(R.plurals.week_count, divider, divider);
        }

        String currencyCode = product.getCurrencyCode();

        String priceInt;
        if (product.getPriceMicros() / 1000000d % 1 != 0) {
            priceInt = String.format(Locale.getDefault(), "%.2f", product.getPriceMicros() / 1000000d);
        } else {
            priceInt = String.format(Locale.getDefault(), "%d", product.getPrice());
        }

        SharedPrefs.getInstance().edit().putString("lastPayInfoMonth", month).apply();
        SharedPrefs.getInstance().edit().putString("lastPayInfoPrice", priceInt + " " + product.getCurrencyCode()).apply();

        HashMap<String, Object> params = new HashMap<>();
        params.put("currency", currencyCode);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "CURRENCIES", params);
    }

    private void lockBuyButtons() {
        lockBuyButtons = true;
    }

    private void unlockBuyButtons() {
        lockBuyButtons = false;
    }

    /**
     * Public, so code outside this class can check whether a purchase is already in progress.
     */
    public boolean isLockBuyButtons() {
        return lockBuyButtons;
    }
}
