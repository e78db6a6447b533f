/*
 * Static helpers that screens call directly: unit conversion, activity and network checks,
 * API-level and device checks, status bar, system bar and toolbar styling, view margins and
 * clipping, bottom sheet sizing, and flags of the signed-in user. No method keeps state of its
 * own. Each one reads what it needs at call time from the Context, Activity or View it is given,
 * or from the CurrentUserManager and PhotoManager singletons. The window and view helpers change
 * the objects they receive in place.
 */
package ru.dratatra.sweetmeet.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;

/**
 * Small helpers for screens, windows, the keyboard and the network. Utils extends it.
 */
public class BaseUtils {

    /**
     * Converts with the display density and rounds to the nearest pixel, so 3 dp at density 1.5
     * gives 4.5 and then 5.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * True only for a non-null activity that is neither finishing nor destroyed.
     */
    public static boolean isActivityAvailable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Returns false when the system gives no ConnectivityManager or there is no active network; a
     * network that exists but is not connected also counts as unavailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows the check-connection message with a single OK button that has no listener of its own.
     */
    public static void showCheckInternetConnectionDialog(Context context) {
        Utils.getBuilder(context)
                .setMessage(R.string.check_internet_connection)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The window token names the window whose input the keyboard serves, and flags 0 hides the
     * keyboard however it was opened. Does nothing when the input method service is missing.
     */
    public static void hideKeyboard(Context context, IBinder windowToken) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Reads the system configuration, not the app's resources, so it gives the device's first
     * preferred locale even when the app's own configuration uses another.
     */
    public static Locale getLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static boolean isLollipopAndHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isKitKatWatchAndHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }

    public static boolean isOreoAndHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Devices whose date picker breaks on the app's dialog theme (Samsung on Android 5.0).
     */
    public static boolean isBrokenSamsungDevice() {
        // Compares the manufacturer without regard to case and matches API 21 exactly, not later
        // releases.
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
    }

    // region window

    public static int getStatusBarHeight(Context context) {
        // Looks the height up by name among the platform's dimension resources and returns 0 when
        // no such resource exists.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getThemeAttributeDimensionSize(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Resolves attr through the theme, following references; the method returns 0 when the
        // theme does not define it.
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            // Converts the packed dimension value to whole pixels for this display.
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * The drawer is the screen width less the action bar height, at most 320 dp.
     */
    public static int calculateNavDrawerWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // For example, a 1080 px wide screen at density 3 with a 56 dp (168 px) action bar gives
        // 912, and 320 dp is 960 px, so the result is 912.
        int width = metrics.widthPixels - getThemeAttributeDimensionSize(activity, android.R.attr.actionBarSize);
        return Math.min(width, dpToPx(activity, 320));
    }

    /**
     * Dark status bar icons on a light status bar, and light icons otherwise.
     */
    public static void setStatusBarElementColor(View decorView, boolean lightStatusBar) {
        // Reads the current flags first so that only the light-status-bar bit changes and the
        // other system UI flags stay as they are.
        int flags = decorView.getSystemUiVisibility();
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Sets or clears only the given bits of the window's layout flags; setAttributes is what makes
     * the window apply them.
     */
    public static void setWindowFlag(Activity activity, int bits, boolean on) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (on) {
            params.flags |= bits;
        } else {
            params.flags &= ~bits;
        }
        window.setAttributes(params);
    }

    /**
     * Lays the content under a transparent status bar.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        // The translucent-status flag must be cleared, otherwise the window draws its own scrim
        // and the colour set below has no effect.
        setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        // Replaces all system UI flags so content is laid out behind the status bar with stable
        // insets. Any light-status-bar bit set earlier is cleared, so setStatusBarElementColor
        // must come after this call.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static void hideSystemUI(View decorView) {
        // IMMERSIVE keeps the bars hidden until the user swipes in from an edge; without it the
        // first touch would bring them back. The LAYOUT flags place content under the bars so it
        // does not resize when they hide.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    public static void showSystemUI(View decorView) {
        // Keeps the same layout flags as hideSystemUI, so the bars reappear over the content
        // instead of resizing it.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Tints the navigation icon, the overflow icon and the icons of the menu items present now;
     * items added to the menu later are not tinted. Returns at once for a null toolbar.
     */
    public static void updateToolbarActionButtonColor(Toolbar toolbar, int color) {
        if (toolbar == null) {
            return;
        }
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            // mutate gives this drawable its own state, so other users of the same icon resource
            // keep their colour.
            navigationIcon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    // endregion

    // region views

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Does nothing when the view has no layout params or its params carry no margins;
        // requestLayout makes the new margins take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Lets the view draw outside its parents, up to the root.
     */
    public static void disableClipOnParents(View view) {
        ViewParent parent = view.getParent();
        // Stops at the first parent that is not a ViewGroup: the root of the view tree, or null
        // for a detached view.
        while (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setClipChildren(false);
            ((ViewGroup) parent).setClipToPadding(false);
            parent = parent.getParent();
        }
    }

    /**
     * Opens the bottom sheet that holds the content at its full height.
     */
    public static void configurePeekHeight(View contentView, BottomSheetBehavior.BottomSheetCallback callback) {
        // The sheet is the content's parent. BottomSheetBehavior.from throws unless that parent
        // sits in a CoordinatorLayout, which is why the method returns early otherwise.
        View parent = (View) contentView.getParent();
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        if (!(params instanceof androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams)) {
            return;
        }
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
        // The callback is added on every call, so calling this twice on one sheet registers it
        // twice.
        behavior.addBottomSheetCallback(callback);
        // UNSPECIFIED equals 0, so both specs ask for the content's natural size without limits.
        // Its measured height becomes the peek height, which shows the whole content when the
        // sheet is collapsed.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        behavior.setPeekHeight(contentView.getMeasuredHeight());
    }

    public static void loadMyPhotoSimple(SimpleDraweeView draweeView) {
        // Uses the avatar URL that PhotoManager holds at call time; the view is not updated if
        // that URL changes later.
        draweeView.setImageURI(PhotoManager.getInstance().getAvatarUrl());
    }

    // endregion

    // region current user

    public static boolean isMan() {
        // False when no current user is loaded.
        UserModelCurrent user = CurrentUserManager.getInstance().get();
        return user != null && user.isMale();
    }

    /**
     * A VIP user gets no adverts from the ad networks.
     */
    public static boolean checkIfSkipSafeNetworkList() {
        return isCurrentUserVip();
    }

    /**
     * A VIP user does not get the once-shown promo adverts.
     */
    public static boolean isOnceShown() {
        return isCurrentUserVip();
    }

    /**
     * Both ad checks above rest on this one VIP check, which is false when no current user is
     * loaded.
     */
    private static boolean isCurrentUserVip() {
        UserModelCurrent user = CurrentUserManager.getInstance().get();
        return user != null && user.isVip();
    }

    // endregion
}
