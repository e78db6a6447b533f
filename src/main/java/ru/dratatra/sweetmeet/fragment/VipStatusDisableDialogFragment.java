/*
 * Shows either a VIP paywall or the current subscription status inside the main frame, depending
 * on the VIP state fetched from VipActiveStateProvider. With status "empty" it builds a product
 * list. It then loads products from the server, asks billing for SKU details and fills the
 * adapter; the user's selection sets the buy button label and a saved period and price summary.
 * Buying runs a BillingExtended subscription flow guarded by a lock flag, and a successful
 * purchase refreshes the current user and reloads the host activity. For any other status it
 * inflates a status-specific layout whose footer reads that saved summary and whose button opens
 * the Play Store subscription page.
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
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.TrialBuyVipViewHolder;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.popup.BlockedClicksBottomSheetDialog;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.VipActiveStateModel;
import ru.dratatra.sweetmeet.models.VipActiveStateProvider;
import ru.dratatra.sweetmeet.models.products.ProductList;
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

import sg.bigo.ads.a.ToastHelper;
import sg.bigo.ads.a.b$1$$ExternalSyntheticOutline0;

/**
 * Implements the click listener for the retry and buy buttons, and the trial listener so the
 * adapter can report that the trial offer has ended.
 */
public class VipStatusDisableDialogFragment extends BaseFragment implements View.OnClickListener, TrialBuyVipViewHolder.OnVipTrialListener {

    /**
     * Argument keys read in onCreate; the source place, avatar and gender keys are written as
     * literals in newInstance and read back with the same literals.
     */
    public static final String PARAM_IS_REDIRECT = "VipStatusFragment.PARAM_IS_REDIRECT";
    public static final String PARAM_BUY_TRIAL = "VipStatusFragment.PARAM_BUY_TRIAL";
    private static final int ACTIVITY_RESULT_CODE_SUBSCR = 1002;

    /**
     * Placement id attached to the statistics events sent from this screen, on both the paywall
     * and the subscription screen.
     */
    private final String PAYWALL_ID = "paywall_limit_action_to_user";

    BuyVipAdapter mAdapter;
    /**
     * Product the buy buttons act on. It is set by the adapter's selection callback and by the
     * default selection after products load, and stays null until then, in which case buy clicks
     * do nothing.
     */
    ProductVip mActionProduct;

    /**
     * When true, the first successful product load with a trial product starts buying it at once;
     * the flag is then cleared so a later retry does not buy again.
     */
    boolean mIsBuyTrial;
    private boolean mIsRedirect;
    private int mFromPlace = 0;

    RecyclerView mRecyclerView;

    /**
     * Stops a second billing flow from starting while one is running. It is set in buyVip and
     * cleared only by the cancel callback or by a failed user refresh.
     */
    private boolean lockBuyButtons;

    View requestErrorBlock;
    View btnActionWrap;
    FrameLayout mProgressView;

    private VipActiveStateModel mVipStateModel;

    /**
     * Read from SharedPrefs each time a screen is bound. It chooses between the two-column grid
     * with the new button and the single-column list with the shadowed button.
     */
    private boolean isFourItemsTestEnabled;
    private ShadowLayout mShadowLayout;
    private Button mProductBuyButton, mProductNewButton;

    private String userAvatarUrl;
    private boolean isUserMale;

