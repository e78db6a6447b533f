/*
 * Shows a subscription trial paywall during onboarding, or a status screen when the user already
 * has a subscription state. onViewCreated asks VipActiveStateProvider for the current state. A
 * status of "empty" builds the paywall in handleEmptyState; any other status builds the status
 * screen. The paywall path calls loadProducts, which fetches the server catalog and then billing
 * details. bindProductToViews then fills in the price and wires the button to buyVip. A purchase
 * goes through buyVip, the billing flow, then onPurchaseVerified and onPurchaseSuccess, with the
 * lockBuyButtons flag blocking repeat launches. onResume asks for the state again and redraws only
 * when a subscription exists.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.galbelio.pojo.Product;
import com.galbelio.pojo.Purchase;
import com.galbelio.pojo.Subscription;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.NewVipStatusActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingConfigInstance;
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

import sg.bigo.ads.a.b$1$$ExternalSyntheticOutline0;

/**
 * Serves as the click listener for the paywall's action and retry buttons, and as the trial
 * listener for the trial view holder.
 */
public class VipTrialModernOnboardingStatusFragment extends BaseFragment implements View.OnClickListener, TrialBuyVipViewHolder.OnVipTrialListener {
    /**
     * Argument key read in onCreate; when true, the first product load immediately starts buying
     * the trial product.
     */
    public static final String PARAM_BUY_TRIAL = "NewVipStatusFragment.PARAM_BUY_TRIAL";
    /**
     * Argument key stored into mIsRedirect in onCreate.
     */
    public static final String PARAM_IS_REDIRECT = "NewVipStatusFragment.PARAM_IS_REDIRECT";
    private static final int ACTIVITY_RESULT_CODE_SUBSCR = 1002;

    View btnActionWrap;
    /**
     * One-shot flag: onSkuDetailsLoaded clears it before calling buyVip, so the automatic trial
     * purchase happens at most once per fragment instance, even if products are reloaded.
     */
    boolean mIsBuyTrial;
    /**
     * Product bought by the button_action button; it stays null until a product load with a
     * non-empty list picks it.
     */
    ProductVip mActionProduct;
    /**
     * Billing subscription details from the latest product load; buyVip looks up the product to
     * buy here by id. The constructor creates it, so it is never null, only empty before the first
     * load.
     */
    List<Subscription> mVipProducts;

    private boolean mIsRedirect;

    /**
     * Set when a billing flow is launched and cleared only by the cancel and error callbacks;
     * while set, buyVip returns at once, which stops double taps or the automatic trial purchase
     * from opening a second flow.
     */
    private boolean lockBuyButtons;
    /**
     * Placement id sent with the paywall statistics events and the billing extras.
     */
    private final String PAYWALL_ID = "paywall_modern_blur_line_trial";
    /**
     * These views are assigned only in handleEmptyState, so they stay null on the status screen;
     * this is why bindProductToViews checks each one.
     */
    private Button mVipBtn;
    private TextView mPriceView;
    private TextView mFooterHint;
    private Button mProductBuyButton;
    private FrameLayout mProgressView;
    /**
     * Source place from the arguments; each statistics call maps it to a source string through
     * VipSourcesHelper.getSourceFromPlace.
     */
    private int mFromPlace = 0;
    private String userAvatarUrl;
    private boolean isUserMale;
    /**
     * Latest state from VipActiveStateProvider; each callback overwrites it, and
     * bindVipActiveStateScreen picks its layout from this field's status.
     */
    private VipActiveStateModel mVipStateModel;

    public VipTrialModernOnboardingStatusFragment() {
        mVipProducts = new ArrayList<>();
    }

