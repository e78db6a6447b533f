/*
 * Shows a paywall that offers one discounted VIP subscription, or the subscriber's current status
 * if they already have one. Once the view exists, and again on every resume, the VIP state is
 * requested; an "empty" status leads to the discount screen and any other status leads to the
 * active-subscription screen. The discount screen loads one product whose id is kept in
 * SharedPrefs and shows its old and new prices. A Handler runs a once-a-second countdown from a
 * stored timestamp and time-to-live. Buying goes through BillingExtended, guarded by the
 * lockBuyButtons flag; a confirmed purchase refreshes the current user, clears the stored discount
 * keys and reloads the host activity.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.galbelio.pojo.PricingPhase;
import com.galbelio.pojo.Purchase;
import com.galbelio.pojo.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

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
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.Billing;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.VipActiveStateHelper;
import ru.dratatra.sweetmeet.utils.VipSourcesHelper;
import ru.dratatra.sweetmeet.utils.VipSubscriptionOurStatHelper;
import ru.dratatra.sweetmeet.utils.VipSubscriptionPndHelper;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class VipDiscountStatusFragment extends BaseFragment implements View.OnClickListener, TrialBuyVipViewHolder.OnVipTrialListener {
    private static final int ACTIVITY_RESULT_CODE_SUBSCR = 1002;

    /**
     * Argument keys written by newInstance and read back in onCreate; the vip source key is a
     * separate literal that is used in both places.
     */
    public static final String PARAM_BUY_TRIAL = "NewVipStatusFragment.PARAM_BUY_TRIAL";
    public static final String PARAM_IS_REDIRECT = "NewVipStatusFragment.PARAM_IS_REDIRECT";

    /**
     * Sent as the placement id with every statistics event and with the billing parameters, so all
     * events from this screen can be grouped together.
     */
    private final String PAYWALL_ID = "paywall_base_discount";

    private List<Subscription> mVipProducts = new ArrayList<>();
    private VipActiveStateModel mVipStateModel;
    private View btnActionWrap;
    private TextView mPriceOld;
    private LinearLayout mVipBtn;
    private TextView mPriceView;
    private TextView mFooterHint;
    private FrameLayout mProgressView;
    private Button mProductBuyButton;
    private Subscription mActionProduct;

    private TextView mVipDiscountLabel;
    private TextView mRemainDiscountTime;
    private boolean mIsBuyTrial;
    private boolean mIsRedirect;
    /**
     * Set when a billing flow starts and cleared only on cancel or on a failed user refresh, so
     * double taps cannot open a second flow. After a successful purchase it stays set.
     */
    private boolean lockBuyButtons;
    /**
     * Place the paywall was opened from; VipSourcesHelper maps it to the source string attached to
     * each event.
     */
    private int mFromPlace;
    /**
     * Start of the discount in milliseconds, and its length in seconds; both are read from prefs
     * in handleEmptyState before the first tick.
     */
    private long mDiscountTimestamp;
    private long mDiscountTtl;
    // Ticks once a second until the discount expires, then clears the stored discount
    private Handler mRemainDiscountTimeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            final long currentTimestamp = System.currentTimeMillis();
            // Elapsed whole seconds. If no timestamp was stored it reads as 0, the difference is
            // huge, and the discount keys are removed on the first tick.
            final long diff = (currentTimestamp - mDiscountTimestamp) / 1000;

            // Once expired, the handler returns without posting again, so the loop stops and the
            // label keeps its last text.
            if (diff > mDiscountTtl) {
                SharedPrefs.getInstance().remove("roulette_vip_discount_timestamp");
                SharedPrefs.getInstance().remove("roulette_vip_discount_ttl");
                SharedPrefs.getInstance().remove("roulette_vip_discount_product_id");
                SharedPrefs.getInstance().remove("roulette_vip_discount_count");
                return true;
            }

            // Example: ttl 7200 and elapsed 3600 pass 3600000 ms, which the label method turns
            // back into 3600 seconds remaining, shown as "01:00:00". The message then reposts
            // itself one second later.
            updateDiscountTimeLabel(diff * 1000);
            mRemainDiscountTimeHandler.sendEmptyMessageDelayed(0,1000);
            return true;
        }
    });

    /**
     * Builds the fragment with its arguments; onCreate reads them with getArguments() and no null
     * check, so the fragment must be created here.
     */
    public static VipDiscountStatusFragment newInstance(boolean param, int fromPlace, boolean isRedirect) {
        Bundle args = new Bundle();
        args.putBoolean(PARAM_BUY_TRIAL, param);
        args.putBoolean(PARAM_IS_REDIRECT, isRedirect);
        args.putInt("param_vip_source", fromPlace);
        VipDiscountStatusFragment fragment = new VipDiscountStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds whatever state the provider has cached now; the requests in onViewCreated and
        // onResume replace it with fresh data.
        mVipStateModel = VipActiveStateProvider.getInstance().get();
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
        // Stops the self-reposting countdown so it cannot keep writing to views from a destroyed
        // layout.
        mRemainDiscountTimeHandler.removeMessages(0);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-checks the VIP state on every resume so the screen reflects a purchase or status
        // change made elsewhere. If the request fails, the host activity is closed.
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

                // A subscriber's screen is rebound. For "empty" the discount layout is not
                // inflated again; the countdown is only restarted after one second.
                if (!mVipStateModel.getStatus().equals("empty")) {
                    handleSubscriptionState(mVipStateModel, getView());
                }
                else {
                    mRemainDiscountTimeHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first state request; its result chooses which layout goes into the main frame.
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

    /**
     * "empty" means the user has no subscription and gets the discount paywall; every other status
     * gets the active-subscription screen.
     */
    private void handleVipState(VipActiveStateModel state, View view) {
        if (!state.getStatus().equals("empty")) {
            handleSubscriptionState(state, view);
        }
        else {
            handleEmptyState(state, view);
        }
    }

    private void handleSubscriptionState(VipActiveStateModel state, View view) {
        bindVipActiveStateScreen(state, view);
    }

    private void handleEmptyState(VipActiveStateModel state, View view) {

        // The state callback can arrive after the fragment has lost its view or activity, so
        // binding is skipped then.
        if (view == null || getActivity() == null) return;

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null && getBaseActivity() != null) {
            // The toolbar is installed as the action bar with an empty title and no drawer
            // indicator, then hidden; this screen relies on its own close button.
            getBaseActivity().setSupportActionBar(toolbar);
            if (getBaseActivity().getSupportActionBar() != null) {
                getBaseActivity().getSupportActionBar().setTitle("");
            }
            getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
            toolbar.setVisibility(View.GONE);
        }

        TextView toolbarTitle = view.findViewById(R.id.vip_status_toolbar_title_text_view);
        toolbarTitle.setText(R.string.title_fragment_buy_vip);

        // Clearing the container first means a repeated bind replaces the state layout instead of
        // stacking a second copy on top.
        FrameLayout stateLayoutContainer = view.findViewById(R.id.vip_status_main_frame);
        View stateLayoutContainerChild = LayoutInflater.from(SweetMeet.getAppContext())
                .inflate(
                        R.layout.fragment_vip_wheel_discount,
                        stateLayoutContainer, false);

        if (stateLayoutContainer != null) {
            stateLayoutContainer.removeAllViews();
            stateLayoutContainer.addView(stateLayoutContainerChild);
        }

        mVipBtn = stateLayoutContainerChild.findViewById(R.id.upload_vip_btn);
        mPriceView = stateLayoutContainerChild.findViewById(R.id.upload_vip_price);
        mFooterHint = stateLayoutContainerChild.findViewById(R.id.vip_trial_footer_hint);
        mProgressView = stateLayoutContainerChild.findViewById(R.id.preloader);
        mProductBuyButton = stateLayoutContainerChild.findViewById(R.id.new_button_action);

        ImageView mCloseBtn = stateLayoutContainerChild.findViewById(R.id.close_btn);
        mPriceOld = stateLayoutContainerChild.findViewById(R.id.upload_vip_price_old);
        mVipDiscountLabel = stateLayoutContainerChild.findViewById(R.id.vip_discount_label);
        mRemainDiscountTime = stateLayoutContainerChild.findViewById(R.id.remain_discount_time);

        // The ttl is stored as an int. The message is sent with no delay, so the remaining time is
        // drawn right away rather than after one second.
        mDiscountTimestamp = SharedPrefs.getInstance().getLong("roulette_vip_discount_timestamp", 0);
        mDiscountTtl = SharedPrefs.getInstance().getInt("roulette_vip_discount_ttl", 0);
        mRemainDiscountTimeHandler.sendEmptyMessage(0);

        if (mCloseBtn != null) {
            mCloseBtn.setOnClickListener(view1 -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
        }

        // Reports the paywall view, starts the product query, then sends counters, a "seen" event
        // and the watched notice.
        StatisticsManager
                .getInstance()
                .send("ACTIVITY_VIP", "show_is_not_vip", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
        loadProducts();
        Statistic.getInstance().increment(62);
        Statistic.getInstance().increment(2187);
        if (mProductBuyButton != null) {
            mProductBuyButton.setOnClickListener(this);
        }

        HashMap<String, Object> events = new HashMap<>();
        events.put("name", "seen");
        events.put("type", "vip_discount");
        events.put("placement_id", PAYWALL_ID);
        events.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));

        Statistic.getInstance().incrementEvent(events);

        VipSubscriptionPndHelper.sendSubscriptionWatched(mFromPlace, PAYWALL_ID);
    }

    private void bindVipActiveStateScreen(VipActiveStateModel state, View view) {

        // Same early exit as handleEmptyState, for callbacks that arrive after detach.
        if (view == null || getActivity() == null) return;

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

        StatisticsManager
                .getInstance()
                .send("ACTIVITY_VIP", "show_is_vip", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        FrameLayout stateLayoutContainer = view.findViewById(R.id.vip_status_main_frame);
        // The layout is chosen by status through VipActiveStateHelper. Both callers pass
        // mVipStateModel, so it matches state.
        View stateLayoutContainerChild = LayoutInflater.from(SweetMeet.getAppContext())
                .inflate(VipActiveStateHelper.getLayoutForActiveVip(mVipStateModel.getStatus()), stateLayoutContainer, false);

        if (stateLayoutContainer != null) {
            stateLayoutContainer.removeAllViews();
            stateLayoutContainer.addView(stateLayoutContainerChild);
        }

        TextView footer = stateLayoutContainerChild.findViewById(R.id.vip_status_footer);

        // Last period and price saved by bindProductToViews; if none were saved they are empty
        // strings.
        String lastPayMonth = SharedPrefs.getInstance().getString("lastPayInfoMonth", "");
        String lastPayPrice = SharedPrefs.getInstance().getString("lastPayInfoPrice", "");
        if (footer != null) {
            footer.setText(VipActiveStateHelper.getFooter(state, lastPayPrice, lastPayMonth));
        }

        // Only warning-type statuses carry the extra time text and the button to the store page.
        // Other statuses stop after the footer.
        if (!VipActiveStateHelper.isWarningTypeSubscription(state)) return;

        if (state.getStatus().equals("canceled")) {
            // The warning views are used without null checks, so each warning layout must contain
            // the view that its status uses.
            TextView activeTime = stateLayoutContainerChild.findViewById(R.id.vip_status_warning_expired_time);
            activeTime.setText(VipActiveStateHelper.getExpiredText(state));
        }

        if (state.getStatus().equals("pause_scheduled")) {
            TextView activeTime = stateLayoutContainerChild.findViewById(R.id.vip_status_warning_paused_time);
            activeTime.setText(VipActiveStateHelper.getPauseActiveTimeText(state));
        }

        if (state.getStatus().equals("paused")) {
            TextView activeTime = stateLayoutContainerChild.findViewById(R.id.vip_status_warning_paused_time);
            activeTime.setText(VipActiveStateHelper.getResumeText(state));
        }

        if (state.getStatus().equals("hold")) {
            TextView activeTime = stateLayoutContainerChild.findViewById(R.id.vip_status_warning_hold_time);
            activeTime.setText(VipActiveStateHelper.getHoldTimeText(state));

            // A hold status also records that the subscription popup was shown, in SharedPrefs.
            SharedPrefs.getInstance().set("subscription_popup_shown", true);
        }

        TextView btnActionRepeat = stateLayoutContainerChild.findViewById(R.id.vip_status_btn);
        btnActionRepeat.setOnClickListener(d -> openSubsriptionPlayStorePage(state));
    }

    /**
     * Opens the Play Store subscription management page for this sku and the app package, then
     * reports the click when the helper returns a metric name for the status.
     */
    private void openSubsriptionPlayStorePage(VipActiveStateModel state) {
        String sku = state.getSku();
        String packageName = SweetMeet.getAppContext().getPackageName();
        String url = String.format(Locale.getDefault(),
                "https://play.google.com/store/account/subscriptions?sku=%s&package=%s", sku, packageName);
        startActivityWithReferrer(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        String statisticConstant = VipActiveStateHelper.getClickMetricaConstantByState(state);
        if (statisticConstant != null) {
            StatisticsManager
                    .getInstance()
                    .send("ACTIVITY_VIP", statisticConstant, VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
        }
    }

    /**
     * Binds the discount offer. The preferred offer gives the current price, and the default offer
     * gives the struck-through old price.
     */
    private void bindProductToViews(Subscription product) {
        if (product == null) return;

        String period = "";

        // Assumes a preferred offer with at least one pricing phase; the first phase's ISO 8601
        // period picks the label.
        ArrayList<PricingPhase> pricingPhases = product.getPreferredOffer().getPricingPhases();

        String billingPeriod = pricingPhases.get(0).getBillingPeriod();
        switch (billingPeriod) {
            case "P1W":
                period = getResources().getQuantityString(R.plurals.week_count, 1, 1);
                break;
            case "P1M":
                period = getResources().getQuantityString(R.plurals.month_count, 1, 1);
                break;
            case "P3M":
                period = getResources().getQuantityString(R.plurals.month_count, 3, 3);
                break;
            case "P6M":
                period = getResources().getQuantityString(R.plurals.month_count, 6, 6);
                break;
            // Any period other than one week or one, three or six months is labelled as one month.
            default:
                period = getResources().getQuantityString(R.plurals.month_count, 1, 1);
        }

        String currencyCode = Billing.getCurrencyShort(product.getPreferredOffer().getCurrency());
        // Shows two decimals only when the amount has a fraction. For example, 499990000 micros
        // gives 499.99 and "499.99", while 299000000 gives 299.0 and "299". The default locale
        // decides the decimal separator.
        String price = product.getPreferredOffer().getPriceAmountMicros() / 1E06 % 1.0 != 0.0 ?
                String.format(Locale.getDefault(), "%.2f",
                        (product.getPreferredOffer().getPriceAmountMicros() / (double) 1000000)) :
                "" + (int) (product.getPreferredOffer().getPriceAmountMicros() / 1000000);

        String discountPrice = product.getDefaultOffer().getPriceAmountMicros() / 1E06 % 1.0 != 0.0 ?
                String.format(Locale.getDefault(), "%.2f",
                        (product.getDefaultOffer().getPriceAmountMicros() / (double) 1000000)) :
                "" + (int) (product.getDefaultOffer().getPriceAmountMicros() / 1000000);

        // Saves the period and the default-offer price with its currency; the active-subscription
        // footer reads these after a purchase.
        SharedPrefs.getInstance().edit().putString("lastPayInfoMonth", period).apply();
        SharedPrefs.getInstance().edit().putString("lastPayInfoPrice", discountPrice + " " + Billing.getCurrencyShort(product.getDefaultOffer().getCurrency())).apply();

        HashMap<String, Object> tags = new HashMap<>();
        tags.put("currency", currencyCode);
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "CURRENCIES",
                tags
        );

        if (mPriceView != null) {
            mPriceOld.setText(discountPrice);
            // Adds the strike-through flag to the existing paint flags so the old price is crossed
            // out without losing other flags.
            mPriceOld.setPaintFlags(mPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mPriceView.setText(getResources().getString(R.string.vip_trial_price_template, price, currencyCode, period));
        }
        if (mFooterHint != null) {
            mFooterHint.setText(getResources().getString(R.string.vip_trial_footer_desc, price, currencyCode, period));
        }

        if (mVipDiscountLabel != null) {
            // Percentage saved under the discount count key, formatted into the label with a
            // literal percent sign.
            int discount = SharedPrefs.getInstance().getInt("roulette_vip_discount_count");
            mVipDiscountLabel.setText(String
                    .format(Locale.getDefault(), "%d%% скидка", discount));
        }

        // Kept so that onClick's action button buys the same product that is shown.
        this.mActionProduct = product;

        if (mVipBtn != null) {
            // This click sends its own click_activation_btn event, and buyVip sends a second one
            // through SNOW_PLOW with the product id.
            mVipBtn.setOnClickListener(v -> {
                StatisticsManager.getInstance().send(
                        "ACTIVITY_VIP",
                        "click_activation_btn",
                        VipSourcesHelper.getSourceFromPlace(mFromPlace),
                        PAYWALL_ID
                );

                buyVip(mActionProduct);
            });
        }
    }

    private void lockBuyButtons() {
        this.lockBuyButtons = true;
    }

    private void unlockBuyButtons() {
        this.lockBuyButtons = false;
    }

    public boolean isLockBuyButtons() {
        return lockBuyButtons;
    }

    public void buyVip(Subscription product) {
        // Ignored while a flow is running or when the fragment is not added, because getActivity()
        // is passed to the billing flow.
        if (!isLockBuyButtons() && isAdded()) {
            this.lockBuyButtons();

            HashMap<String, Object> tags = new HashMap<>();
            tags.put("product_id", product.getId());

            StatisticsManager.getInstance()
                    .send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ACTIVITY_VIP",
                            "click_activation_btn",
                            tags,
                            VipSourcesHelper.getSourceFromPlace(mFromPlace),
                            PAYWALL_ID
                    );

            HashMap<String, Object> billingParams = new HashMap<>();
            billingParams.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
            billingParams.put("placement_id", PAYWALL_ID);

            // The first lambda runs on purchase: it refreshes the current user and, on success,
            // hands the purchases and the new user to onVipPurchased. On error it unlocks the
            // buttons and asks the user to check the connection. The second lambda runs on cancel.
            BillingExtended.Companion
                    .getBillingExtendedInstance()
                    .launchSubBillingFlow(getActivity(), billingParams, product,
                            (purchases) -> {
                                this.unsubscribeOnDestroy(CurrentUserManager.getInstance().refresh(),
                                        userModelResponse -> {
                                            this.onVipPurchased(purchases, userModelResponse);
                                            return null;
                                        }, (error) -> {
                                            this.unlockBuyButtons();
                                            Toast.makeText(
                                                    SweetMeet.getAppContext(),
                                                    R.string.check_internet_connection, Toast.LENGTH_LONG)
                                                    .show();
                                            return null;
                                        });

                                // Runs right after the refresh is started, without waiting for its
                                // result.
                                SharedPrefs.getPersistInstance().lockVipTrial();

                                return null;
                            },
                            () -> {

                                this.unlockBuyButtons();
                                Toast.makeText(SweetMeet.getAppContext(), this.getResources().getString(R.string.purchase_cancelled), Toast.LENGTH_LONG).show();
                                return null;
                            });

            // These click statistics are sent as soon as the flow is launched, whatever its
            // outcome. The whole-unit price is truncated, so 499990000 micros is sent as 499.
            VipSubscriptionOurStatHelper.sendSubscriptionClick(mFromPlace);
            VipSubscriptionPndHelper.sendSubscriptionClick(
                    mFromPlace,
                    PAYWALL_ID,
                    (int) (product.getPreferredOffer().getPriceAmountMicros() / 1000000),
                    product.getPreferredOffer().getPriceAmountMicros(),
                    product.getPreferredOffer().getCurrency(),
                    product.getId()
            );
        }
    }

    /**
     * Returns Unit (null) so it can serve as the Kotlin lambda result. It assumes at least one
     * purchase with at least one product id.
     */
    private Unit onVipPurchased(
            List<Purchase> purchases,
            UserModelCurrent userResponse
    ) {
        CurrentUserManager.getInstance().set(userResponse);

        Toast.makeText(SweetMeet.getAppContext(), R.string.you_are_vip_now, Toast.LENGTH_LONG).show();

        Statistic.getInstance().increment("vs_purchases_" + mFromPlace);

        HashMap<String, Object> involvedProps = new HashMap<String, Object>();
        involvedProps.put("product_id", purchases.get(0).getProducts().get(0));

        StatisticsManager.getInstance()
                .send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_VIP",
                        "success_activate",
                        involvedProps,
                        VipSourcesHelper.getSourceFromPlace(mFromPlace),
                        PAYWALL_ID
                );

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VIP", "activate");

        // The same four discount keys the countdown removes on expiry; once a purchase is made,
        // the discount offer is gone.
        SharedPrefs.getInstance().remove("roulette_vip_discount_timestamp");
        SharedPrefs.getInstance().remove("roulette_vip_discount_ttl");
        SharedPrefs.getInstance().remove("roulette_vip_discount_product_id");
        SharedPrefs.getInstance().remove("roulette_vip_discount_count");

        // The host reloads itself so it can show the new VIP status; only these two activity types
        // are handled.
        if (this.getBaseActivity() instanceof VipStatusActivity
                && (this.isAdded() || !this.isDetached())) {
            ((VipStatusActivity) this.getBaseActivity()).reload();
        }

        if (this.getBaseActivity() instanceof NewVipStatusActivity
            && (this.isAdded() || !this.isDetached())) {
            ((NewVipStatusActivity) this.getBaseActivity()).reload();
        }

        if (this.isAdded() || !this.isDetached()) {
            BlockedClicksBottomSheetDialog.destroyGameBlockingConditions();
        }

        return null;
    }

    private void trialShown() {
        OapiRequest trialRequest = new OapiRequest("meeting.vipTrialSeen");
        trialRequest.send();
    }

    /**
     * Queries billing for the one product id stored by the discount flow, or a built-in default id
     * when none is stored.
     */
    private void loadProducts() {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("type", "VIP");
        params.put("place", "vip_trial");

        ArrayList<String> productIDS = new ArrayList<>();

        String productId = SharedPrefs.getInstance().get(
                "roulette_vip_discount_product_id",
                "vip.subscription_1month_test1_disc70");

        // Guards against a null id coming back from prefs; without an id nothing is queried and no
        // prices are shown.
        if (productId == null) {
            return;
        }

        productIDS.add(productId);

        BillingExtended.Companion
                .getBillingExtendedInstance()
                .getSkuDetails(
                        productIDS,
                        (products) -> {
                            // The billing callback may arrive after the fragment is detached, and
                            // bindProductToViews calls getResources(), which needs an attached
                            // fragment.
                            if (!this.isAdded()) return null;

                            if (products != null && !products.isEmpty()) {
                                // Only the first returned product is bound; an empty or null list
                                // leaves the price views unset.
                                bindProductToViews((Subscription) products.get(0));
                            }
                            return null;
                        },
                        () -> {
                            // When the query fails, a billing-unavailable popup is shown over the
                            // host activity.
                            BillingExtended.Companion
                                    .getBillingExtendedInstance()
                                    .showUnavailableBillingPopup(getActivity());
                            return null;
                        }
                );
    }

    @Override
    public int getLayoutResource() {
        // The binders look up the toolbar, title and vip_status_main_frame in this layout, and the
        // per-state layout is inflated into that frame.
        return R.layout.view_vip_status_main_frame;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both action button ids buy the product that was last bound; nothing happens until
        // loadProducts has bound one. The retry id repeats the product query.
        if (id == R.id.button_action || id == R.id.new_button_action) {
            if (mActionProduct != null) {
                buyVip(mActionProduct);
            }
        } else if (id == R.id.button_retry) {
            loadProducts();
        }
    }

    @Override
    public void onVipTrialEnd() {

    }

    /**
     * Gets elapsed milliseconds and subtracts them, as whole seconds, from the ttl. Hours are
     * taken modulo 24. For example, ttl 5400 and elapsed 600 leave 4800 seconds, shown as
     * "01:20:00".
     */
    private void updateDiscountTimeLabel(long diff) {
        final String diffText = String.format(
            Locale.getDefault(),
            "%02d:%02d:%02d",
            (mDiscountTtl - (diff / 1000)) / 3600 % 24,
            (mDiscountTtl - (diff / 1000)) / 60 % 60,
            (mDiscountTtl - (diff / 1000)) % 60);

        if (mRemainDiscountTime != null) {
            mRemainDiscountTime.setText(diffText);
        }
    }
}
