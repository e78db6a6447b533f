/*
 * Drives a VIP trial onboarding screen that shows either a trial paywall or the current
 * subscription status, depending on the VIP state fetched when the view is created and again on
 * each resume. A status of "empty" leads to the paywall: it loads VIP products from the server,
 * fetches their store details through the billing wrapper, picks a product to show and buy, and
 * writes price text into the views. Any other status leads to a status screen whose button opens
 * the store's subscription page. Purchases go through buyVip, which holds a lock flag until a
 * failure or cancel clears it; a success refreshes the current user and reloads the host activity.
 * Analytics events are sent at most steps, tagged with the source taken from mFromPlace and with
 * PAYWALL_ID.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galbelio.pojo.Product;
import com.galbelio.pojo.Purchase;
import com.galbelio.pojo.Subscription;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.fresco.processors.BlurPostprocessor;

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
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable.STATS_PROVIDER;

/**
 * Listens for its own button clicks and for trial-end events from the trial view holder; the
 * trial-end callback does nothing.
 */
public class VipTrialOnboardingStatusFragment extends BaseFragment
        implements View.OnClickListener, TrialBuyVipViewHolder.OnVipTrialListener
{
    private static final int ACTIVITY_RESULT_CODE_SUBSCR = 1002;
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String PARAM_BUY_TRIAL = "NewVipStatusFragment.PARAM_BUY_TRIAL";
    public static final String PARAM_IS_REDIRECT = "NewVipStatusFragment.PARAM_IS_REDIRECT";

    /**
     * Sent as the placement with every analytics event and billing payload from this screen, so
     * events from this paywall can be grouped.
     */
    private final String PAYWALL_ID = "paywall_base_blur_line_trial";

    /**
     * Only made visible once products arrive, and only touched when non-null.
     */
    View btnActionWrap;

    /**
     * When true, the first product load starts the trial purchase by itself and then resets this
     * to false, so it fires at most once per fragment instance.
     */
    boolean mIsBuyTrial;
    private boolean mIsRedirect;
    private int mFromPlace = 0;
    /**
     * Store subscriptions from the latest product load; buyVip finds the subscription to launch by
     * looking its SKU up here.
     */
    List<Subscription> mVipProducts = new ArrayList<>();
    /**
     * Product that the button_action click buys: the trial product if there is one, otherwise the
     * list's popular product. It stays null until products load, so earlier clicks only log.
     */
    ProductVip mActionProduct;

    /**
     * Cached VIP state, replaced each time a state request succeeds.
     */
    private VipActiveStateModel mVipStateModel;

    private String userAvatarUrl;
    private boolean isUserMale;
    /**
     * Guards against launching two billing flows at once; set by buyVip and cleared only on
     * failure or cancel.
     */
    private boolean lockBuyButtons;

    /**
     * These view references are set only when the trial paywall is inflated, so they stay null on
     * the status screen and bindProductToViews checks each one.
     */
    private LinearLayout mVipBtn;
    private TextView mPriceView;
    private TextView mFooterHint;
    private Button mProductBuyButton;
    private FrameLayout mProgressView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Takes the provider's current snapshot before super.onCreate; it is replaced once a fresh
        // state arrives.
        mVipStateModel = VipActiveStateProvider.getInstance().get();
        super.onCreate(savedInstanceState);
        // Requires arguments to be set, as newInstance does; getArguments() returning null would
        // throw here.
        mIsBuyTrial = getArguments().getBoolean(PARAM_BUY_TRIAL, false);
        mFromPlace = getArguments().getInt("param_vip_source", 0);
        mIsRedirect = getArguments().getBoolean(PARAM_IS_REDIRECT, false);
        // newInstance does not write the "avatar" and "gender" keys, so these stay null and false
        // unless the caller adds them.
        userAvatarUrl = getArguments().getString("avatar");
        isUserMale = getArguments().getBoolean("gender");
        lockBuyButtons = false;
    }

    @Override
    public void onVipTrialEnd()
    {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Runs after the user has been refreshed following a purchase: it stores the user, shows a
     * toast, sends success events and reloads whichever host activity type is present. Typed Unit
     * to fit the Kotlin-style callbacks; the value is always null.
     */
    private Unit onPurchaseSucceeded(List<Purchase> purchases, final UserModelCurrent user)
    {
        // Storing the refreshed user lets later checks such as isVipTrialActive see the new VIP
        // state.
        CurrentUserManager.getInstance().set(user);
        Toast.makeText(SweetMeet.getAppContext(), R.string.you_are_vip_now, Toast.LENGTH_LONG).show();

        Statistic.getInstance().increment("vs_purchases_" + mFromPlace);

        HashMap<String, Object> eventParams = new HashMap<>();
        // Reports the first product of the first purchase as the bought product id.
        eventParams.put("product_id", purchases.get(0).getProducts().get(0));
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "success_activate_trial");
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_VIP_TRIAL",  "success_activate", eventParams, VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "VIP", "activate");

        // Only these two host activity types are reloaded; any other host is left as it is.
        if (getBaseActivity() instanceof VipStatusActivity && (isAdded() || !isDetached()))
        {
            ((VipStatusActivity) getBaseActivity()).reload();
        }

        if (getBaseActivity() instanceof NewVipStatusActivity && (isAdded() || !isDetached()))
        {
            ((NewVipStatusActivity) getBaseActivity()).reload();
        }

        if (isAdded() || !isDetached())
            BlockedClicksBottomSheetDialog.destroyGameBlockingConditions();

        return null;
    }

    /**
     * Clears the buy lock so the user can try again, then asks them to check the connection.
     */
    private Unit onPurchaseFailed(Throwable t)
    {
        unlockBuyButtons();
        Toast.makeText(SweetMeet.getAppContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
        return null;
    }

    /**
     * Refreshes the current user, with the subscription bound to the fragment's lifetime, and
     * routes the result to the success or failure handler.
     */
    private Unit onPurchasesReceived(List<Purchase> purchases)
    {
        unsubscribeOnDestroy(CurrentUserManager.getInstance().refresh(),
                user -> onPurchaseSucceeded(purchases, user), throwable -> onPurchaseFailed((Throwable) throwable));

        // Persisted right away, before the refresh result is known.
        SharedPrefs.getPersistInstance().lockVipTrial();
        return null;
    }

    /**
     * Clears the buy lock so the buttons work again after the user backs out of the billing
     * dialog.
     */
    private Unit onPurchaseCancelled()
    {
        unlockBuyButtons();
        Toast.makeText(SweetMeet.getAppContext(), getResources().getString(R.string.purchase_cancelled), Toast.LENGTH_LONG).show();
        return null;
    }

    /**
     * In the shown code only the button_action view gets this listener, set in handleEmptyState.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.button_action:
            {
                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "click_try_btn_trial");

                // mActionProduct is null until loadProducts has finished, so early taps only send
                // the event.
                if (mActionProduct != null)
                    buyVip(mActionProduct);

                break;
            }

            case R.id.button_retry:
            {
                // Reload products

                loadProducts();
                break;
            }
        }
    }

    /**
     * Sends the close event and finishes the host activity, if there still is one.
     */
    private void onCloseClicked(View view)
    {
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "click_close_btn_trial");
        if (getActivity() != null) { getActivity().finish(); }
    }

    /**
     * Called 2000 ms after the paywall is inflated, so the close button appears only after that
     * delay.
     */
    private void showCloseButton(ImageView closeBtn)
    {
        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setOnClickListener(v -> onCloseClicked(v));
    }

    /**
     * Asks the server for VIP items for the trial place, then asks billing for their store
     * details; the chained callbacks end in onProductsReceived and bindProductToViews.
     */
    private void loadProducts()
    {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("type", "VIP");
        params.put("place", "vip_trial");

        OapiRequest vipTrialRequest = new OapiRequest("billing.getItemsForPlace", params, 2);
        vipTrialRequest.send(new OapiRequest.OapiCallback()
        {
            @Override
            public void onSuccess(@NonNull JsonElement response)
            {
                ProductListVip products;

                // Chooses which product pair to parse. If the user has no active trial, or the
                // "vip_trial_lock" flag is set, the list uses "vip_sub" with "vip_discount_50";
                // only an active trial with no lock yields "vip_sub" with "vip_sub_trial".
                if (!CurrentUserManager.getInstance().get().isVipTrialActive() || SharedPrefs.getPersistInstance().isLock("vip_trial_lock"))
                {
                    products = new ProductListVip("vip_sub", "vip_discount_50");
                }
                else
                {
                    products = new ProductListVip("vip_sub", "vip_sub_trial");
                }

                // Product data comes from the response's "list" array; the store details are
                // fetched only for the SKUs parsed from it.
                products.parseFsData(response.getAsJsonObject().get("list").getAsJsonArray());
                // Billing answers through one of two callbacks: the details list, or an
                // unavailable signal that shows the billing popup.
                BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(
                        products.getSkuList(),
                        skuDetailList -> { onProductsReceived(products, skuDetailList); return null; },
                        () -> { onBillingUnavailable(); return null; }
                );
            }
            // Server errors are dropped, so the paywall keeps its layout text and no action
            // product is set by this load.
            @Override public void onError(@Nullable OapiRequest.OapiError error) {}

            private Unit onBillingUnavailable()
            {
                BillingExtended.Companion.getBillingExtendedInstance().showUnavailableBillingPopup(getActivity());
                return null;
            }

            private Unit onProductsReceived(ProductListVip products, List<Product> skuDetails)
            {
                // Billing may answer after the fragment has left its activity, so resources and
                // views are not touched then.
                if (!isAdded()) { return null; }

                ProductVip trialPrdt = products.getTrialProduct();

                // Starts the purchase requested by PARAM_BUY_TRIAL, but only when the list has a
                // trial product.
                if (mIsBuyTrial && trialPrdt != null)
                {
                    // Purchase trial product if it was query
                    mIsBuyTrial = false;

                    buyVip(trialPrdt);
                }

                // Cleared before refilling so a retry or a second load does not duplicate entries
                // in the SKU lookup list.
                mVipProducts.clear();

                List<Subscription> threeProducts = new ArrayList<>();

                // Keeps only subscription-type store products; others are not stored or parsed.
                for (Product product : skuDetails)
                {
                    if (product instanceof Subscription)
                    {
                        final Subscription subscription = (Subscription) product;
                        threeProducts.add(subscription);
                    }
                }


                mVipProducts.addAll(threeProducts);

                // Store details are attached first, then discount products are merged, so the
                // positions used below refer to the merged list.
                products.parseSkuDetails(threeProducts);
                products.mergeDiscountProducts();

                if (products.hasDiscounts())
                    Statistic.getInstance().increment(586);

                // With an empty list mActionProduct keeps its previous value.
                if (products.size() > 0)
                {
                    int popularPosition;

                    if (products.getTrialProduct() != null)
                        popularPosition =  0;
                    else
                        popularPosition = products.getPopularProductPosition();

                    mActionProduct = products.get(popularPosition);
                }

                if (btnActionWrap != null) btnActionWrap.setVisibility(View.VISIBLE);

                // Price text is written even when the list is empty; bindProductToViews returns
                // early if its first product is null.
                bindProductToViews(products);

                return null;
            }
        });
    }

    /**
     * Fills the three photo slots with blurred placeholder drawables (blur radius 35), choosing
     * one of two drawable sets by user.isMale(), and writes the description text. Each slot is
     * skipped if the layout lacks it.
     */
    private void loadUserAvatar(View rootView, UserModelCurrent user)
    {
        SimpleDraweeView img = rootView.findViewById(R.id.upload_vip_user_photo1);
        SimpleDraweeView img1 = rootView.findViewById(R.id.upload_vip_user_photo2);
        SimpleDraweeView img2 = rootView.findViewById(R.id.upload_vip_user_photo3);

        int fakeUserAvatar1 = user.isMale() ? R.drawable.f_fake1 : R.drawable.m_fake1;
        int fakeUserAvatar2 = user.isMale() ? R.drawable.f_fake2 : R.drawable.m_fake2;
        int fakeUserAvatar3 = user.isMale() ? R.drawable.f_fake3 : R.drawable.m_fake3;

        if (img != null) {
            // setOldController lets Fresco reuse the view's existing controller instead of
            // building one from scratch.
            ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(fakeUserAvatar1)
                    .setPostprocessor(new BlurPostprocessor(SweetMeet.getAppContext(), 35))
                    .build();

            DraweeController draweeController =
                    Fresco.newDraweeControllerBuilder()
                            .setOldController(img.getController())
                            .setImageRequest(request)
                            .build();

            img.setController(draweeController);
        }
        if (img1 != null) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(fakeUserAvatar2)
                    .setPostprocessor(new BlurPostprocessor(SweetMeet.getAppContext(), 35))
                    .build();

            DraweeController draweeController =
                    Fresco.newDraweeControllerBuilder()
                            .setOldController(img1.getController())
                            .setImageRequest(request)
                            .build();

            img1.setController(draweeController);
        }
        if (img2 != null) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(fakeUserAvatar3)
                    .setPostprocessor(new BlurPostprocessor(SweetMeet.getAppContext(), 35))
                    .build();

            DraweeController draweeController =
                    Fresco.newDraweeControllerBuilder()
                            .setOldController(img2.getController())
                            .setImageRequest(request)
                            .build();

            img2.setController(draweeController);
        }

        // Both strings get the same format argument, 125; only the string resource differs by
        // gender.
        String description = user.isMale() ?
                getString(R.string.onboarding_trial_male, 125) :
                getString(R.string.onboarding_trial_female, 125);

        TextView descriptionView = rootView.findViewById(R.id.upload_vip_desc);
        if (descriptionView != null)
            descriptionView.setText(description);

    }

    public boolean isLockBuyButtons()
    {
        return lockBuyButtons;
    }

    private void lockBuyButtons()
    {
        lockBuyButtons = true;
    }

    private void unlockBuyButtons()
    {
        lockBuyButtons = false;
    }

    /**
     * Starts a subscription purchase for the given product. It returns early when the lock is set
     * or the fragment is detached. Otherwise it takes the lock, resolves the store subscription by
     * SKU and launches the billing flow, whose result goes to onPurchasesReceived or
     * onPurchaseCancelled.
     */
    public void buyVip(ProductVip product)
    {
        if (isLockBuyButtons() || !isAdded())
            return;

        // The lock is set before the SKU lookups, and in the shown code only onPurchaseFailed and
        // onPurchaseCancelled clear it.
        lockBuyButtons();


        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("product_id", product.getId());
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_VIP_TRIAL",  "click_try_btn", eventParams, VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
        String sku = product.getId();
        if (sku == null)
            return;

        // Resolved from mVipProducts, so it finds nothing until a product load has filled that
        // list.
        Subscription subscription = getProduct(sku);
        if (subscription == null)
            return;

        HashMap<String, Object> payload = new HashMap<>();
        payload.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
        payload.put("placement_id", PAYWALL_ID);

        BillingExtended.Companion.getBillingExtendedInstance().launchSubBillingFlow(
                getActivity(),
                payload,
                subscription,
                purchaseList -> { onPurchasesReceived(purchaseList); return null; },
                () -> { onPurchaseCancelled(); return null; }
        );

        // These stats are sent as soon as the flow is launched, not when the purchase completes.
        VipSubscriptionOurStatHelper.sendSubscriptionClick(mFromPlace);
        VipSubscriptionPndHelper.sendSubscriptionClick(mFromPlace, PAYWALL_ID, product.getPrice(), product.getPriceMicros(), product.getCurrencyCodeRaw(), sku);
    }

    /**
     * Linear search that returns the first subscription whose id equals the SKU, or null if there
     * is none.
     */
    private Subscription getProduct(String sku)
    {
        for (Subscription subscription : mVipProducts)
        {
            if (subscription.getId().equals(sku))
            {
                return subscription;
            }
        }
        return null;
    }

    private void trialShown()
    {
        OapiRequest oapiRequest = new OapiRequest("meeting.vipTrialSeen");
        oapiRequest.send();
    }

    /**
     * The layout provides the toolbar and the vip_status_main_frame container, whose content is
     * swapped at runtime.
     */
    @Override
    public int getLayoutResource()
    {
        return R.layout.view_vip_status_main_frame;
    }

    /**
     * Only isBuyTrial, isRedirect and packId are written to the arguments; packId is stored under
     * the key that onCreate reads into mFromPlace.
     */
    public static VipTrialOnboardingStatusFragment newInstance(
            boolean isBuyTrial,
            int packId,
            boolean isRedirect,
            String callBack,
            boolean shouldUseNewDesign)
    {
        Bundle args = new Bundle();
        args.putBoolean(PARAM_BUY_TRIAL, isBuyTrial);
        args.putBoolean(PARAM_IS_REDIRECT, isRedirect);
        args.putInt("param_vip_source", packId);

        VipTrialOnboardingStatusFragment fragment = new VipTrialOnboardingStatusFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the state request fails, the host activity is closed, so this screen never shows
        // without a known VIP state.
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

                HashMap<String, Object> payload = new HashMap<>();
                payload.put("name", "seen");
                payload.put("type", "paywall");
                // The source label is built from the onboarding config version, e.g. "onboarding_"
                // followed by that version.
                payload.put("source", "onboarding_" + OnboardingConfigInstance.getInstance().getVersion());
                Statistic.getInstance().incrementEvent(payload);
            }
        });
    }
    /**
     * Requests the state again on each resume, so a change made in the store shows when the user
     * comes back. getView() may be null here, and the handlers return early in that case.
     */
    @Override
    public void onResume() {
        super.onResume();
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
                handleVipState(mVipStateModel, getView());
            }
        });
    }

    /**
     * Status "empty" means no subscription and leads to the trial paywall; any other status leads
     * to the subscription screen. The status must be non-null.
     */
    private void handleVipState(VipActiveStateModel model, View rootView) {
        if (!model.getStatus().equals("empty")) {
            handleSubscriptionState(model, rootView);
        } else {
            handleEmptyState(model, rootView);
        }
    }


    /**
     * Builds the trial paywall: sets up a hidden toolbar, swaps the paywall layout into the main
     * frame, keeps the view references, starts loading products, sends the seen events and fills
     * the avatars.
     */
    private void handleEmptyState(VipActiveStateModel model, View rootView) {
        if (rootView == null || getActivity() == null)
            return;

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);

        // The toolbar becomes the action bar with an empty title and no drawer indicator, and is
        // then hidden for the paywall.
        if (toolbar != null && getBaseActivity() != null)
        {
            getBaseActivity().setSupportActionBar(toolbar);

            if (getBaseActivity().getSupportActionBar() != null) {
                getBaseActivity().getSupportActionBar().setTitle("");
            }

            getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
            toolbar.setVisibility(View.GONE);
        }

        TextView title_toolbar = rootView.findViewById(R.id.vip_status_toolbar_title_text_view);
        if (title_toolbar != null) {
            title_toolbar.setText(R.string.title_fragment_buy_vip);

        }

        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "on_start_trial");
        UserModelCurrent loadedUser = CurrentUserManager.getInstance().get();

        FrameLayout mainFrame = rootView.findViewById(R.id.vip_status_main_frame);
        // Inflated without being attached; removing all views first lets this run again, as on
        // each resume, without stacking copies.
        View view = LayoutInflater.from(SweetMeet.getAppContext()).inflate(R.layout.fragment_vip_trial_onboarding_dialog, mainFrame, false);
        if (mainFrame != null) {
            mainFrame.removeAllViews();
            mainFrame.addView(view);
        }

        // These references must be set before the product load finishes, because
        // bindProductToViews writes into them.
        mVipBtn = view.findViewById(R.id.upload_vip_btn);
        mPriceView = view.findViewById(R.id.upload_vip_price);
        mFooterHint = view.findViewById(R.id.vip_trial_footer_hint);
        mProductBuyButton = view.findViewById(R.id.button_action);

        ImageView closeBtn = view.findViewById(R.id.close_btn);
        if (closeBtn != null)
        {
            // Hidden first, then shown by a main-looper post after 2000 ms.
            closeBtn.setVisibility(View.GONE);

            // Show close
            new Handler(Looper.getMainLooper())
                    .postDelayed(() -> showCloseButton(closeBtn), 2000);
        }

        StatisticsManager.getInstance().send("ACTIVITY_VIP_TRIAL", "show_is_not_vip", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        // Products are requested after the view references are set, so the asynchronous result
        // finds them in place.
        loadProducts();
        Statistic.getInstance().increment(62);
        Statistic.getInstance().increment(2187);

        if (mProductBuyButton != null)
            mProductBuyButton.setOnClickListener(this);

        HashMap<String, Object> payload = new HashMap<>();
        payload.put("name", "seen");
        payload.put("type", "vip_trial_promo");
        payload.put("placement_id", PAYWALL_ID);
        payload.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
        Statistic.getInstance().incrementEvent(payload);

        VipSubscriptionPndHelper.sendSubscriptionWatched(mFromPlace, PAYWALL_ID);

        loadUserAvatar(view, loadedUser);
    }

    /**
     * Sets up the subscription screen's toolbar, which stays visible here, unlike on the paywall,
     * then binds the state-specific layout.
     */
    private void handleSubscriptionState(VipActiveStateModel model, View rootView) {
        if (rootView == null || getActivity() == null)
            return;

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);

        if (toolbar != null && getBaseActivity() != null)
        {
            getBaseActivity().setSupportActionBar(toolbar);

            if (getBaseActivity().getSupportActionBar() != null) {
                getBaseActivity().getSupportActionBar().setTitle("");
            }

            getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
        }

        TextView title_toolbar = rootView.findViewById(R.id.vip_status_toolbar_title_text_view);
        if (title_toolbar != null) {
            title_toolbar.setText(R.string.title_fragment_vip);

        }

        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "on_start_trial");

        bindVipActiveStateScreen(model, rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    /**
     * Swaps in the layout matching the active status and fills the footer from the pay info that
     * bindProductToViews last stored. For warning-type statuses it also fills the status-specific
     * time text and wires the button to the store page.
     */
    private void bindVipActiveStateScreen(VipActiveStateModel stateModel, View rootView) {
        if (rootView == null || getActivity() == null)
            return;

        StatisticsManager.getInstance().send("ACTIVITY_VIP_TRIAL", "show_is_vip", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        FrameLayout mainFrame = rootView.findViewById(R.id.vip_status_main_frame);

        // The layout is chosen from the mVipStateModel field's status, not from the stateModel
        // parameter.
        View view = LayoutInflater.from(SweetMeet.getAppContext()).inflate(
                VipActiveStateHelper.getLayoutForActiveVip(mVipStateModel.getStatus()),
                mainFrame, false);
        if (mainFrame != null) {
            mainFrame.removeAllViews();
            mainFrame.addView(view);
        }

        TextView footerView = view.findViewById(R.id.vip_status_footer);

        // Both values default to an empty string when no product has been bound yet.
        String payMonth = SharedPrefs.getInstance().getString("lastPayInfoMonth", "");
        String payPrice = SharedPrefs.getInstance().getString("lastPayInfoPrice", "");
        if (footerView != null) {
            footerView.setText(VipActiveStateHelper.getFooter(stateModel, payPrice, payMonth));
        }


        // Non-warning statuses stop here, so their button gets no click listener.
        if (!VipActiveStateHelper.isWarningTypeSubscription(stateModel))
            return;

        if (stateModel.getStatus().equals("canceled")) {
            TextView expiredTimeView = view.findViewById(R.id.vip_status_warning_expired_time);
            expiredTimeView.setText(VipActiveStateHelper.getExpiredText(stateModel));
        }

        if (stateModel.getStatus().equals("pause_scheduled")) {
            TextView pausedTimeView = view.findViewById(R.id.vip_status_warning_paused_time);
            pausedTimeView.setText(VipActiveStateHelper.getPauseActiveTimeText(stateModel));
        }

        if (stateModel.getStatus().equals("paused")) {
            TextView pausedTimeView = view.findViewById(R.id.vip_status_warning_paused_time);
            pausedTimeView.setText(VipActiveStateHelper.getResumeText(stateModel));
        }

        if (stateModel.getStatus().equals("hold")) {
            TextView holdTimeView = view.findViewById(R.id.vip_status_warning_hold_time);
            holdTimeView.setText(VipActiveStateHelper.getHoldTimeText(stateModel));
            // A hold status also records in prefs that the subscription popup has been shown.
            SharedPrefs.getInstance()
                    .set("subscription_popup_shown", true);
        }

        TextView button = view.findViewById(R.id.vip_status_btn);
        button.setOnClickListener(v -> onSubscriptionButtonClicked(stateModel, v));
    }

    /**
     * Opens the store page for the state's SKU.
     */
    private void onSubscriptionButtonClicked(VipActiveStateModel stateModel, View v) {
        openSubsriptionPlayStorePage(stateModel);
    }

    /**
     * Opens the store's subscription management page for this SKU and app package, then sends the
     * click metric that matches the state.
     */
    private void openSubsriptionPlayStorePage(VipActiveStateModel stateModel) {
        String sku = stateModel.getSku();

        String packageName = SweetMeet.getAppContext().getPackageName();
        String url = String.format(
                Locale.getDefault(),
                "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                sku, packageName
        );
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivityWithReferrer(i);

        // States without a click constant send no event.
        String metricaConstant = VipActiveStateHelper.getClickMetricaConstantByState(stateModel);

        if (metricaConstant != null)
            StatisticsManager.getInstance().send("ACTIVITY_VIP_TRIAL", metricaConstant, VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
    }

    /**
     * Sends both click events before buyVip, so they are logged even when buyVip returns early
     * because of the lock.
     */
    private void onProductBuyClicked(ProductVip mProduct, View v) {
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "click_try_btn_trial");
        StatisticsManager.getInstance().send("ACTIVITY_VIP_TRIAL",  "click_try_btn", VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
        buyVip(mProduct);
    }

    private boolean isProlongFreeVisible() {
        return CurrentUserManager.getInstance().get().isVipTrialActive() &&
                !CurrentUserManager.getInstance().get().isOffersVipAvailable();
    }

    /**
     * Writes the first product's price and period into the paywall views and stores them for the
     * subscription footer; the mVipBtn click buys this product, which may differ from
     * mActionProduct.
     */
    final void bindProductToViews(ProductListVip products)
    {
        ProductVip product = products.get(0);
        if (product == null)
            return;

        String month;
        // Dividers of 4 or more are read as weeks and shown as whole months by integer division:
        // 12 gives 3 months, 6 gives 1 month. Smaller values show as weeks, e.g. 2 gives 2 weeks.
        int dividerCount = product.getDivider();
        if (dividerCount >= 4)
        {
            dividerCount = dividerCount / 4;
            month = getResources().getQuantityString(R.plurals.month_count, dividerCount, dividerCount);
        }
        else
            month = getResources().getQuantityString(R.plurals.week_count, dividerCount, dividerCount);

        String currencyCode = product.getCurrencyCode();

        String price;
        // Keeps decimals only when the price has a fractional part: 149990000 micros gives 149.99,
        // shown as "149.99", while 299000000 micros gives a whole number, so getPrice() is shown
        // with %d.
        if (product.getPriceMicros() / 1E6 % 1 != 0)
            price = String.format(Locale.getDefault(), "%.2f", product.getPriceMicros() / 1E6);
        else
            price = String.format(Locale.getDefault(), "%d", product.getPrice());

        // Stored so that bindVipActiveStateScreen can show the period and price in its footer
        // later.
        SharedPrefs.getInstance().edit().putString("lastPayInfoMonth", month).apply();
        SharedPrefs.getInstance().edit().putString("lastPayInfoPrice", price + " " + product.getCurrencyCode()).apply();

        HashMap<String, Object> payload = new HashMap<>();
        payload.put("currency", currencyCode);
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "CURRENCIES", payload);

        if (mPriceView != null) {
            mPriceView.setText(getResources().getString(R.string.vip_trial_price_template, price, currencyCode, month));
        }

        if (mFooterHint != null) {
            mFooterHint.setText(getResources().getString(R.string.vip_trial_footer_desc, price, currencyCode, month));
        }

        if (mVipBtn != null) {
            // The button buys the first product of the list that was just bound.
            mVipBtn.setOnClickListener(view -> onProductBuyClicked(product, view));
        }
    }
}
