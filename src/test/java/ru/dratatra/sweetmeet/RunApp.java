package ru.dratatra.sweetmeet;

import android.content.ComponentName;
import android.content.Intent;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The start command (see README): runs the app from its launcher, then the steps given in -Dsteps,
 * writes a screenshot and prints the texts on screen. Not a test of its own: surefire runs it only
 * when asked by name (-Dtest=RunApp).
 *
 * Steps, separated by ';': tap:NAME (an id name, a text or a content description of a view a finger can
 * reach), type:NAME=TEXT (taps the field, types over it), back, wait:MILLIS, shot (a screenshot now).
 * -Dopen=CLASS[,key=value...] opens that activity with string extras instead of the launcher.
 * -Dlog=true prints the app's log (android.util.Log) as it runs.
 * -Duser=NAME starts signed in as a new user of that name (a man of 30), as after a log-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class RunApp {
    @Test
    public void run() throws Exception {
        if (Boolean.getBoolean("log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        TestBackend.start();
        String user = System.getProperty("user", "");
        if (!user.isEmpty()) {
            TestBackend.signedIn(user, 1, 30);
        }
        String open = System.getProperty("open", "");
        AppRunner app;
        if (open.isEmpty()) {
            app = AppRunner.launch();
        } else {
            String[] parts = open.split(",");
            Intent intent = new Intent().setComponent(
                    new ComponentName(RuntimeEnvironment.getApplication(), parts[0]));
            for (int i = 1; i < parts.length; i++) {
                String[] kv = parts[i].split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
            app = AppRunner.open(intent);
        }
        app.settle(Long.getLong("startWait", 3000));
        File dir = new File(System.getProperty("shots", "target/screenshots"));
        int shot = 0;
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            if (step.startsWith("tap:")) {
                app.tap(step.substring(4));
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                app.type(kv[0], kv[1]);
            } else if (step.equals("back")) {
                app.back();
            } else if (step.startsWith("wait:")) {
                app.settle(Long.parseLong(step.substring(5)));
            } else if (step.equals("shot")) {
                report(app, new File(dir, "step" + (++shot) + ".png"));
                continue;
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            app.settle(500);
        }
        report(app, new File(dir, "screen.png"));
    }

    private static void report(AppRunner app, File png) throws Exception {
        System.out.println("== " + (app.current() == null ? "(no activity)" : app.current().getClass().getName()));
        for (String text : app.texts()) {
            System.out.println("  " + text);
        }
        System.out.println("screenshot: " + app.screenshot(png).getAbsolutePath());
    }
}
