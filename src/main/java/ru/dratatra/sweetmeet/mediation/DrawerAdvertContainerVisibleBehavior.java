/*
 * Hides an ad container view while the navigation drawer is open and shows it again when the
 * drawer closes. The constructor registers this object as a drawer listener and reads an on/off
 * flag from shared preferences, which defaults to true. onDestroy unregisters the listener and
 * clears both references, so later callbacks change nothing.
 */
package ru.dratatra.sweetmeet.mediation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class DrawerAdvertContainerVisibleBehavior implements DrawerLayout.DrawerListener {

    private View view;
    private DrawerLayout drawerLayout;
    private boolean isShowAd = true;
    private boolean isUserVip;

    public DrawerAdvertContainerVisibleBehavior(View view, DrawerLayout drawerLayout) {
        this.view = view;
        this.drawerLayout = drawerLayout;

        if (drawerLayout != null) {
            drawerLayout.addDrawerListener(this);
        }

        SharedPrefs sharedPrefs = SharedPrefs.getInstance();
        isShowAd = sharedPrefs.getBoolean("showInlineAdvertInLikes", true);
    }

    /**
     * The delegated constructor first reads the default key, then this line overwrites the flag
     * with the value under the given key, which defaults to true.
     */
    public DrawerAdvertContainerVisibleBehavior(View view, DrawerLayout drawerLayout, String tApplyPlacement) {
        this(view, drawerLayout);

        SharedPrefs sharedPrefs = SharedPrefs.getInstance();
        isShowAd = sharedPrefs.getBoolean(tApplyPlacement, true);
    }

    /**
     * Must be called before the view goes away so the drawer stops holding this listener.
     */
    public void onDestroy() {
        if (drawerLayout != null) {
            drawerLayout.removeDrawerListener(this);
        }

        drawerLayout = null;
        view = null;
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // When the flag is off, the view's visibility is never changed here and stays as the
        // layout set it.
        if (!isUserVip && isShowAd && view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        // Restores the container when the drawer closes, under the same conditions used to hide
        // it.
        if (!isUserVip && isShowAd && view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
