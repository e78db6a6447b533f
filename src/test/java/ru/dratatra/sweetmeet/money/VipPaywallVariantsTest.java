package ru.dratatra.sweetmeet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.WhoWannaMeetActivity;
import ru.dratatra.sweetmeet.fragment.NewVipStatusFragment;
import ru.dratatra.sweetmeet.fragment.VipStatusFragment;
import ru.dratatra.sweetmeet.fragment.VipTrialStatusFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/**
 * The VIP paywalls the config chooses (who liked me's offer, with and without the trial; the
 * settings' paywall as a four-item grid) show the store's prices, and their buy button, which the store
 * stand-in answers unpaid, ends with the code's "purchase cancelled" and no VIP (the settings' default
 * paywall is BuyVipTest's).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VipPaywallVariantsTest {
    /** The prefs the app keeps the config's flags in while the config leaves them out (enableVIPTrial as enableVipTrial). */
    private static final String[] KEPT = {"enableVipTrial", "isVIPTrialAvailable", "showNewFourItemsVipScreen", "enableWWMForVip"};

    private LocalServer server;

    @After
    public void resetConfig() throws Exception {
        for (String pref : KEPT) {
            SharedPrefs.getInstance().remove(pref);
        }
    }

    @Test
    public void paywallsWithoutTheTrialEndCancelled() throws Exception {
        String token = signIn("Walter");
        config("showNewFourItemsVipScreen", "enableWWMForVip");
        AppRunner app = launch();

        fromWhoLikedMe(app);
        check(app, NewVipStatusFragment.class, "699", "button_action");

        // the settings' VIP row: the default paywall, as its four-item grid
        app.tap("Open menu");
        app.tap(RuntimeEnvironment.getApplication().getString(R.string.title_fragment_settings));
        app.tap(RuntimeEnvironment.getApplication().getString(R.string.settings_3));
        check(app, VipStatusFragment.class, "1490 ₽", "Continue");
        assertNoVip(token);
    }

    @Test
    public void trialPaywallEndsCancelled() throws Exception {
        String token = signIn("Wanda");
        config("enableVIPTrial", "isVIPTrialAvailable", "enableWWMForVip");
        AppRunner app = launch();

        fromWhoLikedMe(app);
        check(app, VipTrialStatusFragment.class, "299", "Try free");
        assertNoVip(token);
    }

    private String signIn(String name) throws Exception {
        server = TestBackend.start();
        int me = TestBackend.signedIn(name, 1, 31);
        String token = server.login(me);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "9"); // New York, away from the other tests' users
        server.call(token, "user.updateMyInfo", city);
        return token;
    }

    private void config(String... flags) {
        for (String flag : flags) {
            server.setConfig(flag, new JsonPrimitive(true));
        }
    }

    private static AppRunner launch() {
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        return app;
    }

    private static void fromWhoLikedMe(AppRunner app) {
        app.tap("Open menu");
        app.tap(RuntimeEnvironment.getApplication().getString(R.string.nav_drawer_who_wanna_meet));
        assertTrue(app.waitForActivity(WhoWannaMeetActivity.class, 10000));
        String word = RuntimeEnvironment.getApplication().getString(R.string.wwm_vip_activation);
        assertTrue("the VIP button: " + app.texts(), app.waitFor(() -> app.find(word) != null, 10000));
        app.tap(word);
    }

    /**
     * Waits for the paywall's fragment to show the price, taps buy and expects the cancelled message, still
     * on the paywall and not VIP; then goes back.
     */
    private static void check(AppRunner app, Class<? extends Fragment> fragment, String price, String buy) {
        assertTrue(fragment.getSimpleName(), app.waitFor(() -> shown(app.current(), fragment), 10000));
        Activity paywall = app.current();
        assertTrue(fragment.getSimpleName() + ": " + app.texts(), app.waitFor(
                () -> app.texts().stream().anyMatch(t -> t.contains(price)), 10000));
        ShadowToast.reset();
        app.tap(buy);
        String cancelled = RuntimeEnvironment.getApplication().getString(R.string.purchase_cancelled);
        assertTrue(fragment.getSimpleName(), app.waitFor(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(paywall, app.current());
        assertFalse(CurrentUserManager.getInstance().get().isVip());
        app.back();
    }

    private static boolean shown(Activity activity, Class<? extends Fragment> fragment) {
        return activity instanceof FragmentActivity && ((FragmentActivity) activity).getSupportFragmentManager()
                .getFragments().stream().anyMatch(f -> f.getClass() == fragment && f.isResumed());
    }

    /** The server made nobody VIP: no purchase reached it. */
    private void assertNoVip(String token) {
        JsonElement vipEnd = server.call(token, "user.getMyInfo", Collections.emptyMap())
                .getAsJsonObject("result").get("vip_end");
        assertEquals(0, vipEnd.getAsLong());
    }
}
