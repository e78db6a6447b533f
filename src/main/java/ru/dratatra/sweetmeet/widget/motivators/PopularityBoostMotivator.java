/*
 * Builds a promotional panel for buying a popularity boost. It inflates a layout, fills in a
 * title, the boost price and the current user's avatar, and forwards buy-button taps to a caller's
 * listener. The constructor is private, so a view is only obtained through Builder. Builder
 * creates the view, takes the listener and then runs init from build. The header is hidden when
 * the usable screen height is small. The price is shown at once if the product is already known,
 * or filled in after it finishes loading.
 */
package ru.dratatra.sweetmeet.widget.motivators;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.providers.InAppsConfigProvider;

public class PopularityBoostMotivator extends FrameLayout {

    /**
     * Read when the buy button is tapped, not when init runs, so it may stay null and may be set
     * before or after build.
     */
    private View.OnClickListener mActionClickListener;

    private PopularityBoostMotivator(Context context) {
        super(context);
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_popularity_boost_wwm_motivator, this, true);

        TextView mHeader = rootView.findViewById(R.id.popularity_header_text);
        RoundedImageView mAvatar = rootView.findViewById(R.id.my_avatar);
        LinearLayout mBuyButton = rootView.findViewById(R.id.popularity_cta);
        TextView mTitle = rootView.findViewById(R.id.popularity_title);
        TextView mPrice = rootView.findViewById(R.id.popularity_price);

        // Hide the header on short screens
        Resources resources = SweetMeet.getAppContext().getResources();
        // The usable height is heightPixels minus 75dp and 56dp converted to pixels. At density
        // 3.0 that is 225 + 168 = 393 px, so a 1920 px screen leaves 1527 and keeps the header,
        // while an 1800 px screen leaves 1407 and hides it.
        int topMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, resources.getDisplayMetrics());
        int bottomMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, resources.getDisplayMetrics());
        int height = resources.getDisplayMetrics().heightPixels - (topMarginPx + bottomMarginPx);
        if (height <= 1520 && mHeader != null) {
            mHeader.setVisibility(GONE);
        }

        if (mTitle != null) {
            mTitle.setText(Html.fromHtml(SweetMeet.getAppContext().getString(R.string.popularity_boost_title)));
        }

        if (mPrice != null) {
            // A known product fills the price immediately. Otherwise the load is requested and the
            // same template is filled in from the callback, so the price text stays as inflated
            // until then.
            if (InAppsConfigProvider.getInstance().getPopularityBoostProduct() != null) {
                mPrice.setText(SweetMeet.getAppContext().getString(R.string.popularity_boost_price_template,
                        InAppsConfigProvider.getInstance().getPopularityBoostProduct().getOffer().getPrice()));
            } else {
                InAppsConfigProvider.getInstance().loadPopularitySkuProduct(() -> {
                    mPrice.setText(SweetMeet.getAppContext().getString(R.string.popularity_boost_price_template,
                            InAppsConfigProvider.getInstance().getPopularityBoostProduct().getOffer().getPrice()));
                });
            }
        }

        if (mAvatar != null) {
            // Glide is bound to the application context, so the avatar request follows the
            // application lifecycle rather than this view's screen.
            Glide.with(SweetMeet.getAppContext()).load(PhotoManager.getInstance().getAvatarUrl()).centerCrop().into(mAvatar);
        }

        if (mBuyButton != null) {
            mBuyButton.setOnClickListener(v -> {
                if (mActionClickListener != null) {
                    mActionClickListener.onClick(v);
                }
            });
        }
    }

    public static class Builder {

        private PopularityBoostMotivator mMotivatorView;

        public Builder(Context context) {
            mMotivatorView = new PopularityBoostMotivator(context);
        }

        /**
         * Each call runs init again and inflates another copy of the layout into the same view, so
         * call it once per Builder.
         */
        public PopularityBoostMotivator build() {
            mMotivatorView.init();
            return mMotivatorView;
        }

        public Builder setActionClickListener(OnClickListener onClickListener) {
            mMotivatorView.mActionClickListener = onClickListener;
            return this;
        }
    }
}
