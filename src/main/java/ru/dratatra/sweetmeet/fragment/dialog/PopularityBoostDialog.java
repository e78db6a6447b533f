/*
 * Runs a full-screen offer for a paid popularity boost. onCreateView inflates the layout and calls
 * viewInit, which fills in the title, price and pictures and logs the "seen" events. A tap on the
 * CTA logs that a purchase started, then launches billing, loading the product first if
 * InAppsConfigProvider has none cached. A completed purchase logs completion, dismisses, then
 * calls onBoostActivated. show() commits its own transaction and keeps the back-stack id, which
 * dismiss() uses to pop that entry. setPlacement and setDialogCallback must run before the view is
 * created, because viewInit already writes placement into the events.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.providers.InAppsConfigProvider;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.a.AdsHelper;

public class PopularityBoostDialog extends DialogFragment {

    /**
     * Copied into every stats map this dialog sends; it stays null if setPlacement is never
     * called, and HashMap accepts that null value.
     */
    private String placement;
    private onPopularityBoostDialogCallback callback;
    /**
     * -1 means this dialog owns no back-stack entry; show() sets it from the commit and dismiss()
     * resets it after popping.
     */
    private int backStackId = -1;

    /**
     * onDismiss comes only from the close icon; a finished purchase calls onBoostActivated instead
     * and never onDismiss.
     */
    public interface onPopularityBoostDialogCallback {
        void onDismiss();
        void onBoostActivated();
    }

    public static PopularityBoostDialog newInstance() {
        PopularityBoostDialog fragment = new PopularityBoostDialog();
        return fragment;
    }

    private void viewInit(View view) {
        ImageView closeImg = view.findViewById(R.id.popularity_close);
        closeImg.setOnClickListener(this::onCloseClick);

        RelativeLayout headerContainer = view.findViewById(R.id.popularity_header);

        ImageView boostImg = view.findViewById(R.id.popularity_boost_avatar);
        RoundedImageView mAvatarImg = view.findViewById(R.id.popularity_my_avatar);
        LinearLayout ctaContainer = view.findViewById(R.id.popularity_cta);
        TextView mTitleText = view.findViewById(R.id.popularity_title);
        TextView popularityPrice = view.findViewById(R.id.popularity_price);

        Resources resources = SweetMeet.getAppContext().getResources();
        // The 75dp top and 56dp CTA heights are turned into pixels for the current density before
        // they are taken from the screen height.
        int topHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, resources.getDisplayMetrics());
        int ctaHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, resources.getDisplayMetrics());
        int freePlace = resources.getDisplayMetrics().heightPixels - topHeight - ctaHeight;

        // The header is hidden when free space is 1520px or less. Example at density 3.0, where
        // 75dp is 225px and 56dp is 168px: a 1920px screen gives 1527 and keeps the header, and an
        // 1800px screen gives 1407 and hides it.
        if (freePlace <= 1520) {
            if (headerContainer != null) {
                headerContainer.setVisibility(View.GONE);
            }
        }

        if (mTitleText != null) {
            mTitleText.setText(Html.fromHtml(SweetMeet.getAppContext().getString(R.string.popularity_boost_title)));
        }

        if (popularityPrice != null) {
            // If the product is cached, the price is shown now; otherwise it is filled in by the
            // load listener once loading succeeds, and stays unset until then.
            if (InAppsConfigProvider.getInstance().getPopularityBoostProduct() != null) {
                setPriceText(popularityPrice);
            } else {
                InAppsConfigProvider.getInstance().loadPopularitySkuProduct(new InAppsConfigProvider.OnSkuProductSuccess() {
                    @Override
                    public void onSuccess() {
                        setPriceText(popularityPrice);
                    }
                });
            }
        }

        if (boostImg != null) {
            // Picks the man or woman picture by AdsHelper.isMale().
            Glide.with(SweetMeet.getAppContext())
                    .load(AdsHelper.isMale() ? R.drawable.im_popularity_man : R.drawable.im_popularity_woman)
                    .into(boostImg);
        }

        if (mAvatarImg != null) {
            Glide.with(SweetMeet.getAppContext())
                    .load(PhotoManager.getInstance().getAvatarUrl())
                    .centerCrop()
                    .into(mAvatarImg);
        }

        // ctaContainer is used without a null check, so the layout must contain popularity_cta.
        ctaContainer.setOnClickListener(this::handleCta);

        // The object map goes to the SNOW_PLOW provider and the string map to Statistic; both
        // carry placement, and the second is tagged "seen".
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("placement", placement);

        HashMap<String, String> uramirEventParams = new HashMap<>();
        uramirEventParams.put("name", "seen");
        uramirEventParams.put("type", "popularity_boost");
        uramirEventParams.put("placement", placement);
        Statistic.getInstance().incrementEvent(uramirEventParams);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "POPULARITY_BOOST", "boost_popularity_popup_shown",  eventParams);
    }

    // подвязка на тап по кнопке
    private void handleCta(View v) {
        // Both "buy_init" events are sent before billing starts, so a tap is counted even if the
        // product never loads or billing fails.
        HashMap<String, Object> eventParams2 = new HashMap<>();
        eventParams2.put("placement", placement);

        HashMap<String, String> uramirEventParams = new HashMap<>();
        uramirEventParams.put("name", "buy_init");
        uramirEventParams.put("type", "popularity_boost");
        uramirEventParams.put("placement", placement);
        Statistic.getInstance().incrementEvent(uramirEventParams);

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "POPULARITY_BOOST",
                "boost_popularity_purchase_initiated",
                eventParams2
        );

        // Without a cached product, billing starts only from the load success listener; with one,
        // it starts at once.
        if (InAppsConfigProvider.getInstance().getPopularityBoostProduct() == null) {
            InAppsConfigProvider.getInstance().loadPopularitySkuProduct(new InAppsConfigProvider.OnSkuProductSuccess() {
                @Override
                public void onSuccess() {
                    launchPopularityBillingFlow();
                }
            });
        } else {
            launchPopularityBillingFlow();
        }
    }

    /**
     * callback.onDismiss runs before dismiss(), and this close path is the only one that calls it.
     */
    private void onCloseClick(View v) {
        if (callback != null) {
            callback.onDismiss();
        }
        dismiss();
    }

    @Override
    public int getTheme() {
        return R.style.TrueFullScreenDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.view_popularity_boost_fullscreen, container, false);

        readArgs(getArguments());
        // viewInit runs every time the view is created, so the "seen" events are sent again each
        // time.
        viewInit(v);

        return v;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The add, the back-stack entry and the commit are done by hand so the id returned by
        // commitAllowingStateLoss can be kept. If an IllegalStateException is thrown, the dialog
        // is not shown and backStackId stays -1.
        try {
            FragmentTransaction transaction = manager.beginTransaction();

            transaction.add(this, tag);
            transaction.addToBackStack(null);
            backStackId = transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pops this dialog's own entry inclusively. Resetting the id to -1 makes a second
        // dismiss() skip the pop.
        if (backStackId >= 0 && getFragmentManager() != null) {
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }

    public void setDialogCallback(onPopularityBoostDialogCallback callback) {
        this.callback = callback;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    private void readArgs(Bundle args) {
    }

    /**
     * Reached only after getPopularityBoostProduct() was checked as non-null or a load succeeded,
     * so the product passed here is set. The error handler drops the error code.
     */
    private void launchPopularityBillingFlow() {
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("placement", placement);

        BillingExtended.Companion.getBillingExtendedInstance()
                .launchIapBillingFlow(
                        getActivity(),
                        new HashMap<>(),
                        InAppsConfigProvider.getInstance().getPopularityBoostProduct(),
                        (purchases) -> {
                            // The eventParams map was built when the flow launched, so the
                            // completion event carries the placement from that moment.
                            return onBoostPurchased(eventParams, purchases);
                        },
                        PopularityBoostDialog::ignoreIntegerResult
                );
    }

    private static Unit ignoreIntegerResult(Integer errorCode) {
        return null;
    }


    /**
     * The order is completion stats, then dismiss, then onBoostActivated, so the callback runs
     * after the back-stack entry is gone.
     */
    private Unit onBoostPurchased(HashMap<String, Object> eventParams, List purchases) {
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "POPULARITY_BOOST",
                "boost_popularity_purchase_completed",
                eventParams
        );
        HashMap<String, String> uramirEventParams = new HashMap<>();
        uramirEventParams.put("name", "sent");
        uramirEventParams.put("type", "popularity_boost");
        uramirEventParams.put("placement", placement);
        Statistic.getInstance().incrementEvent(uramirEventParams);

        dismiss();

        if (callback != null) {
            callback.onBoostActivated();
        }

        return null;
    }

    /**
     * Puts the offer price into the price template. It expects the product to be loaded, which
     * both callers ensure.
     */
    private static void setPriceText(TextView priceView) {
        priceView.setText(
                SweetMeet.getAppContext().getString(R.string.popularity_boost_price_template,
                        InAppsConfigProvider.getInstance().getPopularityBoostProduct().getOffer().getPrice())
        );
    }

}