    /**
     * Stores the trial flag, the redirect flag and the place under the keys that onCreate reads
     * back; onCreate falls back to false or 0 when a key is absent.
     */
    public static VipTrialModernOnboardingStatusFragment newInstance(boolean isBuyTrial, int place, boolean isRedirect, String avatarUrl, boolean isUserMale) {
        final Bundle args = new Bundle();
        args.putBoolean(PARAM_BUY_TRIAL, isBuyTrial);
        args.putBoolean(PARAM_IS_REDIRECT, isRedirect);
        args.putInt("param_vip_source", place);

        VipTrialModernOnboardingStatusFragment fragment = new VipTrialModernOnboardingStatusFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads the provider's cached state synchronously, so the field is set before the
        // asynchronous requests in onViewCreated and onResume return.
        mVipStateModel = VipActiveStateProvider.getInstance().get();

        super.onCreate(savedInstanceState);
        /*
        change status bar color
         */

        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds, so this flag has to be added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally change the color
            window.setStatusBarColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.gray_1));
        }

        // getArguments() is dereferenced directly, so the fragment must be created with arguments
        // set, as newInstance does. Absent keys yield false, 0 or null.
        mIsBuyTrial = getArguments().getBoolean(PARAM_BUY_TRIAL, false);
        mFromPlace = getArguments().getInt("param_vip_source", 0);
        mIsRedirect = getArguments().getBoolean(PARAM_IS_REDIRECT, false);
        userAvatarUrl = getArguments().getString("avatar");
        isUserMale = getArguments().getBoolean("gender", false);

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

        // The request is repeated on every resume so that a subscription bought or changed outside
        // the app is shown on return. An "empty" status is ignored here, so the paywall built in
        // onViewCreated is not inflated a second time; getView() may be null, and
        // handleSubscriptionState checks for that.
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
                // Without a state the screen cannot decide what to show, so a failed request
                // closes the hosting activity.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first state request decides which screen is built. Each successful reply also counts
        // a paywall "seen" event tagged with the onboarding config version.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
            @Override
            public void onReceive() {
                mVipStateModel = VipActiveStateProvider.getInstance().get();

                handleVipState(mVipStateModel, view);

                HashMap<String, String> map = new HashMap<>();
                map.put("name", "seen");
                map.put("type", "paywall");
                map.put("source", "onboarding_" + OnboardingConfigInstance.getInstance().getVersion());

                Statistic.getInstance().incrementEvent(map);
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
    public int getLayoutResource() {
        return R.layout.view_vip_status_modern_main_frame;
    }

    /**
     * Picks the screen by status: only the exact string "empty" leads to the paywall, and every
     * other status, including unknown ones, leads to the status screen.
     */
    private void handleVipState(VipActiveStateModel model, View view) {
        if (!model.getStatus().equals("empty")) {

            handleSubscriptionState(model, view);

        } else {
            handleEmptyState(model, view);
        }
    }

    /**
     * Does nothing if the view is gone or the fragment has no activity, which can happen when the
     * asynchronous state reply arrives late. Otherwise it installs the toolbar as the action bar
     * with an empty title, hides the drawer indicator, sets the screen title and then binds the
     * status content.
     */
    private void handleSubscriptionState(VipActiveStateModel model, View view) {
        if (view != null && getActivity() != null) {
            Toolbar toolbar = view.findViewById(R.id.toolbar);
            if (toolbar != null && getBaseActivity() != null) {
                getBaseActivity().setSupportActionBar(toolbar);
                if (getBaseActivity().getSupportActionBar() != null) {
                    getBaseActivity().getSupportActionBar().setTitle("");
                }

                getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
            }

            TextView toolbar_title = view.findViewById(R.id.vip_status_toolbar_title_text_view);
            if (toolbar_title != null) {
                toolbar_title.setText(R.string.title_fragment_vip);

            }

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,"ONBOARDING", "on_start_trial");
            bindVipActiveStateScreen(model, view);

        }
    }

    /**
     * Fills the paywall price texts from the first product in the list, whatever was chosen as
     * mActionProduct. The divider counts weeks: below 4 it is shown as weeks, otherwise as whole
     * months by integer division. For example, 2 gives "2 weeks", 4 gives "1 month", 12 gives "3
     * months" and 6 gives "1 month".
     */
    final void bindProductToViews(ProductListVip product)
    {
        ProductVip item = product.get(0);
        if (item == null) return;

        int divider = item.getDivider();
        String monthText = null;
        if (divider >= 4) {
            monthText = getResources().getQuantityString(R.plurals.month_count, divider / 4, (int)(divider / 4));
        } else {
            monthText = getResources().getQuantityString(R.plurals.week_count, divider, (int)(divider));
        }

        String currencyCode = item.getCurrencyCode();
        // Shows two decimals only when the micros amount has a fractional unit; otherwise the
        // integer price is shown. For example, 149990000 micros gives 149.99 and is printed as
        // "149.99" (or "149,99", depending on the locale), while 299000000 micros gives 299.0,
        // which has no fraction, so getPrice() is printed with %d.
        String price = (item.getPriceMicros() / 1000000d % 1 != 0) ? String.format(Locale.getDefault(), "%.2f", item.getPriceMicros() / 1000000d) : String.format(Locale.getDefault(), "%d", item.getPrice());

        // The period and price are saved so that bindVipActiveStateScreen can build its footer
        // after the purchase, when the product list is no longer loaded.
        SharedPrefs.getInstance().edit().putString("lastPayInfoMonth", monthText).apply();
        SharedPrefs.getInstance().edit().putString("lastPayInfoPrice", price + " " + item.getCurrencyCode()).apply();

        HashMap<String, Object> map = new HashMap<>();
        map.put("currency", currencyCode);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "CURRENCIES", map);
        //type currencies // parameters currency : код валюты
        if (mPriceView != null) {
            mPriceView.setText(getResources().getString(R.string.vip_trial_modern_onboarding_price_template, currencyCode, price));
        }

        if (mFooterHint != null) {
            mFooterHint.setText(getResources().getString(R.string.vip_trial_modern_onboarding_footer_text_template, currencyCode, price));
        }

        if (mVipBtn != null) {
            // The lambda captures this particular first product, so the main trial button buys it,
            // independently of mActionProduct.
            mVipBtn.setOnClickListener(view -> onProductBuyClick(item, view));
        }


    }
    /**
     * Replaces the main frame's content with the layout VipActiveStateHelper gives for the current
     * status, then writes the footer from the saved period and price (empty strings if never
     * saved). It stops there unless the status is a warning type. For warning types it fills in
     * the time text for the statuses "canceled", "pause_scheduled", "paused" and "hold", and then
     * wires the action button.
     */
    private void bindVipActiveStateScreen(VipActiveStateModel model, View view) {
        if (view != null && getActivity() != null) {

            StatisticsManager.getInstance().send("ACTIVITY_VIP_TRIAL", "show_is_vip", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

            ViewGroup mainVipStatusFrame = view.findViewById(R.id.vip_status_main_frame);

            // The frame is passed as parent only so the inflated root gets matching layout params;
            // attachToRoot is false because the old content has to be removed before the new view
            // is added.
            View vipStatusContentFrame = LayoutInflater.from(SweetMeet.getAppContext()).inflate(VipActiveStateHelper.getLayoutForActiveVip(mVipStateModel.getStatus()), mainVipStatusFrame, false);
            if (mainVipStatusFrame != null) {
                mainVipStatusFrame.removeAllViews();
                mainVipStatusFrame.addView(vipStatusContentFrame);
            }

            TextView vipActiveFooterTextView = vipStatusContentFrame.findViewById(R.id.vip_status_footer);

            String vsPriceMonth = SharedPrefs.getInstance().getString("lastPayInfoMonth", "");
            String vsPriceVal = SharedPrefs.getInstance().getString("lastPayInfoPrice", "");
            if (vipActiveFooterTextView != null) {
                vipActiveFooterTextView.setText(VipActiveStateHelper.getFooter(model, vsPriceVal, vsPriceMonth));
            }

            if (!VipActiveStateHelper.isWarningTypeSubscription(model)) {
                return;
            }


            if (model.getStatus().equals("canceled")) {
                // These lookups have no null check, so the layout for each of these statuses must
                // contain the matching id.
                TextView expTime = vipStatusContentFrame.findViewById(R.id.vip_status_warning_expired_time);
                expTime.setText(VipActiveStateHelper.getExpiredText(model));
            }

            if (model.getStatus().equals("pause_scheduled")) {
                TextView pauseTime = vipStatusContentFrame.findViewById(R.id.vip_status_warning_paused_time);
                pauseTime.setText(VipActiveStateHelper.getPauseActiveTimeText(model));
            }

            if (model.getStatus().equals("paused")) {
                TextView resumeTime = vipStatusContentFrame.findViewById(R.id.vip_status_warning_paused_time);
                resumeTime.setText(VipActiveStateHelper.getResumeText(model));
            }

            if (model.getStatus().equals("hold")) {
                TextView holdTime = vipStatusContentFrame.findViewById(R.id.vip_status_warning_hold_time);
                holdTime.setText(VipActiveStateHelper.getHoldTimeText(model));
                // Records that the subscription popup was shown, so code reading this preference
                // can skip it when the user is in hold.
                SharedPrefs.getInstance().set("subscription_popup_shown", true);
            }


            TextView vipActiveBtn = vipStatusContentFrame.findViewById(R.id.vip_status_btn);

            // The lambda captures the model passed in, so the button opens the store page for the
            // state that was bound here.
            vipActiveBtn.setOnClickListener(view1 -> {
                onActiveStateButtonClick(model, view1);
            });

        }


    }

    /**
     * Builds the purchase paywall, and does nothing if the view or activity is gone. The toolbar
     * is configured as the action bar and then hidden entirely. The trial layout replaces the
     * frame's content, its views are stored in the fields, the texts are set, and the close button
     * is delayed. Finally the screen triggers the product load, records the "seen" statistics and
     * sets the header image.
     */
    private void handleEmptyState(VipActiveStateModel model, View view) {
        if (view != null && getActivity() != null) {
            Toolbar toolbar = view.findViewById(R.id.toolbar);
            if (toolbar != null && getBaseActivity() != null) {
                getBaseActivity().setSupportActionBar(toolbar);
                if (getBaseActivity().getSupportActionBar() != null) {
                    getBaseActivity().getSupportActionBar().setTitle("");
                }

                getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
                toolbar.setVisibility(View.GONE);
            }

            TextView toolbar_title = view.findViewById(R.id.vip_status_toolbar_title_text_view);
            if (toolbar_title != null) {
                toolbar_title.setText(R.string.title_fragment_buy_vip);
            }

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,"ONBOARDING", "on_start_trial");

            UserModelCurrent user = CurrentUserManager.getInstance().get();

            ViewGroup mainVipStatusFrame = view.findViewById(R.id.vip_status_main_frame);

            // This inflated layout is the one the price and button fields are looked up in, so
            // those fields reference views inside it.
            View vipStatusContentFrame = LayoutInflater.from(SweetMeet.getAppContext()).inflate(R.layout.fragment_vip_trial_modern_onboarding_dialog, mainVipStatusFrame, false);
            if (mainVipStatusFrame != null) {
                mainVipStatusFrame.removeAllViews();
                mainVipStatusFrame.addView(vipStatusContentFrame);
            }

            mVipBtn = vipStatusContentFrame.findViewById(R.id.vip_trial_action_btn);


            mPriceView = vipStatusContentFrame.findViewById(R.id.vip_trial_price_text);

            mFooterHint = vipStatusContentFrame.findViewById(R.id.vip_trial_footer_text);

            mProductBuyButton = vipStatusContentFrame.findViewById(R.id.button_action);

            if (mProductBuyButton != null) {
                // button_action is routed through onClick, where it buys mActionProduct, while
                // mVipBtn gets its own listener in bindProductToViews.
                mProductBuyButton.setOnClickListener(VipTrialModernOnboardingStatusFragment.this);
            }

            TextView title_2 = vipStatusContentFrame.findViewById(R.id.vip_trial_title_2);
            TextView reason1 = vipStatusContentFrame.findViewById(R.id.vip_trial_reason1_view);
            TextView reason2 = vipStatusContentFrame.findViewById(R.id.vip_trial_reason2_view);
            TextView reason3 = vipStatusContentFrame.findViewById(R.id.vip_trial_reason3_view);
            TextView subtitle2 = vipStatusContentFrame.findViewById(R.id.vip_trial_subtitle_2);


            if (title_2 != null) {
                // These strings contain HTML markup, so Html.fromHtml turns it into styled text
                // rather than showing raw tags.
                title_2.setText(Html.fromHtml(getString(R.string.vip_trial_modern_onboarding_title_2)));
            }

            if (reason1 != null) {
                reason1.setText(Html.fromHtml(getString(R.string.vip_trial_modern_onboarding_reason_1)));
            }

            if (reason2 != null) {
                reason2.setText(Html.fromHtml(getString(R.string.vip_trial_modern_onboarding_reason_2)));
            }

            if (reason3 != null) {
                reason3.setText(Html.fromHtml(getString(R.string.vip_trial_modern_onboarding_reason_3)));
            }

            if (subtitle2 != null) {
                // The subtitle string is picked by the current user's gender flag.
                subtitle2.setText(
                    (user.isMale() ?
                    getString(R.string.vip_trial_modern_onboarding_subtitle_text_2_female) :
                    getString(R.string.vip_trial_modern_onboarding_subtitle_text_2_male)));
            }

            // close button appears after a delay
            ImageView closeBtn = vipStatusContentFrame.findViewById(R.id.close_btn);
            if (closeBtn != null) {
                // INVISIBLE keeps the button's space in the layout; it has no click listener until
                // showCloseButton runs 2000 ms later on the main thread.
                closeBtn.setVisibility(View.INVISIBLE);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    showCloseButton(closeBtn);
                }, 2000);
            }

            StatisticsManager.getInstance().send("ACTIVITY_VIP_TRIAL", "show_is_not_vip", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);



            // Asynchronous: the price texts and the button's listener are set only when the load
            // succeeds.
            loadProducts();

            Statistic.getInstance().increment(62);
            Statistic.getInstance().increment(2187);


            HashMap<String, String> vipSeen = new HashMap<>();
            vipSeen.put("name", "seen");
            vipSeen.put("type", "vip_trial_promo");
            vipSeen.put("placement_id", PAYWALL_ID);
            vipSeen.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
            Statistic.getInstance().incrementEvent(vipSeen);

            VipSubscriptionPndHelper.sendSubscriptionWatched(mFromPlace, PAYWALL_ID);

            // Called last, since the header image and the counter also depend on the current user
            // fetched above.
            loadUserAvatar(vipStatusContentFrame, user);
        }
    }

    /**
     * Logs the trial button click, then starts the purchase; buyVip itself ignores the call while
     * another purchase is in progress.
     */
    private void onProductBuyClick(ProductVip item, View view) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,"ONBOARDING", "click_try_btn_trial");
        StatisticsManager.getInstance().send("ACTIVITY_VIP_TRIAL","click_try_btn", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        buyVip(item);
    }

    /**
     * On the status screen the single action opens the store's subscription management page for
     * the state's SKU.
     */
    private void onActiveStateButtonClick(VipActiveStateModel model, View view) {
        openSubsriptionPlayStorePage(model);
    }

    /**
     * Returns the Kotlin Unit type because it is passed as a Kotlin function reference to the
     * billing API. Cancelling unlocks the buttons so the user can try again.
     */
    private Unit onPurchaseCancelled() {
        unlockBuyButtons();
        Toast.makeText(SweetMeet.getAppContext(), getResources().getString(R.string.purchase_cancelled), Toast.LENGTH_LONG).show();
        return null;
    }

    /**
     * Reached when refreshing the user after a verified purchase fails; it unlocks the buttons and
     * points to the connection.
     */
    private Unit onPurchaseError(Throwable throwable) {
        unlockBuyButtons();
        Toast.makeText(SweetMeet.getAppContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
        return null;
    }

    /**
     * Stores the refreshed user, shows the success toast and sends the purchase statistics, taking
     * the product id from the first product of the first purchase, so the list must not be empty.
     * If the host is either of the two VIP status activities, it reloads that activity. The buy
     * lock is left set, so no second purchase can start from this screen.
     */
    private Unit onPurchaseSuccess(List<Purchase> purchaseList, UserModelCurrent user) {
        CurrentUserManager.getInstance().set(user);
        Toast.makeText(SweetMeet.getAppContext(), R.string.you_are_vip_now, Toast.LENGTH_LONG).show();
        Statistic.getInstance().increment("vs_purchases_" + mFromPlace);
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("product_id", purchaseList.get(0).getProducts().get(0));
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,"ONBOARDING", "success_activate_trial");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_VIP_TRIAL", "success_activate", eventParams, VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VIP", "activate");
        if (getBaseActivity() instanceof VipStatusActivity && (isAdded() || !isDetached())) {
            ((VipStatusActivity) getBaseActivity()).reload();
        }
        if (getBaseActivity() instanceof NewVipStatusActivity && (isAdded() || !isDetached())) {
            ((NewVipStatusActivity) getBaseActivity()).reload();
        }

        if (isAdded() || !isDetached()) {
            BlockedClicksBottomSheetDialog.destroyGameBlockingConditions();
        }
        return null;
    }

    /**
     * After billing verifies a purchase, refreshes the current user from the server; success goes
     * to onPurchaseSuccess and failure to onPurchaseError. The trial is marked as locked in
     * persistent preferences at once, without waiting for the refresh.
     */
    private Unit onPurchaseVerified(List<Purchase> purchaseList) {
        unsubscribeOnDestroy(CurrentUserManager.getInstance().refresh(),
                user -> onPurchaseSuccess(purchaseList, user),
                (Throwable throwable) -> onPurchaseError(throwable));
        SharedPrefs.getPersistInstance().lockVipTrial();
        return null;
    }

    private void onCloseClick(View view) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,"ONBOARDING", "click_close_btn_trial");

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Only now does the button get a click listener, so taps during the 2000 ms delay have no
     * effect.
     */
    private void showCloseButton(ImageView closeBtn) {
        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setOnClickListener(v -> {
            onCloseClick(v);
        });
    }

    @Override
    public void onVipTrialEnd() {

    }

    @Override
    public void onClick(View view) {
        // button_action does nothing until a product load has set mActionProduct; button_retry
        // starts the whole catalog and billing load again.
        switch (view.getId()) {
            case R.id.button_action:
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,"ONBOARDING", "click_try_btn_trial");
                if (mActionProduct != null) {
                    buyVip(mActionProduct);
                }
                break;

            case R.id.button_retry:
                loadProducts();
                break;
        }
    }

    /**
     * Sets the header image from a bundled drawable chosen by gender and age (above 45 picks the
     * second variant), not from a user photo. It also fills a counter with a random number:
     * nextInt(100) gives 0 to 99, so the counter is between 200 and 299.
     */
    private void loadUserAvatar(View view, UserModelCurrent user) {
        ImageView photoImageView = view.findViewById(R.id.vip_trial_header_image);

        Drawable placeholder = !user.isMale() ? (ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.im_vip_header_men)) : (user.getAge() > 45 ? ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.im_vip_header_women_2) : ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.im_vip_header_women_1));
        if (photoImageView != null) {
            Glide.with(SweetMeet.getAppContext()).load(placeholder).into(photoImageView);
        }

        int randomCount = 200 + (new Random().nextInt(100));
        TextView counterTextView = view.findViewById(R.id.vip_trial_people_counter);
        String counter = String.format(Locale.getDefault(), getString(R.string.vip_trial_modern_onboarding_people_counter_template), randomCount, user.isMale() ? getString(R.string.vip_trial_modern_onboarding_people_counter_female_postfix) : getString(R.string.vip_trial_modern_onboarding_people_counter_male_postfix));
        if (counterTextView != null) {
            counterTextView.setText(counter);
        }

    }

    private boolean isProlongFreeVisible()
    {
        return b$1$$ExternalSyntheticOutline0.m() && !CurrentUserManager.getInstance().get().isOffersVipAvailable();
    }

    /**
     * Loads the products in two steps. First the server call billing.getItemsForPlace returns the
     * catalog. Then those SKUs are looked up in billing, and only the details that come back feed
     * the price views. A server error reaches onError, whose body is empty.
     */
    private void loadProducts() {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("type", "VIP");
        params.put("place", "vip_trial");

        OapiRequest request = new OapiRequest("billing.getItemsForPlace", params, 2);

        request.send(new OapiRequest.OapiCallback() {
            private Unit onSkuDetailsLoaded(ProductListVip productList, List<Product> skuDetails) {

                // The billing callback can arrive after the fragment is detached; getResources and
                // the views would fail then, so nothing is done.
                if (!isAdded()) return null;

                ProductVip mProductVipTrial = productList.getTrialProduct();

                // The automatic trial purchase only fires if a trial product actually exists in
                // this load; otherwise the flag stays set for a later load.
                if (mIsBuyTrial && mProductVipTrial != null) {
                    mIsBuyTrial = false;
                    buyVip(mProductVipTrial);
                }

                // Clearing first keeps mVipProducts free of duplicates when a retry loads the
                // products again.
                mVipProducts.clear();

                List<Subscription> subs = new ArrayList<>();
                // Only Subscription details are kept; other product kinds from billing are dropped
                // before parsing.
                for (Product product : skuDetails) if (product instanceof Subscription) subs.add((Subscription) product );
                mVipProducts.addAll(subs);

                productList.parseSkuDetails(subs);

                // объединение товара, товаров со скидкой после покупки и обычных
                productList.mergeDiscountProducts();
                if (productList.hasDiscounts()) {
                    Statistic.getInstance().increment(586);
                }

                if (productList.size() > 0) {
                    // When a trial product exists, index 0 is taken as the default; otherwise the
                    // list's popular position is used.
                    int defaultProductPosition = productList.getTrialProduct() != null ? 0 : productList.getPopularProductPosition();
                    // выбор продуктов
                    mActionProduct = productList.get(defaultProductPosition);
                }

                if (btnActionWrap != null) {
                    btnActionWrap.setVisibility(View.VISIBLE);
                }

                bindProductToViews(productList);
                return null;

            }

            private Unit onSkuDetailsFailed() {
                // A failed billing lookup shows the billing-unavailable popup instead of prices.
                BillingExtended.Companion.getBillingExtendedInstance().showUnavailableBillingPopup(getActivity());


                return null;
            }

            @Override
            public void onSuccess(@NonNull JsonElement response) {
                ProductList<ProductVip> productList;
                // товары с триалом, если триал активен и не заблокирован

                if (CurrentUserManager.getInstance().get().isVipTrialActive() && !SharedPrefs.getPersistInstance().isLock("vip_trial_lock")) {
                    productList = new ProductListVip("vip_sub", "vip_sub_trial");
                } else {
                    productList = new ProductListVip("vip_sub", "vip_discount_50");
                }
                // Expects a JSON object with a "list" array; Gson throws if the response has
                // another shape.
                JsonArray fsItems = response.getAsJsonObject().get("list").getAsJsonArray();
                productList.parseFsData(fsItems);

                List<String> lst = productList.getSkuList();
                BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(lst, skuDetails -> onSkuDetailsLoaded((ProductListVip) productList, skuDetails), () -> { return this.onSkuDetailsFailed(); });
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
            }
        });
    }

    /**
     * Linear search by id, returning null when the id is not in the latest billing details.
     */
    private Subscription getProduct(String productId) {
        for (Subscription product : mVipProducts) {
            if (product.getId().equals(productId)) return product;
        }
        return null;
    }

    /**
     * Entry point for every purchase on this screen. It locks the buttons first so that concurrent
     * calls return early. It then looks up the billing details for the product's id and launches
     * the subscription flow with the source and placement id as extras. The lock is released only
     * by the cancel and error callbacks.
     */
    public void buyVip(ProductVip item) {
        if (isLockBuyButtons() || !isAdded()) {
            return;
        }

        lockBuyButtons();

        // отправка статистики
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("product_id", item.getId());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,"ACTIVITY_VIP_TRIAL", "click_try_btn", eventParams, VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        String productId = item.getId();
        if (productId != null) {

            Subscription subDetails = getProduct(productId);
            if (subDetails == null) return;

            HashMap<String, Object> extra = new HashMap<>();
            extra.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
            extra.put("placement_id", PAYWALL_ID);

            // The verified callback leads on to the user refresh, and the cancel callback unlocks
            // the buttons.
            BillingExtended.Companion.getBillingExtendedInstance().launchSubBillingFlow(getActivity(), extra, subDetails,  this::onPurchaseVerified, this::onPurchaseCancelled);
            VipSubscriptionOurStatHelper.sendSubscriptionClick(mFromPlace);
            VipSubscriptionPndHelper.sendSubscriptionClick(mFromPlace, PAYWALL_ID, item.getPrice(), item.getPriceMicros(), item.getCurrencyCodeRaw(), productId);
        }
    }

    public boolean isLockBuyButtons() {
        return lockBuyButtons;
    }

    private void lockBuyButtons() {
        lockBuyButtons = true;
    }

    private void unlockBuyButtons() {
        lockBuyButtons = false;
    }

    /**
     * Builds the store's subscription management address from the state's SKU and the app's
     * package name, and opens it through BaseFragment's referrer-aware start. It sends a click
     * statistic only when the helper returns a constant for this state.
     */
    private void openSubsriptionPlayStorePage(VipActiveStateModel model) {
        String sku = model.getSku();
        String packageName = SweetMeet.getAppContext().getPackageName();

        String url = "https://play.google.com/store/account/subscriptions?sku="
                + sku + "&package=" + packageName;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivityWithReferrer(intent);

        String clickMetricaConstant = VipActiveStateHelper.getClickMetricaConstantByState(model);
        if (clickMetricaConstant != null) {
            StatisticsManager.getInstance().send("ACTIVITY_VIP_TRIAL", clickMetricaConstant, VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
        }
    }

    /**
     * Reports to the server that the trial was shown, without a callback.
     */
    private void trialShown() {
        OapiRequest request = new OapiRequest("meeting.vipTrialSeen");
        request.send();
    }

}
