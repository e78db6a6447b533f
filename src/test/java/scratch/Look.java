package scratch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import stubs.server.LocalServer;

/** Scratch (not committed): seeds users, sets config, runs steps, shoots the top activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h760dp-mdpi")
public class Look {
    static LocalServer server;
    static int me;

    @Test
    public void run() throws Exception {
        if (Boolean.getBoolean("log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        server = TestBackend.start();
        String cfg = System.getProperty("config", "");
        if (!cfg.isEmpty()) {
            for (Entry<String, JsonElement> e : JsonParser.parseString(cfg).getAsJsonObject().entrySet()) {
                server.setConfig(e.getKey(), e.getValue());
            }
        }
        String[] names = System.getProperty("others", "Boris,Victor,Gleb,Denis,Egor,Fedor,Ilya,Kirill").split(",");
        int[] ids = new int[names.length];
        int meGender = Integer.getInteger("gender", 2);
        for (int i = 0; i < names.length; i++) {
            ids[i] = server.seedUser(names[i], 3 - meGender, 21 + i, names[i].toLowerCase() + ".look@example.com", "secret1");
            server.call(server.login(ids[i]), "photo.upload", Collections.emptyMap(), "photo", png(i), "image/png");
        }
        me = TestBackend.signedIn(System.getProperty("me", "Alina"), meGender, 25);
        String meToken = server.login(me);
        if (Boolean.parseBoolean(System.getProperty("myphoto", "true"))) {
            server.call(meToken, "photo.upload", Collections.emptyMap(), "photo", png(9), "image/png");
        }
        int likers = Integer.getInteger("likers", 3);
        for (int i = 0; i < Math.min(likers, ids.length); i++) {
            Map<String, String> like = new HashMap<>();
            like.put("uId", String.valueOf(me));
            like.put("answer", "2");
            server.call(server.login(ids[ids.length - 1 - i]), "meeting.click", like);
        }
        for (String call : System.getProperty("calls", "").split("\\|")) {
            if (call.isEmpty()) continue;
            String[] p = call.split(":", 3); // who:method:k=v,k=v  (who = me or index)
            String tok = p[0].equals("me") ? meToken : server.login(ids[Integer.parseInt(p[0])]);
            Map<String, String> params = new HashMap<>();
            if (p.length > 2) for (String kv : p[2].split(",")) {
                String[] a = kv.split("=", 2);
                String v = a[1].replace("ME", "" + me);
                if (v.startsWith("U")) v = "" + ids[Integer.parseInt(v.substring(1))];
                params.put(a[0], v);
            }
            System.out.println("call " + p[1] + " -> " + server.call(tok, p[1], params));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String open = System.getProperty("open", "");
        AppRunner app;
        if (open.isEmpty()) {
            app = AppRunner.launch();
        } else {
            String[] parts = open.split(",");
            Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), parts[0]));
            for (int i = 1; i < parts.length; i++) {
                String[] kv = parts[i].split("=", 2);
                String v = kv[1].replace("ME", "" + me);
                if (v.startsWith("U")) v = "" + ids[Integer.parseInt(v.substring(1))];
                if (kv[0].startsWith("i:")) intent.putExtra(kv[0].substring(2), Integer.parseInt(v));
                else intent.putExtra(kv[0], v);
            }
            app = AppRunner.open(intent);
        }
        app.settle(4000);
        File dir = new File(System.getProperty("dir", "target/look"));
        int shot = 0;
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("> " + step);
            try {
                if (step.startsWith("tap:")) app.tap(step.substring(4));
                else if (step.startsWith("type:")) { String[] kv = step.substring(5).split("=", 2); app.type(kv[0], kv[1]); }
                else if (step.equals("back")) app.back();
                else if (step.startsWith("wait:")) app.settle(Long.parseLong(step.substring(5)));
                else if (step.equals("shot")) { report(app, new File(dir, "s" + (++shot) + ".png")); continue; }
                else if (step.startsWith("start:")) {
                    String[] parts = step.substring(6).split(",");
                    Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), parts[0]));
                    for (int i = 1; i < parts.length; i++) {
                        String[] kv = parts[i].split("=", 2);
                        String v = kv[1].replace("ME", "" + me);
                        if (v.startsWith("U")) v = "" + ids[Integer.parseInt(v.substring(1))];
                        if (kv[0].startsWith("i:")) intent.putExtra(kv[0].substring(2), Integer.parseInt(v));
                        else if (kv[0].startsWith("b:")) intent.putExtra(kv[0].substring(2), Boolean.parseBoolean(v));
                        else intent.putExtra(kv[0], v);
                    }
                    app.current().startActivity(intent);
                }
                else if (step.startsWith("shot:")) { report(app, new File(dir, step.substring(5) + ".png")); continue; }
                else if (step.startsWith("click:")) { View v = app.find(step.substring(6)); System.out.println("click " + v); v.performClick(); }
                else throw new IllegalArgumentException(step);
            } catch (Throwable t) {
                System.out.println("STEP FAILED " + step + ": " + t);
                t.printStackTrace(System.out);
            }
            app.settle(800);
        }
        report(app, new File(dir, "end.png"));
    }

    static void report(AppRunner app, File png) throws Exception {
        Activity a = app.current();
        System.out.println("== " + (a == null ? "-" : a.getClass().getName()));
        for (String t : app.texts()) System.out.println("  " + t);
        if (Boolean.getBoolean("tree") && a != null) dump(a.getWindow().getDecorView(), "");
        app.screenshot(png);
        System.out.println("shot " + png);
    }

    static void dump(View v, String ind) {
        if (v.getVisibility() == View.GONE) return;
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " [" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + "]" + (v.getVisibility() == View.INVISIBLE ? " INV" : "") + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static byte[] png(int i) throws Exception {
        BufferedImage image = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(i / 10f, 0.6f, 0.9f));
        g.fillRect(0, 0, 300, 400);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
