package ru.dratatra.sweetmeet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the host's part for the app under Robolectric: launches the launcher activity from the manifest,
 * starts each activity the app asks for, delivers results, runs the main looper, and passes a person's
 * taps, typed text and back presses to the views on screen.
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

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
    public static AppRunner launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        installProviders();
        AppRunner runner = new AppRunner();
        runner.start(intent, null, -1);
        return runner;
    }

    /** Opens one activity by intent, as `am start` does (for pushes, deep links, notifications). */
    public static AppRunner open(Intent intent) {
        installProviders();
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
        if (!stack.isEmpty()) {
            stack.peek().controller.pause().saveInstanceState(new android.os.Bundle()).stop();
        }
        // The activity gets a copy: Robolectric names the component in the intent it is given, and the
        // caller's record of the started intent must stay as it was for the result to find it.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, new Intent(intent));
        stack.push(new Entry(controller, caller, requestCode, intent));
        controller.setup();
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

    /** Runs the main looper and what it posts for the given real time, following the activities the app opens. */
    public AppRunner settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        return this;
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

    /** The system's permission dialog: the person taps Allow, and the activity gets the result. */
    private static void allow(Activity activity, ShadowActivity.IntentForResult request) {
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        activity.onRequestPermissionsResult(request.requestCode, names, new int[names.length]);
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
                    } else {
                        start(next.intent, e.controller.get(), next.requestCode);
                    }
                    changed = true;
                    break;
                }
            }
            if (!changed) {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    start(next, null, -1);
                    changed = true;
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

    /** The roots of the windows on screen, the topmost last (activities, dialogs, pop-ups). */
    public static List<View> windows() {
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<View> shown = new ArrayList<>();
        for (View v : views) {
            if (v.isShown()) {
                shown.add(v);
            }
        }
        return shown;
    }

    /** Finds a shown view by its id name, or by its text, in the topmost window that has one. */
    public View find(String idOrText) {
        Context app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), id, idOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View v, int id, String text) {
        if (!v.isShown()) {
            return null;
        }
        if ((id != 0 && v.getId() == id)
                || (v instanceof TextView && text.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View require(String idOrText) {
        View v = find(idOrText);
        if (v == null) {
            throw new AssertionError("nothing on screen named " + idOrText + "; shown: " + texts());
        }
        return v;
    }

    /** Taps the view (or its nearest clickable parent). */
    public AppRunner tap(String idOrText) {
        View v = require(idOrText);
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) { // a row of a list: the list takes the tap
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return settle(300);
            }
            target = (View) target.getParent();
        }
        if (!target.isClickable()) {
            target = v;
        }
        target.performClick();
        return settle(300);
    }

    public AppRunner type(String id, String text) {
        View v = require(id);
        v.requestFocus();
        ((EditText) v).setText(text);
        return settle(100);
    }

    public AppRunner back() {
        Activity a = current();
        if (a != null) {
            a.onBackPressed();
        }
        return settle(300);
    }

    /** The texts shown, top window last. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            collect(root, out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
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
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the windows on screen, one over the other, into a PNG. */
    public File screenshot(File file) throws IOException {
        List<View> roots = windows();
        if (roots.isEmpty()) {
            throw new IllegalStateException("nothing on screen");
        }
        View base = roots.get(0);
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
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
