/*
 * Shows a paywall that offers a VIP trial next to a blurred profile photo, or shows the current
 * subscription state when one exists, and runs the purchase. When the view is created it asks
 * VipActiveStateProvider for the VIP state: an "empty" status leads to the paywall, any other
 * status to the subscription screen, and a failed request finishes the host activity. The paywall
 * loads offers from the server, matches them with store SKU details through BillingExtended, binds
 * the price and duration, and hands the chosen product to buyVip. A purchase refreshes the current
 * user, locks the trial offer and reloads the host activity, while the lockBuyButtons flag blocks
 * a second billing flow from starting.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Context;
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
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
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

/**
 * Renders into the vip_status_main_frame container of its layout and swaps that container's
 * content for either the paywall layout or a status layout, depending on the VIP status.
 */
public class VipTrialLikesStatusFragment extends BaseFragment implements View.OnClickListener, TrialBuyVipViewHolder.OnVipTrialListener {


    private static final int ACTIVITY_RESULT_CODE_SUBSCR = 1002;
    /**
     * Argument keys read back in onCreate; the other argument keys are literals that must match
     * between newInstance and onCreate.
     */
    public static final String PARAM_BUY_TRIAL = "NewVipStatusFragment.PARAM_BUY_TRIAL";
    public static final String PARAM_IS_REDIRECT = "NewVipStatusFragment.PARAM_IS_REDIRECT";
    /**
     * Sent as the placement id with every statistics event and billing flow started here, so all
     * events from this screen can be grouped together.
     */
    private final String PAYWALL_ID = "paywall_base_blur_user_trial";
    boolean mIsBuyTrial;
    private boolean mIsRedirect;
    /**
     * Set when a billing flow is requested and cleared on cancel, on a failed user refresh or when
     * the fragment is created again. While it is set, buyVip returns at once, so taps made while a
     * flow is open do nothing.
     */
    private boolean lockBuyButtons = false;
    private int mFromPlace;
    /**
     * Product bought by the main action button; chosen in onProductsLoaded and null until the
     * products arrive.
     */
    ProductVip mActionProduct;
    /**
     * Store subscriptions from the last SKU lookup; buyVip resolves a ProductVip to one of these
     * by id before it can launch billing.
     */
    List<Subscription> mVipProducts;
    View btnActionWrap;

    private VipActiveStateModel mVipStateModel;
    private TextView mFooterHint;
    private Button mProductBuyButton;
    private FrameLayout mProgressView;
    private LinearLayout mVipBtn;
    private TextView mPriceView;

    private String userAvatarUrl;
    private String mUsernameNAge;
    private boolean isUserMale;

    /**
     * Defaults only; onCreate replaces the source place with the argument value.
     */
    public VipTrialLikesStatusFragment() {
        mFromPlace = 0;
        mVipProducts = new ArrayList<>();
    }


    /**
     * Packs every value into the argument bundle so it survives re-creation of the fragment.
     * onCreate reads the bundle without a null check, so the fragment must be built through this
     * method.
     */
    public static VipTrialLikesStatusFragment newInstance(boolean isBuy, int from, boolean isRedirect
            , String userAvatarUrl, String userNameNAge, boolean isMale
    ) {
        Bundle args = new Bundle();
        args.putBoolean(PARAM_BUY_TRIAL, isBuy);
        args.putBoolean(PARAM_IS_REDIRECT, isRedirect);
        args.putInt("param_vip_source", from);
        args.putString("avatar",userAvatarUrl);
        args.putString("name",userNameNAge);
        args.putBoolean("isMale",isMale);

        VipTrialLikesStatusFragment fragment = new VipTrialLikesStatusFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Takes whatever state the provider has cached, so the model is set before the fresh
        // request in onViewCreated answers.
        mVipStateModel = VipActiveStateProvider.getInstance().get();
        super.onCreate(savedInstanceState);
        mIsBuyTrial = getArguments().getBoolean(PARAM_BUY_TRIAL, false);
        mFromPlace = getArguments().getInt("param_vip_source", 0);
        mIsRedirect = getArguments().getBoolean(PARAM_IS_REDIRECT, false);
        userAvatarUrl = getArguments().getString("avatar");
        mUsernameNAge = getArguments().getString("name");
        isUserMale = getArguments().getBoolean("isMale");
        // A fragment created again starts with its buy buttons usable.
        unlockBuyButtons();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is bound only once the provider answers, so the layout stays empty until then.
        // The callback gets the view passed to onViewCreated, not getView().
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the state on every resume so the screen reflects changes made elsewhere, such
        // as in the store's subscription page. Only a non-empty status rebinds, so an open paywall
        // is not rebuilt and its product loading is not repeated. On the first show this request
        // runs in addition to the one from onViewCreated.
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.view_vip_status_main_frame;
    }


