package ru.dratatra.sweetmeet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the host's part for the app under Robolectric: launches the launcher activity from the manifest,
 * starts each activity the app asks for, delivers results, runs the main looper and draws the windows'
 * frames, and passes a person's gestures to what is on screen: touches only where a finger can reach
 * (a shown, enabled view with a size, in the window, not under another window) once the view lies still,
 * typed text through the keyboard's input path, and the back key.
 */
public final class AppRunner {
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final int requestCode;
        final Intent intent; // as the caller started it

        Entry(ActivityController<? extends Activity> controller, Activity caller, int requestCode, Intent intent) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
            this.intent = intent;
        }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    /** The app's requests that another app answers (gallery, camera, browser), the newest first. */
    private final Deque<Entry> outside = new ArrayDeque<>();

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
    public static AppRunner launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        return open(intent);
    }

    /** Opens one activity by intent, as `am start` does (for pushes, deep links, notifications). */
    public static AppRunner open(Intent intent) {
        installProviders();
        installGalleryAndCamera();
        SmsInbox.install();
        // the person started the app with a tap: the screen is in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        AppRunner runner = new AppRunner();
        runner.start(intent, null, -1);
        return runner;
    }

    private static Context providersInstalledFor;

    /** Creates the content providers the manifest declares, as Android does when the app's process starts. */
    @SuppressWarnings("unchecked")
    private static void installProviders() {
        Context app = RuntimeEnvironment.getApplication();
        if (providersInstalledFor == app) {
            return;
        }
        providersInstalledFor = app;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException("a content provider of the manifest can't be created", e);
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, Activity caller, int requestCode) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                finish(stack.pop());
            }
        }
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app started an activity that is not in the build: " + name, e);
        }
        if (!stack.isEmpty() && stack.peek().controller.get().getClass() == cls && singleTop(intent, cls)) {
            stack.peek().controller.newIntent(new Intent(intent)); // the one on top gets the intent, as Android gives it
            return;
        }
        if (!stack.isEmpty()) {
            stack.peek().controller.pause().saveInstanceState(new android.os.Bundle()).stop();
        }
        // The activity gets a copy: Robolectric names the component in the intent it is given, and the
        // caller's record of the started intent must stay as it was for the result to find it.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, new Intent(intent));
        stack.push(new Entry(controller, caller, requestCode, intent));
        controller.setup();
    }

    /** Turns the phone: Android re-creates the activity on top from its saved state, its fragments too. */
    public AppRunner turn() {
        Entry top = stack.pop();
        android.os.Bundle state = new android.os.Bundle();
        top.controller.pause().saveInstanceState(state).stop().destroy();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(top.controller.get().getClass(), top.controller.get().getIntent());
        stack.push(new Entry(controller, top.caller, top.requestCode, top.intent));
        controller.setup(state);
        return this;
    }

    /** Whether the start keeps one copy of the screen on top: the intent's flag or the manifest's launch mode. */
    private static boolean singleTop(Intent intent, Class<? extends Activity> cls) {
        try {
            return (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), cls), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void finish(Entry entry) {
        ActivityController<? extends Activity> c = entry.controller;
        if (!c.get().isDestroyed()) {
            if (!ReflectionHelpers.<Boolean>getField(c.get(), "mStopped")) { // one under the top is stopped already
                c.pause().stop();
            }
            c.destroy();
        }
    }

    /**
     * Runs the main looper and what it posts for the given time (real, and on the app's clock), drawing
     * frames and following the activities the app opens.
     */
    public AppRunner settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        long clockEnd = SystemClock.uptimeMillis() + millis; // the app's clock goes on at least as long
        long last = System.currentTimeMillis();
        do {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            drawFrame();
            // the app's clock goes on as the real time did, as a phone's, not faster (a 10 s banner stays 10 s),
            // and by at most 100 ms at a time: a slow step of the host (a first frame drawn) is none of the app's time
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.min(100, Math.max(1, now - last))));
            last = now;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        } while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < clockEnd);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay()); // the display's next frame lays out what came last
        drawFrame();
        return this;
    }

    /**
     * Draws every window, as the host's display does on each frame: views that animate as they are drawn
     * (a drawer sliding open, a scroller) go on only when drawn.
     */
    private void drawFrame() {
        for (View root : windows()) {
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                // the frame's time, which a phone's display gives its views: a view's animation goes on by it
                ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                Picture frame = new Picture();
                root.draw(frame.beginRecording(root.getWidth(), root.getHeight()));
                frame.endRecording();
            }
        }
    }

    /** Runs the looper until the condition holds or the time is out; returns whether it held. */
    public boolean waitFor(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            settle(100);
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return condition.getAsBoolean();
    }

    /** Waits until an activity of the given class is on top. */
    public boolean waitForActivity(Class<? extends Activity> cls, long millis) {
        return waitFor(() -> cls.isInstance(current()), millis);
    }

    /** The permission requests answered since the last call, each with its answer. */
    public List<String> permissionsAnswered() {
        List<String> out = new ArrayList<>(permissionsAnswered);
        permissionsAnswered.clear();
        return out;
    }

    private final List<String> permissionsAnswered = new ArrayList<>();

    /**
     * The system's permission dialog: the person taps Allow, and the answer comes back as Android gives
     * it, as the result of the request, which ends the request.
     */
    private void allow(Activity activity, ShadowActivity.IntentForResult request) {
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        for (String name : names) {
            permissionsAnswered.add("the app asked for " + name + ": Allow");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, answer);
    }

    /** Whether the intent opens one of the app's own screens (else another app's: a gallery, a camera, a browser). */
    private static boolean isOwn(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        if (intent.getComponent() != null) {
            return intent.getComponent().getPackageName().equals(app.getPackageName());
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        return info != null && info.activityInfo.packageName.equals(app.getPackageName());
    }

    private static final String[] PICK_ACTIONS = {Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT,
            Intent.ACTION_OPEN_DOCUMENT, MediaStore.ACTION_PICK_IMAGES};

    /** The phone's gallery and camera apps, where the app's tests have put no stand-in of their own. */
    private static void installGalleryAndCamera() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName gallery = new ComponentName("com.android.gallery", "com.android.gallery.Pick");
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Capture");
        for (String action : PICK_ACTIONS) {
            if (app.getPackageManager().resolveActivity(new Intent(action).setType("image/*"), 0) == null) {
                IntentFilter filter = IntentFilter.create(action, "image/*");
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                filter.addCategory(Intent.CATEGORY_OPENABLE);
                pm.addActivityIfNotPresent(gallery);
                pm.addIntentFilterForActivity(gallery, filter);
            }
        }
        if (app.getPackageManager().resolveActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0) == null) {
            IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addActivityIfNotPresent(camera);
            pm.addIntentFilterForActivity(camera, filter);
        }
    }

    /**
     * The phone's gallery ("gallery") or camera ("camera") answers the app's pending request with the
     * picture in the file (null: a plain one): the gallery returns its uri, the camera writes it where the
     * app asked (EXTRA_OUTPUT) or returns a thumbnail.
     */
    public AppRunner pickPhoto(String source, File picture) throws IOException {
        boolean camera = source.equals("camera");
        Entry request = null;
        for (Entry e : outside) {
            String action = e.intent.getAction();
            if (camera ? MediaStore.ACTION_IMAGE_CAPTURE.equals(action) : Arrays.asList(PICK_ACTIONS).contains(action)) {
                request = e;
                break;
            }
        }
        if (request == null || request.caller == null) {
            throw new AssertionError("the app asked no " + source + " for a photo; other apps asked: " + outside.size());
        }
        outside.remove(request);
        if (picture == null) {
            picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo-" + SystemClock.uptimeMillis() + ".jpg");
            Bitmap plain = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
            plain.eraseColor(Color.rgb(200, 150, 120));
            try (FileOutputStream out = new FileOutputStream(picture)) {
                plain.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        Intent answer = new Intent();
        Uri output = camera ? request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : null;
        if (output != null) {
            try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                out.write(java.nio.file.Files.readAllBytes(picture.toPath()));
            }
        } else if (camera) {
            answer.putExtra("data", Bitmap.createScaledBitmap(BitmapFactory.decodeFile(picture.getPath()), 120, 160, true));
        } else {
            answer.setData(Uri.fromFile(picture));
            answer.setClipData(ClipData.newRawUri(null, Uri.fromFile(picture)));
        }
        shadowOf(request.caller).receiveResult(request.intent, Activity.RESULT_OK, answer);
        return settle(500);
    }

    private void follow() {
        for (int guard = 0; guard < 20; guard++) {
            boolean changed = false;
            for (Entry e : new ArrayList<>(stack)) {
                ShadowActivity.IntentForResult next = shadowOf(e.controller.get()).getNextStartedActivityForResult();
                if (next != null) {
                    // Robolectric logs each start in both lists: take it from the other one too
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                        allow(e.controller.get(), next);
                    } else if (isOwn(next.intent)) {
                        start(next.intent, e.controller.get(), next.requestCode);
                    } else {
                        outside.push(new Entry(null, e.controller.get(), next.requestCode, next.intent));
                    }
                    changed = true;
                    break;
                }
            }
            if (!changed) {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && isOwn(next)) {
                    start(next, null, -1);
                    changed = true;
                } else if (next != null) {
                    outside.push(new Entry(null, null, -1, next));
                }
            }
            Entry top = stack.peek();
            if (top != null && top.controller.get().isFinishing()) {
                stack.pop();
                ShadowActivity shadow = shadowOf(top.controller.get());
                finish(top);
                for (Entry e : new ArrayList<>(stack)) {
                    if (e.controller.get().isFinishing()) {
                        stack.remove(e);
                        finish(e);
                    }
                }
                if (top.caller != null && top.requestCode >= 0 && !top.caller.isDestroyed()) {
                    shadowOf(top.caller).receiveResult(top.intent, shadow.getResultCode(),
                            shadow.getResultIntent());
                }
                if (!stack.isEmpty()) {
                    stack.peek().controller.start().resume();
                }
                changed = true;
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (!changed) {
                return;
            }
        }
    }

    /**
     * The roots of the windows on screen, the topmost last: the top activity's and those opened over it
     * (dialogs, pop-ups). The activities under it are stopped, and their windows hidden, as on a phone.
     */
    public List<View> windows() {
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View top = current() == null ? null : current().getWindow().peekDecorView();
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            // a dialog the activity showed as it started came before the activity's own window, yet lies over it
            if (v.isShown() && (i >= views.indexOf(top) || (top != null && token(v) == token(top)))) {
                shown.add(v);
            }
        }
        if (shown.remove(top)) {
            shown.add(0, top);
        }
        return shown;
    }

    /**
     * A view a user sees named so (id name, text, content description, or the hint of an empty field), from
     * the topmost window that has one, the one in the window first; else null.
     */
    public View find(String name) {
        for (View v : matches(name)) {
            if (seen(v)) {
                return v;
            }
        }
        return null;
    }

    /** Whether a user sees the view: shown, and neither it nor a parent drawn with no alpha. */
    private static boolean seen(View v) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (((View) p).getAlpha() == 0) {
                return false;
            }
        }
        return v.isShown();
    }

    /** Whether the whole view lies in its window now (not on a pager's page off screen, not scrolled away). */
    private static boolean inWindow(View v) {
        Rect seen = new Rect();
        return v.getGlobalVisibleRect(seen) && seen.width() >= v.getWidth() && seen.height() >= v.getHeight();
    }

    /** Every view named so, shown or not, the topmost window's first, those lying in their window before the others. */
    private List<View> matches(String name) {
        Context app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        List<View> roots = windows();
        List<View> out = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            collect(roots.get(i), id, name, out);
        }
        out.sort(java.util.Comparator.comparing(v -> !inWindow(v))); // a stable sort: the windows' order stays
        return out;
    }

    private static void collect(View v, int id, String name, List<View> out) {
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        CharSequence hint = v instanceof TextView && text.length() == 0 ? ((TextView) v).getHint() : null; // all an empty field shows
        CharSequence description = v.getContentDescription();
        if ((id != 0 && v.getId() == id) || (text != null && name.equalsIgnoreCase(text.toString().trim()))
                || (hint != null && name.equalsIgnoreCase(hint.toString().trim()))
                || (description != null && name.equalsIgnoreCase(description.toString().trim()))) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, name, out);
            }
        }
    }

    /**
     * The first view named so that a finger can reach: shown, enabled, with a size, in the window (its
     * scrolling parent scrolled to it first) and not under a window above. Else the step fails, saying why.
     */
    private View reachable(String name) {
        List<View> all = matches(name);
        if (all.isEmpty()) {
            throw new AssertionError("nothing on screen named " + name + "; shown: " + texts());
        }
        String why = null;
        View covered = null;
        for (View v : all) {
            String reason = whyUnreachable(v);
            if (reason == null && !covered(v)) {
                return v;
            }
            covered = covered == null && reason == null ? v : covered;
            why = why != null ? why : reason;
        }
        if (covered != null) {
            return covered; // the touch goes to what covers it, as on a phone
        }
        throw new AssertionError("can't tap " + name + ": " + why);
    }

    /**
     * Whether a view drawn after it in its window that takes a touch or draws a background (an ad over the
     * screen, a card on top of the stack) lies over its middle.
     */
    private static boolean covered(View v) {
        Rect at = new Rect();
        v.getGlobalVisibleRect(at);
        for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup g = (ViewGroup) c.getParent();
            for (int i = g.indexOfChild(c) + 1; i < g.getChildCount(); i++) {
                if (covers(g.getChildAt(i), at.centerX(), at.centerY())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean covers(View v, int x, int y) {
        Rect at = new Rect();
        if (!seen(v) || !v.getGlobalVisibleRect(at) || !at.contains(x, y)) {
            return false;
        }
        if (v.isClickable() || (v.getBackground() != null && v.getBackground().getOpacity() != PixelFormat.TRANSPARENT)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (covers(((ViewGroup) v).getChildAt(i), x, y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The view named so that a finger can reach, once the eye finds it lying still: it and the views beside
     * it on its way up to the window (a side menu sliding open or shut, items that come, go or grow above it
     * as the server answers) lie where they lay a moment before; after a few seconds of movement, as it is.
     */
    private View still(String name) {
        long end = System.currentTimeMillis() + 3000;
        View v = null;
        while (v == null) { // a view just added is seen once it is laid out and drawn
            try {
                v = reachable(name);
            } catch (AssertionError e) {
                if (System.currentTimeMillis() >= end) {
                    throw e;
                }
                settle(200);
            }
        }
        List<Point> at = places(v);
        while (System.currentTimeMillis() < end) {
            settle(200);
            View again = reachable(name);
            List<Point> now = places(again);
            if (again == v && now.equals(at)) {
                break;
            }
            v = again;
            at = now;
        }
        return v;
    }

    /**
     * Where on screen the middles of the view and of the children of each of its parents lie (null: not
     * shown); a pulse, growing and shrinking about its middle, leaves it in place.
     */
    private static List<Point> places(View v) {
        List<Point> out = new ArrayList<>();
        out.add(place(v));
        for (Object p = v.getParent(); p instanceof ViewGroup; p = ((ViewGroup) p).getParent()) {
            for (int i = 0; i < ((ViewGroup) p).getChildCount(); i++) {
                out.add(place(((ViewGroup) p).getChildAt(i)));
            }
        }
        return out;
    }

    private static Point place(View v) {
        Rect at = new Rect();
        return v.isShown() && v.getGlobalVisibleRect(at) ? new Point(at.centerX(), at.centerY()) : null;
    }

    private String whyUnreachable(View v) {
        if (!v.isShown()) {
            return "it is hidden";
        }
        if (!seen(v)) {
            return "it is drawn with no alpha (transparent)";
        }
        View taker = v; // the view that takes a tap here: the nearest clickable one
        while (!taker.isClickable() && taker.getParent() instanceof View && !(taker.getParent() instanceof AdapterView)) {
            taker = (View) taker.getParent();
        }
        if (!v.isEnabled() || (taker.isClickable() && !taker.isEnabled())) {
            return "it is disabled";
        }
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            return "it has no size (" + v.getWidth() + "x" + v.getHeight() + ")";
        }
        Rect seen = new Rect();
        if (!v.getGlobalVisibleRect(seen) || seen.width() < v.getWidth() || seen.height() < v.getHeight()) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true); // its scrolling parent scrolls to it
            settle(100);
            if (!v.isShown() || !v.getGlobalVisibleRect(seen)) {
                return "it lies outside the window, and no scrolling parent brings it in";
            }
        }
        View root = v.getRootView();
        List<View> roots = windows();
        int x = frame(root).left + seen.centerX();
        int y = frame(root).top + seen.centerY();
        for (int i = roots.indexOf(root) + 1; i < roots.size(); i++) {
            View above = roots.get(i);
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) above.getLayoutParams();
            if (((lp.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0)
                    && (frame(above).contains(x, y) || (lp.flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0)) {
                return "a window above it takes the touch (" + lp.getTitle() + "): " + texts(above);
            }
        }
        return null;
    }

    /** The activity a window belongs to, by its token. */
    private static Object token(View root) {
        return ((WindowManager.LayoutParams) root.getLayoutParams()).token;
    }

    /** Where a window lies on the screen, placed by its gravity and offsets as the window manager does. */
    private static Rect frame(View root) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        Rect at = new Rect();
        Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, screen.widthPixels, screen.heightPixels),
                lp.x, lp.y, at);
        return at;
    }

    /** A finger on the middle of the view's visible part, through its window: down, held, up. */
    private void touch(View v, long holdMillis) {
        Rect seen = new Rect();
        v.getGlobalVisibleRect(seen);
        gesture(v.getRootView(), seen.centerX(), seen.centerY(), seen.centerX(), seen.centerY(), holdMillis);
    }

    /**
     * A finger put down at one point of a window, moved to another in small steps (its last position a move
     * too, as a finger's is before it lifts), and lifted after the given time.
     */
    private static void gesture(View root, float x0, float y0, float x1, float y1, long millis) {
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        int steps = x0 == x1 && y0 == y1 ? 0 : (int) Math.min(40, millis); // steps of a few pixels: a drag starts soon after the touch slop
        for (int i = 1; i <= steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis / steps));
            long now = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
        }
        if (steps == 0) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Taps a view a finger can reach, named by its id, text or content description. */
    public AppRunner tap(String name) {
        touch(still(name), 50);
        return settle(600); // what the tap starts (a drawer sliding open, a dialog) has time to end
    }

    /** Holds a finger on the view a while (a long press). */
    public AppRunner longPress(String name) {
        touch(still(name), ViewConfiguration.getLongPressTimeout() + 200);
        return settle(300);
    }

    /**
     * Puts a finger on the view and drags it that way (left, right, up, down) to the window's edge: a swipe, a flick
     * of 5 dp a millisecond. The finger goes down on the view's side away from where it goes, so that it crosses as
     * much of the screen as it can from the view, whatever the view's size and place (a card's name label swipes the
     * card as the card does), though not on the screen's edge, where a drag opens a side menu.
     */
    public AppRunner swipe(String name, String direction) {
        View v = still(name);
        Rect seen = new Rect();
        v.getGlobalVisibleRect(seen);
        int dx = direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0;
        int dy = direction.equals("up") ? -1 : direction.equals("down") ? 1 : 0;
        if (dx == 0 && dy == 0) {
            throw new IllegalArgumentException("a swipe goes left, right, up or down, not " + direction);
        }
        View root = v.getRootView();
        float density = root.getResources().getDisplayMetrics().density;
        float edge = 24 * density; // a side menu's drag starts within 20 dp of the edge
        float fromX = dx == 0 ? seen.centerX() : Math.max(edge, Math.min(root.getWidth() - edge,
                (dx < 0 ? seen.right : seen.left) + density * dx));
        float fromY = dy == 0 ? seen.centerY() : Math.max(edge, Math.min(root.getHeight() - edge,
                (dy < 0 ? seen.bottom : seen.top) + density * dy));
        float toX = dx == 0 ? fromX : dx < 0 ? 0 : root.getWidth() - 1;
        float toY = dy == 0 ? fromY : dy < 0 ? 0 : root.getHeight() - 1;
        gesture(root, fromX, fromY, toX, toY, Math.max(1, (long) (Math.hypot(toX - fromX, toY - fromY) / (5 * density))));
        return settle(500);
    }

    /**
     * Chooses an item of the screen's options menu by its title: in the toolbar where it is shown there,
     * else through the overflow button (More options) and the list it opens.
     */
    public AppRunner menu(String title) {
        if (find(title) == null) {
            tap(RuntimeEnvironment.getApplication().getString(androidx.appcompat.R.string.abc_action_menu_overflow_description));
        }
        return tap(title);
    }

    /**
     * The phone's text messages: the server replacement "sends" one by printing it (stubs/server,
     * auth.sendSmsCode: "SMS to NUMBER: your code is CODE"); the phone keeps the last one's code.
     */
    private static final class SmsInbox extends OutputStream {
        private static final Pattern SMS = Pattern.compile("^SMS to \\+?\\d+: .*?(\\d+)\\s*$");
        private static volatile String lastCode;
        private static boolean installed;
        private final OutputStream out;
        private final StringBuilder line = new StringBuilder();

        private SmsInbox(OutputStream out) {
            this.out = out;
        }

        static synchronized void install() {
            if (!installed) {
                installed = true;
                System.setOut(new PrintStream(new SmsInbox(System.out), true));
            }
        }

        @Override
        public synchronized void write(int b) throws IOException {
            out.write(b);
            read(b);
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
            for (int i = off; i < off + len; i++) {
                read(b[i]);
            }
        }

        private void read(int b) {
            if (b == '\n') {
                Matcher m = SMS.matcher(line);
                if (m.matches()) {
                    lastCode = m.group(1);
                }
                line.setLength(0);
            } else {
                line.append((char) b);
            }
        }

        @Override
        public void flush() throws IOException {
            out.flush();
        }
    }

    /** The code of the last text message the phone got (from the replacement in this JVM); the step fails without one. */
    public String smsCode() {
        if (SmsInbox.lastCode == null) {
            throw new AssertionError("no text message came to the phone (a replacement started with -Dserver prints it on its own console)");
        }
        return SmsInbox.lastCode;
    }

    /** Taps the field, as a person does before typing, and types over what it holds, through the keyboard's input path. */
    public AppRunner type(String name, String text) {
        View v = still(name);
        touch(v, 50);
        settle(100);
        View field = v.getRootView().findFocus();
        if (!(field instanceof EditText)) {
            throw new AssertionError("tapping " + name + " put the cursor in no text field (focus: " + field + ")");
        }
        InputConnection input = field.onCreateInputConnection(new EditorInfo());
        input.setSelection(0, ((EditText) field).length());
        input.commitText(text, 1);
        return settle(100);
    }

    /** The back key, to the window on top that takes keys (a dialog over the activity, else the activity). */
    public AppRunner back() {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if ((((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
        }
        return settle(300);
    }

    /**
     * What a user can't use on the screen now: each shown text or control that has no size, lies off its
     * window where no scrolling parent brings it in, lies under a view of another kind (not a card under a
     * card, nor what an open side menu covers), is drawn in the colour around it, or (a control) shows nothing.
     */
    public List<String> faults() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            Bitmap drawn = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(drawn));
            collectFaults(root, drawn, out);
        }
        return out;
    }

    private void collectFaults(View v, Bitmap drawn, List<String> out) {
        if (!v.isShown() || v.getAlpha() == 0 || menuOver(v) || hiddenSheet(v)) {
            return;
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        boolean hasText = text != null && text.toString().trim().length() > 0;
        if (hasText || v.hasOnClickListeners()) {
            String name = describe(v);
            Rect seen = new Rect();
            v.getGlobalVisibleRect(seen);
            View over = under(v);
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                out.add(name + " has no size (" + v.getWidth() + "x" + v.getHeight() + ")");
            } else if (!inWindow(v)) {
                if (!scrolls(v)) { // else on a page or a row a user brings in first: judged there
                    out.add(name + " lies off the screen at " + seen.toShortString() + " of " + v.getWidth() + "x" + v.getHeight());
                }
            } else if (over != null) {
                if (over != v) { // a card under a card is judged once it comes on top
                    out.add(name + " lies under " + describe(over));
                }
            } else if (hasText && contrast(((TextView) v).getCurrentTextColor(), around(drawn, seen)) < 1.5) {
                out.add(name + " is drawn in the colour around it");
            } else if (!hasText && v.getBackground() == null && !(v instanceof ViewGroup) && !(v instanceof android.widget.ProgressBar)
                    && !(v instanceof TextView && ((TextView) v).getHint() != null)
                    && !(v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null)) {
                out.add(name + " is a control that shows nothing");
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collectFaults(((ViewGroup) v).getChildAt(i), drawn, out);
        }
    }

    /** Whether the view is a side menu's screen while the menu lies open over it. */
    private static boolean menuOver(View v) {
        if (!(v.getParent() instanceof androidx.drawerlayout.widget.DrawerLayout)
                || ((androidx.drawerlayout.widget.DrawerLayout.LayoutParams) v.getLayoutParams()).gravity != Gravity.NO_GRAVITY) {
            return false;
        }
        androidx.drawerlayout.widget.DrawerLayout menu = (androidx.drawerlayout.widget.DrawerLayout) v.getParent();
        return menu.isDrawerOpen(Gravity.START) || menu.isDrawerOpen(Gravity.END);
    }

    /** Whether the view is a bottom sheet put away below the screen. */
    private static boolean hiddenSheet(View v) {
        return v.getLayoutParams() instanceof androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
                && ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) v.getLayoutParams()).getBehavior()
                        instanceof com.google.android.material.bottomsheet.BottomSheetBehavior
                && ((com.google.android.material.bottomsheet.BottomSheetBehavior<?>) ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams)
                        v.getLayoutParams()).getBehavior()).getState() == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN;
    }

    private static String describe(View v) {
        String id = v.getId() > 0x00ffffff ? v.getResources().getResourceEntryName(v.getId()) : ""; // an id the code made has no name
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : "";
        return v.getClass().getSimpleName() + " " + id + (text.length() > 0 ? " \"" + text + "\"" : "");
    }

    /**
     * A view drawn after the view's branch that lies over its middle, outside an open side menu: the view
     * itself where that is one of a stack of its kind (a card on a card).
     */
    private static View under(View v) {
        Rect at = new Rect();
        v.getGlobalVisibleRect(at);
        for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup g = (ViewGroup) c.getParent();
            for (int i = g.indexOfChild(c) + 1; i < g.getChildCount() && !(g instanceof androidx.drawerlayout.widget.DrawerLayout); i++) {
                View above = g.getChildAt(i);
                if (covers(above, at.centerX(), at.centerY())) {
                    return above.getClass() == c.getClass() ? v : above;
                }
            }
        }
        return null;
    }

    /** Whether a parent of the view scrolls or pages (so a user brings it in), or it lies on a list's row. */
    private static boolean scrolls(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            View g = (View) p;
            if (g.canScrollVertically(1) || g.canScrollVertically(-1) || g.canScrollHorizontally(1)
                    || g.canScrollHorizontally(-1) || g instanceof AdapterView
                    || g.getClass().getName().matches(".*(RecyclerView|ViewPager2?|ScrollView)")) {
                return true;
            }
        }
        return false;
    }

    /** The colour drawn most in the rectangle of a window's picture (behind a text: its background). */
    private static int around(Bitmap drawn, Rect at) {
        java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();
        int most = Color.TRANSPARENT;
        for (int x = Math.max(0, at.left); x < Math.min(drawn.getWidth(), at.right); x += 2) {
            for (int y = Math.max(0, at.top); y < Math.min(drawn.getHeight(), at.bottom); y += 2) {
                int c = drawn.getPixel(x, y);
                if (counts.merge(c, 1, Integer::sum) > counts.getOrDefault(most, 0)) {
                    most = c;
                }
            }
        }
        return most;
    }

    private static double contrast(int a, int b) {
        if (Color.alpha(b) == 0) {
            b = Color.WHITE; // nothing drawn: the window's white
        }
        double la = Color.luminance(a) + 0.05;
        double lb = Color.luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    /** The texts shown, top window last. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            out.addAll(texts(root));
        }
        return out;
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (!v.isShown() || v.getAlpha() == 0) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            } else if (((TextView) v).getHint() != null) {
                out.add("[" + ((TextView) v).getHint() + "]");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the top activity's window with the dialogs and pop-ups over it into a PNG, sized as the screen. */
    public File screenshot(File file) throws IOException {
        List<View> roots = windows();
        View base = current() == null ? null : current().getWindow().getDecorView();
        if (base == null || !roots.contains(base)) {
            throw new IllegalStateException("no activity on screen");
        }
        Bitmap bmp = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        for (View root : roots.subList(roots.indexOf(base), roots.size())) {
            Rect at = frame(root);
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
            }
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
