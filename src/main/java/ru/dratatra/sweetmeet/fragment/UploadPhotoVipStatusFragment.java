/*
 * Shows either a VIP paywall or the state of an existing VIP subscription, both inside one
 * fragment. Once the view exists, the fragment asks VipActiveStateProvider for the subscription
 * state. Status "empty" builds the upload-photo purchase screen, and any other status inflates a
 * layout chosen by VipActiveStateHelper, with its button leading to the Play Store subscription
 * page. The purchase screen loads product ids from the "billing.getItemsForPlace" API, fills them
 * with store details through BillingExtended, keeps them in mVipProducts and picks mActionProduct
 * for the action button. buyVip uses the lockBuyButtons flag so that only one billing flow starts
 * at a time, and the price and period written to SharedPrefs here are read back by the
 * subscription screen's footer.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galbelio.pojo.Product;
import com.galbelio.pojo.Purchase;
import com.galbelio.pojo.Subscription;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.UploadPhotoVipStatusActivity;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.TrialBuyVipViewHolder;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.popup.BlockedClicksBottomSheetDialog;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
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

import sg.bigo.ads.a.AdsHelper;
import sg.bigo.ads.a.b$1$$ExternalSyntheticOutline0;

/**
 * Clicks on the action and retry buttons of the purchase screen come through onClick; other
 * buttons get their own lambdas when they are bound.
 */
