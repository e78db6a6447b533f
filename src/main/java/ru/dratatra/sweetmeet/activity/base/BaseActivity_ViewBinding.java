/*
 * Binds the views shared by every BaseActivity and clears them on unbind. Every lookup is
 * optional, so activities whose layouts lack a drawer, toolbar, app bar or notification views
 * still bind, and those fields stay null. Subclass bindings run this constructor first through
 * super and call this unbind after clearing their own fields.
 */
package ru.dratatra.sweetmeet.activity.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.prototypes.base.view.LocalNotificationView;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        target.mDrawerLayout = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        // A plain findViewById with no type check; an absent id leaves null, the same as the
        // optional lookups.
        target.mNavDrawerRoot = source.findViewById(R.id.nav_drawer_root);
        target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAppBarLayout = Utils.findOptionalViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mNotificationsContainer = Utils.findOptionalViewAsType(source, R.id.notifications_container, "field 'mNotificationsContainer'", FrameLayout.class);
        target.mLocalNotificationView = Utils.findOptionalViewAsType(source, R.id.local_notification, "field 'mLocalNotificationView'", LocalNotificationView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // target is null only after an earlier unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mDrawerLayout = null;
            target.mNavDrawerRoot = null;
            target.mToolbar = null;
            target.mAppBarLayout = null;
            target.mNotificationsContainer = null;
            target.mLocalNotificationView = null;
        }
    }
}