    /**
     * Routes on the status string: "empty" means the user has no subscription and gets the
     * paywall; every other status gets the subscription screen.
     */
    private void handleVipState(
            VipActiveStateModel vipActiveStateModel
            , View view
    ) {
        if (!vipActiveStateModel.getStatus().equals("empty")) {
            handleSubscriptionState(vipActiveStateModel, view);
        } else {
            handleEmptyState(vipActiveStateModel, view);
        }
    }

    private void handleSubscriptionState(VipActiveStateModel vipActiveStateModel, View view) {
        // getView() from onResume can be null and the activity can be gone by the time the async
        // state arrives, so nothing is bound in those cases.
        if (view == null || getActivity() == null) {
            return;
        }

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null && getBaseActivity() != null) {
            getBaseActivity().setSupportActionBar(toolbar);

            if (getBaseActivity().getSupportActionBar() != null) {
                getBaseActivity().getSupportActionBar().setTitle("");
            }

            // Turns off the drawer indicator so the toolbar does not show the navigation drawer
            // button on this screen.
            getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
        }

        TextView mToolbarTitle = (TextView) view.findViewById(R.id.vip_status_toolbar_title_text_view);
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(R.string.title_fragment_vip);
        }

        bindVipActiveStateScreen(vipActiveStateModel, view);
    }

    /**
     * Builds the paywall: installs the layout, looks up the price and button views, shows the
     * close button after a delay, logs that the paywall was seen, and starts loadProducts, which
     * fills the price once the store answers.
     */
    private void handleEmptyState(VipActiveStateModel vipActiveStateModel, View view) {
        if (view == null || getActivity() == null) {
            return;
        }

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null && getBaseActivity() != null) {
            getBaseActivity().setSupportActionBar(toolbar);

            if (getBaseActivity().getSupportActionBar() != null) {
                getBaseActivity().getSupportActionBar().setTitle("");
            }

            getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
            // The paywall layout has no toolbar, so it is hidden after being set up as the action
            // bar.
            toolbar.setVisibility(View.GONE);
        }

        TextView mToolbarTitle = (TextView) view.findViewById(R.id.vip_status_toolbar_title_text_view);
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(R.string.title_fragment_buy_vip);
        }

        CurrentUserManager.getInstance().get();

        FrameLayout mainFrame = (FrameLayout) view.findViewById(R.id.vip_status_main_frame);
        Context context = SweetMeet.getAppContext();
        final View rootView;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, then added after removeAllViews, so a repeated call replaces
        // the earlier content instead of stacking it. If the frame is missing, the views are still
        // looked up and bound but never shown.
        rootView = inflater.inflate(R.layout.fragment_vip_trial_likes_dialog, mainFrame, false);
        if (mainFrame != null) {
            mainFrame.removeAllViews();
            mainFrame.addView(rootView);
        }


        // Stored in fields because bindProductToViews fills them later, from the billing callback.
        mVipBtn = rootView.findViewById(R.id.upload_vip_btn);
        mPriceView = rootView.findViewById(R.id.upload_vip_price);
        mFooterHint = rootView.findViewById(R.id.vip_trial_footer_hint);
        mProductBuyButton = rootView.findViewById(R.id.button_action);

        ImageView ivClose = rootView.findViewById(R.id.close_btn);
        if(ivClose != null) {
            ivClose.setVisibility(View.GONE);
            Handler h = new Handler(Looper.getMainLooper());
            // The close button stays hidden for 2_000 ms and is then shown with its click handler.
            // The click checks getActivity, since the runnable may run after the fragment has left
            // its activity.
            h.postDelayed(()->showCloseButton(ivClose),2_000);
        }

        StatisticsManager.getInstance()
                .send("ACTIVITY_VIP_TRIAL",
                        "show_is_not_vip",
                        VipSourcesHelper.getSourceFromPlace(mFromPlace),
                        PAYWALL_ID
                );

        loadProducts();

        Statistic.getInstance().increment(62);
        Statistic.getInstance().increment(2187);



        // Main action button; onClick sends it to buyVip with mActionProduct, which does nothing
        // until products have loaded.
        if (mProductBuyButton != null) {
            mProductBuyButton.setOnClickListener(this);
        }



        HashMap<String, Object> params = new HashMap<>();
        params.put("name", "seen");
        params.put("type", "vip_trial_promo");
        params.put("placement_id", PAYWALL_ID);
        params.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
        Statistic.getInstance().incrementEvent(params);

        VipSubscriptionPndHelper.sendSubscriptionWatched(
                mFromPlace,
                PAYWALL_ID
        );


        // Avatar URL, name and gender come from the arguments given to newInstance.
        loadUserAvatar(rootView,userAvatarUrl,mUsernameNAge);
    }



    /**
     * Shows the target user's photo blurred by a Fresco postprocessor, their name and age text,
     * and a gender-specific line explaining the benefit. Each view is optional and skipped if the
     * layout lacks it.
     */
    private void loadUserAvatar(View view, String userAvatarUrl, String mUsernameNAge) {

        DraweeView userAvatarView = (SimpleDraweeView) view.findViewById(R.id.likes_vip_user_photo);
        if (userAvatarView != null) {
            ImageRequestBuilder builder = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(userAvatarUrl));
            builder.setPostprocessor(new BlurPostprocessor(SweetMeet.getAppContext(),55));
            ImageRequest request = builder.build();

            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setImageRequest(request);
            // Passing the old controller lets Fresco reuse it rather than build a new one on each
            // bind.
            controllerBuilder.setOldController(userAvatarView.getController());
            DraweeController controller = controllerBuilder.build();
            userAvatarView.setController(controller);
        }

        TextView usernameAge = view.findViewById(R.id.likes_vip_username);
        if (usernameAge != null) {
            usernameAge.setText(mUsernameNAge);
        }

        TextView profitTv = view.findViewById(R.id.vip_likes_profit);
        if(profitTv != null){
            profitTv.setText(
                    isUserMale?
                            getString(R.string.vip_likes_user_profit_male):
                            getString(R.string.vip_likes_user_profit_female)
            );
        }

    }


    private void showCloseButton(ImageView ivClose) {
        ivClose.setVisibility(View.VISIBLE);
        ivClose.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }


    /**
     * Asks the server for VIP items for the "vip_trial" place, then asks the store for matching
     * SKU details. The result is delivered to onProductsLoaded, or to onBillingUnavailable when
     * the store cannot be reached.
     */
    private void loadProducts() {

        OapiRequest.Parameters params = new OapiRequest.Parameters();

        params.put("type", "VIP");
        params.put("place", "vip_trial");

        new OapiRequest("billing.getItemsForPlace", params, 2).send(
                new OapiRequest.OapiCallback() {
                    @Override
                    public void onSuccess(@NonNull JsonElement response) {

                        ProductList<ProductVip> products;

                        // The trial offer is listed only while the user's trial is active and the
                        // persistent "vip_trial_lock" flag is not set. Otherwise the half-price
                        // discount product is paired with the base subscription.
                        if (CurrentUserManager.getInstance().get().isVipTrialActive() &&
                                !SharedPrefs.getPersistInstance().isLock("vip_trial_lock")) {
                            products = new ProductListVip("vip_sub", "vip_sub_trial");
                        } else {
                            products = new ProductListVip("vip_sub", "vip_discount_50");
                        }

                        // Expects the response to be an object with a "list" array; another shape
                        // throws inside this callback.
                        products.parseFsData(response.getAsJsonObject().get("list").getAsJsonArray());

                        // The lambdas return Unit because BillingExtended takes Kotlin function
                        // types; from Java, returning null satisfies them.
                        BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(
                                products.getSkuList(),
                                sku -> onProductsLoaded((ProductListVip) products, sku),
                                () -> onBillingUnavailable()
                        );
                    }

                    // Runs when the store answers, which may be after the fragment was removed. It
                    // then merges store data into the server list, picks the action product and
                    // binds the price views.
                    private Unit onProductsLoaded(ProductListVip products, List<Product> nativeProducts) {


                        // Without this guard getString and getResources in the binding code would
                        // throw on a detached fragment.
                        if (!isAdded()) {
                            return null;
                        }

                        ProductVip trialProd = products.getTrialProduct();
                        // When the caller asked for an immediate trial purchase, the flag is
                        // cleared so the request is made at most once per fragment instance.
                        if (mIsBuyTrial && trialProd != null) {
                            mIsBuyTrial = false;

                            buyVip(trialProd);
                        }

                        mVipProducts.clear();
                        List<Subscription> subscriptions = new ArrayList<>();
                        // Only subscription-type store products are kept, since billing here
                        // always launches a subscription flow.
                        for (Product nativeProduct : nativeProducts) {
                            if (nativeProduct instanceof Subscription) {
                                subscriptions.add((Subscription) nativeProduct);
                            }
                        }

                        mVipProducts.addAll(subscriptions);

                        products.parseSkuDetails(subscriptions);

                        products.mergeDiscountProducts();

                        if (products.hasDiscounts()) {
                            Statistic.getInstance().increment(586);
                        }

                        if (products.size() > 0) {
                            // The trial product is taken from position 0 when present, otherwise
                            // the list's popular position; for example, with no trial and a
                            // popular position of 1, the button buys the second product.
                            int idx = products.getTrialProduct() != null ? 0 : products.getPopularProductPosition();

                            mActionProduct = products.get(idx);
                        }

                        if (btnActionWrap != null) {
                            btnActionWrap.setVisibility(View.VISIBLE);
                        }

                        // Refresh UI after products and store data loaded
                        bindProductToViews(products);

                        return null;
                    }

                    private Unit onBillingUnavailable() {
                        BillingExtended.Companion.getBillingExtendedInstance()
                                .showUnavailableBillingPopup(getActivity());
                        return null;
                    }

                    // A server error leaves the paywall with no price bound and mActionProduct
                    // null.
                    @Override
                    public void onError(@Nullable OapiRequest.OapiError error) {

                    }
                }
        );
    }


    /**
     * Shows price and duration of the first product and binds the buy button to it.
     */
    final void bindProductToViews(ProductListVip products) {

        String durationText;

        ProductVip mainProduct = products.get(0);
        if (mainProduct == null) {
            return;
        }

        // Divider counts weeks: 4 or more is shown in months using integer division (divider 12
        // gives "3 months", 6 gives 1 month), and below 4 it is shown in weeks (2 gives "2
        // weeks").
        int divider = mainProduct.getDivider();

        if (divider >= 4) {
            int months = divider / 4;
            durationText = getResources().getQuantityString(R.plurals.month_count, months, months);
        } else {
            durationText = getResources().getQuantityString(R.plurals.week_count, divider, divider);
        }


        String currencyCode = mainProduct.getCurrencyCode();

        String unpackedPrice;

        // Price in micros is turned into units. A fractional amount keeps two decimals (4990000
        // micros gives 4.99, printed "4.99" or "4,99" by locale), while a whole amount prints
        // getPrice() with no decimals (5000000 micros gives "5").
        if ((mainProduct.getPriceMicros() / 1E06) % 1.0 != 0) {
            unpackedPrice = String.format(Locale.getDefault(), "%.2f", (mainProduct.getPriceMicros() / 1E06));
        } else {
            unpackedPrice = String.format(Locale.getDefault(), "%d", mainProduct.getPrice());
        }


        // Saved so bindVipActiveStateScreen can show the last offered price and duration in the
        // subscription footer after a purchase.
        SharedPrefs.getInstance().edit().putString("lastPayInfoMonth", durationText).apply();
        SharedPrefs.getInstance().edit().putString("lastPayInfoPrice", unpackedPrice + " " + mainProduct.getCurrencyCode()).apply();

        HashMap<String, Object> simpleMap = new HashMap<>();
        simpleMap.put("currency", currencyCode);

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "CURRENCIES",
                simpleMap
        );


                    String priceDesc = getString(R.string.vip_likes_beneath);

        // The template is expected to take price, currency and duration as its three arguments, in
        // that order; the footer hint uses the same order.
        String priceStr = String.format(Locale.getDefault(), priceDesc, unpackedPrice, currencyCode, durationText);

        if (mPriceView != null) {
            mPriceView.setText(priceStr);
        }

        if (mFooterHint != null) {

            mFooterHint.setText(getResources().
                    getString(R.string.vip_trial_footer_desc,
                            unpackedPrice,
                            currencyCode,
                            durationText));
        }


        if (mVipBtn != null) {
            // The VIP button buys the first product, the one shown in the price text, and not the
            // mActionProduct used by the main action button.
            mVipBtn.setOnClickListener(v -> onBuyClick(mainProduct, v));
        }

    }

    private void onBuyClick(ProductVip product, View view) {
        buyVip(product);
    }

    /**
     * Opens the Play Store subscription page from the status screen button.
     *
     * @param vipStateModel — model of the current v.i.p state
     */
    private void openSubsriptionPlayStorePageFromButton(VipActiveStateModel vipStateModel, View view) {
        openSubsriptionPlayStorePage(vipStateModel);
    }

    /**
     * Opens the Play Store page of the current subscription.
     *
     * @param vipStateModel — model of the current v.i.p state
     */
    private void openSubsriptionPlayStorePage(VipActiveStateModel vipStateModel) {
        String sku = vipStateModel.getSku();
        String packageName = SweetMeet.getAppContext().getPackageName();

        String playStoreSubscriptionLink =
                "https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + packageName;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreSubscriptionLink));
        startActivityWithReferrer(intent);

        String statEventName = VipActiveStateHelper.getClickMetricaConstantByState(vipStateModel);
        // States without a mapped event name return null and are not logged.
        if (statEventName != null) {
            StatisticsManager.getInstance()
                    .send("ACTIVITY_VIP_TRIAL",
                            statEventName,
                            VipSourcesHelper.getSourceFromPlace(mFromPlace),
                            PAYWALL_ID
                    );
        }
    }

    /**
     * Bind vip status model to the view UI if vip is active.
     */
    private void bindVipActiveStateScreen(VipActiveStateModel vipActiveStateModel, View view) {
        if (view == null || getActivity() == null) {
            return;
        }

        StatisticsManager.getInstance()
                .send("ACTIVITY_VIP_TRIAL",
                        "show_is_vip",
                        VipSourcesHelper.getSourceFromPlace(mFromPlace),
                        PAYWALL_ID
                );

        FrameLayout mainFrame = (FrameLayout) view.findViewById(R.id.vip_status_main_frame);

        Context context = SweetMeet.getAppContext();
        final View rootView;

        LayoutInflater inflater = LayoutInflater.from(context);
        int layout = VipActiveStateHelper.getLayoutForActiveVip(mVipStateModel.getStatus());
        rootView = inflater.inflate(layout, mainFrame, false);
        if (mainFrame != null) {
            mainFrame.removeAllViews();
            mainFrame.addView(rootView);
        }

        TextView vipStatusFooter = (TextView) rootView.findViewById(R.id.vip_status_footer);
        final String monthAmount = SharedPrefs.getInstance().getString("lastPayInfoMonth", "");
        final String currentPrice = SharedPrefs.getInstance().getString("lastPayInfoPrice", "");

        if (vipStatusFooter != null) {
            String footerText = VipActiveStateHelper.getFooter(vipActiveStateModel, currentPrice, monthAmount);
            vipStatusFooter.setText(footerText);
        }

        // Non-warning statuses stop here, so their layouts need no warning views or
        // vip_status_btn.
        if (!VipActiveStateHelper.isWarningTypeSubscription(vipActiveStateModel)) {
            return;
        }

        if (vipActiveStateModel.getStatus().equals("canceled")) {
            TextView warningTime = rootView.findViewById(R.id.vip_status_warning_expired_time);
            warningTime.setText(VipActiveStateHelper.getExpiredText(vipActiveStateModel));
        }

        if (vipActiveStateModel.getStatus().equals("pause_scheduled")) {
            TextView warningTime = rootView.findViewById(R.id.vip_status_warning_paused_time);
            warningTime.setText(VipActiveStateHelper.getPauseActiveTimeText(vipActiveStateModel));
        }

        if (vipActiveStateModel.getStatus().equals("paused")) {
            TextView warningTime = rootView.findViewById(R.id.vip_status_warning_paused_time);
            warningTime.setText(VipActiveStateHelper.getResumeText(vipActiveStateModel));
        }

        if (vipActiveStateModel.getStatus().equals("hold")) {
            TextView warningTime = rootView.findViewById(R.id.vip_status_warning_hold_time);
            warningTime.setText(VipActiveStateHelper.getHoldTimeText(vipActiveStateModel));
            // Showing the hold screen records that the subscription popup was shown.
            SharedPrefs.getInstance().set("subscription_popup_shown", true);
        }

        // Reached only for warning statuses; their layouts must contain vip_status_btn, since it
        // is used without a null check.
        TextView actionBtn = rootView.findViewById(R.id.vip_status_btn);
        actionBtn.setOnClickListener(v -> openSubsriptionPlayStorePageFromButton(vipActiveStateModel, v));
    }

    /**
     * Finds the loaded subscription with the given id.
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
     * Starts the subscription billing flow for the given product.
     */
    public void buyVip(final ProductVip product) {

        if (isLockBuyButtons() || !isAdded()) {
            return;
        }

        // Locked before the store lookup so a second tap during the flow is ignored.
        lockBuyButtons();

        HashMap<String, Object> stat = new HashMap<>();
        stat.put("product_id", product.getId());
        StatisticsManager.getInstance()
                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_VIP_TRIAL",
                        "click_try_btn",
                        stat,
                        VipSourcesHelper.getSourceFromPlace(mFromPlace),
                        PAYWALL_ID);


        String productId = product.getId();
        if (productId == null) {
            return;
        }

        Subscription currentProduct = getProduct(productId);

        if (currentProduct == null) {
            return;
        }

        HashMap<String, Object> options = new HashMap<>();
        options.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
        options.put("placement_id", PAYWALL_ID);

        // Source and placement are passed with the flow so the purchase can be linked to this
        // paywall.
        BillingExtended.Companion.getBillingExtendedInstance().launchSubBillingFlow(
                getActivity(),
                options,
                currentProduct,
                this::onPurchaseCompleted,
                this::onPurchaseCancelled
        );


        VipSubscriptionOurStatHelper.sendSubscriptionClick(mFromPlace);
        VipSubscriptionPndHelper.sendSubscriptionClick(
                mFromPlace, PAYWALL_ID,
                product.getPrice(), product.getPriceMicros(),
                product.getCurrencyCodeRaw(), productId
        );
    }


    // Refreshes the current user after a purchase and locks the trial offer
    private Unit onPurchaseCompleted(List<Purchase> purchases) {
        // The refresh is tied to the fragment's lifetime through unsubscribeOnDestroy, so its
        // callbacks do not run on a destroyed fragment. The trial lock is set right away, before
        // the refresh ends, so later product loads offer the discount list instead of the trial.
        unsubscribeOnDestroy(
                CurrentUserManager.getInstance().refresh(),
                curUser -> onPurchaseSucceeded(purchases, curUser),
                this::onUserRefreshFailed
        );
        SharedPrefs.getPersistInstance().lockVipTrial();
        return null;
    }


    /**
     * Unlocks the buttons so the user can retry, and asks them to check their connection.
     */
    private Unit onUserRefreshFailed(Throwable error) {
        unlockBuyButtons();
        Toast.makeText(SweetMeet.getAppContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
        return null;
    }


    /**
     * Stores the refreshed user, confirms with a toast, logs the purchase, reloads either VIP host
     * activity so it shows the new state, and clears the click-blocking conditions. The buttons
     * stay locked after a success.
     */
    private Unit onPurchaseSucceeded(List<Purchase> purchases, UserModelCurrent curUser) {
        CurrentUserManager.getInstance().set(curUser);

        Toast.makeText(SweetMeet.getAppContext(), R.string.you_are_vip_now, Toast.LENGTH_LONG).show();

        Statistic.getInstance().increment("vs_purchases_" + mFromPlace);

        HashMap<String, Object> params = new HashMap<>();
        // Logs the first product of the first purchase, so the list passed here must not be empty.
        params.put("product_id", purchases.get(0).getProducts().get(0));

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VIP_TRIAL",
                "success_activate",
                params,
                VipSourcesHelper.getSourceFromPlace(mFromPlace),
                PAYWALL_ID
        );

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "VIP",
                "activate"
        );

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
     * A cancelled flow unlocks the buttons so the user can try again.
     */
    private Unit onPurchaseCancelled() {
        unlockBuyButtons();

        Toast.makeText(SweetMeet.getAppContext(), getResources().getString(R.string.purchase_cancelled), Toast.LENGTH_LONG).show();
        return null;
    }

    @Override
    public void onVipTrialEnd() {

    }

    @Override
    public void onClick(View view) {
        // button_retry reloads the product list; button_action buys the product chosen in
        // onProductsLoaded, if any.
        switch (view.getId()) {
            case R.id.button_action:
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
     * Reports to the server that the trial was seen; the request is sent without a callback, so
     * its result is ignored.
     */
    private void trialShown() {
        OapiRequest request = new OapiRequest("meeting.vipTrialSeen");
        request.send();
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
}
