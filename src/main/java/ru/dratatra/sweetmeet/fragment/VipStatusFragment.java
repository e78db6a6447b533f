/*
 * Shows the VIP screen. It asks VipActiveStateProvider for the user's subscription state. Any
 * status other than "empty" gets a status view with warning text and a button to the store's
 * subscription page, while "empty" gets a purchase list. The list path fetches the product list
 * from the server, matches its SKUs with billing details, fills BuyVipAdapter and keeps the
 * selected product in mActionProduct for the buy buttons. buyVip launches billing under a lock
 * flag, and on success the user is refreshed and the host activity reloads.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dd.ShadowLayout;
import com.galbelio.pojo.Product;
import com.galbelio.pojo.Purchase;
import com.galbelio.pojo.Subscription;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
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

/**
 * Listens for clicks on the retry button and the two buy buttons, and implements the trial
 * listener so the adapter's trial header can report when the trial ends.
 */
public class VipStatusFragment extends BaseFragment implements View.OnClickListener, TrialBuyVipViewHolder.OnVipTrialListener {

    /**
     * Argument key; when true, the trial product is bought automatically as soon as its billing
     * details arrive.
     */
    public static final String PARAM_BUY_TRIAL = "VipStatusFragment.PARAM_BUY_TRIAL";
    public static final String PARAM_IS_REDIRECT = "VipStatusFragment.PARAM_IS_REDIRECT";

    /**
     * Placement id attached to the paywall statistics events and to the billing flow's extra
     * params.
     */
    private final String PAYWALL_ID = "paywall_base";


    private static final int ACTIVITY_RESULT_CODE_SUBSCR = 1002;

    RecyclerView mRecyclerView;

    FrameLayout mProgressView;

    BuyVipAdapter mAdapter;
    /**
     * Subscriptions returned by billing for the current product list; buyVip can only launch a
     * purchase for a product found here.
     */
    List<Subscription> mVipProducts;
    /**
     * Product currently selected in the list; set by the adapter's selection callback and by the
     * default selection after loading, and bought by both buy buttons.
     */
    ProductVip mActionProduct;

    View btnActionWrap;
    View requestErrorBlock;
    private Button mProductBuyButton;


    private Button mProductNewButton;

    /**
     * Taken from PARAM_BUY_TRIAL and cleared once the automatic trial purchase starts, so a later
     * reload such as a retry does not start it again.
     */
    boolean mIsBuyTrial;

    /**
     * Read from shared prefs each time a screen is built; picks between the single-column list
     * with the shadowed button and the two-column grid with the second button.
     */
    private boolean isFourItemsTestEnabled;

    /**
     * Source value from the "param_vip_source" argument; VipSourcesHelper maps it to the source
     * field of the events sent here.
     */
    private int mFromPlace = 0;
    private VipActiveStateModel mVipStateModel;
    private boolean mIsRedirect;

    private ShadowLayout mShadowLayout;

    public VipStatusFragment() {
        mVipProducts = new ArrayList<>();
    }

    /**
     * True only when the static check passes and the current user has no VIP offers available.
     */
    private boolean isProlongFreeVisible() {
        return b$1$$ExternalSyntheticOutline0.m() &&
                !CurrentUserManager.getInstance().get().isOffersVipAvailable();
    }

