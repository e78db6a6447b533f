/*
 * Connects BestMatchUsersFragment to its layout with ButterKnife. The constructor finds the
 * purchase button and the grid in the given view and stores them in the fragment's fields, and
 * unbind clears them. unbind may run once; a second call throws IllegalStateException.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class BestMatchUsersFragment_ViewBinding implements Unbinder
{
    private BestMatchUsersFragment target;

    @UiThread
    public BestMatchUsersFragment_ViewBinding(BestMatchUsersFragment target, View source)
    {
        this.target = target;

        // Each lookup fails if the id is absent from source or belongs to a view of another type.
        target.mBuyVipBtn = Utils.findRequiredViewAsType(source, R.id.beauty_users_buy_vip, "field 'mBuyVipBtn'", Button.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.beauty_users_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        BestMatchUsersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBuyVipBtn = null;
        target.mRecyclerView = null;
    }
}