    /**
     * Packs the options into arguments so they survive fragment recreation; fromPlace is the
     * numeric source that VipSourcesHelper turns into a statistics source.
     */
    public static VipStatusDisableDialogFragment newInstance(
            boolean buyTrial, int fromPlace, boolean isRedirect, String avatar, boolean currentUserMale
    ) {
        Bundle args = new Bundle();
        args.putBoolean(PARAM_BUY_TRIAL, buyTrial);
        args.putBoolean(PARAM_IS_REDIRECT, isRedirect);
        args.putInt("param_vip_source", fromPlace);
        args.putString("avatar", avatar);
        args.putBoolean("gender", currentUserMale);

        VipStatusDisableDialogFragment fragment = new VipStatusDisableDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Billing subscriptions from the last SKU details load. buyVip looks the chosen product up
     * here by id, so a product missing from this list cannot be bought.
     */
    List<com.galbelio.pojo.Subscription> mVipProducts = new ArrayList<>();

    /**
     * Linear search by id; returns null when no subscription matches, which includes the time
     * before SKU details have arrived.
     */
    private com.galbelio.pojo.Subscription getProduct(String productId) {
        for (com.galbelio.pojo.Subscription product : mVipProducts) {
            if (product.getId().equals(productId)) {
                return product;
            }
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created with
        // arguments, as newInstance does.
        mIsBuyTrial = getArguments().getBoolean(PARAM_BUY_TRIAL, false);
        mFromPlace = getArguments().getInt("param_vip_source", 0);
        mIsRedirect = getArguments().getBoolean(PARAM_IS_REDIRECT, false);

        userAvatarUrl =  getArguments().getString("avatar");
        isUserMale =  getArguments().getBoolean("gender", false);

        // Each new instance starts with the buy buttons unlocked.
        lockBuyButtons = false;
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
        // Releases the adapter's header before the view is torn down; the adapter is null if the
        // paywall was never built.
        if(mAdapter != null) {
            mAdapter.destroyHeader();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests the state again on every resume. Only a non-empty status rebinds here, so the
        // paywall built in onViewCreated is not rebuilt on resume. A failed request closes the
        // activity.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
            @Override
            public void onReceive() {
                mVipStateModel = VipActiveStateProvider.getInstance().get();

                if (!mVipStateModel.getStatus().equals("empty")) {
                    // getView() can be null at this point; handleSubscriptionState then does
                    // nothing.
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
        // First binding of the screen: the received state decides whether the paywall or the
        // subscription screen is inflated into the main frame.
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
     * Status "empty" means there is no subscription and shows the paywall; any other status shows
     * the subscription screen.
     */
    private void handleVipState(VipActiveStateModel vipStateModel, View view) {
        if (!vipStateModel.getStatus().equals("empty")) {
            handleSubscriptionState(vipStateModel, view);
        } else {
            handleEmptyState(vipStateModel, view);

        }
    }

    private boolean isProlongFreeVisible() {
        return b$1$$ExternalSyntheticOutline0.m() && !CurrentUserManager.getInstance().get().isOffersVipAvailable();
    }

    /**
     * Builds the paywall. It configures the toolbar, inflates the purchase layout into the main
     * frame, sets up the list and buttons, sends the shown statistics and starts loadProducts.
     * Nothing happens if the view or the activity is gone.
     */
    private void handleEmptyState(VipActiveStateModel vipStateModel, View view) {
        if (view != null && getActivity() != null) {
            isFourItemsTestEnabled = SharedPrefs.getInstance().getBoolean("showNewFourItemsVipScreen");

            // These lookups search the outer view; the same fields are looked up again in the
            // inflated paywall below, which replaces them.
            mShadowLayout = view.findViewById(R.id.vip_shadow);
            mProductNewButton = view.findViewById(R.id.new_button_action);

            Toolbar toolbar = ((Toolbar) view.findViewById(R.id.toolbar));

            if (toolbar != null && getBaseActivity() != null) {
                getBaseActivity().setSupportActionBar(toolbar);
                if (getBaseActivity().getSupportActionBar() != null) {
                    getBaseActivity().getSupportActionBar().setTitle("");
                }
                // The toolbar becomes the action bar so the drawer indicator can be turned off,
                // and is then hidden; the paywall layout has its own close button.
                getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);

                toolbar.setVisibility(View.GONE);
            }

            TextView body = view.findViewById(R.id.vip_status_toolbar_title_text_view);
            if (body != null) {
                body.setText(R.string.title_fragment_buy_vip);
            }

            CurrentUserManager.getInstance().get();

            FrameLayout vipFrame = view.findViewById(R.id.vip_status_main_frame);

            LayoutInflater inflater = LayoutInflater.from(SweetMeet.getAppContext());
            // Inflated with the frame for layout params but not attached; the frame is cleared
            // before adding, so the frame holds only this screen.
            View vipView = inflater.inflate(R.layout.fragment_buy_new_vip_disable_dialog_status, vipFrame, false);

            if (vipFrame != null) {
                vipFrame.removeAllViews();
                vipFrame.addView(vipView);
            }

            mRecyclerView = vipView.findViewById(R.id.vip_status_buy_vip_recycler_view);

            mProgressView = vipView.findViewById(R.id.preloader);
            btnActionWrap = vipView.findViewById(R.id.button_action_wrap);
            mShadowLayout = vipView.findViewById(R.id.vip_shadow);
            mProductBuyButton = vipView.findViewById(R.id.button_action);
            mProductNewButton = vipView.findViewById(R.id.new_button_action);

            ImageView btnClose = vipView.findViewById(R.id.close_btn);

            // Exactly one of the two buy buttons is visible: the shadowed one in list mode and the
            // new one in grid mode.
            if (mShadowLayout != null) {
                mShadowLayout.setVisibility(isFourItemsTestEnabled ? View.GONE : View.VISIBLE);
            }


            if (mProductNewButton != null) {
                mProductNewButton.setVisibility(isFourItemsTestEnabled ? View.VISIBLE : View.GONE);
            }

            StatisticsManager.getInstance().send(
                    "ACTIVITY_VIP",
                    "show_is_not_vip",
                    VipSourcesHelper.getSourceFromPlace(mFromPlace),
                    PAYWALL_ID
            );

            if (isFourItemsTestEnabled) {
                // Two columns, and the span lookup gives position 0 both of them. With five items,
                // item 0 fills the first row and items 1 to 4 fill two rows of two.
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                // Первый элемент занимает всю строку
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return position == 0 ? 2 : 1;
                    }
                });
                mRecyclerView.setLayoutManager(layoutManager);
            } else {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            }

            mRecyclerView.addItemDecoration(
                    new SimpleDividerItemDecoration(ContextCompat.getDrawable(SweetMeet
                            .getAppContext(), R.drawable.default_item_divider)));
            mAdapter = new BuyVipAdapter();
            // Mode 1 is passed for the grid and 0 for the list, matching the layout manager chosen
            // above.
            mAdapter.setMode(isFourItemsTestEnabled ? 1 : 0);
            // The header uses the avatar and gender passed in the arguments.
            mAdapter.setDisabledVipHeader(userAvatarUrl, isUserMale);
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
                                PAYWALL_ID
                        );
                    } else {
                        // The divider is counted in weeks, and four or more is shown as whole
                        // months by integer division. For example, 12 gives 3 months, 6 gives 1
                        // month because the remaining 2 weeks are dropped, and 2 gives 2 weeks.
                        int weeksCount = product.getDivider();
                        String weeksUnit;

                        if (weeksCount >= 4) {
                            int monthsCount = weeksCount / 4;
                            weeksUnit = SweetMeet
                                    .getAppContext()
                                    .getResources()
                                    .getQuantityString(R.plurals.month_count, monthsCount, monthsCount);
                        } else {
                            weeksUnit = SweetMeet
                                    .getAppContext()
                                    .getResources()
                                    .getQuantityString(R.plurals.week_count, weeksCount, weeksCount);
                        }

                        String price;

                        // A price with a fractional part is shown with two decimals in the default
                        // locale: 149990000 micros is 149.99, giving "149.99", or "149,99" where
                        // the locale uses a comma. A whole amount such as 299000000 micros uses
                        // getPrice() formatted with %d, so no ".00" appears.
                        if ((product.getPriceMicros() / 1000000.0) % 1 != 0) {
                            price = String.format(Locale.getDefault(), "%.2f",
                                    (product.getPriceMicros() / 1000000.0));
                        } else {
                            price = String.format(Locale.getDefault(), "%d", product.getPrice());
                        }

                        // These are the same keys that setProductToPrefs writes, so the latest
                        // selection overwrites them.
                        SharedPrefs
                                .getInstance()
                                .edit()
                                .putString("lastPayInfoMonth", weeksUnit)
                                .apply();

                        SharedPrefs
                                .getInstance()
                                .edit()
                                .putString("lastPayInfoPrice", price + " " + product.getCurrencyCode())
                                .apply();

                        // The paid label is built from the formatted price and currency code; the
                        // trial branch uses a fixed string instead.
                        btnText = getActivity()
                                .getString(R.string.btn_buy_vip_string,
                                        price,
                                        product.getCurrencyCode());

                        StatisticsManager.getInstance().send(
                                "ACTIVITY_VIP",
                                "click_radio_btn_money",
                                VipSourcesHelper.getSourceFromPlace(mFromPlace),
                                PAYWALL_ID
                        );
                    }

                    if (mProductBuyButton != null) {
                        mProductBuyButton.setText(btnText);
                    }

                }
            });

            // The adapter is attached before loading so the load callback can fill it.
            mRecyclerView.setAdapter(mAdapter);


            loadProducts();

            // These counters and the seen event are sent once each time the paywall view is built.
            Statistic.getInstance().increment(62);
            Statistic.getInstance().increment(2187);

            HashMap<String, String> params = new HashMap<>();
            params.put("name", "seen");
            params.put("type", "vip_window");
            params.put("placement_id", PAYWALL_ID);
            params.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
            Statistic.getInstance().incrementEvent(params);

            VipSubscriptionPndHelper.sendSubscriptionWatched(mFromPlace, PAYWALL_ID);

            // The retry button sits in the error block that loadProducts shows on failure, and
            // onClick handles it.
            requestErrorBlock = vipView.findViewById(R.id.request_error);
            vipView.findViewById(R.id.button_retry).setOnClickListener(this);

            if (mProductBuyButton != null) {
                mProductBuyButton.setOnClickListener(this);
            }

            if (mProductNewButton != null) {
                mProductNewButton.setOnClickListener(this);
            }

            if (btnClose != null) {
                btnClose.setVisibility(View.VISIBLE);
                // Closes the whole activity, not just the fragment, and does nothing once the
                // fragment is detached.
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getActivity() == null) {
                            return;
                        }

                        getActivity().finish();
                    }
                });
            }
        }
    }

    /**
     * Sets up the toolbar and a subscriber title, then hands the frame content to
     * bindVipActiveStateScreen. Unlike the paywall, this path leaves the toolbar visible.
     */
    private void handleSubscriptionState(VipActiveStateModel vipStateModel, View view) {
        if (view != null && getActivity() != null) {
            isFourItemsTestEnabled = SharedPrefs.getInstance().getBoolean("showNewFourItemsVipScreen");

            mShadowLayout = view.findViewById(R.id.vip_shadow);
            mProductNewButton = view.findViewById(R.id.new_button_action);

            Toolbar toolbar = ((Toolbar) view.findViewById(R.id.toolbar));

            if (toolbar != null && getBaseActivity() != null) {
                getBaseActivity().setSupportActionBar(toolbar);
                if (getBaseActivity().getSupportActionBar() != null) {
                    getBaseActivity().getSupportActionBar().setTitle("");
                }
                getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
            }

            TextView body = view.findViewById(R.id.vip_status_toolbar_title_text_view);
            if (body != null) {
                body.setText(R.string.title_fragment_vip);
            }


            bindVipActiveStateScreen(vipStateModel, view);
        }
    }

    /**
     * Replaces the frame with a layout that VipActiveStateHelper picks from the status. It fills
     * the footer from the period and price saved at the last selection, using empty strings if
     * nothing was saved. Only warning-type subscriptions go past the footer, getting their
     * status-specific time text and the button listener.
     */
    private void bindVipActiveStateScreen(final VipActiveStateModel state, View parentView) {
        if (parentView == null || getActivity() == null) {
            return;
        }

        StatisticsManager.getInstance().send(
                "ACTIVITY_VIP",
                "show_is_vip",
                VipSourcesHelper.getSourceFromPlace(mFromPlace),
                PAYWALL_ID
        );

        FrameLayout vipFrame = parentView.findViewById(R.id.vip_status_main_frame);

        LayoutInflater layoutInflater = LayoutInflater.from(SweetMeet.getAppContext());
        View vipActiveView = layoutInflater.inflate(VipActiveStateHelper.getLayoutForActiveVip(mVipStateModel.getStatus()),
                vipFrame,
                false);

        if (vipFrame != null) {
            vipFrame.removeAllViews();
            vipFrame.addView(vipActiveView);
        }

        TextView footer = vipActiveView.findViewById(R.id.vip_status_footer);

        String lastPayInfoMonth = SharedPrefs.getInstance().getString("lastPayInfoMonth", "");
        String lastPayInfoPrice = SharedPrefs.getInstance().getString("lastPayInfoPrice", "");

        if (footer != null) {
            footer.setText(VipActiveStateHelper.getFooter(state, lastPayInfoPrice, lastPayInfoMonth));
        }

        if (!VipActiveStateHelper.isWarningTypeSubscription(state)) {
            return;
        }

        // Each status writes into its own view id, so the layout inflated for that status must
        // contain it; the two pause states share one view.
        if (state.getStatus().equals("canceled")) {
            TextView textView = vipActiveView.findViewById(R.id.vip_status_warning_expired_time);
            textView.setText(VipActiveStateHelper.getExpiredText(state));
        }

        if (state.getStatus().equals("pause_scheduled")) {
            TextView textView = vipActiveView.findViewById(R.id.vip_status_warning_paused_time);
            textView.setText(VipActiveStateHelper.getPauseActiveTimeText(state));
        }

        if (state.getStatus().equals("paused")) {
            TextView textView = vipActiveView.findViewById(R.id.vip_status_warning_paused_time);
            textView.setText(VipActiveStateHelper.getResumeText(state));
        }

        if (state.getStatus().equals("hold")) {
            TextView textView = vipActiveView.findViewById(R.id.vip_status_warning_hold_time);
            textView.setText(VipActiveStateHelper.getHoldTimeText(state));

            // Records that the subscription popup has been shown while the subscription is on
            // hold.
            SharedPrefs.getInstance().set("subscription_popup_shown", true);
        }

        TextView btn = vipActiveView.findViewById(R.id.vip_status_btn);
        // The button opens the Play Store subscription management page for the state's SKU.
        btn.setOnClickListener(v -> onActiveVipButtonClick(state, v));
    }

    private void onActiveVipButtonClick(final VipActiveStateModel state, final View btn) {
        openSubsriptionPlayStorePage(state);
    }

    /**
     * The URL carries the subscription SKU and this app's package so the store opens that
     * subscription. A click statistic is sent only when the helper maps the state to a constant.
     */
    private void openSubsriptionPlayStorePage(final VipActiveStateModel state) {
        String sku = state.getSku();
        String myPackageName = SweetMeet.getAppContext().getPackageName();

        String uri = String.format(Locale.getDefault(),
                "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                sku, myPackageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startActivityWithReferrer(intent);

        String metricaConstant = VipActiveStateHelper.getClickMetricaConstantByState(state);

        if (metricaConstant != null) {
            StatisticsManager.getInstance().send(
                    "ACTIVITY_VIP",
                    metricaConstant,
                    VipSourcesHelper.getSourceFromPlace(mFromPlace),
                    PAYWALL_ID
            );
        }
    }

    /**
     * Loads in two stages: first the server product list, then billing SKU details, and only then
     * the adapter is filled. The preloader stays up until the server answers; on a server error
     * only the error block with retry appears.
     */
    private void loadProducts() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
        }

        OapiRequest request = new OapiRequest("meeting.getProductsList", 2);
        request.send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(@NonNull JsonArray data) {
                if (mProgressView != null) {
                    mProgressView.setVisibility(View.GONE);
                }

                BillingExtended billingExtended = BillingExtended.Companion.getBillingExtendedInstance();
                ProductList<ProductVip> productList;

                // The trial list is used only while the user's trial flag is on and the persistent
                // "vip_trial_lock" lock is not set; otherwise the list with the discount product
                // is built.
                boolean trialVip = CurrentUserManager.getInstance().get().isVipTrialActive();
                if (trialVip && !SharedPrefs
                        .getPersistInstance()
                        .isLock("vip_trial_lock")) {
                    productList = new ProductListVip("vip_sub", "vip_sub_trial");
                } else {
                    productList = new ProductListVip("vip_sub", "vip_discount_50");
                }

                // Server data is parsed first so getSkuList knows which SKUs to ask billing for.
                productList.parseFsData(data);

                // Billing answers asynchronously. If billing is unavailable, a popup is shown and
                // the list is not filled.
                billingExtended.getSkuDetails(productList.getSkuList(), list -> {
                    return onSkuDetailsLoaded((ProductListVip) productList, list);
                }, this::onUnavailableBilling);
            }

            private Unit onSkuDetailsLoaded(
                    ProductListVip productList,
                    List<Product> list
            ) {
                // The fragment may have been detached while billing was answering, in which case
                // nothing is touched.
                if (!isAdded()) return null;
                ProductVip vipTrial = productList.getTrialProduct();
                // The flag is cleared before buying, so the PARAM_BUY_TRIAL auto-purchase runs at
                // most once per fragment.
                if (mIsBuyTrial && vipTrial != null) {
                    mIsBuyTrial = false;
                    buyVip(vipTrial);
                }
                mVipProducts.clear();

                // Only Subscription results are kept, and they are used for both buying and
                // display; any other Product type from billing is ignored.
                List<com.galbelio.pojo.Subscription> subscriptions = new ArrayList<>();
                for (Product product : list) {
                    if (product instanceof com.galbelio.pojo.Subscription) {
                        subscriptions.add((com.galbelio.pojo.Subscription) product);
                    }
                }
                mVipProducts.addAll(subscriptions);
                productList.parseSkuDetails(subscriptions);

                if (vipTrial != null) {
                    mAdapter.setOnVipTrialListener(VipStatusDisableDialogFragment.this);
                    // RecyclerView rejects adapter changes while it is computing a layout, so in
                    // that case the header update is retried after 100 ms.
                    if (!mRecyclerView.isComputingLayout()) {
                        mAdapter.setHeaderTrialProduct(vipTrial);
                    } else {
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setHeaderTrialProduct(vipTrial);
                                mRecyclerView.removeCallbacks(this);
                                mRecyclerView.removeCallbacks(null);
                            }
                        }, 100);
                    }

                    // Tells the server that the trial offer was shown.
                    trialShown();
                }

                // Discount products are merged before setData so the adapter gets the final list.
                productList.mergeDiscountProducts();

                if (productList.hasDiscounts()) {
                    mAdapter.setHasDiscounts(productList.getDiscountsEndTime());
                    Statistic.getInstance().increment(586);
                }

                mAdapter.setData(productList);

                // The default selection is position 0 when a trial exists and the list's popular
                // product otherwise. Its summary is saved right away, so the subscription footer
                // has data even if the user never taps an item.
                if (productList.size() > 0) {
                    int selectedItemPos = 0;
                    if (productList.getTrialProduct() == null) {
                        selectedItemPos = productList.getPopularProductPosition();
                    }

                    mActionProduct = productList.get(selectedItemPos);

                    setProductToPrefs(mActionProduct);
                    mAdapter.setSelectedItem(selectedItemPos);
                }

                // The button area is made visible here, after the list has been filled.
                if (btnActionWrap != null) {
                    btnActionWrap.setVisibility(View.VISIBLE);
                }

                return null;
            }

            private Unit onUnavailableBilling() {
                BillingExtended.Companion.getBillingExtendedInstance()
                        .showUnavailableBillingPopup(getActivity());
                return null;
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
     * Uses the same period and price formatting as the selection callback and also sends a
     * currency event; a null product is ignored.
     */
    final void setProductToPrefs(ProductVip product) {
        if (product == null) {
            return;
        }

        int weeksCount = product.getDivider();
        String weeksUnit;

        if (weeksCount >= 4) {
            int monthsCount = weeksCount / 4;
            weeksUnit = getResources().getQuantityString(R.plurals.month_count, monthsCount, monthsCount);
        } else {
            weeksUnit = getResources().getQuantityString(R.plurals.week_count, weeksCount, weeksCount);
        }

        // The currency code is sent alone as a CURRENCIES event to the SNOW_PLOW provider.
        String currencyStat = product.getCurrencyCode();

        String price;

        if (product.getPriceMicros() / 1000000.0 % 1 != 0) {
            price = String.format(Locale.getDefault(), "%.2f",
                    (product.getPriceMicros() / 1000000.0));
        } else {
            price = String.format(Locale.getDefault(), "%d", product.getPrice());
        }

        SharedPrefs
                .getInstance()
                .edit()
                .putString("lastPayInfoMonth", weeksUnit)
                .apply();

        SharedPrefs
                .getInstance()
                .edit()
                .putString("lastPayInfoPrice", price + " " + product.getCurrencyCode())
                .apply();
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("currency", currencyStat);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "CURRENCIES", eventParams);
    }

    /**
     * One-way request; no callback is attached.
     */
    final void trialShown() {
        new OapiRequest("meeting.vipTrialSeen").send();
    }


    private void unlockBuyButtons() {
        lockBuyButtons = false;
    }

    private void lockBuyButtons() {
        lockBuyButtons = true;
    }

    public boolean isLockBuyButtons() {
        return lockBuyButtons;
    }

    /**
     * Retry reloads products and hides the error block. Both buy buttons buy the current selection
     * and do nothing before one exists.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_retry: {
                loadProducts();
                requestErrorBlock.setVisibility(View.GONE);
                break;
            }

            case R.id.button_action:
            case R.id.new_button_action: {
                if (mActionProduct != null) {
                    buyVip(mActionProduct);
                }
            }
        }
    }

    /**
     * Starts a subscription purchase for the product. It returns at once if a purchase is already
     * running or the fragment is detached. Otherwise it locks, logs the click, finds the billing
     * Subscription by id and launches the flow. On success the current user is refreshed; a
     * refresh failure or a cancel releases the lock.
     */
    public void buyVip(ProductVip product) {
        if (isLockBuyButtons() || !isAdded()) {
            return;
        } else {
            lockBuyButtons();
        }

        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("product_id", product.getId());
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VIP",
                "click_activation_btn",
                eventParams,
                VipSourcesHelper.getSourceFromPlace(mFromPlace),
                PAYWALL_ID
        );

        String productId = product.getId();
        // A null id, or an id not found in mVipProducts, ends the purchase here without starting
        // billing.
        if (productId == null) return;

        com.galbelio.pojo.Subscription subscriptionProduct = getProduct(productId);
        if (subscriptionProduct == null) return;

        HashMap<String, Object> eParams = new HashMap<>();
        eParams.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
        eParams.put("placement_id", PAYWALL_ID);

        BillingExtended billingExtended = BillingExtended.Companion.getBillingExtendedInstance();

        billingExtended.launchSubBillingFlow(
                getActivity(),
                eParams,
                subscriptionProduct,
                purchases -> {
                    // Если покупка успешна, обновляем текущего пользователя
                    unsubscribeOnDestroy(CurrentUserManager.getInstance().refresh(), (currentUser) -> {
                                return onPurchaseSuccess(purchases, currentUser);
                            },
                            e -> {
                                unlockBuyButtons();
                                ToastHelper.showToast(R.string.check_internet_connection, 1);
                                return null;
                            });
                    // The trial lock is stored as soon as the purchase callback runs, before the
                    // user refresh completes.
                    SharedPrefs.getPersistInstance().lockVipTrial();
                    return null;
                },
                () -> {
                    // Если покупка отменена
                    return onPurchaseCancelled();
                }
        );

        // Click statistics are sent after the billing flow has been launched, with the price in
        // both forms and the raw currency code.
        VipSubscriptionOurStatHelper.sendSubscriptionClick(mFromPlace);
        VipSubscriptionPndHelper.sendSubscriptionClick(mFromPlace, PAYWALL_ID, product.getPrice(), product.getPriceMicros(), product.getCurrencyCodeRaw(), productId);
    }

    /**
     * Stores the refreshed user, reports success, then reloads the host VipStatusActivity so the
     * screen rebinds for the new subscription. The product id is read from the first product of
     * the first purchase, so purchases must not be empty.
     */
    private Unit onPurchaseSuccess(List<Purchase> purchases, UserModelCurrent currentUser) {
        CurrentUserManager.getInstance().set(currentUser);
        Toast.makeText(SweetMeet.getAppContext(), R.string.you_are_vip_now, Toast.LENGTH_LONG).show();
        // The counter name includes the numeric source; source 3, for example, gives
        // "vs_purchases_3".
        Statistic.getInstance().increment("vs_purchases_" + mFromPlace);

        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("product_id", purchases.get(0).getProducts().get(0));

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VIP",
                "success_activate",
                eventParams,
                VipSourcesHelper.getSourceFromPlace(mFromPlace),
                PAYWALL_ID
        );
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "VIP",
                "activate"
        );
        if (isAdded() || !isDetached()) {
            ((VipStatusActivity) getBaseActivity()).reload();
            BlockedClicksBottomSheetDialog.destroyGameBlockingConditions();
        }
        return null;
    }

    /**
     * Releases the lock so the user can try again, and shows a toast.
     */
    private Unit onPurchaseCancelled() {
        unlockBuyButtons();
        Toast.makeText(SweetMeet.getAppContext(), getResources().getString(R.string.purchase_cancelled), Toast.LENGTH_LONG).show();
        return null;
    }

    /**
     * Called by the adapter when the trial ends. It removes the header trial and the trial item,
     * and defers this by 100 ms while the RecyclerView is computing a layout.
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
