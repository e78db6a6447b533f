/*
 * Binds the list, error block, retry button and ad container of GameListFragment to its inflated
 * layout and clears them on unbind. Each lookup is required, so a layout missing any of these ids
 * throws at bind time instead of leaving a null field.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class GameListFragment_ViewBinding implements Unbinder {

    private GameListFragment target;

    @UiThread
    public GameListFragment_ViewBinding(GameListFragment target, View source) {
        this.target = target;

        target.gameRv = Utils.findRequiredViewAsType(source, R.id.game_list_rv, "field 'gameRv'", RecyclerView.class);
        // Kept as a plain View, so no type check is made for the error block.
        target.mRequestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorBlock'");
        target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'mRetryBtn'", Button.class);
        target.mAdsContainer = Utils.findRequiredViewAsType(source, R.id.game_inline_ads_container, "field 'mAdsContainer'", FrameLayout.class);
    }

    @CallSuper
    public void unbind() {
        GameListFragment target = this.target;
        // unbind runs once; repeat calls throw because target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.gameRv = null;
        target.mRequestErrorBlock = null;
        target.mRetryBtn = null;
        target.mAdsContainer = null;
    }
}
