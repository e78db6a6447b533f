package ru.dratatra.sweetmeet;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import stubs.server.LocalServer;

/**
 * The start command (see README): runs the app from its launcher, then the steps given in -Dsteps,
 * writes a screenshot and prints the texts on screen. Not a test of its own: surefire runs it only
 * when asked by name (-Dtest=RunApp).
 *
 * Steps, separated by ';': tap:NAME (an id name, a text or a content description of a view a finger can
 * reach, or the hint of an empty field), type:NAME=TEXT (taps the field, types over it), sms:NAME (types
 * into the field the code of the last text message the phone got), longpress:NAME, swipe:NAME=left|right|up|down,
 * menu:TITLE (an options menu item), photo:gallery|camera[=FILE] (answers the app's request for a
 * photo), back, wait:MILLIS, shot (a screenshot now).
 * -Dopen='[CLASS] [-a ACTION] [-d URI] [--es|--ei|--el|--ez KEY VALUE]...' opens the app as `am start`
 * does (a push, a link) instead of from the launcher.
 * -Dlog=true prints the app's log (android.util.Log) as it runs.
 * -Dlocation=LAT,LON is where the phone is (London by default), as its location providers tell the app.
 * -Dconfig=FILE merges a JSON object into the config that meeting.getConfig answers; -Dseed=FILE loads
 * users and what they did (see README); -Dserver=HOST:PORT uses a standalone replacement already
 * running there (started with its own --config and --seed) instead of one in this JVM.
 * -Duser=NAME starts signed in as the user of that name (of the seed, else a new man of 30), as after a log-in.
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
        LocalServer server = TestBackend.start();
        for (String file : new String[] {System.getProperty("config", ""), System.getProperty("seed", "")}) {
            if (!file.isEmpty() && server == null) {
                throw new IllegalArgumentException("give the running replacement its config and seed files (--config, --seed)");
            }
        }
        if (!System.getProperty("config", "").isEmpty()) {
            server.loadConfig(new File(System.getProperty("config")));
        }
        if (!System.getProperty("seed", "").isEmpty()) {
            server.loadSeed(new File(System.getProperty("seed")));
        }
        String user = System.getProperty("user", "");
        if (!user.isEmpty()) {
            TestBackend.logIn(user);
        }
        String open = System.getProperty("open", "");
        AppRunner app = open.isEmpty() ? AppRunner.launch() : AppRunner.open(intent(open));
        app.settle(Long.getLong("startWait", 3000));
        File dir = new File(System.getProperty("shots", "target/screenshots"));
        int shot = 0;
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            String arg = step.substring(step.indexOf(':') + 1);
            String[] kv = arg.split("=", 2);
            if (step.startsWith("tap:")) {
                app.tap(arg);
            } else if (step.startsWith("type:")) {
                app.type(kv[0], kv[1]);
            } else if (step.startsWith("sms:")) {
                app.type(arg, app.smsCode());
            } else if (step.startsWith("longpress:")) {
                app.longPress(arg);
            } else if (step.startsWith("swipe:")) {
                app.swipe(kv[0], kv[1]);
            } else if (step.startsWith("menu:")) {
                app.menu(arg);
            } else if (step.startsWith("photo:")) {
                app.pickPhoto(kv[0], kv.length > 1 ? new File(kv[1]) : null);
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

    /**
     * An intent as `am start` takes it: [CLASS] [-a ACTION] [-d URI] [--es KEY TEXT] [--ei KEY INT]
     * [--el KEY LONG] [--ez KEY true|false]; a CLASS may start with '.' for the app's package; a text
     * with spaces goes in double quotes. With no class and no action, the action is VIEW (a link).
     */
    static Intent intent(String spec) {
        Intent intent = new Intent();
        List<String> words = new ArrayList<>();
        Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(spec);
        while (m.find()) {
            words.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (int i = 0; i < words.size(); i++) {
            String w = words.get(i);
            if (w.equals("-a")) {
                intent.setAction(words.get(++i));
            } else if (w.equals("-d")) {
                intent.setData(Uri.parse(words.get(++i)));
            } else if (w.equals("--es")) {
                intent.putExtra(words.get(++i), words.get(++i));
            } else if (w.equals("--ei")) {
                intent.putExtra(words.get(++i), Integer.parseInt(words.get(++i)));
            } else if (w.equals("--el")) {
                intent.putExtra(words.get(++i), Long.parseLong(words.get(++i)));
            } else if (w.equals("--ez")) {
                intent.putExtra(words.get(++i), Boolean.parseBoolean(words.get(++i)));
            } else if (!w.startsWith("-")) {
                intent.setComponent(new ComponentName(pkg, w.startsWith(".") ? pkg + w : w));
            } else {
                throw new IllegalArgumentException("unknown option " + w + " in -Dopen");
            }
        }
        if (intent.getComponent() == null && intent.getAction() == null) {
            intent.setAction(Intent.ACTION_VIEW);
        }
        return intent;
    }

    private static void report(AppRunner app, File png) throws Exception {
        System.out.println("== " + (app.current() == null ? "(no activity)" : app.current().getClass().getName()));
        for (String answered : app.permissionsAnswered()) {
            System.out.println("  [" + answered + "]");
        }
        for (String text : app.texts()) {
            System.out.println("  " + text);
        }
        for (String fault : app.faults()) {
            System.out.println("  ! " + fault);
        }
        if (app.current() != null) {
            System.out.println("screenshot: " + app.screenshot(png).getAbsolutePath());
        }
    }
}
