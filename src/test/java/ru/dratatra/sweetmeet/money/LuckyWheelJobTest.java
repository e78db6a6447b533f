package ru.dratatra.sweetmeet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.core.view.GravityCompat;
import com.google.gson.JsonPrimitive;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.AddCoinsActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.SweetLuckyRouletteActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import stubs.server.LocalServer;

/**
 * J38: the drawer's lucky wheel; the free spin (gaming.roulette) stops on the server's prize, a VIP
 * discount that opens the VIP paywall; the next spin costs coins, which a new user lacks, so the coins
 * screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LuckyWheelJobTest {
    @Test
    public void freeSpinWinsADiscountAndAPaidSpinWithoutCoinsLeadsToTheCoins() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Chiara", 2, 25);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "8"); // Rome, away from the other tests' users
        server.call(server.login(me), "user.updateMyInfo", city);
        server.setConfig("enablePrizeRoulette", new JsonPrimitive(true));
        try {
            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            // the swipe from the left edge (the harness draws no frames, so the drawer opens without its slide)
            ((BaseActivity) app.current()).getDrawerLayout().openDrawer(GravityCompat.START, false);
            app.settle(500);
            app.tap("item_roulette");
            assertTrue(app.waitForActivity(SweetLuckyRouletteActivity.class, 10000));
            assertTrue("free spin: " + app.texts(), app.waitFor(() -> app.texts().contains("Крутить!"), 10000));

            app.tap("spin_btn");
            assertTrue("the prize: " + app.texts(), app.waitFor(() -> app.find("get_prize_btn") != null, 20000));
            assertTrue(app.texts().toString(), app.texts().contains("Скидка на VIP 30%"));
            app.tap("get_prize_btn");
            assertTrue(app.waitForActivity(VipStatusActivity.class, 10000));
            assertEquals(34, app.current().getIntent().getIntExtra("param_vip_source", 0));

            app.back();
            assertTrue(app.waitForActivity(SweetLuckyRouletteActivity.class, 10000));
            assertTrue("paid spin: " + app.texts(), app.waitFor(() -> app.texts().stream()
                    .anyMatch(t -> t.startsWith("Крутить за 50")), 10000));
            app.tap("spin_btn");
            assertTrue(app.waitForActivity(AddCoinsActivity.class, 10000));
            assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
        } finally {
            server.setConfig("enablePrizeRoulette", new JsonPrimitive(false));
        }
    }
}