    /**
     * Replaces the main frame's content with the layout for the active status, then fills the
     * footer and any status-specific warning text. The footer uses the period and price last saved
     * to prefs, defaulting to empty strings. Statuses that are not warning types return after the
     * footer, so their layout gets no button listener here.
     */
    private void bindVipActiveStateScreen(VipActiveStateModel stateModel, UserModelCurrent user, View rootView) {
        if (rootView == null || getActivity() == null) return;
        StatisticsManager.getInstance().send("ACTIVITY_VIP", "show_is_vip", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
        FrameLayout mainFrame = rootView.findViewById(R.id.vip_status_main_frame);
        // Inflated without attaching so the frame can be cleared first; removing old views keeps
        // repeated calls, such as one on each resume, from stacking screens.
        View screenContent = LayoutInflater.from(SweetMeet.getAppContext()).inflate(VipActiveStateHelper.getLayoutForActiveVip(mVipStateModel.getStatus()), mainFrame, false);
        if (mainFrame != null) {
            mainFrame.removeAllViews();
            mainFrame.addView(screenContent);
        }

        TextView footerTextView = screenContent.findViewById(R.id.vip_status_footer);
        String month = SharedPrefs.getInstance().getString("lastPayInfoMonth", "");
        String price = SharedPrefs.getInstance().getString("lastPayInfoPrice", "");

        if (footerTextView != null) {
            footerTextView.setText(VipActiveStateHelper.getFooter(stateModel, price, month));
        }

        if (!VipActiveStateHelper.isWarningTypeSubscription(stateModel)) {
            return;
        }

        //// if canceled, fill in text about expired time
        if (stateModel.getStatus().equals("canceled")) {
            ((TextView) screenContent.findViewById(R.id.vip_status_warning_expired_time)).setText(VipActiveStateHelper.getExpiredText(stateModel));
        }
        //// if pending to pause, fill in text about pause time
        if (stateModel.getStatus().equals("pause_scheduled")) {
            ((TextView) screenContent.findViewById(R.id.vip_status_warning_paused_time)).setText(VipActiveStateHelper.getPauseActiveTimeText(stateModel));
        }
        //// if paused - fill in text about resume time
        if (stateModel.getStatus().equals("paused")) {
            ((TextView) screenContent.findViewById(R.id.vip_status_warning_paused_time)).setText(VipActiveStateHelper.getResumeText(stateModel));
        }
        //// if payment on hold - fill in text about hold time
        if (stateModel.getStatus().equals("hold")) {
            ((TextView) screenContent.findViewById(R.id.vip_status_warning_hold_time)).setText(VipActiveStateHelper.getHoldTimeText(stateModel));
            // Only the hold status sets this prefs flag.
            SharedPrefs.getInstance().set("subscription_popup_shown", true);
        }

        ((TextView) screenContent.findViewById(R.id.vip_status_btn)).setOnClickListener(v -> onManageSubscription(stateModel,v));
    }

    /**
     * Installs the toolbar for the active-subscription screen and then binds it. It runs after the
     * first state load and again on each resume with a non-empty status, so it rebuilds the whole
     * screen each time.
     */
    private void handleSubscriptionState(VipActiveStateModel stateModel, View rootView) {
        if (rootView == null || getActivity() == null) return;
        isFourItemsTestEnabled = SharedPrefs.getInstance().getBoolean("showNewFourItemsVipScreen");
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar != null && getBaseActivity() != null) {
            getBaseActivity().setSupportActionBar(toolbar);

            if (getBaseActivity().getSupportActionBar() != null){
                getBaseActivity().getSupportActionBar().setTitle("");
            }

            getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
        }

        ((TextView) rootView.findViewById(R.id.vip_status_toolbar_title_text_view)).setText(R.string.title_fragment_vip);

        UserModelCurrent user = CurrentUserManager.getInstance().get();
        bindVipActiveStateScreen(mVipStateModel, user, rootView);
    }

    /**
     * Builds the purchase screen for users without a subscription. It swaps in the buy layout,
     * picks list or grid by the test flag, wires the selection callback, starts the product
     * request and sends the view events.
     */
    private void handleEmptyState(VipActiveStateModel stateModel, View rootView) {

        if (rootView == null || getActivity() == null) return;
        isFourItemsTestEnabled = SharedPrefs.getInstance().getBoolean("showNewFourItemsVipScreen");

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar != null && getBaseActivity() != null) {
            getBaseActivity().setSupportActionBar(toolbar);

            if (getBaseActivity().getSupportActionBar() != null){
                getBaseActivity().getSupportActionBar().setTitle("");
            }

            getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
        }

        TextView toolbarTextView = rootView.findViewById(R.id.vip_status_toolbar_title_text_view);
        if(toolbarTextView != null){
            toolbarTextView.setText(R.string.title_fragment_buy_vip);
        }
        FrameLayout mainFrame = rootView.findViewById(R.id.vip_status_main_frame);
        View screenContent = LayoutInflater.from(SweetMeet.getAppContext()).inflate(R.layout.fragment_buy_vip_status, mainFrame, false);
        if (mainFrame != null) {
            mainFrame.removeAllViews();
            mainFrame.addView(screenContent);
        }

