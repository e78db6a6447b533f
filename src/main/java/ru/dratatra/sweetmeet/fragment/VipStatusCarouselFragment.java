/*
 * Shows the VIP screen in one of two forms, chosen from the state that VipActiveStateProvider
 * returns once the view is created: an active-subscription panel with a footer and a store button,
 * or a purchase carousel. In carousel form, loadProducts sends a request whose VipProductsCallback
 * fills mVipProducts, mAdapter and mActionProduct. The action button then calls buyVip, which
 * starts the store's subscription flow. Results come back through VipStatusCarouselCallback, and a
 * successful purchase refreshes the current user and reloads the host activity. onResume fetches
 * the state again and switches to the subscription panel whenever the status is not "empty".
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.adapter.viewholder.BuyVipCarouselAdapter;
import ru.dratatra.sweetmeet.adapter.viewholder.VipHeaderAdapter;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.TrialBuyVipViewHolder;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.popup.BlockedClicksBottomSheetDialog;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.VipActiveStateModel;
import ru.dratatra.sweetmeet.models.VipActiveStateProvider;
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

public class VipStatusCarouselFragment extends BaseFragment implements View.OnClickListener, TrialBuyVipViewHolder.OnVipTrialListener {

    private static final int ACTIVITY_RESULT_CODE_SUBSCR = 1002;
    public static final String PARAM_BUY_TRIAL = "VipStatusFragment.PARAM_BUY_TRIAL";
    public static final String PARAM_IS_REDIRECT = "VipStatusFragment.PARAM_IS_REDIRECT";
    /**
     * Placement id attached to this screen's paywall analytics events and to the billing tracking
     * data.
     */
    private final String PAYWALL_ID = "paywall_3_items";
    RecyclerView mRecyclerView;
    View requestErrorBlock;
    FrameLayout mProgressView;
    /**
     * Store details of the loaded subscriptions, refilled by VipProductsCallback. buyVip resolves
     * a product's id against this list and stops when the id is absent.
     */
    List<Subscription> mVipProducts = new ArrayList<>();
    BuyVipCarouselAdapter mAdapter;
    /**
     * True when opened with PARAM_BUY_TRIAL; VipProductsCallback clears it when it makes its
     * single attempt to buy the trial product.
     */
    boolean mIsBuyTrial;
    private int mFromPlace = 0;
    /**
     * Set by buyVip before billing starts so that repeated taps are ignored; cleared again by
     * onBillingCancelled and onBuyVipError.
     */
    private boolean lockBuyButtons;
    private boolean isBillingInProccessing = false;
    /**
     * Product the action button buys. The carousel selection listener sets it, and so does the
     * preselection after products load.
     */
    ProductVip mActionProduct;
    View btnActionWrap;
    private Button mProductBuyButton;
    private RecyclerView mRecyclerViewHeader;
    private VipHeaderAdapter mHeaderAdapter;
    private int mPlaceForHeader;
    private VipActiveStateModel mVipStateModel;
    private boolean mIsRedirect;

    @Override
    public int getLayoutResource() {
        return R.layout.view_vip_status_main_frame;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance, because the arguments bundle is read
        // directly; a missing key falls back to false or 0.
        mIsBuyTrial = getArguments().getBoolean(PARAM_BUY_TRIAL, false);

        mFromPlace = getArguments().getInt("param_vip_source", 0);

        mPlaceForHeader = getArguments().getInt("place", 0);

        mIsRedirect = getArguments().getBoolean(PARAM_IS_REDIRECT, false);
        this.lockBuyButtons = false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        // The carousel adapter exists only after handleEmptyState has run, so it is null while the
        // subscription panel is shown.
        if (mAdapter != null) mAdapter.destroyHeader();
        super.onDestroyView();
    }

    /**
     * Saves the period and price text that the active-subscription footer shows later, and reports
     * the product's currency. A null product is ignored.
     */
    final void setProductToPrefs(ProductVip product) {
        if (product == null) return;

        int divider = product.getDivider();
        String period = "";
        // A divider of 4 or more becomes whole months by dividing by 4 (12 gives 3 months, 6 gives
        // 1); a smaller divider is shown as that many weeks.
        if (divider >= 4) {
            int months = divider / 4;
            period = getResources().getQuantityString(R.plurals.month_count, months, months);
        } else {
            period = getResources().getQuantityString(R.plurals.week_count, divider, divider);
        }

        String currency = product.getCurrencyCode();

        String price = "";

        // Micros are divided by one million. A fractional amount such as 4990000 (4.99) is printed
        // with two decimals in the default locale; a whole amount such as 5000000 (5.0) is printed
        // from getPrice() with no decimals.
        double convertedPrice = product.getPriceMicros() / 1000000d;
        if (convertedPrice % 1 != 0) {
            price = String.format(Locale.getDefault(), "%.2f", product.getPriceMicros() / 1000000d);
        } else {
            price = String.format(Locale.getDefault(), "%d", product.getPrice());
        }

        SharedPrefs.getInstance().edit()
                .putString("lastPayInfoMonth", period)
                .apply();
        SharedPrefs.getInstance().edit()
                .putString("lastPayInfoPrice", price + " " + product.getCurrencyCode())
                .apply();

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("currency", currency);
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "CURRENCIES",
                parameters);

    }

    final void trialShown() {
        OapiRequest req = new OapiRequest("meeting.vipTrialSeen");
        req.send();
    }

    private void lockBuyButtons() {
        this.lockBuyButtons = true;
    }

    private void unlockBuyButtons() {
        this.lockBuyButtons = false;
    }

    /**
     * Linear search by id. Returns null when no loaded subscription matches, for example before
     * the products finish loading.
     */
    private Subscription getProduct(String id) {
        for (Subscription subscription : mVipProducts) {
            if (subscription.getId().equals(id)) {
                return subscription;
            }
        }
        return null;
    }

    /**
     * Ignored while a purchase holds the lock or the fragment is detached. The lock is taken
     * before the click is reported. The method returns without starting billing when the product
     * has no id or no matching store details.
     */
    public void buyVip(ProductVip product) {
        if (isLockBuyButtons() || !isAdded())
            return;

        lockBuyButtons();

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("product_id", product.getId());
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VIP",
                "click_activation_btn",
                parameters,
                VipSourcesHelper.getSourceFromPlace(mFromPlace),
                PAYWALL_ID);

        String skuName = product.getId();
        if (null == skuName) {
            return;
        }

        Subscription skuDetails = getProduct(skuName);
        if (null == skuDetails) {
            return;
        }

        Map<String, Object> trackingData = new HashMap<>();
        trackingData.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
        trackingData.put("placement_id", PAYWALL_ID);

        // Success reaches onBillingSuccess through callback id 0; a cancelled flow goes to
        // onBillingCancelled, which releases the lock.
        BillingExtended.Companion.getBillingExtendedInstance().launchSubBillingFlow(
                getActivity(),
                trackingData,
                skuDetails,
                new VipStatusCarouselCallback(this, 0),
                this::onBillingCancelled
        );

        // These click reports are sent as soon as the flow is requested, without waiting for its
        // outcome.
        VipSubscriptionOurStatHelper.sendSubscriptionClick(mFromPlace);

        VipSubscriptionPndHelper.sendSubscriptionClick(
                mFromPlace,
                PAYWALL_ID,
                product.getPrice(),
                product.getPriceMicros(),
                product.getCurrencyCodeRaw(),
                skuName);

    }

    public boolean isLockBuyButtons() {
        return this.lockBuyButtons;
    }

    /**
     * The action button buys the current selection. Retry reloads the products and hides the error
     * block that VipProductsCallback showed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_action:
                if (mActionProduct != null) {
                    buyVip(mActionProduct);
                }
                break;
            case R.id.button_retry:
                loadProducts();
                requestErrorBlock.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state is fetched again each time the screen resumes, for example after returning
        // from the store. A non-empty status rebuilds the subscription panel; an empty one leaves
        // the current view as it is. A failed request closes the activity.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
            @Override
            public void onReceive() {
                mVipStateModel = VipActiveStateProvider.getInstance().get();
                if (!mVipStateModel.getStatus().equals("empty")) {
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

        // The first state fetch decides which panel to build; if it fails, the host activity is
        // closed.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
            @Override
            public void onReceive() {
                mVipStateModel = VipActiveStateProvider.getInstance().get();
                handleVipState(mVipStateModel, view);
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
     * Status "empty" gets the purchase carousel; any other status gets the subscription panel.
     */
    private void handleVipState(VipActiveStateModel vipActiveStateModel, View view) {
        if (!vipActiveStateModel.getStatus().equals("empty")) {
            handleSubscriptionState(vipActiveStateModel, view);
        } else {
            handleEmptyState(vipActiveStateModel, view);
        }
    }

    /**
     * Skips when the view or activity is gone, since the provider's callback can arrive late.
     * Installs the layout's toolbar as the action bar with an empty title and the drawer indicator
     * turned off.
     */
    private void handleSubscriptionState(VipActiveStateModel vipActiveStateModel, View view) {
        if (view == null || getActivity() == null) return;

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null && getBaseActivity() != null) {
            getBaseActivity().setSupportActionBar(toolbar);
            if (getBaseActivity().getSupportActionBar() != null) {
                getBaseActivity().getSupportActionBar().setTitle("");
            }

            getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
        }

        TextView titleText = view.findViewById(R.id.vip_status_toolbar_title_text_view);
        if (titleText != null) {
            titleText.setText(R.string.title_fragment_vip);
        }

        bindVipActiveStateScreen(vipActiveStateModel, view);
    }

    private void bindVipActiveStateScreen(final VipActiveStateModel vipActiveStateModel, View view) {
        if (view == null || getActivity() == null) return;
        StatisticsManager.getInstance().send("ACTIVITY_VIP", "show_is_vip",
                VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
        FrameLayout stateBlockContainer = view.findViewById(R.id.vip_status_main_frame);
        // The layout is chosen from the status by VipActiveStateHelper, so each status can have
        // its own panel. The container is emptied before the new panel is added.
        View stateBlock = LayoutInflater.from(SweetMeet.getAppContext()).inflate(VipActiveStateHelper.getLayoutForActiveVip(mVipStateModel.getStatus()), stateBlockContainer, false);
        if (stateBlockContainer != null) {
            stateBlockContainer.removeAllViews();
            stateBlockContainer.addView(stateBlock);
        }

        TextView footer = stateBlock.findViewById(R.id.vip_status_footer);
        String lastPayInfoMonth = SharedPrefs.getInstance().getString("lastPayInfoMonth", "");
        String lastPayInfoPrice = SharedPrefs.getInstance().getString("lastPayInfoPrice", "");
        // The footer uses the period and price saved by setProductToPrefs or by the carousel
        // selection listener; both are empty strings if nothing was saved.
        if (footer != null) {
            footer.setText(VipActiveStateHelper.getFooter(vipActiveStateModel, lastPayInfoPrice, lastPayInfoMonth));
        }

        // Only warning-type states get the status-specific texts and the store button; binding
        // ends here for every other state.
        if (!VipActiveStateHelper.isWarningTypeSubscription(vipActiveStateModel)) return;

        // Each warning status looks up its own text view, so the layout chosen for that status has
        // to contain that id.
        if (vipActiveStateModel.getStatus().equals("canceled")) {
            TextView expired_time_to = stateBlock.findViewById(R.id.vip_status_warning_expired_time);
            expired_time_to.setText(VipActiveStateHelper.getExpiredText(vipActiveStateModel));
        }

        if (vipActiveStateModel.getStatus().equals("pause_scheduled")) {
            TextView pause_time_to = stateBlock.findViewById(R.id.vip_status_warning_paused_time);
            pause_time_to.setText(VipActiveStateHelper.getPauseActiveTimeText(vipActiveStateModel));
        }

        if (vipActiveStateModel.getStatus().equals("paused")) {
            TextView pause_time = stateBlock.findViewById(R.id.vip_status_warning_paused_time);
            pause_time.setText(VipActiveStateHelper.getResumeText(vipActiveStateModel));
        }

        if (vipActiveStateModel.getStatus().equals("hold")) {
            TextView text = stateBlock.findViewById(R.id.vip_status_warning_hold_time);
            text.setText(VipActiveStateHelper.getHoldTimeText(vipActiveStateModel));
            SharedPrefs.getInstance().set("subscription_popup_shown", true);
        }

        // The button opens the store's subscription management page for this state's sku.
        TextView button = stateBlock.findViewById(R.id.vip_status_btn);
        button.setOnClickListener(view1 -> onVipButtonClick(vipActiveStateModel, view1));
    }

    private void onVipButtonClick(VipActiveStateModel vipActiveStateModel, View view) {
        openSubsriptionPlayStorePage(vipActiveStateModel);
    }

    /**
     * Builds the purchase carousel. It inflates the carousel layout into the shared container,
     * binds the views that VipProductsCallback and onVipTrialEnd use, then starts loading products
     * and sends the window-seen statistics.
     */
    private void handleEmptyState(final VipActiveStateModel vipActiveStateModel, View view) {
        if (view == null || getActivity() == null)
            return;

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null && getBaseActivity() != null) {
            getBaseActivity().setSupportActionBar(toolbar);
            if (getBaseActivity().getSupportActionBar() != null) {
                getBaseActivity().getSupportActionBar().setTitle("");
            }
            getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
        }

        TextView titleText = view.findViewById(R.id.vip_status_toolbar_title_text_view);
        titleText.setText(R.string.title_fragment_buy_vip);

        FrameLayout stateBlockContainer = view.findViewById(R.id.vip_status_main_frame);
        View stateBlock = LayoutInflater.from(SweetMeet.getAppContext()).inflate(R.layout.fragment_buy_vip_status_carousel, stateBlockContainer, false);

        if (stateBlockContainer != null) {
            stateBlockContainer.removeAllViews();
            stateBlockContainer.addView(stateBlock);
        }


        StatisticsManager.getInstance().send("ACTIVITY_VIP", "show_is_not_vip",
                VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
        // These fields have to be set before loadProducts runs, because VipProductsCallback reads
        // them when the response arrives.
        mRecyclerView = stateBlock.findViewById(R.id.vip_status_buy_vip_recycler_view);
        mRecyclerViewHeader = stateBlock.findViewById(R.id.vip_status_buy_vip_recycler_view_header);
        mProgressView = stateBlock.findViewById(R.id.preloader);
        mProductBuyButton = stateBlock.findViewById(R.id.button_action);
        btnActionWrap = stateBlock.findViewById(R.id.button_action_wrap);

        mRecyclerViewHeader.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHeaderAdapter = new VipHeaderAdapter(mPlaceForHeader);
        mRecyclerViewHeader.setAdapter(mHeaderAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new BuyVipCarouselAdapter();
        mAdapter.setMode(2);
        mAdapter.setFromPlace(mFromPlace);
        // Selecting a paid product also overwrites the saved footer period and price, which are
        // built here from getPrice() and the currency code.
        mAdapter.setOnItemSelectedListener(new BuyVipCarouselAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(ProductVip product) {
                mActionProduct = product;

                if (mActionProduct.isTrial()) {
                    getActivity().getString(R.string.try_free);

                    StatisticsManager.getInstance().send("ACTIVITY_VIP", "click_radio_btn_free",
                            VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
                } else {
                    // Same period rule as in setProductToPrefs: 8 intervals give 2 months, and 3
                    // give 3 weeks.
                    int intervals = product.getDivider();
                    String period;
                    if (intervals >= 4) {
                        int months = intervals / 4;
                        period = SweetMeet.getAppContext().getResources().getQuantityString(R.plurals.month_count, months, months);
                    } else {
                        period = SweetMeet.getAppContext().getResources().getQuantityString(R.plurals.week_count, intervals, intervals);
                    }

                    SharedPrefs.getInstance().edit()
                            .putString("lastPayInfoMonth", period)
                            .apply();
                    SharedPrefs.getInstance().edit()
                            .putString("lastPayInfoPrice", product.getPrice() + " " + product.getCurrencyCode())
                            .apply();

                    StatisticsManager.getInstance().send("ACTIVITY_VIP", "click_radio_btn_money",
                            VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Loading starts only after the adapter is attached, since the response handler writes
        // into mAdapter and mRecyclerView.
        loadProducts();

        Statistic.getInstance().increment(62);

        Statistic.getInstance().increment(2187);

        HashMap<String, String> props = new HashMap<String, String>();

        props.put("name", "seen");
        props.put("type", "vip_window");
        props.put("placement_id", PAYWALL_ID);
        props.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
        Statistic.getInstance().incrementEvent(props);

        VipSubscriptionPndHelper.sendSubscriptionWatched(mFromPlace, PAYWALL_ID);

        requestErrorBlock = stateBlock.findViewById(R.id.request_error);
        stateBlock.findViewById(R.id.button_retry).setOnClickListener(this);

        if (mProductBuyButton != null) {
            mProductBuyButton.setOnClickListener(this);
        }

        // The map is reused for a second event, so it is cleared first to drop the keys of the
        // seen-window event.
        props.clear();
        props.put("name", "field_reg_day_user_seen_window_promo");
        Statistic.getInstance().incrementEvent(props);
    }

    /**
     * Puts into the bundle every argument that onCreate reads: the trial flag, the redirect flag,
     * the source place and the header place.
     */
    public static VipStatusCarouselFragment newInstance(boolean buyTrial, int from, int place, boolean isRedirect) {
        final Bundle args = new Bundle();
        args.putBoolean(VipStatusCarouselFragment.PARAM_BUY_TRIAL, buyTrial);
        args.putBoolean(VipStatusCarouselFragment.PARAM_IS_REDIRECT, isRedirect);
        args.putInt("param_vip_source", from);
        args.putInt("place", place);

        VipStatusCarouselFragment fragment = new VipStatusCarouselFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called when the trial offer ends. Clears the header trial product and removes the trial
     * item. During a layout pass the change is posted 100 ms later, since RecyclerView rejects
     * adapter updates at that point.
     */
    @Override
    public void onVipTrialEnd() {
        if (mRecyclerView.isComputingLayout()) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setHeaderTrialProduct(null);
                    mAdapter.removeTrialProduct();
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.removeCallbacks(this);
                    mRecyclerView.removeCallbacks(null);
                }
            }, 100);
        } else {
            mAdapter.setHeaderTrialProduct(null);
            mAdapter.removeTrialProduct();
        }
    }

    /**
     * Releases the buy lock so that the user can try again, and shows a cancellation toast.
     */
    private Unit onBillingCancelled() {
        unlockBuyButtons();
        Toast.makeText(
                SweetMeet.getAppContext(),
                getResources().getString(R.string.purchase_cancelled),
                Toast.LENGTH_LONG).show();
        return null;
    }

    /**
     * Refreshes the current user and hands the new model to onVipPurchased; a failed refresh
     * reaches onBuyVipError through callback id 1. The persisted trial lock is set right away,
     * without waiting for the refresh.
     */
    Unit onBillingSuccess(List<Purchase> value) {
        unsubscribeOnDestroy(
                CurrentUserManager.getInstance().refresh(),
                current -> onVipPurchased(value, (UserModelCurrent) current),
                new VipStatusCarouselCallback(this, 1)
        );
        SharedPrefs.getPersistInstance().lockVipTrial();
        return null;
    }

    /**
     * Handles a failed user refresh after a purchase by releasing the buy lock and showing a
     * connection-error toast.
     */
    Unit onBuyVipError(Throwable e) {
        unlockBuyButtons();
        Toast.makeText(SweetMeet.getAppContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
        isBillingInProccessing = false;

        return null;
    }

    /**
     * Stores the refreshed user and reports only the first product of the first purchase, so the
     * list has to be non-empty.
     */
    private Unit onVipPurchased(List<Purchase> purchase, UserModelCurrent value) {
        CurrentUserManager.getInstance().set(value);

        Toast.makeText(SweetMeet.getAppContext(), R.string.you_are_vip_now, Toast.LENGTH_LONG).show();

        Statistic.getInstance().increment("vs_purchases_" + mFromPlace);

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("product_id", purchase.get(0).getProducts().get(0));
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_VIP", "success_activate", parameters,
                VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VIP", "activate");

        // The reload runs only while the fragment is attached, and it casts the host to
        // VipStatusActivity, so the screen must be hosted there.
        if (isAdded() && !isDetached()) {
            ((VipStatusActivity) getBaseActivity()).reload();

            BlockedClicksBottomSheetDialog.destroyGameBlockingConditions();

        }

        isBillingInProccessing = false;

        return null;
    }

    /**
     * Builds the store's subscription-management URL from the state's sku and this app's package
     * name. A click statistic is sent only when the helper maps the state to a constant.
     */
    private void openSubsriptionPlayStorePage(VipActiveStateModel vipActiveStateModel) {
        String sku = vipActiveStateModel.getSku();
        String appPackageName = SweetMeet.getAppContext().getPackageName();
        String url = "https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + appPackageName;
        startActivityWithReferrer(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        String place = VipSourcesHelper.getSourceFromPlace(mFromPlace);
        String state = VipActiveStateHelper.getClickMetricaConstantByState(vipActiveStateModel);
        if (state != null) {
            StatisticsManager.getInstance().send("ACTIVITY_VIP", state, place, PAYWALL_ID);
        }
    }

    /**
     * The preloader stays visible until VipProductsCallback hides it on success or on error.
     */
    private void loadProducts() {
        if (null != mProgressView) {
            mProgressView.setVisibility(View.VISIBLE);
        }
        OapiRequest req = new OapiRequest("meeting.getProductsList", 2);
        req.send(new VipProductsCallback(this));
    }
}
