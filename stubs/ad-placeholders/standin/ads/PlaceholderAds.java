// Shared by the ad SDK stand-ins in stubs/ (no SDK of its own): the plain placeholder ad they load and show.
package standin.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The one plain ad every stand-in answers a load with: its title is the requested unit id, its
 * images are solid shapes in a colour made from that id, and nothing is fetched from a network.
 */
public final class PlaceholderAds {

    /** What a shown full-screen placeholder tells its stand-in. */
    public interface FullScreenListener {
        void onShown();

        void onClicked();

        /** The user closed it; rewarded stand-ins report their reward before this. */
        void onClosed();
    }

    public static final String BODY = "Placeholder ad";
    public static final String CALL_TO_ACTION = "Open";
    public static final String ADVERTISER = "Ad stand-in";
    public static final String CLOSE = "Close";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAds() {
    }

    /** The application followed by watch(), and its activity last resumed. */
    private static Application watched;
    private static Activity resumed;

    /**
     * Follows the app's activities from the SDK's initialisation on, so that a full-screen ad opens
     * over the screen on top, as an SDK's own ad activity does, whichever activity asked for it.
     */
    public static void watch(Context context) {
        Application app = context == null ? null : (Application) context.getApplicationContext();
        if (app == null || app == watched) {
            return;
        }
        watched = app;
        resumed = null;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumed = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (resumed == activity) {
                    resumed = null;
                }
            }
        });
    }

    /** Runs the callback on the main thread after the current work, as an SDK answers a request. */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    /** Whether a load for this unit id can be answered; a unit with no id gets no ad. */
    public static boolean canFill(String unitId) {
        return unitId != null && !unitId.trim().isEmpty();
    }

    public static String title(String unitId) {
        return unitId == null ? "" : unitId;
    }

    public static int color(String seed) {
        float[] hsv = {Math.abs(String.valueOf(seed).hashCode() % 360), 0.55f, 0.85f};
        return Color.HSVToColor(hsv);
    }

    /** A solid rectangle of the given size in the unit's colour. */
    public static Drawable image(String seed, int width, int height) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color(seed));
        drawable.setSize(width, height);
        return drawable;
    }

    /** The placeholder image as a bitmap, for SDKs that hand out bitmaps. */
    public static android.graphics.Bitmap bitmap(String seed, int width, int height) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color(seed));
        return bitmap;
    }

    /** The placeholder image as a data: URL (a PNG), for SDKs that hand out image URLs; no network is involved. */
    public static String imageUrl(String seed, int width, int height) {
        android.graphics.Bitmap bitmap = bitmap(seed, width, height);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        bitmap.recycle();
        return "data:image/png;base64," + android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.NO_WRAP);
    }

    /** A banner: the unit id in white on the unit's colour; a tap runs onClick. */
    public static View bannerView(Context context, String unitId, int widthDp, int heightDp, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(title(unitId));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color(unitId));
        view.setLayoutParams(new ViewGroup.LayoutParams(
                widthDp <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : dp(context, widthDp), dp(context, heightDp)));
        if (onClick != null) {
            view.setOnClickListener(v -> onClick.run());
        }
        return view;
    }

    /** Puts the placeholder image into a media container, in place of what it held. */
    public static void fillMedia(ViewGroup container, String unitId) {
        container.removeAllViews();
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageDrawable(image(unitId, 1200, 628));
        container.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Sets a click listener that reports a click on every given view. */
    public static void onClicks(Iterable<? extends View> views, Runnable onClick) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(v -> onClick.run());
            }
        }
    }

    /**
     * Covers the activity's content with the ad until its Close button is tapped. Without an
     * activity to show in, the ad counts as shown and closed at once.
     */
    public static void showFullScreen(Activity activity, String unitId, FullScreenListener listener) {
        if (activity != null && resumed != null && !resumed.isFinishing()) {
            activity = resumed; // the ad opens on top of the app's task
        }
        ViewGroup content = activity == null || activity.isFinishing() ? null : activity.findViewById(android.R.id.content);
        if (content == null) {
            post(() -> {
                listener.onShown();
                listener.onClosed();
            });
            return;
        }
        LinearLayout overlay = new LinearLayout(activity);
        overlay.setOrientation(LinearLayout.VERTICAL);
        overlay.setGravity(Gravity.CENTER);
        overlay.setBackgroundColor(color(unitId));
        overlay.setClickable(true);

        TextView title = new TextView(activity);
        title.setText(title(unitId));
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        title.setGravity(Gravity.CENTER);
        overlay.addView(title);

        TextView body = new TextView(activity);
        body.setText(BODY);
        body.setTextColor(Color.WHITE);
        body.setGravity(Gravity.CENTER);
        overlay.addView(body);

        Button open = new Button(activity);
        open.setText(CALL_TO_ACTION);
        open.setOnClickListener(v -> listener.onClicked());
        overlay.addView(open);

        Button close = new Button(activity);
        close.setText(CLOSE);
        close.setOnClickListener(v -> {
            content.removeView(overlay);
            listener.onClosed();
        });
        overlay.addView(close);

        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.bringToFront();
        post(listener::onShown);
    }

    /** The application, for the SDKs whose calls hand over no context. */
    public static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to make the ad view with", e);
        }
    }

    public static Activity activityOf(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