public class UploadPhotoVipStatusFragment extends BaseFragment implements View.OnClickListener,
        TrialBuyVipViewHolder.OnVipTrialListener {
    /**
     * Argument key: when true, the trial product is bought as soon as store details arrive in
     * onSkuDetailsLoaded, and mIsBuyTrial is then cleared so it happens at most once per fragment.
     */
    public static final String PARAM_BUY_TRIAL = "NewVipStatusFragment.PARAM_BUY_TRIAL";
    private static final int ACTIVITY_RESULT_CODE_SUBSCR = 1002;

    public static final String PARAM_IS_REDIRECT = "NewVipStatusFragment.PARAM_IS_REDIRECT";

    /**
     * Sent as the placement id with every statistics event and with the billing flow parameters
     * from this screen.
     */
    private final String PAYWALL_ID = "paywall_get_more_attention";

    private VipActiveStateModel mVipStateModel;
    private boolean mIsRedirect;
    /**
     * Set by buyVip before a billing flow starts. Only a cancelled purchase or a failed user
     * refresh clears it again.
     */
    private boolean lockBuyButtons;

    boolean mIsBuyTrial;
    /**
     * Numeric source place from the arguments. VipSourcesHelper.getSourceFromPlace turns it into
     * the string used in events and in the product request, and it also forms the counter name in
     * onPurchaseRefreshed, e.g. place 5 gives "vs_purchases_5".
     */
    private int mFromPlace = 0;

    private TextView mPriceView;
    private TextView mRebillHint;

    /**
     * Product bought by the button_action click; it stays null until products load, and until then
     * that click does nothing.
     */
    ProductVip mActionProduct;

    /**
     * Store subscription details, searched by id in getProduct when buying. Each successful load
     * appends to it, so after a retry it can hold duplicates, and getProduct returns the first
     * match.
     */
    List<Subscription> mVipProducts = new ArrayList<>();

    private Button mVipBtn;
    private FrameLayout mProgressView;
    View btnActionWrap;
    private Button mProductBuyButton;

    @Override
    public int getLayoutResource() {
        return R.layout.view_vip_status_main_frame;
    }

    /**
     * The source place is stored under "param_vip_source", the same literal key that onCreate
     * reads back.
     */
    public static UploadPhotoVipStatusFragment newInstance(boolean buyTrialVip, int fromPlace,
                                                           boolean isRedirect) {
        Bundle args = new Bundle();
        args.putBoolean(PARAM_BUY_TRIAL, buyTrialVip);
        args.putBoolean(PARAM_IS_REDIRECT, isRedirect);
        args.putInt("param_vip_source", fromPlace);

        UploadPhotoVipStatusFragment uploadPhotoVipStatusFragment = new UploadPhotoVipStatusFragment();
        uploadPhotoVipStatusFragment.setArguments(args);
        return uploadPhotoVipStatusFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment carries an arguments Bundle, as newInstance sets;
        // getArguments() returns null otherwise.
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
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Asks for the state again each time the fragment resumes, e.g. after coming back from the
        // Play Store page. Only non-empty statuses redraw, so a paywall already on screen is not
        // rebuilt and keeps its loaded products.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
            @Override
            public void onReceive() {
                mVipStateModel = VipActiveStateProvider.getInstance().get();
                if (!mVipStateModel.getStatus().equals("empty")) {
                    // getView() may be null by the time the callback runs; handleSubscriptionState
                    // returns early in that case.
                    handleSubscriptionState(mVipStateModel, getView());
                }
            }

            @Override
            public void onFailure() {
                // The screen cannot be shown without a state, so a failed request closes the host
                // activity if it is still attached.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // First state request; its result decides which of the two screens is built inside
        // vip_status_main_frame.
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
     * The status "empty" means there is no subscription, so the purchase paywall is shown.
     */
    private void handleVipState(VipActiveStateModel stateModel, View addToView) {
        if (!stateModel.getStatus().equals("empty")) {
            handleSubscriptionState(stateModel, addToView);
        } else {
            handleEmptyState(stateModel, addToView);
        }
    }

    private void handleEmptyState(VipActiveStateModel stateModel, View addToView) {
        // Runs from an asynchronous callback, so the view or activity may already be gone.
        if (addToView == null || getActivity() == null) {
            return;
        }

        // The toolbar becomes the action bar with an empty title and no drawer indicator, and is
        // then hidden; the paywall shows its own title text view instead.
        Toolbar toolbar = addToView.findViewById(R.id.toolbar);
        if (toolbar != null && getBaseActivity() != null) {
            getBaseActivity().setSupportActionBar(toolbar);

            if (getBaseActivity().getSupportActionBar() != null) {
                getBaseActivity().getSupportActionBar().setTitle("");
            }

            // getDrawerToggle() is not null-checked, so the host activity must provide a drawer
            // toggle.
            getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);

            toolbar.setVisibility(View.GONE);
        }

        TextView vipStatusToolbarTitle = addToView.findViewById(R.id.vip_status_toolbar_title_text_view);
        if (vipStatusToolbarTitle != null) {
            vipStatusToolbarTitle.setText(R.string.title_fragment_buy_vip);
        }

        UserModelCurrent userModel = CurrentUserManager.getInstance().get();
        ViewGroup mainFrame = addToView.findViewById(R.id.vip_status_main_frame);

        // The layout is inflated with mainFrame as parent only for layout params, then replaces
        // whatever that frame held before. If mainFrame is missing, the view is still bound but
        // never attached.
        View emptyView = LayoutInflater.from(SweetMeet.getAppContext())
                .inflate(R.layout.fragment_upload_photo_vip, mainFrame, false);
        if (mainFrame != null) {
            mainFrame.removeAllViews();
            mainFrame.addView(emptyView);
        }

        loadUserAvatarView(emptyView, userModel);
        loadStockPhotos(emptyView);

        // These fields are reassigned on every inflation, so the asynchronous product callback
        // always writes into the layout currently shown.
        mVipBtn = emptyView.findViewById(R.id.upload_vip_btn);
        mRebillHint = emptyView.findViewById(R.id.upload_vip_rebill_hint);
        mPriceView = emptyView.findViewById(R.id.upload_vip_price);
        mProgressView = emptyView.findViewById(R.id.preloader);
        btnActionWrap = emptyView.findViewById(R.id.button_action_wrap);

        mProductBuyButton = emptyView.findViewById(R.id.button_action);

        // Display statistics are sent before products load, so each display is counted whether or
        // not loading later succeeds.
        StatisticsManager.getInstance().send("ACTIVITY_VIP", "show_is_not_vip",
                VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        // Runs after the view fields above are assigned, because its callback binds prices and the
        // rebill hint into them.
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

        // This button buys mActionProduct through onClick, while mVipBtn is wired later in
        // bindProductToViews to the first product in the list.
        if (mProductBuyButton != null) {
            mProductBuyButton.setOnClickListener(this);
        }
    }

    /**
     * Unlike the empty state, the toolbar stays visible here and shows the VIP title.
     */
    private void handleSubscriptionState(VipActiveStateModel stateModel, View addToView) {
        if (addToView == null || getActivity() == null) {
            return;
        }

        Toolbar toolbar = addToView.findViewById(R.id.toolbar);
        if (toolbar != null && getBaseActivity() != null) {
            getBaseActivity().setSupportActionBar(toolbar);

            if (getBaseActivity().getSupportActionBar() != null) {
                getBaseActivity().getSupportActionBar().setTitle("");
            }

            getBaseActivity().getDrawerToggle().setDrawerIndicatorEnabled(false);
        }

        TextView vipStatusToolbarTitle = addToView.findViewById(R.id.vip_status_toolbar_title_text_view);
        if (vipStatusToolbarTitle != null) {
            vipStatusToolbarTitle.setText(R.string.title_fragment_vip);
        }

        UserModelCurrent userModel = CurrentUserManager.getInstance().get();
        bindVipActiveStateScreen(stateModel, addToView);
    }

    /**
     * The layout is picked from the status of the mVipStateModel field, while the rest reads
     * stateModel; both callers pass the same object.
     */
    private void bindVipActiveStateScreen(VipActiveStateModel stateModel, View view) {
        if (view == null || getActivity() == null) {
            return;
        }

        StatisticsManager.getInstance().send("ACTIVITY_VIP", "show_is_vip",
                VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        ViewGroup mainFrame = view.findViewById(R.id.vip_status_main_frame);
        // Inflated without attaching, then swapped into mainFrame in place of the previous screen,
        // as in handleEmptyState.
        View emptyView = LayoutInflater.from(SweetMeet.getAppContext())
                .inflate(VipActiveStateHelper.getLayoutForActiveVip(mVipStateModel.getStatus()), mainFrame, false);

        if (mainFrame != null) {
            mainFrame.removeAllViews();
            mainFrame.addView(emptyView);
        }

        TextView vipStatusFooter = emptyView.findViewById(R.id.vip_status_footer);

        // Both values come from setProductToPrefs; when the paywall never loaded a product they
        // are the empty default.
        String expiredInDate = SharedPrefs.getInstance().getString("lastPayInfoMonth", "");
        String expiredInPrice = SharedPrefs.getInstance().getString("lastPayInfoPrice", "");
        if (vipStatusFooter != null) {
            vipStatusFooter.setText(VipActiveStateHelper.getFooter(stateModel, expiredInPrice, expiredInDate));
        }

        // States that are not warnings stop after the footer, so their layouts get no button
        // listener.
        if (!VipActiveStateHelper.isWarningTypeSubscription(stateModel)) {
            return;
        }

        // Each warning status fills its own text view. These lookups are not null-checked, so the
        // layout for that status must contain the view.
        if (stateModel.getStatus().equals("canceled")) {
            TextView vipExpireView = emptyView.findViewById(R.id.vip_status_warning_expired_time);
            vipExpireView.setText(VipActiveStateHelper.getExpiredText(stateModel));
        }

        if (stateModel.getStatus().equals("pause_scheduled")) {
            TextView pausedView = emptyView.findViewById(R.id.vip_status_warning_paused_time);
            pausedView.setText(VipActiveStateHelper.getPauseActiveTimeText(stateModel));
        }

        if (stateModel.getStatus().equals("paused")) {
            TextView pausedView = emptyView.findViewById(R.id.vip_status_warning_paused_time);
            pausedView.setText(VipActiveStateHelper.getResumeText(stateModel));
        }

        if (stateModel.getStatus().equals("hold")) {
            TextView holdView = emptyView.findViewById(R.id.vip_status_warning_hold_time);
            holdView.setText(VipActiveStateHelper.getHoldTimeText(stateModel));
            // The hold state also records that the subscription popup has been shown, in the same
            // preferences.
            SharedPrefs.getInstance().set("subscription_popup_shown", true);
        }

        // Every warning layout must contain vip_status_btn, since the result is used without a
        // null check.
        final TextView button = emptyView.findViewById(R.id.vip_status_btn);
        button.setOnClickListener(v -> {
            onSubscriptionButtonClick(stateModel, v);
        });
    }

    private void onSubscriptionButtonClick(VipActiveStateModel stateModel, View v) {
        openSubsriptionPlayStorePage(stateModel);
    }

    /**
     * Builds the Play Store subscription management URL from the state's sku and this app's
     * package name, e.g. sku X gives ".../subscriptions?sku=X&package=<app package>", and opens it
     * with ACTION_VIEW.
     */
    private void openSubsriptionPlayStorePage(VipActiveStateModel stateModel) {
        String sku = stateModel.getSku();
        String packageName = SweetMeet.getAppContext().getPackageName();
        String strUri = "https://play.google.com/store/account/subscriptions?sku=" + sku +
                "&package=" + packageName;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUri));
        startActivityWithReferrer(intent);

        // The click event is sent only when the helper maps this state to an event name; a null
        // result sends nothing.
        String clickMetricaConstant = VipActiveStateHelper.getClickMetricaConstantByState(stateModel);
        if (clickMetricaConstant != null) {
            StatisticsManager.getInstance().send("ACTIVITY_VIP", clickMetricaConstant,
                    VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_action) {
            if (mActionProduct != null) {
                buyVip(mActionProduct);
            }
        } else if (id == R.id.button_retry) {
            // Retry requests products again; successful results are appended to mVipProducts.
            loadProducts();
        }
    }

    /**
     * Requests VIP items for the current source place, then asks the billing library for store
     * details of their skus. The result callbacks pick and bind the product to show.
     */
    private void loadProducts() {
        OapiRequest.Parameters parametersProducts = new OapiRequest.Parameters();
        parametersProducts.put("type", "VIP");

        parametersProducts.put("place", VipSourcesHelper.getSourceFromPlace(mFromPlace));

        OapiRequest productRequest = new OapiRequest("billing.getItemsForPlace", parametersProducts, 2);
        productRequest.send(new OapiRequest.OapiCallback() {

            @Override
            public void onSuccess(@NonNull JsonElement response) {
                final ProductListVip fsProducts;
                // The trial pair is used only while the user's trial is active and the persistent
                // "vip_trial_lock" is not set; otherwise the second id is "vip_discount_50".
                if (CurrentUserManager.getInstance().get().isVipTrialActive()
                        && !SharedPrefs.getPersistInstance().isLock("vip_trial_lock")) {
                    fsProducts = new ProductListVip("vip_sub", "vip_sub_trial");
                } else {
                    fsProducts = new ProductListVip("vip_sub", "vip_discount_50");
                }

                // The response must be an object holding a "list" array; when that key is absent,
                // get returns null and the call chain throws.
                JsonArray fsJsonList = response.getAsJsonObject().get("list").getAsJsonArray();
                fsProducts.parseFsData(fsJsonList);

                // Both callbacks are Kotlin functions returning Unit, which is why the Java
                // helpers below return null.
                BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(
                        fsProducts.getSkuList(),
                        products -> {
                            return onSkuDetailsLoaded(fsProducts, products);
                        },
                        this::onBillingUnavailable
                );
            }

            private Unit onSkuDetailsLoaded(ProductListVip fsProducts, List<Product> products) {
                // The store answer is asynchronous, so results arriving after the fragment is
                // detached are dropped.
                if (isAdded()) {
                    List<Subscription> subscriptions = new ArrayList<>();
                    // Only Subscription results are kept, because buyVip launches a subscription
                    // billing flow with them.
                    for (Product product : products) {
                        if (product instanceof Subscription) {
                            subscriptions.add((Subscription)product);
                        }
                    }

                    mVipProducts.addAll(subscriptions);

                    fsProducts.parseSkuDetails(subscriptions);

                    // The trial purchase looks its subscription up in mVipProducts, so it runs after they are loaded
                    ProductVip trialProduct = fsProducts.getTrialProduct();
                    if (mIsBuyTrial && trialProduct != null) {
                        mIsBuyTrial = false;
                        buyVip(trialProduct);
                    }

                    // Discounts are merged after the trial check, so the trial purchase above sees
                    // the list before merging.
                    fsProducts.mergeDiscountProducts();
                    if (fsProducts.hasDiscounts()) {
                        Statistic.getInstance().increment(586);
                    }

                    // With a trial product the first position is used; otherwise the list's
                    // popular position is. The chosen product is also written to preferences for
                    // the subscription footer.
                    if (fsProducts.size() > 0) {
                        int popularProductPosition = fsProducts.getTrialProduct() != null
                                ? 0
                                : fsProducts.getPopularProductPosition();
                        mActionProduct = fsProducts.get(popularProductPosition);
                        setProductToPrefs(mActionProduct);
                    }

                    // The action area becomes visible after any successful load, even when the
                    // list is empty and mActionProduct stays null.
                    if (btnActionWrap != null) {
                        btnActionWrap.setVisibility(View.VISIBLE);
                    }

                    bindProductToViews(fsProducts);
                }
                return null;
            }

            private Unit onBillingUnavailable() {
                BillingExtended.Companion.getBillingExtendedInstance().showUnavailableBillingPopup(getActivity());
                return null;
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
            }
        });
    }

    /**
     * Eight stock avatars are loaded as resource URIs so that SimpleDraweeView can load them. When
     * AdsHelper.isMale() is true the female set is used, otherwise the male set.
     */
    private void loadStockPhotos(View emptyView) {
        SimpleDraweeView vipStockPhoto1 = emptyView.findViewById(R.id.upload_vip_stock_1);
        SimpleDraweeView vipStockPhoto2 = emptyView.findViewById(R.id.upload_vip_stock_2);
        SimpleDraweeView vipStockPhoto3 = emptyView.findViewById(R.id.upload_vip_stock_3);
        SimpleDraweeView vipStockPhoto4 = emptyView.findViewById(R.id.upload_vip_stock_4);
        SimpleDraweeView vipStockPhoto5 = emptyView.findViewById(R.id.upload_vip_stock_5);
        SimpleDraweeView vipStockPhoto6 = emptyView.findViewById(R.id.upload_vip_stock_6);
        SimpleDraweeView vipStockPhoto7 = emptyView.findViewById(R.id.upload_vip_stock_7);
        SimpleDraweeView vipStockPhoto8 = emptyView.findViewById(R.id.upload_vip_stock_8);

        boolean isMale = AdsHelper.isMale();

        if (vipStockPhoto1 != null) {
            vipStockPhoto1.setImageURI(ImageRequestBuilder.newBuilderWithResourceId(isMale ? R.drawable.stock_female_ava1 : R.drawable.stock_male_ava1).build().getSourceUri());
        }
        if (vipStockPhoto2 != null)
            vipStockPhoto2.setImageURI(ImageRequestBuilder.newBuilderWithResourceId(isMale ? R.drawable.stock_female_ava2 : R.drawable.stock_male_ava2).build().getSourceUri());
        if (vipStockPhoto3 != null)
            vipStockPhoto3.setImageURI(ImageRequestBuilder.newBuilderWithResourceId(isMale ? R.drawable.stock_female_ava3 : R.drawable.stock_male_ava3).build().getSourceUri());
        if (vipStockPhoto4 != null)
            vipStockPhoto4.setImageURI(ImageRequestBuilder.newBuilderWithResourceId(isMale ? R.drawable.stock_female_ava4 : R.drawable.stock_male_ava4).build().getSourceUri());
        if (vipStockPhoto5 != null)
            vipStockPhoto5.setImageURI(ImageRequestBuilder.newBuilderWithResourceId(isMale ? R.drawable.stock_female_ava5 : R.drawable.stock_male_ava5).build().getSourceUri());
        if (vipStockPhoto6 != null)
            vipStockPhoto6.setImageURI(ImageRequestBuilder.newBuilderWithResourceId(isMale ? R.drawable.stock_female_ava6 : R.drawable.stock_male_ava6).build().getSourceUri());
        if (vipStockPhoto7 != null)
            vipStockPhoto7.setImageURI(ImageRequestBuilder.newBuilderWithResourceId(isMale ? R.drawable.stock_female_ava8 : R.drawable.stock_male_ava7).build().getSourceUri());
        if (vipStockPhoto8 != null)
            vipStockPhoto8.setImageURI(ImageRequestBuilder.newBuilderWithResourceId(isMale ? R.drawable.stock_female_ava7 : R.drawable.stock_male_ava8).build().getSourceUri());
    }

    /**
     * The avatar is set only when PhotoManager reports one; otherwise the view keeps its layout
     * default.
     */
    private void loadUserAvatarView(View emptyView, UserModelCurrent userModelCurrent) {
        SimpleDraweeView vipUserPhotoView = emptyView.findViewById(R.id.upload_vip_user_photo);

        if (PhotoManager.getInstance().hasAvatar() && vipUserPhotoView != null) {
            // A focus point of (0.5, 0) keeps the horizontal centre and the top edge in view when
            // the image is cropped with focus-crop scaling.
            vipUserPhotoView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.f));
            vipUserPhotoView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
        }
    }

    /**
     * Binds the first product of the list, not mActionProduct, to the price text, the rebill hint
     * and mVipBtn.
     */
    final void bindProductToViews(ProductListVip productList) {
        ProductVip product = productList.get(0);
        if (product == null) {
            return;
        }

        // The divider is read as a number of weeks; 4 or more is shown in months by integer
        // division. For example, 4 gives 1 month, 12 gives 3 months, 6 gives 1 month, and 2 stays
        // 2 weeks.
        int monthDivider = product.getDivider();

        final String dividerStr;
        if (monthDivider >= 4) {
            monthDivider = monthDivider/4;
            dividerStr = getResources().getQuantityString(R.plurals.month_count, monthDivider, monthDivider);
        }
        else {
            dividerStr = getResources().getQuantityString(R.plurals.week_count, monthDivider, monthDivider);
        }

        if (null != mRebillHint) {
            String rebillText = getResources().getString(R.string.payment_reball_text, dividerStr);
            mRebillHint.setText(rebillText);
        }

        // The shown price uses the integer getPrice(), while setProductToPrefs keeps fractional
        // prices from micros.
        if (null != mPriceView) {
            String price = product.getCurrencyCode();
            int priceNumber = product.getPrice();
            mPriceView.setText(getResources().getString(R.string.item_product_vip_price, dividerStr, String.valueOf(priceNumber), price));
        }

        if (mVipBtn != null) {
            mVipBtn.setOnClickListener(v -> {
                buyVip(product);
            });
        }
    }

    /**
     * Stores the period text and a formatted price for the subscription footer, and reports the
     * currency. The period is derived the same way as in bindProductToViews.
     */
    final void setProductToPrefs(ProductVip product) {
        if (product == null) {
            return;
        }

        int monthDivider = product.getDivider();

        final String dividerStr;
        if (monthDivider >= 4) {
            monthDivider = monthDivider/4;
            dividerStr = getResources().getQuantityString(R.plurals.month_count, monthDivider, monthDivider);
        }
        else {
            dividerStr = getResources().getQuantityString(R.plurals.week_count, monthDivider, monthDivider);
        }

        String currencyCode = product.getCurrencyCode();

        String price;
        // A price with a fractional part after dividing micros by 1,000,000 is printed with two
        // decimals in the default locale, e.g. 149990000 micros gives "149.99" (or "149,99" where
        // a comma is the decimal mark). A whole price prints getPrice() as an integer.
        if (product.getPriceMicros() / 1000000.0 % 1.0 != 0) {
            price = String.format(Locale.getDefault(),"%.2f", (product.getPriceMicros() / 1000000.0));
        } else {
            price = String.format(Locale.getDefault(), "%d", product.getPrice());
        }

        SharedPrefs.getInstance().edit().putString("lastPayInfoMonth", dividerStr).apply();

        // Stored as price, a space and the currency code, e.g. "149.99 " followed by the code;
        // bindVipActiveStateScreen passes it to the footer as is.
        SharedPrefs.getInstance().edit().putString("lastPayInfoPrice", price + " " + product.getCurrencyCode()).apply();


        HashMap<String, Object> map = new HashMap<>();
        map.put("currency", currencyCode);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "CURRENCIES", map);
    }

    public boolean isLockBuyButtons() {
        return lockBuyButtons;
    }

    private boolean isProlongFreeVisible() {
        return b$1$$ExternalSyntheticOutline0.m() && !CurrentUserManager.getInstance().get().isOffersVipAvailable();
    }

    private void lockBuyButtons() {
        lockBuyButtons = true;
    }

    private void unlockBuyButtons() {
        lockBuyButtons = false;
    }

    /**
     * Runs once the refreshed user arrives after a successful purchase.
     * purchases.get(0).getProducts().get(0) needs a non-empty purchase list holding at least one
     * product.
     */
    private Unit onPurchaseRefreshed(List<Purchase> purchases, UserModelCurrent user) {
        CurrentUserManager.getInstance().set(user);

        Toast.makeText(SweetMeet.getAppContext(), R.string.you_are_vip_now, Toast.LENGTH_LONG).show();

        Statistic.getInstance().increment("vs_purchases_" + mFromPlace);

        HashMap<String, Object> params = new HashMap<>();
        params.put("product_id", purchases.get(0).getProducts().get(0));

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_VIP", "success_activate", params,
                VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VIP", "activate");

        if (isAdded() || !isDetached()) {
            // The cast requires the host activity to be UploadPhotoVipStatusActivity; reload()
            // then rebuilds the screen for the new VIP state.
            UploadPhotoVipStatusActivity profileActivity = (UploadPhotoVipStatusActivity) getBaseActivity();
            profileActivity.reload();

            BlockedClicksBottomSheetDialog.destroyGameBlockingConditions();
        }

        return null;
    }

    /**
     * Clears the lock so that the user can start the purchase again after cancelling.
     */
    private Unit onPurchaseCancelled() {
        unlockBuyButtons();
        Toast.makeText(SweetMeet.getAppContext(), getResources().getString(R.string.purchase_cancelled), Toast.LENGTH_LONG).show();
        return null;
    }

    /**
     * Does nothing while another purchase is in progress or the fragment is not added. The lock is
     * set before any other work, so a double tap starts one flow.
     */
    public void buyVip(ProductVip product) {
        if (isLockBuyButtons() || !isAdded()) {
            return;
        }

        lockBuyButtons();

        HashMap<String, Object> params;

        params = new HashMap<>();
        params.put("product_id", product.getId());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_VIP", "click_activation_btn", params,
                VipSourcesHelper.getSourceFromPlace(mFromPlace), PAYWALL_ID);

        String skuId = product.getId();

        if (skuId != null) {
            // The store details must already be in mVipProducts from loadProducts; without them no
            // billing flow starts.
            Subscription skuDetails = getProduct(skuId);
            if (skuDetails == null) {
                return;
            }

            HashMap<String, Object> params2 = new HashMap<>();
            params2.put("source", VipSourcesHelper.getSourceFromPlace(mFromPlace));
            params2.put("placement_id", PAYWALL_ID);

            // On success the current user is refreshed from the server before the screen reloads;
            // a failed refresh clears the lock and shows a connection message.
            BillingExtended.Companion.getBillingExtendedInstance().launchSubBillingFlow(getActivity(), params2, skuDetails, purchases -> {
                // User bought product with success
                unsubscribeOnDestroy(
                        CurrentUserManager.getInstance().refresh(),
                        user -> {
                            // User data successfully delivered
                            return onPurchaseRefreshed(purchases, user);
                        },
                        e -> {
                            // Error occured
                            unlockBuyButtons();
                            Toast.makeText(SweetMeet.getAppContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
                            return null;
                        }
                );

                // Set in the same success callback, whether or not the user refresh later
                // succeeds.
                SharedPrefs.getPersistInstance().lockVipTrial();

                return null;
            }, this::onPurchaseCancelled);

            // Click statistics go out right after launching the flow, before the purchase result
            // is known.
            VipSubscriptionOurStatHelper.sendSubscriptionClick(mFromPlace);
            VipSubscriptionPndHelper.sendSubscriptionClick(mFromPlace,
                    PAYWALL_ID, product.getPrice(),
                    product.getPriceMicros(), product.getCurrencyCodeRaw(), skuId);

        }
    }

    /**
     * Linear search by id that returns the first matching subscription, or null when none matches.
     */
    private Subscription getProduct(String productId) {
        for (Subscription product : mVipProducts) {
            if (product.getId().equals(productId)) {
                return product;
            }
        }

        return null;
    }

    @Override
    public void onVipTrialEnd() {

    }

    /**
     * Sends "meeting.vipTrialSeen" with no parameters and no result callback.
     */
    private void trialShown() {
        new OapiRequest("meeting.vipTrialSeen").send();
    }
}