        mRecyclerView = screenContent.findViewById(R.id.vip_status_buy_vip_recycler_view);
        mProgressView = screenContent.findViewById(R.id.preloader);
        btnActionWrap = screenContent.findViewById(R.id.button_action_wrap);
        mShadowLayout = screenContent.findViewById(R.id.vip_shadow);
        mProductBuyButton = screenContent.findViewById(R.id.button_action);
        mProductNewButton = screenContent.findViewById(R.id.new_button_action);

        // One of the two buy controls is shown: the shadowed classic button when the test flag is
        // off, the new button when it is on.
        if(mShadowLayout != null){
            mShadowLayout.setVisibility(isFourItemsTestEnabled ? View.GONE : View.VISIBLE);
        }
        if (mProductNewButton != null) {
            mProductNewButton.setVisibility(isFourItemsTestEnabled ? View.VISIBLE : View.GONE);
        }

        StatisticsManager.getInstance().send("ACTIVITY_VIP", "show_is_not_vip", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        if(isFourItemsTestEnabled) {
            // Two-column grid where position 0 spans both columns; five items give one full-width
            // row, then two rows of two.
            RecyclerView.LayoutManager manager = new GridLayoutManager(getContext(), 2);
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return i == 0 ? 2 : 1;
                }
            });
            mRecyclerView.setLayoutManager(manager);
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.default_item_divider)));

        mAdapter = new BuyVipAdapter();
        mAdapter.setMode(isFourItemsTestEnabled ? 1 : 0);
        mAdapter.setFromPlace(mFromPlace);
        // Runs when the user selects a product. It stores the product as mActionProduct, logs
        // whether a trial or a paid item was chosen and rewrites the buy button's label.
        mAdapter.setOnItemSelectedListener(product -> {
            mActionProduct = product;
            String buttonText;

            if (product.isTrial()) {
                buttonText = getActivity().getString(R.string.try_free);
                StatisticsManager.getInstance().send("ACTIVITY_VIP", "click_radio_btn_free", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

            } else {
                // The divider counts weeks; four or more are shown as months by integer division,
                // so 12 gives 3 months and 6 gives 1 month, while 2 stays 2 weeks.
                int week = product.getDivider();
                //// check weeks or months
                String monthStr = null;

                if (week >= 4) {
                    int month = week / 4;
                    monthStr = SweetMeet.getAppContext().getResources().getQuantityString(R.plurals.month_count, month, month);
                } else {
                    monthStr = SweetMeet.getAppContext().getResources().getQuantityString(R.plurals.week_count, week, week);
                }

                // The introductory price is read from the billing JSON when that key exists; zero
                // means there is none and the regular price stays on the button.
                long introductoryPriceAmountMicros = 0;
                if (product.getOriginalJson() != null) {
                    JsonObject details = JsonParser.parseString(product.getOriginalJson()).getAsJsonObject();

                    if (details.has("introductoryPriceAmountMicros")) {
                        introductoryPriceAmountMicros = details.get("introductoryPriceAmountMicros").getAsLong();
                    }
                }

                String priceStr;
                // A fractional unit price is printed with two decimals in the default locale, e.g.
                // 299990000 micros gives 299.99; a whole amount uses getPrice() with no decimals.
                if (product.getPriceMicros() / 1000000. % 1 != 0) {
                    priceStr = String.format(Locale.getDefault(), "%.2f", product.getPriceMicros() / 1000000.);
                } else {
                    priceStr = String.format(Locale.getDefault(), "%d", product.getPrice());
                }
                //// save information about month and price
                SharedPrefs.getInstance().edit().putString("lastPayInfoMonth", monthStr).apply();
                // The saved price is the regular one, stored before the introductory price below
                // replaces priceStr.
                SharedPrefs.getInstance().edit().putString("lastPayInfoPrice", priceStr + " " + product.getCurrencyCode()).apply();

                // Only the button label uses the introductory price; e.g. 99000000 micros becomes
                // "99" through integer division.
                if (introductoryPriceAmountMicros > 0) {
                    if (introductoryPriceAmountMicros / 1000000. % 1 != 0) {
                        priceStr = String.format(Locale.getDefault(), "%.2f", introductoryPriceAmountMicros / 1000000.);
                    } else {
                        priceStr = String.format(Locale.getDefault(), "%d", introductoryPriceAmountMicros / 1000000);
                    }
                }

                // The label is the buy string with price and currency, then " / " and the period
                // text.
                buttonText = getActivity().getString(R.string.btn_buy_vip_string, priceStr, product.getCurrencyCode()) + " / " + monthStr;
                StatisticsManager.getInstance().send("ACTIVITY_VIP", "click_radio_btn_money", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

            }

            if (mProductBuyButton != null) {
                mProductBuyButton.setText(buttonText);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Products load asynchronously; the button wrapper is made visible only after billing
        // details arrive.
        loadProducts();

        Statistic.getInstance().increment(62);
        Statistic.getInstance().increment(2187);

        HashMap<String, String> params = new HashMap<>();
        params.put("name", "seen");
        params.put("type", "vip_window");
        params.put("placement_id", PAYWALL_ID);
        params.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));

        Statistic.getInstance().incrementEvent(params);

        VipSubscriptionPndHelper.sendSubscriptionWatched(mFromPlace, PAYWALL_ID);

        // Assigned after the request has been started; the request's error callback makes this
        // block visible.
        requestErrorBlock = screenContent.findViewById(R.id.request_error);
        (screenContent.findViewById(R.id.button_retry)).setOnClickListener(this);

        if (mProductBuyButton != null) {
            mProductBuyButton.setOnClickListener(this);
        }

        if (mProductNewButton != null) {
            mProductNewButton.setOnClickListener(this);
        }

        // With the four-item test on, the same params map is cleared and reused for one more
        // event.
        if (isFourItemsTestEnabled) {
            params.clear();
            params.put("name", "field_reg_day_user_seen_window_promo");
            Statistic.getInstance().incrementEvent(params);
        }
    }

    /**
     * Routes by status string: anything other than "empty" gets the status screen, and "empty"
     * gets the purchase list.
     */
    private void handleVipState(VipActiveStateModel stateModel, View rootView) {

        if (!stateModel.getStatus().equals("empty")) {
            handleSubscriptionState(stateModel, rootView);
        } else {
            handleEmptyState(stateModel, rootView);
        }
    }

    private void onManageSubscription(VipActiveStateModel stateModel, View v) {
        openSubsriptionPlayStorePage(stateModel);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.view_vip_status_main_frame;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts from the provider's cached state; onViewCreated replaces it when a fresh request
        // returns.
        mVipStateModel = VipActiveStateProvider.getInstance().get();
        // Arguments are read without a null check, so the fragment is expected to come from
        // newInstance.
        mIsBuyTrial = getArguments().getBoolean(PARAM_BUY_TRIAL, false);
        mFromPlace = getArguments().getInt("param_vip_source", 0);

        mIsRedirect = getArguments().getBoolean(PARAM_IS_REDIRECT, false);

        // Each new fragment instance starts with the purchase lock cleared.
        lockBuyButtons = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing is drawn until the state request returns; on failure the host activity is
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

    @Override
    public void onDestroyView() {
        // Lets the adapter release its header before the view goes away; mAdapter stays null if
        // only the status screen was built.
        if (mAdapter != null) {
            mAdapter.destroyHeader();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the state when the fragment resumes. Only non-empty statuses are rebuilt, so
        // the purchase list and its product request are not repeated. On first display this
        // request follows the one from onViewCreated.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
            @Override
            public void onReceive() {
                mVipStateModel = VipActiveStateProvider.getInstance().get();
                if (!mVipStateModel.getStatus().equals("empty")) {
                    // getView() may be null here; handleSubscriptionState returns early in that
                    // case.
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Requests the product list from the server, then billing details for its SKUs, and fills the
     * adapter. The preloader shows while the request runs, and the error block with its retry
     * button shows on failure.
     */
    private void loadProducts() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
        }
        new OapiRequest("meeting.getProductsList", 2).send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (mProgressView != null) {
                    mProgressView.setVisibility(View.GONE);
                }
                requestErrorBlock.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(@NonNull JsonArray data) {
                if (mProgressView != null) {
                    mProgressView.setVisibility(View.GONE);
                }

                ProductListVip productListVip;
                boolean showTrial = CurrentUserManager.getInstance().get().isVipTrialActive();
                // The trial product is paired with "vip_sub" only when the user's trial is active
                // and the persistent "vip_trial_lock" is not set; otherwise "vip_discount_50" is
                // used.
                if (showTrial && !SharedPrefs.getPersistInstance().isLock("vip_trial_lock")) {
                    productListVip = new ProductListVip(
                            "vip_sub",
                            "vip_sub_trial"
                    );
                } else {
                    productListVip = new ProductListVip(
                            "vip_sub",
                            "vip_discount_50"
                    );
                }

                productListVip.parseFsData(data);

                // The billing callbacks return kotlin Unit, hence the null returns; the second
                // lambda runs when billing is unavailable and shows a popup.
                BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(productListVip.getSkuList(),
                        skuDetails -> {
                            // The fragment may have been removed while billing answered; nothing
                            // is touched in that case.
                            if (!isAdded()) {
                                return null;
                            }
                            ProductVip productTrial = productListVip.getTrialProduct();
                            // A requested trial purchase starts here, once, as soon as the trial
                            // product is known and before the list is filled.
                            if (mIsBuyTrial && productTrial != null) {
                                mIsBuyTrial = false;
                                buyVip(productTrial);
                            }
                            mVipProducts.clear();
                            // Only subscription entries are kept; other product kinds in the
                            // billing reply are dropped.
                            List<Subscription> subs = new ArrayList<>();
                            for (Product product : skuDetails) {
                                if (product instanceof Subscription) {
                                    subs.add((Subscription)product);
                                }
                            }

                            mVipProducts.addAll(subs);
                            productListVip.parseSkuDetails(subs);

                            if (productTrial != null) {
                                mAdapter.setOnVipTrialListener(VipStatusFragment.this);
                                // RecyclerView rejects adapter changes while it computes layout,
                                // so in that case the header update is retried 100 ms later.
                                if (!mRecyclerView.isComputingLayout()) {
                                    mAdapter.setHeaderTrialProduct(productTrial);
                                } else {
                                    mRecyclerView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mAdapter.setHeaderTrialProduct(productTrial);
                                            mRecyclerView.removeCallbacks(this);
                                            mRecyclerView.removeCallbacks(null);
                                        }
                                    }, 100);
                                }
                                // Tells the server the trial offer was shown; this fires on each
                                // load that finds a trial product.
                                trialShown();
                            }

                            // Discount products are merged before hasDiscounts is checked and
                            // before the adapter receives the data.
                            productListVip.mergeDiscountProducts();

                            if (productListVip.hasDiscounts()) {
                                mAdapter.setHasDiscounts(productListVip.getDiscountsEndTime());
                                Statistic.getInstance().increment(586);
                            }

                            mAdapter.setData(productListVip);
                            if (productListVip.size() > 0) {
                                // With a trial product the first item is selected, otherwise the
                                // popular position. The choice is also saved to prefs, so the
                                // status footer has values even if the user never taps.
                                int selectItemPos = 0;
                                if (productListVip.getTrialProduct() == null) {
                                    selectItemPos = productListVip.getPopularProductPosition();
                                }
                                mActionProduct = productListVip.get(selectItemPos);
                                setProductToPrefs(mActionProduct);
                                mAdapter.setSelectedItem(selectItemPos);
                            }

                            if (btnActionWrap != null) {
                                btnActionWrap.setVisibility(View.VISIBLE);
                            }
                            return null;
                        }, () -> {
                            BillingExtended.Companion.getBillingExtendedInstance().showUnavailableBillingPopup(getActivity());
                            return null;
                        });
            }
        });
    }

    /**
     * Saves the period and regular price text the same way the selection callback does, and logs
     * the currency; a null product is ignored. E.g. divider 8 and 199990000 micros store the month
     * plural for 2 and "199.99" followed by a space and the currency code.
     */
    final void setProductToPrefs(ProductVip product) {

        if (product == null) {
            return;
        }

        int divider = product.getDivider();
        String monthStr = null;
        if (divider >= 4) {
            int month = divider / 4;
            monthStr = getResources().getQuantityString(R.plurals.month_count, month, month);
        } else {
            monthStr = getResources().getQuantityString(R.plurals.week_count, divider, divider);
        }

        String priceStr;
        String currencyCode = product.getCurrencyCode();
        if (product.getPriceMicros() / 1000000. % 1 != 0) {
            priceStr = String.format(Locale.getDefault(), "%.2f", product.getPriceMicros() / 1000000.);
        } else {
            priceStr = String.format(Locale.getDefault(), "%d", product.getPrice());

        }
        //// save information about month and price
        SharedPrefs.getInstance().edit().putString("lastPayInfoMonth", monthStr).apply();
        SharedPrefs.getInstance().edit().putString("lastPayInfoPrice", priceStr + " " + product.getCurrencyCode()).apply();

        HashMap<String, Object> params = new HashMap<>();
        params.put("currency", currencyCode);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "CURRENCIES", params);
    }

    /**
     * Sends a request with no callback, so its result and any error are ignored.
     */
    final void trialShown() {
        OapiRequest request = new OapiRequest("meeting.vipTrialSeen");
        request.send();
    }

    /**
     * The retry button hides the error block and reloads. Both buy buttons buy the current
     * selection and do nothing until one exists.
     */
    @Override
    public void onClick(View v) {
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

            case R.id.new_button_action:
                if (mActionProduct != null) {
                    buyVip(mActionProduct);
                }
                break;
        }
    }

    /**
     * Called by the trial header when the trial ends; it removes the header and the trial item,
     * and defers 100 ms if a layout pass is running.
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

    /**
     * Set by buyVip so taps are ignored while a billing flow is open; cleared on a refresh error
     * or a cancel, and reset in onCreate.
     */
    private boolean lockBuyButtons = false;

    private void lockBuyButtons() {
        this.lockBuyButtons = true;
    }

    private void unlockBuyButtons() {
        this.lockBuyButtons = false;
    }

    /**
     * Linear search of the billing subscriptions by id; returns null when billing did not return
     * that product.
     */
    private Subscription getProduct(String productId) {
        for(Subscription sub : mVipProducts) {
            if (sub.getId().equals(productId)) {
                return sub;
            }
        }

        return null;
    }

    /**
     * Ignored while locked or when the fragment is not attached. The lock is set before the
     * lookup, then the matching subscription is launched with source and placement extras, and
     * click events are sent.
     */
    public void buyVip(ProductVip product) {
        if (isLockBuyButtons() || !isAdded()) {
            return;
        }

        lockBuyButtons();

        HashMap<String, Object> params = new HashMap<>();
        params.put("product_id", product.getId());

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VIP", "click_activation_btn", params,
                VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        String productId = product.getId();

        if (productId != null) {
            Subscription sub = getProduct(productId);

            if (sub == null) {
                return;
            }

            HashMap<String, Object> extraParams = new HashMap<>();
            extraParams.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
            extraParams.put("placement_id", PAYWALL_ID);
            BillingExtended.Companion.getBillingExtendedInstance().launchSubBillingFlow(
                    getActivity(),
                    extraParams,
                    sub,
                    purchases -> onPurchaseRefreshed(purchases),
                    () -> onPurchaseCancelled()
            );

            VipSubscriptionOurStatHelper.sendSubscriptionClick(mFromPlace);

            // The price comes from the preferred offer when its amount is positive, else from the
            // product; whole units come from the int cast, e.g. 149990000 micros reports 149 while
            // the micros stay exact.
            VipSubscriptionPndHelper.sendSubscriptionClick(
                    mFromPlace,
                    PAYWALL_ID,
                    sub.getPreferredOffer().getPriceAmountMicros() > 0
                            ? (int) (sub.getPreferredOffer().getPriceAmountMicros() / 1000000)
                            : product.getPrice(),
                    sub.getPreferredOffer().getPriceAmountMicros() > 0
                            ? sub.getPreferredOffer().getPriceAmountMicros()
                            : product.getPriceMicros(),
                    product.getCurrencyCodeRaw(),
                    productId
            );
        }
    }

    public boolean isLockBuyButtons() {
        return lockBuyButtons;
    }

    /**
     * Billing success callback. It refreshes the current user through unsubscribeOnDestroy, then
     * hands the result to the success or error handler. The trial lock is set at once, without
     * waiting for the refresh.
     */
    private Unit onPurchaseRefreshed(List<Purchase> purchases) {
        unsubscribeOnDestroy(CurrentUserManager.getInstance().refresh(), user -> onPurchaseSuccess(purchases, user),
                error -> {
                    onPurchaseError(error);
                    return null;
                });

        // Same persistent prefs instance whose "vip_trial_lock" check in loadProducts decides
        // whether the trial is offered.
        SharedPrefs.getPersistInstance().lockVipTrial();

        return null;
    }

    /**
     * Stores the refreshed user, confirms with a toast and logs the first product of the first
     * purchase, so at least one purchase with one product is expected.
     */
    private Unit onPurchaseSuccess(List<Purchase> purchases, UserModelCurrent user) {
        CurrentUserManager.getInstance().set(user);
        Toast.makeText(SweetMeet.getAppContext(), R.string.you_are_vip_now, Toast.LENGTH_LONG).show();
        Statistic.getInstance().increment("vs_purchases_" + mFromPlace);

        HashMap<String, Object> params = new HashMap<>();
        params.put("product_id", purchases.get(0).getProducts().get(0));

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VIP", "success_activate", params,
                VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VIP",
                "activate");

        String vipDiscountProductId = SharedPrefs.getInstance().getString("roulette_vip_discount_product_id", null);

        // Roulette discount data is cleared only when the bought product is the stored roulette
        // discount product.
        if (vipDiscountProductId != null && vipDiscountProductId.equals(purchases.get(0).getProducts().get(0))) {
            SharedPrefs.getInstance().remove("roulette_vip_discount_timestamp");
            SharedPrefs.getInstance().remove("roulette_vip_discount_ttl");
            SharedPrefs.getInstance().remove("roulette_vip_discount_product_id");
            SharedPrefs.getInstance().remove("roulette_vip_discount_count");
        }

        // The host is cast to VipStatusActivity, and its reload rebuilds the screen for the new
        // VIP state.
        if (isAdded() || !isDetached()) {
            ((VipStatusActivity) getBaseActivity()).reload();
            BlockedClicksBottomSheetDialog.destroyGameBlockingConditions();
        }

        return null;
    }

    /**
     * Refresh failure: unlocks the buy buttons so the user can try again and shows a connection
     * toast.
     */
    private Unit onPurchaseError(Throwable throwable) {
        unlockBuyButtons();
        Toast.makeText(SweetMeet.getAppContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();

        return null;
    }

    /**
     * Billing cancel: unlocks the buy buttons and tells the user the purchase was cancelled.
     */
    private Unit onPurchaseCancelled() {
        unlockBuyButtons();
        Toast.makeText(SweetMeet.getAppContext(), getResources().getString(R.string.purchase_cancelled), Toast.LENGTH_LONG).show();

        return null;
    }

    /**
     * Packs the three arguments that onCreate reads, storing the source under "param_vip_source".
     */
    public static VipStatusFragment newInstance(boolean isBuyTrial, int source, boolean isRedirect) {
        Bundle args = new Bundle();
        args.putBoolean(PARAM_BUY_TRIAL, isBuyTrial);
        args.putBoolean(PARAM_IS_REDIRECT, isRedirect);
        args.putInt("param_vip_source", source);
        VipStatusFragment vipStatusFragment = new VipStatusFragment();
        vipStatusFragment.setArguments(args);

        return vipStatusFragment;
    }

    /**
     * Opens the store's subscription page for the state's SKU and this app's package, then sends a
     * click event chosen by state; a state with no event constant sends nothing.
     */
    private void openSubsriptionPlayStorePage(VipActiveStateModel stateModel) {
        String productId = stateModel.getSku();
        String packageName = SweetMeet.getAppContext().getPackageName();
        String url = String.format(Locale.getDefault(), "https://play.google.com/store/account/subscriptions?sku=%s&package=%s", productId, packageName);
        startActivityWithReferrer(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        //// send metrica click on state type
        String clickMetricaConstant = VipActiveStateHelper.getClickMetricaConstantByState(stateModel);
        if (clickMetricaConstant == null)
            return;
        StatisticsManager.getInstance().send("ACTIVITY_VIP", clickMetricaConstant, VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
    }
}
