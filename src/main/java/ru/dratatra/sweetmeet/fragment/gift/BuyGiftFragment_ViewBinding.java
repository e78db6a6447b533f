/*
 * Binds four views of BuyGiftFragment by id when its view is created and clears them again on
 * unbind.
 */
package ru.dratatra.sweetmeet.fragment.gift;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class BuyGiftFragment_ViewBinding implements Unbinder {
    private BuyGiftFragment target;

    @UiThread
    public BuyGiftFragment_ViewBinding(BuyGiftFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, naming the field in the
        // message.
        target.mBuyProgressView = Utils.findRequiredView(source, R.id.buy_gift_buy_progress_view, "field 'mBuyProgressView'");
        target.mProductListView = Utils.findRequiredViewAsType(source, R.id.productList, "field 'mProductListView'", ListView.class);
        target.mActionButton = Utils.findRequiredViewAsType(source, R.id.button_action, "field 'mActionButton'", Button.class);
        target.mActionWrapButton = Utils.findRequiredView(source, R.id.button_action_wrap, "field 'mActionWrapButton'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyGiftFragment target = this.target;
        // A second unbind throws; after the first, the fragment's bound fields are null, which
        // enableActionViews and hideBuyProgressView check for.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBuyProgressView = null;
        target.mProductListView = null;
        target.mActionButton = null;
        target.mActionWrapButton = null;
    }
}
