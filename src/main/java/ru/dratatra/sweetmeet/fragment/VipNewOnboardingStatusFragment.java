/*
 * Shows the VIP onboarding paywall, or the subscription status screen for a user who already has
 * one, inside a single main frame. After the view is created, the VIP state is requested. An
 * "empty" status builds the onboarding pager and starts a product request whose callback object
 * fills mVipProducts and mActionProduct and binds prices. Any other status inflates a
 * state-specific layout that links to Google Play subscription management. onResume requests the
 * state again and rebinds only the status screen, and a failed request finishes the activity.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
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
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.galbelio.pojo.Purchase;
import com.galbelio.pojo.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator3;

import ru.dratatra.sweetmeet.BuildConfig;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.NewVipStatusActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingProvider;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.TrialBuyVipViewHolder;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.popup.BlockedClicksBottomSheetDialog;
import ru.dratatra.sweetmeet.fragment.vieholder.VipOnbaordingProfitFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.VipActiveStateModel;
import ru.dratatra.sweetmeet.models.VipActiveStateProvider;
import ru.dratatra.sweetmeet.models.products.ProductListVip;
import ru.dratatra.sweetmeet.models.products.ProductVip;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.VipActiveStateHelper;
import ru.dratatra.sweetmeet.utils.VipSourcesHelper;
import ru.dratatra.sweetmeet.utils.VipSubscriptionOurStatHelper;
import ru.dratatra.sweetmeet.utils.VipSubscriptionPndHelper;
import ru.dratatra.sweetmeet.utils.adapter.OnboardingViewPagerAdapter;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class VipNewOnboardingStatusFragment extends BaseFragment implements View.OnClickListener, TrialBuyVipViewHolder.OnVipTrialListener
{
    /**
     * Placement id attached to the paywall show, click and purchase statistics and to the billing
     * flow parameters.
     */
    private final String PAYWALL_ID = "paywall_onboarding_attention";

    public static final String PARAM_BUY_TRIAL = "NewVipStatusFragment.PARAM_BUY_TRIAL";
    public static final String PARAM_IS_REDIRECT = "NewVipStatusFragment.PARAM_IS_REDIRECT";

    /**
     * Set from PARAM_BUY_TRIAL; the product callback clears it when it starts the trial purchase.
     */
    boolean mIsBuyTrial;
    private int mFromPlace = 0;
    /**
     * Store subscriptions from the last product load, replaced by the product callback and
     * searched by getProduct when buying.
     */
    List<Subscription> mVipProducts = new ArrayList<>();
    /**
     * Product bought by the main action button; chosen by the product callback, and null until
     * products load, in which case the button does nothing.
     */
    ProductVip mActionProduct;

    private VipActiveStateModel mVipStateModel;
    private TextView mPriceView;
    private TextView mFooterHint;
    private LinearLayout mVipBtn;
    private Button mProductBuyButton;
    private FrameLayout mProgressView;
    /**
     * Wrapper of the action button, made visible by the product callback when it is not null.
     */
    View btnActionWrap;
    /**
     * Set in buyVip before a billing flow starts; cleared only when the purchase is cancelled or
     * the user refresh after a purchase fails, so after a successful purchase further taps are
     * ignored.
     */
    private boolean lockBuyButtons;
    private OnboardingViewPagerAdapter pagerAdapter;
    private String userAvatarUrl;
    private String mUsernameNAge;
    private boolean isUserMale;

    private boolean mIsRedirect;

    private final static int ACTIVITY_RESULT_CODE_SUBSCR = 1002;
    private ViewPager2 viewPager2;
    /**
     * Extra parameters for the onboarding statistics; holds the onboarding version from
     * onViewCreated onward.
     */
    private HashMap<String, String> additionalParams = new HashMap<>();


    public VipNewOnboardingStatusFragment()
    {

    }

    @Override
    public void onVipTrialEnd()
    {
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.view_vip_status_main_frame;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // The cached VIP state is read before the platform onCreate and replaced when the requests
        // in onViewCreated and onResume answer.
        mVipStateModel = VipActiveStateProvider.getInstance().get();

        super.onCreate(savedInstanceState);

        // Arguments must be present; newInstance supplies them but does not put "avatar", "name"
        // or "isMale", so these read as null, null and false unless a caller adds them.
        mIsBuyTrial = getArguments().getBoolean(PARAM_BUY_TRIAL, false);
        mFromPlace = getArguments().getInt("param_vip_source", 0);
        mIsRedirect = getArguments().getBoolean(PARAM_IS_REDIRECT, false);

        userAvatarUrl = getArguments().getString("avatar");
        mUsernameNAge = getArguments().getString("name");
        isUserMale = getArguments().getBoolean("isMale");

        lockBuyButtons = false;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The state is requested again on every resume, but only a non-empty status rebinds the
        // screen; an onboarding screen built earlier is left as it is.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener()
        {
            @Override
            public void onReceive()
            {
                mVipStateModel = VipActiveStateProvider.getInstance().get();

                if (!mVipStateModel.getStatus().equals("empty"))
                {
                    handleSubscriptionState(mVipStateModel, getView());
                }
            }

            @Override
            public void onFailure()
            {
                // A failed state request leaves the frame without content, so the hosting activity
                // is closed.
                if (getActivity() != null)
                {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Put into the map before the start event below and before the later onboarding events
        // that send the same map.
        additionalParams.put("onboarding_version", OnboardingProvider.getInstance().getVersion());

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ONBOARDING", "onboarding_male_vip_start", additionalParams);

        // The first state answer decides which screen is built, through handleVipState.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener()
        {
            @Override
            public void onReceive()
            {
                mVipStateModel = VipActiveStateProvider.getInstance().get();
                handleVipState(mVipStateModel, view);
            }

            @Override
            public void onFailure()
            {
                if (getActivity() != null)
                {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Bind features to UI elements.
     */
    final void bindProductToViews(ProductListVip vip)
    {
        // Only the first product of the list is shown; if the list yields none, nothing is bound.
        ProductVip productVip = vip.get(0);

        if (productVip == null) {
            return;
        }

        int divider = productVip.getDivider();
        // The divider is taken as a count of weeks: 4 or more becomes whole months by integer
        // division, e.g. 12 gives 3 months and 6 gives 1 month, while 2 gives 2 weeks.
        String month = divider >= 4 ? getResources().getQuantityString(R.plurals.month_count, divider / 4, divider / 4) : getResources().getQuantityString(R.plurals.week_count, divider, divider);
        String currencyCode = productVip.getCurrencyCode();

        // A micros amount with a fractional part prints with two decimals, e.g. 4,990,000 micros
        // gives 4.99; a whole amount such as 5,000,000 micros prints the integer price instead.
        // Both use the device locale.
        String price = (productVip.getPriceMicros() / 1000000d % 1 != 0)
                ? String.format(Locale.getDefault(), "%.2f", productVip.getPriceMicros() / 1000000d)
                : String.format(Locale.getDefault(), "%d", productVip.getPrice());

        // Saved so the subscription status screen can show the last price and period in its
        // footer.
        SharedPrefs.getInstance().edit().putString("lastPayInfoMonth", month).apply();
        SharedPrefs.getInstance().edit().putString("lastPayInfoPrice", price + " " + productVip.getCurrencyCode()).apply();

        HashMap<String, Object> params = new HashMap<>();
        params.put("currency", currencyCode);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "CURRENCIES", params);

        String footer_text = getString(R.string.vip_onboarding_footer_price);
        String fotter_month_str = String.format(Locale.getDefault(), footer_text, price,  currencyCode);

        // These views are found only in handleEmptyState, so they stay null and are skipped while
        // the status screen is shown.
        if (mPriceView != null) {
            mPriceView.setText(Html.fromHtml(fotter_month_str, Html.FROM_HTML_MODE_COMPACT));
        }

        if (mFooterHint != null) {
            mFooterHint.setText(getResources().getString(R.string.vip_trial_footer_desc, price, currencyCode, month));
        }

        if (mVipBtn != null) {
            // The listener captures this product, so each product load replaces it with a new one.
            mVipBtn.setOnClickListener(x -> onVipClick(productVip, x));
        }
    }


    /**
     * Replaces the main frame with the layout chosen for the subscription status. Its footer is
     * filled from the price and period saved by bindProductToViews, using empty strings if none
     * were saved. For warning statuses it also fills the matching time text and binds the button
     * to the Google Play subscription page.
     */
    private void bindVipActiveStateScreen(VipActiveStateModel vipActiveStateModel, View view)
    {
        if (view != null && getActivity() != null)
        {
            StatisticsManager.getInstance().send("ACTIVITY_VIP",
                    "show_is_vip",
                    VipSourcesHelper.getSourceFromPlace(mFromPlace),
                    PAYWALL_ID
            );
            View vipStatusLayout;
            FrameLayout vipStatusFrame;

            vipStatusFrame = view.findViewById(R.id.vip_status_main_frame);
            // The layout is chosen from the cached mVipStateModel field while the texts below use
            // the passed model; both callers pass that field.
            vipStatusLayout = LayoutInflater.from(SweetMeet.getAppContext()).inflate(VipActiveStateHelper.getLayoutForActiveVip(mVipStateModel.getStatus()), vipStatusFrame,  false);

            if (vipStatusFrame != null)
            {
                vipStatusFrame.removeAllViews();
                vipStatusFrame.addView(vipStatusLayout);
            }

            TextView footerText = vipStatusLayout.findViewById(R.id.vip_status_footer);

            String defaultPrice = "";
            String defaultMonth = "";

            String month = SharedPrefs.getInstance().getString("lastPayInfoMonth", defaultMonth);
            String price = SharedPrefs.getInstance().getString("lastPayInfoPrice", defaultPrice);

            if (footerText != null)
            {
                footerText.setText(VipActiveStateHelper.getFooter(vipActiveStateModel, price, month));
            }

            // Non-warning statuses end here, so their layout gets no button listener.
            if (!VipActiveStateHelper.isWarningTypeSubscription(vipActiveStateModel))
            {
                return;
            }

            // The statuses are distinct strings, so at most one of these checks matches, and each
            // looks up its own text view id in the inflated layout.
            if (vipActiveStateModel.getStatus().equals("canceled"))
            {
                TextView text = vipStatusLayout.findViewById(R.id.vip_status_warning_expired_time);
                CharSequence content = VipActiveStateHelper.getExpiredText(vipActiveStateModel);
                text.setText(content);
            }

            if (vipActiveStateModel.getStatus().equals("pause_scheduled"))
            {
                TextView text = vipStatusLayout.findViewById(R.id.vip_status_warning_paused_time);
                CharSequence content = VipActiveStateHelper.getPauseActiveTimeText(vipActiveStateModel);
                text.setText(content);
            }

            if (vipActiveStateModel.getStatus().equals("paused"))
            {
                TextView text = vipStatusLayout.findViewById(R.id.vip_status_warning_paused_time);
                CharSequence content = VipActiveStateHelper.getResumeText(vipActiveStateModel);
                text.setText(content);
            }

            if (vipActiveStateModel.getStatus().equals("hold"))
            {
                TextView text = vipStatusLayout.findViewById(R.id.vip_status_warning_hold_time);
                CharSequence content = VipActiveStateHelper.getHoldTimeText(vipActiveStateModel);
                text.setText(content);
                // The hold status also records that the subscription popup was shown.
                SharedPrefs.getInstance().set("subscription_popup_shown", true);
            }

            /**
             * Bind subscription button onClick.
             * */
            TextView vipStatusBtn = vipStatusLayout.findViewById(R.id.vip_status_btn);
            vipStatusBtn.setOnClickListener(v -> onSubscriptionClick(vipActiveStateModel, v));
        }
    }

    /**
     * Linear search of the loaded store subscriptions by id; returns null when products have not
     * loaded or the id is not among them.
     */
    private Subscription getProduct(String productId)
    {
        for (Subscription product : mVipProducts)
        {
            if (product.getId().equals(productId))
            {
                return product;
            }
        }
        return null;
    }

    /**
     * Builds the onboarding paywall. It takes over the toolbar and hides it, replaces the main
     * frame with the onboarding layout and keeps references to the price, hint and buy views, then
     * sets up a four-page benefits pager. Finally it starts the product load and sends the
     * paywall-seen statistics. Nothing happens if the view or activity is gone.
     */
    private void handleEmptyState(VipActiveStateModel vipActiveStateModel, View view)
    {
        if (view != null && getActivity() != null)
        {
            Toolbar toolbar = view.findViewById(R.id.toolbar);

            if (toolbar != null && getBaseActivity() != null)
            {
                getBaseActivity().setSupportActionBar(toolbar);

                if (getBaseActivity().getSupportActionBar() != null)
                {
                    getBaseActivity().getSupportActionBar().setTitle("");
                }

                getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
                toolbar.setVisibility(View.GONE);
            }

            TextView toolbarText = view.findViewById(R.id.vip_status_toolbar_title_text_view);

            if (toolbarText != null)
            {
                toolbarText.setText(R.string.title_fragment_buy_vip);
            }

            UserModelBase userModelBase = CurrentUserManager.getInstance().get();

            FrameLayout vipStatusFrame;

            vipStatusFrame = view.findViewById(R.id.vip_status_main_frame);

            View vipStatusLayout;

            vipStatusLayout = LayoutInflater.from(SweetMeet.getAppContext()).inflate(R.layout.fragment_vip_trial_onboarding_new_dialog, vipStatusFrame,  false);

            if (vipStatusFrame != null)
            {
                vipStatusFrame.removeAllViews();
                vipStatusFrame.addView(vipStatusLayout);
            }

            // These references must be set before loadProducts below, since its callback binds
            // prices into them.
            mVipBtn = vipStatusLayout.findViewById(R.id.upload_vip_btn);
            mPriceView = vipStatusLayout.findViewById(R.id.upload_vip_price);
            mFooterHint = vipStatusLayout.findViewById(R.id.vip_trial_footer_hint);
            mProductBuyButton = vipStatusLayout.findViewById(R.id.button_action);

            ImageView header_image = vipStatusLayout.findViewById(R.id.header_image);

            if (header_image != null) {
                // A male user gets the women header and the female motivator text, and any other
                // user the opposite.
                header_image.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), (userModelBase.isMale() ? R.drawable.bg_onboarding_women_header : R.drawable.bg_onboarding_men_header)));
            }

            TextView textview = vipStatusLayout.findViewById(R.id.text_gender_motivator);

            if (textview != null) {
                textview.setText((userModelBase.isMale() ? getString(R.string.vip_status_onboarding_new_female_text) : getString(R.string.vip_status_onboarding_new_male_text)));
            }

            /**
             * Assign dismiss call for close button.
             * */
            ImageView closeButton = vipStatusLayout.findViewById(R.id.close_btn);

            if (closeButton != null) {
                closeButton.setVisibility(View.GONE);

                // The close button stays hidden for 2000 ms; the posted action runs on the main
                // thread and makes it visible and clickable after that.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> showCloseButton(closeButton), 2000);
            }

            viewPager2 = vipStatusLayout.findViewById(R.id.profit_pager);
            CircleIndicator3 indicator = vipStatusLayout.findViewById(R.id.indicator);

            // Pages are child fragments tied to this fragment's lifecycle.
            pagerAdapter = new OnboardingViewPagerAdapter(getChildFragmentManager(), getLifecycle());

            pagerAdapter.addFragment(VipOnbaordingProfitFragment.newInstance(VipOnbaordingProfitFragment.PROFIT.PROFIT_1));
            pagerAdapter.addFragment(VipOnbaordingProfitFragment.newInstance(VipOnbaordingProfitFragment.PROFIT.PROFIT_2));
            pagerAdapter.addFragment(VipOnbaordingProfitFragment.newInstance(VipOnbaordingProfitFragment.PROFIT.PROFIT_3));
            pagerAdapter.addFragment(VipOnbaordingProfitFragment.newInstance(VipOnbaordingProfitFragment.PROFIT.PROFIT_4));

            if (viewPager2 != null) {
                viewPager2.setAdapter(pagerAdapter);
            }

            if (indicator != null) {
                indicator.setViewPager(viewPager2);
            }

            StatisticsManager.getInstance().send("ACTIVITY_VIP",
                    "show_is_not_vip",
                    VipSourcesHelper.getSourceFromPlace(mFromPlace),
                    PAYWALL_ID
                    );


            // Asynchronous; prices and the action product appear only when the callback completes.
            loadProducts();


            Statistic.getInstance().increment(62);
            Statistic.getInstance().increment(2187);

            if (mProductBuyButton != null)
            {
                // Clicks go to onClick, which buys mActionProduct only once the product callback
                // has set it.
                mProductBuyButton.setOnClickListener(this);
            }

            HashMap<String, String> stat_map = new HashMap<>();
            stat_map.put("name", "seen");
            stat_map.put("type", "vip");
            stat_map.put("placement_id", PAYWALL_ID);
            stat_map.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));

            Statistic.getInstance().incrementEvent(stat_map);

            VipSubscriptionPndHelper.sendSubscriptionWatched(mFromPlace, PAYWALL_ID);
        }
    }

    /**
     * Takes over the toolbar as the onboarding screen does, but keeps it visible, titles it for
     * VIP and shows the status screen.
     */
    private void handleSubscriptionState(VipActiveStateModel vipActiveStateModel, View view)
    {
        if (view != null && getActivity() != null)
        {
            Toolbar toolbar = view.findViewById(R.id.toolbar);

            if (toolbar != null && getBaseActivity() != null)
            {
                getBaseActivity().setSupportActionBar(toolbar);

                if (getBaseActivity().getSupportActionBar() != null)
                {
                    getBaseActivity().getSupportActionBar().setTitle("");
                }

                getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
            }

            TextView toolbarText = view.findViewById(R.id.vip_status_toolbar_title_text_view);
            if (toolbarText != null)
            {
                toolbarText.setText(R.string.title_fragment_vip);
            }

            bindVipActiveStateScreen(vipActiveStateModel, view);
        }
    }

    /**
     * The status "empty" means no subscription and selects the onboarding paywall; every other
     * value shows the status screen.
     */
    private void handleVipState(VipActiveStateModel vipActiveStateModel, View view)
    {
        if (!vipActiveStateModel.getStatus().equals("empty"))
        {
            handleSubscriptionState(vipActiveStateModel, view);
        }
        else
        {
            handleEmptyState(vipActiveStateModel, view);
        }
    }

    /**
     * True only in the ROLE_FLAVOR_MEET build when the current user has no VIP offers available.
     */
    private boolean isProlongFreeVisible()
    {
        return BuildConfig.ROLE_FLAVOR_MEET
                && !CurrentUserManager.getInstance().get().isOffersVipAvailable();
    }

    private void onVipClick(ProductVip productVip, View view)
    {
        buyVip(productVip);
    }

    private void onSubscriptionClick(VipActiveStateModel vipActiveStateModel, View view)
    {
        openSubsriptionPlayStorePage(vipActiveStateModel);
    }

    private void openSubsriptionPlayStorePage(VipActiveStateModel vipActiveStateModel)
    {
        // Opens Google Play subscription management for the state's SKU and this app's package
        // through a view intent, then sends a click statistic only when the helper maps the state
        // to a constant.
        String sku = vipActiveStateModel.getSku();
        String packageName = SweetMeet.getAppContext().getPackageName();
        String storeUrl = String.format(Locale.getDefault(), "https://play.google.com/store/account/subscriptions?sku=%s&package=%s", sku, packageName);

        startActivityWithReferrer(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));

        String referalStat = VipActiveStateHelper.getClickMetricaConstantByState(vipActiveStateModel);

        if (referalStat != null)
        {
            StatisticsManager.getInstance().send("ACTIVITY_VIP",
                    referalStat,
                    VipSourcesHelper.getSourceFromPlace(mFromPlace),
                    PAYWALL_ID);
        }
    }

    /**
     * Starts a subscription purchase for the given product unless one is already in progress or
     * the fragment is not added. The product is matched by id against mVipProducts; with a null id
     * or no match, it returns after the click statistics without starting billing.
     */
    public void buyVip(ProductVip productVip)
    {
        if (!isLockBuyButtons() && isAdded())
        {
            // Locked before any statistic or billing call so that a second tap during the flow is
            // ignored.
            lockBuyButtons();


            HashMap<String, Object> params = new HashMap<>();
            params.put("product_id", productVip.getId());
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_VIP",
                    "click_try_btn",
                    params,
                    VipSourcesHelper.getSourceFromPlace(mFromPlace),
                    PAYWALL_ID);


            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ONBOARDING",
                    "onboarding_male_vip_activate",
                    additionalParams
            );


            String productId = productVip.getId();
            if (productId != null)
            {
                Subscription product = getProduct(productId);

                if (product == null)
                {
                    return;
                }

                HashMap<String, Object> map = new HashMap<>();

                map.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
                map.put("placement_id", PAYWALL_ID);
                // The first callback receives the completed purchases and the second runs on
                // cancel; both return null because the Kotlin billing API expects Unit.
                BillingExtended.Companion.getBillingExtendedInstance().launchSubBillingFlow(
                        getActivity(),
                        map,
                        product,
                        (purchases) ->
                        {

                            // After a purchase the current user is reloaded, and the success
                            // handler stores the refreshed user before the toast and statistics.
                            unsubscribeOnDestroy(
                                    CurrentUserManager.getInstance().refresh(),
                                    (userModelCurrent) ->
                                    {
                                        CurrentUserManager.getInstance().set(userModelCurrent);

                                        Toast.makeText(SweetMeet.getAppContext(),
                                                R.string.you_are_vip_now, Toast.LENGTH_LONG).show();

                                        Statistic.getInstance().increment("vs_purchases_" + mFromPlace);
                                        HashMap<String, Object> statMap = new HashMap<>();
                                        // Reports the first product id of the first purchase in
                                        // the list.
                                        statMap.put("product_id", ((Purchase) purchases.get(0)).getProducts().get(0));

                                        StatisticsManager.getInstance()
                                                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                                        "ACTIVITY_VIP",
                                                        "success_activate",
                                                        statMap,
                                                        VipSourcesHelper.getSourceFromPlace(mFromPlace),
                                                        PAYWALL_ID);

                                        StatisticsManager.getInstance().send(
                                                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                                "VIP",
                                                "activate");

                                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                                "ONBOARDING",
                                                "onboarding_male_vip_activate_success",
                                                map
                                        );

                                        // Either hosting activity type is told to reload after the
                                        // purchase.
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
                                    },
                                    (throwable) ->
                                    {
                                        unlockBuyButtons();

                                        Toast.makeText(SweetMeet.getAppContext(),
                                                R.string.check_internet_connection, Toast.LENGTH_LONG).show();

                                        return null;
                                    });

                            // Runs as soon as the refresh starts, without waiting for its result.
                            SharedPrefs.getPersistInstance().lockVipTrial();

                            return null;
                        }, () ->
                        {
                            // A cancelled purchase frees the buttons so the user can try again.
                            unlockBuyButtons();
                            Toast.makeText(SweetMeet.getAppContext(),
                                    getResources().getString(R.string.purchase_cancelled),
                                    Toast.LENGTH_LONG).show();
                            return null;
                        });
                // These click statistics are sent once the flow is launched, whatever its later
                // outcome.
                VipSubscriptionOurStatHelper.sendSubscriptionClick(this.mFromPlace);
                VipSubscriptionPndHelper.sendSubscriptionClick(
                        this.mFromPlace,
                        PAYWALL_ID,
                        productVip.getPrice(),
                        productVip.getPriceMicros(),
                        productVip.getCurrencyCodeRaw(),
                        productId);
            }
        }
    }

    public boolean isLockBuyButtons()
    {
        return lockBuyButtons;
    }

    @Override
    public void onClick(View view)
    {
        // button_action buys the product chosen by the load callback; button_retry repeats the
        // product request.
        switch (view.getId())
        {
            case R.id.button_action:
                if (mActionProduct != null)
                {
                    buyVip(mActionProduct);
                }
                break;
            case R.id.button_retry:
                loadProducts();
                break;
        }
    }

    private void showCloseButton(ImageView closeButton) {
        closeButton.setVisibility(View.VISIBLE);
        // The listener is attached only when the button becomes visible, after the delay.
        closeButton.setOnClickListener(v -> onCloseClicked(v));
    }

    private void onCloseClicked(View v)
    {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ONBOARDING",
                "onboarding_male_vip_close",
                additionalParams
        );

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void loadProducts()
    {
        // Requests the VIP items for the onboarding place; the answer goes to the callback object
        // that fills this fragment's products and prices.
        OapiRequest.Parameters params = new OapiRequest.Parameters();

        params.put("type", "VIP");
        params.put("place", "vip_onboarding");

        new OapiRequest("billing.getItemsForPlace", params, 2).send(new VipNewOnboardingStatusFragment$2(this));
    }

    private void lockBuyButtons()
    {
        lockBuyButtons = true;
    }

    private void unlockBuyButtons()
    {
        lockBuyButtons = false;
    }

    private void trialShown()
    {
        new OapiRequest("meeting.vipTrialSeen").send();
    }

    public static VipNewOnboardingStatusFragment newInstance(boolean isBuyTrial, int fromPlace, boolean redirect)
    {
        // Builds the arguments that onCreate reads; the VIP source is stored as an int under
        // "param_vip_source".
        Bundle args = new Bundle();
        args.putBoolean(PARAM_BUY_TRIAL, isBuyTrial);
        args.putBoolean(PARAM_IS_REDIRECT, redirect);
        args.putInt("param_vip_source", fromPlace);

        VipNewOnboardingStatusFragment newOnboardingStatusFragment = new VipNewOnboardingStatusFragment();
        newOnboardingStatusFragment.setArguments(args);

        return newOnboardingStatusFragment;
    }
}
