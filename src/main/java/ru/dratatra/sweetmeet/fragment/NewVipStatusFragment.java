/*
 * Shows either the VIP paywall or the active-subscription status screen, depending on the
 * subscription state fetched from VipActiveStateProvider, and runs purchases through
 * BillingExtended. When the view is created the state is requested. An "empty" status builds the
 * buy screen and any other status builds the status screen; onResume asks again and rebuilds only
 * a non-empty status. The buy screen loads the product list from the server, adds store details,
 * fills BuyVipAdapter and preselects a product whose period and price are cached in SharedPrefs
 * for the status screen footer. A purchase runs from the action button through buyVip, the billing
 * flow and a refresh of the current user. lockBuyButtons blocks a second launch until a cancel or
 * a failure clears it.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import ru.dratatra.sweetmeet.activity.NewVipStatusActivity;
import ru.dratatra.sweetmeet.adapter.BuyVipAdapter;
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

import sg.bigo.ads.a.b$1$$ExternalSyntheticOutline0;

public class NewVipStatusFragment extends BaseFragment implements View.OnClickListener, TrialBuyVipViewHolder.OnVipTrialListener {

    /**
     * Argument keys read back in onCreate; newInstance also writes the literal keys
     * "param_vip_source" and "avatar", which must match the literals read in onCreate.
     */
    public static final String PARAM_BUY_TRIAL = "NewVipStatusFragment.PARAM_BUY_TRIAL";
    public static final String PARAM_IS_REDIRECT = "NewVipStatusFragment.PARAM_IS_REDIRECT";
    public static final String PARAM_VARIANT = "NewVipStatusFragment.PARAM_VARIANT";
    private static final int ACTIVITY_RESULT_CODE_SUBSCR = 1002;

    /**
     * When true, the first product load that yields a trial product starts buying it at once;
     * onProductsLoaded clears it so a retry does not start it again.
     */
    private boolean mIsBuyTrial;
    /**
     * Latest state from VipActiveStateProvider; bindVipActiveStateScreen picks its layout from
     * this field rather than from its parameter, so both request callbacks assign it before
     * binding.
     */
    private VipActiveStateModel mVipStateModel;
    private NewVipStatusActivity.VIP_VARIAT mVariant;
    /**
     * Source place code; VipSourcesHelper turns it into the source label used by most analytics
     * events and by the billing payload.
     */
    private int mFromPlace;
    private boolean mIsRedirect;
    private String mAvatar;

    private Button mProductBuyButton;

    RecyclerView mRecyclerView;
    FrameLayout mProgressView;
    View btnActionWrap;
    View requestErrorBlock;

    BuyVipAdapter mAdapter;
    /**
     * Product the action button buys, set by row selection and by the preselection in
     * onProductsLoaded; while null, a tap on the button does nothing.
     */
    ProductVip mActionProduct;

    /**
     * Placement id sent with most analytics events and with the billing payload from this screen.
     */
    private final String PAYWALL_ID = "paywall_base_benefit";
    /**
     * Store subscriptions from the latest getSkuDetails answer; buyVip looks up the Subscription
     * to bill here by id, so a product whose store details were not returned cannot be bought.
     */
    List<Subscription> mVipProducts = new ArrayList<>();
    /**
     * Set when buyVip starts and cleared by onPurchaseCancelled and onPurchaseFailure; while it is
     * set, buyVip returns at once, so a double tap cannot launch two billing flows.
     */
    private boolean lockBuyButtons;
    private boolean isBillingInProccessing = false;

    @Override
    public int getLayoutResource() {
        return R.layout.view_vip_status_main_frame;
    }

    private boolean isProlongFreeVisible() {
        // True only when m() returns true and the current user has no VIP offers available.
        return b$1$$ExternalSyntheticOutline0.m() && !CurrentUserManager.getInstance().get().isOffersVipAvailable();
    }

    /**
     * Packs the launch options into the arguments bundle that onCreate unpacks; the fragment must
     * be created here for getArguments() to be non-null.
     */
    public static NewVipStatusFragment newInstance(boolean needStartBuyWindow, int from, int selectedVariant, String avatar, boolean isRedirect) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(PARAM_BUY_TRIAL, needStartBuyWindow);
        bundle.putBoolean(PARAM_IS_REDIRECT, isRedirect);
        bundle.putInt("param_vip_source", from);
        bundle.putInt(PARAM_VARIANT, selectedVariant);
        bundle.putString("avatar", avatar);
        NewVipStatusFragment fragment = new NewVipStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing boolean or int keys fall back to false or 0.
        mIsBuyTrial = getArguments().getBoolean(PARAM_BUY_TRIAL, false);
        mFromPlace = getArguments().getInt("param_vip_source", 0);
        mIsRedirect = getArguments().getBoolean(PARAM_IS_REDIRECT, false);
        // getInt without a default yields 0 when the key is absent, and that value is what
        // VIP_VARIAT.getVariant maps.
        mVariant = NewVipStatusActivity.VIP_VARIAT.getVariant(getArguments().getInt(PARAM_VARIANT));
        mAvatar = getArguments().getString("avatar");
        lockBuyButtons = false;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        if (mAdapter != null) {
            // Lets the adapter release its header before the view hierarchy is torn down.
            mAdapter.destroyHeader();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Asks for the state again on every resume, for example after coming back from the store's
        // subscription page; a failed request closes the hosting activity.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {

            @Override
            public void onFailure() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onReceive() {
                mVipStateModel = VipActiveStateProvider.getInstance().get();
                // Only a non-empty status rebuilds the status screen here, so a buy screen already
                // shown is left alone; getView() is read when the answer arrives and may be null
                // by then.
                if (!mVipStateModel.getStatus().equals("empty")) {
                    handleSubscriptionState(mVipStateModel, getView());
                }
            }

        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first state request decides which screen is built; the view passed in here is
        // captured and handed to handleVipState when the answer arrives.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {

            @Override
            public void onFailure() {
                if (getActivity() != null) {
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

    private void handleVipState(VipActiveStateModel stateModel, View view) {
        // The "empty" status means no subscription and leads to the buy screen; every other status
        // leads to the status screen.
        if (!stateModel.getStatus().equals("empty")) {
            handleSubscriptionState(stateModel, view);
        } else {
            handleEmptyState(stateModel, view);
        }
    }

    private void handleEmptyState(final VipActiveStateModel stateModel, final View view) {
        // The state arrives asynchronously, so the fragment may have lost its view or activity by
        // then; in that case nothing is built.
        if (view == null || getActivity() == null) {
            return;
        }

        Toolbar toolbar = view.findViewById(R.id.toolbar);

        if (toolbar != null && getBaseActivity() != null) {
            getBaseActivity().setSupportActionBar(toolbar);
            if (getBaseActivity().getSupportActionBar() != null) {
                getBaseActivity().getSupportActionBar().setTitle("");
            }
            // The toolbar becomes the action bar with the drawer indicator off and is then hidden
            // on the buy screen.
            getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
            toolbar.setVisibility(View.GONE);
        }

        final TextView vipStatusToolbarTitleTextView = view.findViewById(R.id.vip_status_toolbar_title_text_view);
        if (vipStatusToolbarTitleTextView != null) {
            vipStatusToolbarTitleTextView.setText(R.string.title_fragment_buy_vip);
        }

        // Вывод специального оформления экрана для текущего случая

        FrameLayout mainFrame = view.findViewById(R.id.vip_status_main_frame);
        // The frame is passed only for layout params; removeAllViews before addView makes a
        // repeated call replace the screen instead of stacking a second one.
        View contentView = LayoutInflater.from(SweetMeet.getAppContext()).inflate(R.layout.fragment_buy_new_vip_status, mainFrame, false);
        if (mainFrame != null) {
            mainFrame.removeAllViews();
            mainFrame.addView(contentView);
        }

        StatisticsManager.getInstance().send("ACTIVITY_VIP", "show_is_not_vip", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        // Each listed variant logs its own seen event with a source label; variants not listed log
        // nothing here.
        switch (mVariant) {
            case CUST:
                Statistic.getInstance().incrementEvent(new HashMap<String, String>() {{
                    put("name", "field_reg_day_seen_vip_promo_in_custom_msg");
                    put("source", "custom_message");
                }});
                break;
            case FIRST_ANSWER:
                Statistic.getInstance().incrementEvent(new HashMap<String, String>() {{
                    put("name", "field_reg_day_seen_vip_promo_in_first_msg_reply");
                    put("source", "first_message");
                }});
                break;
            case NEARBY:
                Statistic.getInstance().incrementEvent(new HashMap<String, String>() {{
                    put("name", "field_reg_day_seen_vip_promo_people_near");
                    put("source", "nearest_people");
                }});
                break;
            case BEST_MATCH:
                Statistic.getInstance().incrementEvent(new HashMap<String, String>() {{
                    put("name", "field_reg_day_user_seen_vip_promo_best_match_people");
                    put("source", "best_match_people");
                }});
                break;
            case SEARCH:
                Statistic.getInstance().incrementEvent(new HashMap<String, String>() {{
                    put("name", "field_reg_day_user_seen_vip_promo_from_filter");
                    put("source", "filters");
                }});
                break;
            case PRIVATE_PHOTO:
                Statistic.getInstance().incrementEvent(new HashMap<String, String>() {{
                    put("name", "field_reg_day_user_seen_vip_promo_from_hidden_photo");
                    put("source", "private_photo");
                }});
                break;
            case GUESTS:
                Statistic.getInstance().incrementEvent(new HashMap<String, String>() {{
                    put("name", "field_reg_day_user_seen_vip_promo_in_guests");
                    put("source", "guests");
                }});
                break;
            case LIKES:
                Statistic.getInstance().incrementEvent(new HashMap<String, String>() {{
                    put("name", "field_reg_day_user_seen_vip_promo_in_likes");
                    put("source", "likes");
                }});
                break;
        }

        mRecyclerView = contentView.findViewById(R.id.vip_status_buy_vip_recycler_view);
        mProgressView = contentView.findViewById(R.id.preloader);

        btnActionWrap = contentView.findViewById(R.id.button_action_wrap);
        mProductBuyButton = contentView.findViewById(R.id.button_action);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows are split by the default divider drawable.
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(
                ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.default_item_divider)));

        mAdapter = new BuyVipAdapter();
        // The adapter gets the variant for its custom header, the avatar and the source place
        // before any data arrives.
        mAdapter.setCustomHeaderView(mVariant);
        mAdapter.setAvatar(mAvatar);
        mAdapter.setFromPlace(mFromPlace);

        // Selecting a row updates the button label; for a paid product it also caches the period
        // and price in SharedPrefs, which the status screen footer later reads.
        mAdapter.setOnItemSelectedListener(new BuyVipAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(ProductVip product) {
                mActionProduct = product;

                String str;

                if (product.isTrial()) {
                    str = getActivity().getString(R.string.try_free);
                    StatisticsManager.getInstance().send("ACTIVITY_VIP", "click_radio_btn_free", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
                } else {
                    String period;
                    // The divider counts weeks: 4 or more becomes whole months by integer
                    // division, so 12 gives 3 months and 6 gives 1 month, while 2 gives 2 weeks.
                    final int copyCount = product.getDivider();

                    if (copyCount >= 4) {
                        int countMonth = copyCount / 4;
                        period = SweetMeet.getAppContext().getResources().getQuantityString(R.plurals.month_count, countMonth, countMonth);
                    } else {
                        period = SweetMeet.getAppContext().getResources().getQuantityString(R.plurals.week_count, copyCount, copyCount);
                    }

                    // A price with a fraction is shown from micros with two decimals, e.g. 4990000
                    // micros gives 4.99 with the default locale's separator; a whole amount such
                    // as 5000000 micros is printed from getPrice() with %d.
                    String price = (product.getPriceMicros() / 1000000d % 1) != 0 ?
                            String.format(Locale.getDefault(), "%.2f", (product.getPriceMicros() / 1000000d)) :
                            String.format(Locale.getDefault(), "%d", product.getPrice());

                    SharedPrefs.getInstance().edit().putString("lastPayInfoMonth", period).apply();
                    SharedPrefs.getInstance().edit().putString("lastPayInfoPrice", price + " " + product.getCurrencyCode()).apply();

                    // Trial rows get the free label, paid rows a label built from price and
                    // currency.
                    str = getActivity().getString(R.string.btn_buy_vip_string, price, product.getCurrencyCode());
                    StatisticsManager.getInstance().send("ACTIVITY_VIP", "click_radio_btn_money", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
                }

                if (mProductBuyButton != null) {
                    mProductBuyButton.setText(str);
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        // Loading starts after the adapter is attached, since onProductsLoaded writes into
        // mAdapter and mRecyclerView.
        loadProducts();

        Statistic.getInstance().increment(62);
        Statistic.getInstance().increment(2187);

        HashMap<String, String> extendedParams = new HashMap<>();
        extendedParams.put("name", "seen");
        extendedParams.put("type", "vip_window");
        extendedParams.put("placement_id", PAYWALL_ID);
        extendedParams.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
        Statistic.getInstance().incrementEvent(extendedParams);

        VipSubscriptionPndHelper.sendSubscriptionWatched(mFromPlace, PAYWALL_ID);

        requestErrorBlock = contentView.findViewById(R.id.request_error);
        View btnRetry = contentView.findViewById(R.id.button_retry);
        // Retry and the action button share this fragment's onClick, which switches on the view
        // id.
        btnRetry.setOnClickListener(this);

        if (mProductBuyButton != null) {
            mProductBuyButton.setOnClickListener(this);
        }
    }

    /**
     * Unlike the buy screen, the toolbar stays visible and gets the VIP title before the status
     * content is bound.
     */
    private void handleSubscriptionState(VipActiveStateModel stateModel, final View view) {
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

        final TextView vipStatusToolbarTitleTextView = view.findViewById(R.id.vip_status_toolbar_title_text_view);
        if (vipStatusToolbarTitleTextView != null) {
            vipStatusToolbarTitleTextView.setText(R.string.title_fragment_vip);
        }

        bindVipActiveStateScreen(stateModel, view);
    }

    @Override
    public void onClick(View v) {
        // Retry reloads products and hides the error block at once; the action button buys the
        // selected product, if one is set.
        switch (v.getId()) {
            case R.id.button_retry:
                loadProducts();
                requestErrorBlock.setVisibility(View.GONE);
                break;
            case R.id.button_action:
                if (mActionProduct != null) {
                    buyVip(mActionProduct);
                }
                break;
        }
    }

    private void onSubscriptionPageClick(VipActiveStateModel stateModel, View view) {
        openSubsriptionPlayStorePage(stateModel);
    }

    /**
     * Logs the status view, swaps the frame content for the layout the helper picks for the
     * current status, fills the footer and, for warning states, the time text and the store
     * button.
     */
    private void bindVipActiveStateScreen(VipActiveStateModel stateModel, View view) {
        if (view == null || getActivity() == null) {
            return;
        }

        StatisticsManager.getInstance().send("ACTIVITY_VIP", "show_is_vip", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        FrameLayout mainFrame = view.findViewById(R.id.vip_status_main_frame);
        View contentView = LayoutInflater.from(SweetMeet.getAppContext()).inflate(VipActiveStateHelper.getLayoutForActiveVip(mVipStateModel.getStatus()), mainFrame, false);
        if (mainFrame != null) {
            mainFrame.removeAllViews();
            mainFrame.addView(contentView);
        }

        TextView footerTextView = contentView.findViewById(R.id.vip_status_footer);
        // Period and price cached by row selection or setProductToPrefs; both are empty strings if
        // nothing was ever cached.
        String month = SharedPrefs.getInstance().getString("lastPayInfoMonth", "");
        String price = SharedPrefs.getInstance().getString("lastPayInfoPrice", "");

        if (footerTextView != null) {
            footerTextView.setText(VipActiveStateHelper.getFooter(stateModel, price, month));
        }

        // Only warning-type states get the time texts and the button listener below; for other
        // states the method ends here.
        if (!VipActiveStateHelper.isWarningTypeSubscription(stateModel)) {
            return;
        }
        // Each warning status fills a view of its own layout; pause_scheduled and paused write to
        // the same view id with different texts.
        if (stateModel.getStatus().equals("canceled")) {
            ((TextView) contentView.findViewById(R.id.vip_status_warning_expired_time)).setText(VipActiveStateHelper.getExpiredText(stateModel));
        }
        if (stateModel.getStatus().equals("pause_scheduled")) {
            ((TextView) contentView.findViewById(R.id.vip_status_warning_paused_time)).setText(VipActiveStateHelper.getPauseActiveTimeText(stateModel));
        }
        if (stateModel.getStatus().equals("paused")) {
            ((TextView) contentView.findViewById(R.id.vip_status_warning_paused_time)).setText(VipActiveStateHelper.getResumeText(stateModel));
        }
        if (stateModel.getStatus().equals("hold")) {
            ((TextView) contentView.findViewById(R.id.vip_status_warning_hold_time)).setText(VipActiveStateHelper.getHoldTimeText(stateModel));
            // A hold state also records that the subscription popup has been shown.
            SharedPrefs.getInstance().set("subscription_popup_shown", true);
        }

        TextView statusBtn = contentView.findViewById(R.id.vip_status_btn);
        // The button leads to the store's subscription management page for this state's SKU.
        statusBtn.setOnClickListener(v -> onSubscriptionPageClick(stateModel, v));
    }

    private void openSubsriptionPlayStorePage(VipActiveStateModel stateModel) {
        // Builds the Google Play subscription management address from the state's SKU and the app
        // package, opens it through startActivityWithReferrer, then sends a click event only if
        // the helper maps the state to an event id.
        String sku = stateModel.getSku();
        String packageName = SweetMeet.getAppContext().getPackageName();
        String link = String.format(Locale.getDefault(),
                "https://play.google.com/store/account/subscriptions?sku=%s&package=%s", sku, packageName);

        Uri url = Uri.parse(link);
        Intent intent = new Intent(Intent.ACTION_VIEW, url);

        startActivityWithReferrer(intent);

        String statMetricaId = VipActiveStateHelper.getClickMetricaConstantByState(stateModel);

        if (statMetricaId != null) {
            StatisticsManager.getInstance().send("ACTIVITY_VIP", statMetricaId, VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
        }
    }

    /**
     * Linear search by id; returns the first match, or null when the list is empty or has no such
     * id.
     */
    private Subscription getProduct(String productId) {
        for (Subscription sub : mVipProducts) {
            if (sub.getId().equals(productId)) {
                return sub;
            }
        }
        return null;
    }

    /**
     * Shows the billing layer's unavailable popup; it returns null because the callback is a
     * Kotlin function returning Unit, as do the other Unit methods here.
     */
    private Unit onBillingUnavailable() {
        BillingExtended.Companion.getBillingExtendedInstance().showUnavailableBillingPopup(getActivity());
        return null;
    }

    private Unit onPurchaseCancelled() {
        // Unlocking lets the user pick a product and try again after backing out of the store
        // dialog.
        unlockBuyButtons();
        Toast.makeText(SweetMeet.getAppContext(), getResources().getString(R.string.purchase_cancelled), Toast.LENGTH_LONG).show();
        return null;
    }

    /**
     * Stores the refreshed user, reports success with the first product id of the first purchase,
     * clears the blocking conditions and, when hosted by NewVipStatusActivity, reloads that
     * activity so it can show the new state; purchases must hold at least one purchase with one
     * product.
     */
    private Unit onPurchaseSucceeded(List<Purchase> purchases, UserModelCurrent user) {

        CurrentUserManager.getInstance().set(user);

        Toast.makeText(SweetMeet.getAppContext(), R.string.you_are_vip_now, Toast.LENGTH_LONG).show();

        Statistic.getInstance().increment("vs_purchases_" + mFromPlace);
        HashMap<String, Object> event = new HashMap<>();
        event.put("product_id", purchases.get(0).getProducts().get(0));

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_VIP", "success_activate", event, VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VIP", "activate");

        if (isAdded() || !isDetached()) {
            BlockedClicksBottomSheetDialog.destroyGameBlockingConditions();
        }

        if (getActivity() instanceof NewVipStatusActivity && (isAdded() || !isDetached())) {
            NewVipStatusActivity activity = (NewVipStatusActivity) getBaseActivity();
            activity.reload();
        }

        return null;
    }

    private Unit onPurchaseFailure(Throwable ignored) {
        // Reached when the user refresh after payment fails; buttons are unlocked and a connection
        // hint is shown.
        unlockBuyButtons();
        Toast.makeText(SweetMeet.getAppContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();

        return null;
    }

    /**
     * Called by the billing flow for every purchased product, not only trials: the user is
     * refreshed from the server first, with the subscription tied to the fragment through
     * unsubscribeOnDestroy. lockVipTrial runs right away, before the refresh answers.
     */
    private Unit onTrialPurchaseConfirmed(List<Purchase> purchases) {

        unsubscribeOnDestroy(CurrentUserManager.getInstance().refresh(),
                user -> onPurchaseSucceeded(purchases, user),
                this::onPurchaseFailure);

        SharedPrefs.getPersistInstance().lockVipTrial();
        return null;
    }

    /**
     * Locks the buttons before any check, sends the activation click, then resolves the store
     * Subscription for the product; the billing flow and click stats follow only when both the id
     * and its store details are found.
     */
    public void buyVip(final ProductVip product) {
        if (isLockBuyButtons() || !isAdded()) {
            return;
        }
        lockBuyButtons();

        HashMap<String, Object> statUpgrades = new HashMap<>();
        statUpgrades.put("product_id", product.getId());
        StatisticsManager.getInstance()
                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_VIP", "click_activation_btn", statUpgrades, VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        String productId = product.getId();
        if (productId == null) {
            return;
        }

        Subscription productDetail = getProduct(productId);
        if (productDetail == null) {
            return;
        }

        HashMap<String, Object> payload = new HashMap<>();
        payload.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
        payload.put("placement_id", PAYWALL_ID);

        // The payload carries source and placement; success goes to onTrialPurchaseConfirmed and
        // cancellation to onPurchaseCancelled.
        BillingExtended.Companion.getBillingExtendedInstance()
                .launchSubBillingFlow(getActivity(),
                        payload,
                        productDetail,
                        purchases -> onTrialPurchaseConfirmed(purchases),
                        this::onPurchaseCancelled);

        // Sending click stats
        VipSubscriptionOurStatHelper.sendSubscriptionClick(mFromPlace);
        // These click stats go out right after the flow is launched, without waiting for its
        // result.
        VipSubscriptionPndHelper.sendSubscriptionClick(mFromPlace, PAYWALL_ID, product.getPrice(),
                product.getPriceMicros(), product.getCurrencyCodeRaw(), productId);
    }

    /**
     * Shows the preloader, fetches the product list from the server, builds a ProductListVip and
     * asks the billing layer for store details of its SKUs, which then reach onProductsLoaded.
     */
    private void loadProducts() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
        }

        new OapiRequest("meeting.getProductsList", 2)
                .send(new OapiRequest.OapiCallbackArray() {
                    @Override
                    public void onSuccess(@NonNull JsonArray array) {
                        if (mProgressView != null) {
                            mProgressView.setVisibility(View.GONE);
                        }

                        ProductListVip vipProducts;

                        // The second id picks the extra offer: the trial when the user's trial is
                        // active and "vip_trial_lock" is not set, otherwise the discount product.
                        if (CurrentUserManager.getInstance().get().isVipTrialActive()
                                && !SharedPrefs.getPersistInstance().isLock("vip_trial_lock")) {
                            vipProducts = new ProductListVip("vip_sub", "vip_sub_trial");
                        } else {
                            vipProducts = new ProductListVip("vip_sub", "vip_discount_50");
                        }

                        vipProducts.parseFsData(array);

                        BillingExtended.Companion.getBillingExtendedInstance()
                                .getSkuDetails(vipProducts.getSkuList(),
                                        products -> onProductsLoaded(vipProducts, products),
                                        NewVipStatusFragment.this::onBillingUnavailable
                                );
                    }

                    @Override
                    public void onError(@Nullable OapiRequest.OapiError error) {
                        if (mProgressView != null) {
                            mProgressView.setVisibility(View.GONE);
                        }

                        // Shows the error block from the buy layout; its retry button calls
                        // loadProducts again.
                        requestErrorBlock.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Runs when store details arrive, possibly after the fragment left its activity; it then does
     * nothing.
     */
    private Unit onProductsLoaded(ProductListVip vipProducts, List<Product> products) {
        if (!isAdded()) {
            return null;
        }

        ProductVip trialProduct = vipProducts.getTrialProduct();
        if (mIsBuyTrial && trialProduct != null) {
            // The flag is cleared before buying so this auto-start happens once per fragment.
            mIsBuyTrial = false;
            this.buyVip(trialProduct);
        }

        // Keeps only Subscription entries; the list is cleared and refilled so a retry leaves no
        // duplicates.
        mVipProducts.clear();
        ArrayList<Subscription> newVIPProducts = new ArrayList<>();
        for (Product product : products) {
            if (product instanceof Subscription) {
                newVIPProducts.add((Subscription) product);
            }
        }
        mVipProducts.addAll(newVIPProducts);
        // The store details are applied to the product list so rows can show store prices.
        vipProducts.parseSkuDetails(newVIPProducts);

        if (trialProduct != null) {
            mAdapter.setOnVipTrialListener(this);
            // RecyclerView rejects adapter changes while it computes layout, so in that case the
            // header update is posted 100 ms later.
            if (!mRecyclerView.isComputingLayout()) {
                mAdapter.setHeaderTrialProduct(trialProduct);
            } else {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setHeaderTrialProduct(trialProduct);
                        mRecyclerView.removeCallbacks(this);
                        mRecyclerView.removeCallbacks(null);
                    }
                }, 100);
            }
            // The server is told about the trial as soon as a trial product exists.
            trialShown();
        }
        // объединяем продукты со скидкой
        vipProducts.mergeDiscountProducts();

        // устанавливаем продукты в адаптер
        if (vipProducts.hasDiscounts()) {
            // Discount rows get the end time for the adapter to show.
            mAdapter.setHasDiscounts(vipProducts.getDiscountsEndTime());
            Statistic.getInstance().increment(586);
        }
        mAdapter.setData(vipProducts);

        if (vipProducts.size() > 0) {
            // Preselects row 0 when a trial exists, otherwise the popular row; its period and
            // price are cached via setProductToPrefs so the footer has data even without a tap.
            int productPosition =
                    vipProducts.getTrialProduct() != null ? 0 : vipProducts.getPopularProductPosition();

            mActionProduct = vipProducts.get(productPosition);
            setProductToPrefs(mActionProduct);
            mAdapter.setSelectedItem(productPosition);
        }
        if (btnActionWrap != null) {
            // The action button appears only after products are in the adapter.
            btnActionWrap.setVisibility(View.VISIBLE);
        }

        return null;
    }

    final void trialShown() {
        // Tells the server the trial offer was shown; the answer is not handled.
        new OapiRequest("meeting.vipTrialSeen").send();
    }

    /**
     * Same period and price derivation as row selection, used for the preselected product, plus a
     * currency event; a null product does nothing.
     */
    final void setProductToPrefs(ProductVip product) {
        if (product == null) {
            return;
        }

        String period;
        final int copyCount = product.getDivider();

        if (copyCount >= 4) {
            int countMonth = copyCount / 4;
            period = getResources().getQuantityString(R.plurals.month_count, countMonth, countMonth);
        } else {
            period = getResources().getQuantityString(R.plurals.week_count, copyCount, copyCount);
        }

        String currencyCode = product.getCurrencyCode();

        String price = (product.getPriceMicros() / 1000000d % 1) != 0 ?
                String.format(Locale.getDefault(), "%.2f", (product.getPriceMicros() / 1000000d)) :
                String.format(Locale.getDefault(), "%d", product.getPrice());

        SharedPrefs.getInstance().edit().putString("lastPayInfoMonth", period).apply();
        SharedPrefs.getInstance().edit().putString("lastPayInfoPrice", price + " " + product.getCurrencyCode()).apply();

        HashMap<String, Object> payload = new HashMap<>();
        payload.put("currency", currencyCode);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "CURRENCIES", payload);
    }

    private void lockBuyButtons() {
        lockBuyButtons = true;
    }

    private void unlockBuyButtons() {
        lockBuyButtons = false;
    }

    /**
     * Public so code outside the fragment can see whether a purchase launch is in progress.
     */
    public boolean isLockBuyButtons() {
        return lockBuyButtons;
    }

    /**
     * Callback from OnVipTrialListener, registered in onProductsLoaded: drops the trial header and
     * row, deferring by 100 ms while layout is computing; only the deferred path calls
     * notifyDataSetChanged itself.
     */
    @Override
    public void onVipTrialEnd() {
        if (!mRecyclerView.isComputingLayout()) {
            mAdapter.setHeaderTrialProduct(null);
            mAdapter.removeTrialProduct();
        } else {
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
        }
    }
}
