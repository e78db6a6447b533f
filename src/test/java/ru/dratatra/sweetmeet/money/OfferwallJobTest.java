package ru.dratatra.sweetmeet.money;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.OfferwallActivity;
import stubs.server.LocalServer;

/**
 * The feed's VIP offer card (type 3) shows the day price of the week's VIP; taken with its Try (or a
 * swipe to the right), it opens the free-coins offerwall, which lists the offers of the offer network's
 * stand-in; a tap on one leaves for its link.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OfferwallJobTest {
    @Test
    public void offerCardOpensTheOfferwall() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Sofia", 2, 24);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "8"); // Rome, away from the other tests' users
        server.call(server.login(me), "user.updateMyInfo", city);
        JsonObject offer = new JsonObject();
        offer.add("faceUrls", new JsonArray());
        offer.addProperty("moreCount", 0);
        server.addFeedCard(me, 3, offer);
        offer.addProperty("ttl", 3600);
        server.addFeedCard(me, 2, offer); // two VIP trial cards under it, each with a Try of its own
        server.addFeedCard(me, 5, offer);
        // a browser to open the offers' links
        String link = server.baseUrl() + "/offers/click/2";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        assertTrue("the offer card: " + app.texts(), app.waitFor(() -> app.find("button_try") != null, 20000));
        // the day price of the store's week VIP (299 ₽ a week)
        assertTrue("the day price: " + app.texts(), app.waitFor(() -> app.texts().contains("42 ₽"), 10000));

        app.tap("Try"); // takes the offer, as a swipe to the right does
        assertTrue(app.waitForActivity(OfferwallActivity.class, 10000));
        assertTrue(app.texts().toString(), app.texts().contains("Free coins"));
        assertTrue("the offers: " + app.texts(), app.waitFor(() -> app.texts().contains("Try Sleep Sounds"), 10000));
        assertTrue(app.texts().containsAll(java.util.List.of("Install Puzzle Garden", "Reach level 5 in Tower Run")));

        // The row opens its link in the browser, another app: the offerwall stays under it.
        app.tap("Reach level 5 in Tower Run");
        assertTrue("on top: " + app.current() + ", shown: " + app.texts(), app.current() instanceof OfferwallActivity);
    }

    /** The offerwall left while its first page is on the way (paused) shows the page on the return. */
    @Test
    public void aPageThatCameWhilePausedIsShown() throws Exception {
        TestBackend.signedIn("Nadia", 2, 26);
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));

        AppRunner offerwall = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), OfferwallActivity.class));
        ActivityController<?> screen = ReflectionHelpers.getField(
                ((Deque<?>) ReflectionHelpers.getField(offerwall, "stack")).peek(), "controller");
        screen.pause(); // the page is asked for; the person leaves at once
        offerwall.settle(2000); // the page comes meanwhile
        screen.resume();
        assertTrue("the offers: " + offerwall.texts(), offerwall.waitFor(() -> offerwall.texts().contains("Install Puzzle Garden"), 10000));
    }
}
