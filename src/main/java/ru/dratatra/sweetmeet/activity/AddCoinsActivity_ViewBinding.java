/*
 * Fills the view fields of AddCoinsActivity from the layout and attaches click handlers that
 * forward to its methods. Each required lookup throws when the id is missing or, for typed
 * lookups, when the view has the wrong class, so a layout change breaks at bind time rather than
 * later. The four-slot lists keep the id order 1 to 4, so index i in each list belongs to slot i+1
 * across containers, titles, subtitles and prices. Every view that gets a listener is also kept in
 * a private field, so that unbind can detach the listener and release the activity.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;
import ru.dratatra.sweetmeet.widget.OfferCoinsXView;

/**
 * Binds AddCoinsActivity's views and click handlers by id after the base binding has run. unbind()
 * reverses this and may be called only once.
 */
public class AddCoinsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Nulled by unbind; a null value marks the bindings as already cleared.
     */
    private AddCoinsActivity target;
    /**
     * These fields hold only the views that received click listeners, so unbind can remove exactly
     * those.
     */
    private View view_add_coins_container_1;
    private View view_add_coins_offer_x_container_1;
    private View view_add_coins_container_2;
    private View view_add_coins_container_3;
    private View view_add_coins_container_4;
    private View view_add_coins_offer_x_container_2;
    private View view_add_coins_offer_x_container_3;
    private View view_add_coins_offer_x_container_4;
    private View view_add_coins_product_retry_action_button;
    private View view_next;
    private View view_rate_with_game;

    @UiThread
    public AddCoinsActivity_ViewBinding(AddCoinsActivity target) {
        // With no explicit root, the lookup runs in the window's decor view, which holds the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCoinsActivity_ViewBinding(final AddCoinsActivity target, View source) {
        // The base binding runs first, so the fields of the base activity are bound before this
        // class's own.
        super(target, source);

        this.target = target;

        View view;
        // The description string is used only in the exception thrown when the view is missing or
        // has another type.
        target.mCoinsGetProgress = Utils.findRequiredViewAsType(source, R.id.coins_get_progress, "field 'mCoinsGetProgress'", ProgressBar.class);
        target.mCoinsGetAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.coins_get_additional_info, "field 'mCoinsGetAdditionalInfo'", TextView.class);
        target.mCoinsGetProgressText = Utils.findRequiredViewAsType(source, R.id.coins_get_progress_text, "field 'mCoinsGetProgressText'", TextView.class);
        target.mDefaultProductsView = Utils.findRequiredView(source, R.id.add_coins_products_default, "field 'mDefaultProductsView'");
        target.mOfferXProductsView = Utils.findRequiredView(source, R.id.add_coins_products_offer_x, "field 'mOfferXProductsView'");
        target.mNextView = Utils.findRequiredView(source, R.id.next, "field 'mNextView'");
        target.mUnlockPhotoTextView = Utils.findRequiredViewAsType(source, R.id.profit_unlock_photo, "field 'mUnlockPhotoTextView'", TextView.class);
        target.mOfferCoinsXView = Utils.findRequiredViewAsType(source, R.id.add_coins_offer_coins_x_view, "field 'mOfferCoinsXView'", OfferCoinsXView.class);
        target.mProductsProgressView = Utils.findRequiredView(source, R.id.add_coins_product_progress_view, "field 'mProductsProgressView'");
        target.mRetryActionView = Utils.findRequiredView(source, R.id.add_coins_product_retry_action_button, "field 'mRetryActionView'");
        // listFilteringNull drops null entries, but required lookups never return null, so each
        // list has four elements in id order.
        target.mCoinsContainers = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.add_coins_container_1, "field 'mCoinsContainers'"),
                Utils.findRequiredView(source, R.id.add_coins_container_2, "field 'mCoinsContainers'"),
                Utils.findRequiredView(source, R.id.add_coins_container_3, "field 'mCoinsContainers'"),
                Utils.findRequiredView(source, R.id.add_coins_container_4, "field 'mCoinsContainers'"));
        target.mOfferXCoinsContainers = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.add_coins_offer_x_container_1, "field 'mOfferXCoinsContainers'"),
                Utils.findRequiredView(source, R.id.add_coins_offer_x_container_2, "field 'mOfferXCoinsContainers'"),
                Utils.findRequiredView(source, R.id.add_coins_offer_x_container_3, "field 'mOfferXCoinsContainers'"),
                Utils.findRequiredView(source, R.id.add_coins_offer_x_container_4, "field 'mOfferXCoinsContainers'"));
        target.mTitleViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.title_1, "field 'mTitleViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.title_2, "field 'mTitleViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.title_3, "field 'mTitleViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.title_4, "field 'mTitleViews'", TextView.class));
        target.mSubtitleViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.subtitle_1, "field 'mSubtitleViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.subtitle_2, "field 'mSubtitleViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.subtitle_3, "field 'mSubtitleViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.subtitle_4, "field 'mSubtitleViews'", TextView.class));
        target.mPriceViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.price_1, "field 'mPriceViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.price_2, "field 'mPriceViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.price_3, "field 'mPriceViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.price_4, "field 'mPriceViews'", TextView.class));
        target.mOfferXTitleViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_title_1, "field 'mOfferXTitleViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_title_2, "field 'mOfferXTitleViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_title_3, "field 'mOfferXTitleViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_title_4, "field 'mOfferXTitleViews'", TextView.class));
        target.mOfferXSubtitleViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_subtitle_1, "field 'mOfferXSubtitleViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_subtitle_2, "field 'mOfferXSubtitleViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_subtitle_3, "field 'mOfferXSubtitleViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_subtitle_4, "field 'mOfferXSubtitleViews'", TextView.class));
        target.mOfferXPriceViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_price_1, "field 'mOfferXPriceViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_price_2, "field 'mOfferXPriceViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_price_3, "field 'mOfferXPriceViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.add_coins_offer_x_price_4, "field 'mOfferXPriceViews'", TextView.class));
        // Slot 1 of both the default and the offer-x grid goes to onAddCoinsContainer1Click, while
        // slots 2 to 4 share onAddCoinsContainerClick. In both cases the handler receives the
        // clicked view to tell them apart.
        view = Utils.findRequiredView(source, R.id.add_coins_container_1, "method 'onAddCoinsContainer1Click'");
        view_add_coins_container_1 = view;
        // Butter Knife's debouncing listener ignores clicks that arrive before the main thread
        // re-enables clicks after the previous one, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCoinsContainer1Click(p0);
            }
        });
        // The same view found for the offer-x container list above is looked up again here to
        // attach its click handler.
        view = Utils.findRequiredView(source, R.id.add_coins_offer_x_container_1, "method 'onAddCoinsContainer1Click'");
        view_add_coins_offer_x_container_1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCoinsContainer1Click(p0);
            }
        });
        // Containers 2 to 4 of both grids all call onAddCoinsContainerClick, passing the clicked
        // view.
        view = Utils.findRequiredView(source, R.id.add_coins_container_2, "method 'onAddCoinsContainerClick'");
        view_add_coins_container_2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCoinsContainerClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_coins_container_3, "method 'onAddCoinsContainerClick'");
        view_add_coins_container_3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCoinsContainerClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_coins_container_4, "method 'onAddCoinsContainerClick'");
        view_add_coins_container_4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCoinsContainerClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_coins_offer_x_container_2, "method 'onAddCoinsContainerClick'");
        view_add_coins_offer_x_container_2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCoinsContainerClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_coins_offer_x_container_3, "method 'onAddCoinsContainerClick'");
        view_add_coins_offer_x_container_3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCoinsContainerClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_coins_offer_x_container_4, "method 'onAddCoinsContainerClick'");
        view_add_coins_offer_x_container_4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCoinsContainerClick(p0);
            }
        });
        // The retry button is also bound as mRetryActionView, so the activity can both show it and
        // react to its click.
        view = Utils.findRequiredView(source, R.id.add_coins_product_retry_action_button, "method 'onRetryFetchProducts'");
        view_add_coins_product_retry_action_button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryFetchProducts(p0);
            }
        });
        // The next view is bound as mNextView too. Its handler is called without the clicked view,
        // unlike the others.
        view = Utils.findRequiredView(source, R.id.next, "method 'onNextClick'");
        view_next = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
        // The rate-with-game view has no matching field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.rate_with_game, "method 'gotoGameActivity'");
        view_rate_with_game = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoGameActivity(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddCoinsActivity target = this.target;
        // A second unbind fails here instead of dereferencing the views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before anything else, so a call that re-enters unbind hits the
        // check above.
        this.target = null;

        // Nulling the activity's fields stops it from holding views after unbinding.
        target.mCoinsGetProgress = null;
        target.mCoinsGetAdditionalInfo = null;
        target.mCoinsGetProgressText = null;
        target.mDefaultProductsView = null;
        target.mOfferXProductsView = null;
        target.mNextView = null;
        target.mUnlockPhotoTextView = null;
        target.mOfferCoinsXView = null;
        target.mProductsProgressView = null;
        target.mRetryActionView = null;
        target.mCoinsContainers = null;
        target.mOfferXCoinsContainers = null;
        target.mTitleViews = null;
        target.mSubtitleViews = null;
        target.mPriceViews = null;
        target.mOfferXTitleViews = null;
        target.mOfferXSubtitleViews = null;
        target.mOfferXPriceViews = null;

        // Each anonymous listener captures the activity, so removing the listeners keeps the views
        // from holding on to it.
        view_add_coins_container_1.setOnClickListener(null);
        view_add_coins_container_1 = null;
        view_add_coins_offer_x_container_1.setOnClickListener(null);
        view_add_coins_offer_x_container_1 = null;
        view_add_coins_container_2.setOnClickListener(null);
        view_add_coins_container_2 = null;
        view_add_coins_container_3.setOnClickListener(null);
        view_add_coins_container_3 = null;
        view_add_coins_container_4.setOnClickListener(null);
        view_add_coins_container_4 = null;
        view_add_coins_offer_x_container_2.setOnClickListener(null);
        view_add_coins_offer_x_container_2 = null;
        view_add_coins_offer_x_container_3.setOnClickListener(null);
        view_add_coins_offer_x_container_3 = null;
        view_add_coins_offer_x_container_4.setOnClickListener(null);
        view_add_coins_offer_x_container_4 = null;
        view_add_coins_product_retry_action_button.setOnClickListener(null);
        view_add_coins_product_retry_action_button = null;
        view_next.setOnClickListener(null);
        view_next = null;
        view_rate_with_game.setOnClickListener(null);
        view_rate_with_game = null;

        // The base class clears its own bindings last, after this class has released its fields
        // and listeners.
        super.unbind();
    }
}
