/*
 * Binds the conversations-list fragment's views from an inflated layout and clears them again
 * later, using ButterKnife's Unbinder contract. The constructor looks up each view by resource id
 * in source and assigns it straight into the fragment's fields, so it must run after the layout
 * exists. unbind() nulls those same fields so the fragment no longer holds views after its view is
 * gone.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class BaseConversationsListFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; set to null by unbind() and used as the marker that
     * bindings are already cleared.
     */
    private BaseConversationsListFragment target;

    /**
     * Each findRequired call fails at once if the id is absent from source or the view is not of
     * the given class, so a layout missing any of these twelve views cannot be bound at all.
     */
    public BaseConversationsListFragment_ViewBinding(BaseConversationsListFragment target, View source) {
        this.target = target;

        target.mConversationsListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mConversationsListView'", ListView.class);
        // Bound as a plain View with no type check, so any view class with this id is accepted.
        target.mRequestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorBlock'");
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mBoostPopup = Utils.findRequiredViewAsType(source, R.id.contacts_list_boost_popup, "field 'mBoostPopup'", RelativeLayout.class);
        target.mBoostOverlay = Utils.findRequiredViewAsType(source, R.id.popup_boost_overlay, "field 'mBoostOverlay'", RelativeLayout.class);
        target.mBoostAvatar = Utils.findRequiredViewAsType(source, R.id.popup_boost_avatar, "field 'mBoostAvatar'", SimpleDraweeView.class);
        target.mBoostDesc = Utils.findRequiredViewAsType(source, R.id.popup_boost_desc, "field 'mBoostDesc'", TextView.class);
        target.mBoostActivate = Utils.findRequiredViewAsType(source, R.id.popup_boost_activate, "field 'mBoostActivate'", Button.class);
        target.mBoostClose = Utils.findRequiredViewAsType(source, R.id.popup_boost_close, "field 'mBoostClose'", ImageView.class);
        target.mBoostTitle = Utils.findRequiredViewAsType(source, R.id.popup_boost_title, "field 'mBoostTitle'", TextView.class);
        target.mNotAvatar = Utils.findRequiredViewAsType(source, R.id.notification_avatar, "field 'mNotAvatar'", SimpleDraweeView.class);
        target.mNotRoot = Utils.findRequiredViewAsType(source, R.id.notification_root, "field 'mNotRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BaseConversationsListFragment target = this.target;
        // A second unbind() call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, using the local copy, so the
        // binding itself no longer keeps the fragment alive.
        this.target = null;

        target.mConversationsListView = null;
        target.mRequestErrorBlock = null;
        target.mSwipeRefreshLayout = null;
        target.mBoostPopup = null;
        target.mBoostOverlay = null;
        target.mBoostAvatar = null;
        target.mBoostDesc = null;
        target.mBoostActivate = null;
        target.mBoostClose = null;
        target.mBoostTitle = null;
        target.mNotAvatar = null;
        target.mNotRoot = null;
    }
}
