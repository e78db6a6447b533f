package ru.dratatra.sweetmeet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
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
import ru.dratatra.sweetmeet.activity.popup.ResultsPopupActivity;
import ru.dratatra.sweetmeet.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.sweetmeet.fragment.NavDrawerFragment;
import stubs.server.LocalServer;

/**
 * Coins from a coin pack paid in the store buy a "want here" placement from the drawer's banner; the
 * drawer's grid shows it, and once it has run, the app opens on its result.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WantHereJobTest {
    @Test
    public void wantHereBoughtWithPaidCoinsShowsInTheDrawerAndItsResult() throws Exception {
        LocalServer server = TestBackend.start();
        NavDrawerFragment.sWantHereLastRequest = 0; // as in a new process: an earlier test's drawer fetch doesn't hold this one back
        int luca = server.seedUser("Luca", 1, 32, "luca.rome@example.com", "secret1");
        int me = TestBackend.signedIn("Giulia", 2, 26);
        String token = server.login(me);
        for (String user : new String[] {token, server.login(luca)}) {
            Map<String, String> city = new HashMap<>();
            city.put("subtype", "city");
            city.put("value", "8"); // Rome, away from the other tests' users
            server.call(user, "user.updateMyInfo", city);
        }

        // A coin pack, paid in the store.
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        BoostResultJobTest.buyPaidCoinPack(app);

        // The drawer's banner offers the placement at its price; bought, the promo follows and the grid shows her.
        app.tap("Open menu");
        String price = RuntimeEnvironment.getApplication().getString(R.string.want_here_banner_price, 20);
        assertTrue("banner: " + app.texts(), app.waitFor(() -> app.texts().contains(price), 10000));
        app.tap(RuntimeEnvironment.getApplication().getString(R.string.want_here_banner_button_f));
        assertTrue(app.waitFor(() -> app.current() instanceof TripleEffectPromoActivity && app.texts().contains(
                RuntimeEnvironment.getApplication().getString(R.string.triple_effect_promo_want_here_title)), 10000));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.want_here_buy_toast),
                ShadowToast.getTextOfLatestToast());
        assertEquals(45, server.call(token, "user.getMyInfo", Collections.emptyMap())
                .getAsJsonObject("result").get("coins").getAsInt());
        app.back(); // back on the feed with the side menu still open
        assertTrue("her in the grid: " + app.texts(), app.waitFor(() -> Collections.frequency(app.texts(), "Giulia") == 2, 10000)); // the header and the grid

        // Luca sees her in his drawer and looks at her profile; when the placement has run, the app opens on its result.
        server.call(server.login(luca), "meeting.getWantHere", Collections.emptyMap());
        server.call(server.login(luca), "meeting.visit", Collections.singletonMap("uId", String.valueOf(me)));
        server.endWantHere(me);
        AppRunner later = AppRunner.launch();
        String result = RuntimeEnvironment.getApplication().getString(R.string.results_popup_top_desc, 1, "Rome");
        assertTrue("result: " + later.texts(), later.waitFor(() -> later.current() instanceof ResultsPopupActivity
                && later.texts().contains(result), 20000));
    }
}
