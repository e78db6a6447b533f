/*
 * Binds GiftViewActivity's four animated views to its fields under the given root, after the base
 * binding has filled the inherited fields, and clears them again on unbind. All four lookups are
 * required, so a layout lacking any of these ids fails at construction with an
 * IllegalStateException.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class GiftViewActivity_ViewBinding
extends BaseGiftViewActivity_ViewBinding {
    private GiftViewActivity target;

    @UiThread
    public GiftViewActivity_ViewBinding(GiftViewActivity giftViewActivity) {
        this(giftViewActivity, giftViewActivity.getWindow().getDecorView());
    }

    @UiThread
    public GiftViewActivity_ViewBinding(GiftViewActivity giftViewActivity, View view) {
        super(giftViewActivity, view);
        this.target = giftViewActivity;
        // The app bar is looked up without a type cast because its field is a plain View.
        giftViewActivity.mAppBar = Utils.findRequiredView(view, R.id.app_bar, "field 'mAppBar'");
        giftViewActivity.mActionButtonsContainer = Utils.findRequiredViewAsType(view, R.id.gift_view_action_buttons_container, "field 'mActionButtonsContainer'", ViewGroup.class);
        giftViewActivity.mTitlesContainer = Utils.findRequiredViewAsType(view, R.id.gift_view_titles_container, "field 'mTitlesContainer'", ViewGroup.class);
        giftViewActivity.mFromUserContainer = Utils.findRequiredViewAsType(view, R.id.gift_view_user_info_container, "field 'mFromUserContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        GiftViewActivity giftViewActivity = this.target;
        // A second unbind throws here; the base unbind runs only after this class's fields are
        // nulled.
        if (giftViewActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        giftViewActivity.mAppBar = null;
        giftViewActivity.mActionButtonsContainer = null;
        giftViewActivity.mTitlesContainer = null;
        giftViewActivity.mFromUserContainer = null;
        super.unbind();
    }
}
