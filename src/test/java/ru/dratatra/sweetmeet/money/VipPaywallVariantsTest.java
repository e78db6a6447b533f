package ru.dratatra.sweetmeet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import ru.dratatra.sweetmeet.activity.NewVipStatusActivity;
import ru.dratatra.sweetmeet.activity.SweetLuckyRouletteActivity;
import ru.dratatra.sweetmeet.activity.UploadPhotoVipStatusActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.WhoWannaMeetActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.NewVipStatusFragment;
import ru.dratatra.sweetmeet.fragment.UploadPhotoVipStatusFragment;
import ru.dratatra.sweetmeet.fragment.VipDiscountStatusFragment;
import ru.dratatra.sweetmeet.fragment.VipStatusCarouselFragment;
import ru.dratatra.sweetmeet.fragment.VipStatusDisableDialogFragment;
import ru.dratatra.sweetmeet.fragment.VipStatusFragment;
import ru.dratatra.sweetmeet.fragment.VipStatusOnboardingFragment;
import ru.dratatra.sweetmeet.fragment.VipTrialDisableDialogStatusFragment;
import ru.dratatra.sweetmeet.fragment.VipTrialLikesStatusFragment;
import ru.dratatra.sweetmeet.fragment.VipTrialModernOnboardingStatusFragment;
import ru.dratatra.sweetmeet.fragment.VipTrialOnboardingStatusFragment;
import ru.dratatra.sweetmeet.fragment.VipTrialStatusFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import stubs.server.LocalServer;

/**
 * J33: each VIP paywall the code chooses by the starter's source and the config shows the store's
 * prices, and its buy button, which the store stand-in answers unpaid, ends with the code's
 * "purchase cancelled" and no VIP (the settings' default paywall is BuyVipTest's).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VipPaywallVariantsTest {
    private static final String[] FLAGS = {"enableVIPTrial", "isVIPTrialAvailable", "enableWWMForVipTrialContext",
            "showNewThreeItemsVipScreen", "showNewFourItemsVipScreen", "enablePrizeRoulette", "enableWWMForVip"};

    private LocalServer server;

    @After
    public void resetConfig() throws Exception {
        LocalServer server = TestBackend.start();
        for (String flag : FLAGS) {
            server.setConfig(flag, new JsonPrimitive(false));
        }
        server.setConfig("onboarding", new JsonObject());
    }

    @Test
    public void paywallsWithoutTheTrialEndCancelled() throws Exception {
        String token = signIn("Walter");
        config("showNewThreeItemsVipScreen", "enablePrizeRoulette", "enableWWMForVip");
        AppRunner app = launch();
        String avatar = server.baseUrl() + "/avatar.jpg";

        // the lucky wheel's VIP discount
        ((BaseActivity) app.current()).getDrawerLayout().openDrawer(GravityCompat.START, false);
        app.settle(500);
        app.tap("item_roulette");
        assertTrue(app.waitForActivity(SweetLuckyRouletteActivity.class, 10000));
        assertTrue(app.waitFor(() -> app.find("spin_btn") != null, 10000));
        app.tap("spin_btn");
        assertTrue("prize: " + app.texts(), app.waitFor(() -> app.find("get_prize_btn") != null, 20000));
        app.tap("get_prize_btn");
        check(app, null, VipDiscountStatusFragment.class, "699", "upload_vip_btn");
        app.back();

        // who liked me: its VIP button
        fromWhoLikedMe(app);
        check(app, null, NewVipStatusFragment.class, "699", "button_action");
        app.back();
        // as the onboarding's VIP step, the chat's VIP block, the promo's VIP button (three-item carousel) and
        // the offer after a photo upload start them
        check(app, vip(33), VipStatusOnboardingFragment.class, "699", "button_action");
        check(app, vip(29).putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true).putExtra("avatar", avatar)
                .putExtra("gender", true), VipStatusDisableDialogFragment.class, "699", "button_action");
        check(app, vip(3).putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true), VipStatusCarouselFragment.class,
                "1490", "button_action");
        check(app, new Intent(app.current(), UploadPhotoVipStatusActivity.class)
                .putExtra("NewVipStatusActivity.EXTRA_IS_REDIRECT", true).putExtra("param_vip_source", 28),
                UploadPhotoVipStatusFragment.class, "299", "upload_vip_btn");

        // the four-item grid of the default paywall, with the wheel's discount among its products
        config("showNewFourItemsVipScreen");
        server.setConfig("showNewThreeItemsVipScreen", new JsonPrimitive(false));
        check(launch(), vip(4), VipStatusFragment.class, "1490 ₽", "new_button_action");
        assertNoVip(token);
    }

    @Test
    public void trialPaywallsEndCancelled() throws Exception {
        String token = signIn("Wanda");
        config("enableVIPTrial", "isVIPTrialAvailable", "enableWWMForVipTrialContext", "enableWWMForVip");
        AppRunner app = launch();
        String avatar = server.baseUrl() + "/avatar.jpg";

        fromWhoLikedMe(app);
        check(app, null, VipTrialStatusFragment.class, "299", "upload_vip_btn");
        app.back();

        check(app, vip(29).putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true).putExtra("avatar", avatar)
                .putExtra("gender", true), VipTrialDisableDialogStatusFragment.class, "299", "upload_vip_btn");
        check(app, vip(33), VipTrialOnboardingStatusFragment.class, "299", "upload_vip_btn");
        // who liked me's VIP offer about one user (WhoWannaMeetFragment.startVipStatusActivity given a user)
        check(app, newVip(NewVipStatusActivity.VIP_VARIAT.LIKES, 14).putExtra("target", true)
                .putExtra("gender", false).putExtra("avatar", avatar).putExtra("nameAndAge", "Anna,25"),
                VipTrialLikesStatusFragment.class, "299", "upload_vip_btn");

        // the onboarding's VIP screen in the modern style
        server.setConfig("onboarding", JsonParser.parseString("{\"vipScreen\": {\"trialType\": \"modern\"}}"));
        check(launch(), vip(33), VipTrialModernOnboardingStatusFragment.class, "299", "vip_trial_action_btn");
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
        ((BaseActivity) app.current()).getDrawerLayout().openDrawer(GravityCompat.START, false);
        app.settle(500);
        app.tap("nav_drawer_who_wanna_meet_item");
        assertTrue(app.waitForActivity(WhoWannaMeetActivity.class, 10000));
        assertTrue(app.waitFor(() -> app.find("vip_activation_btn") != null, 10000));
        app.tap("vip_activation_btn");
    }

    private static Intent vip(int source) {
        return new Intent(RuntimeEnvironment.getApplication(), VipStatusActivity.class).putExtra("param_vip_source", source);
    }

    private static Intent newVip(NewVipStatusActivity.VIP_VARIAT variant, int source) {
        return new Intent(RuntimeEnvironment.getApplication(), NewVipStatusActivity.class)
                .putExtra(NewVipStatusActivity.EXTRA_VARIANT, variant.getId()).putExtra("param_vip_source", source);
    }

    /**
     * Opens the paywall (unless the app already did), waits for the fragment to show the price, taps buy and
     * expects the cancelled message, still on the paywall and not VIP; then goes back.
     */
    private static void check(AppRunner app, Intent intent, Class<? extends Fragment> fragment, String price,
            String buy) {
        if (intent != null) {
            app.current().startActivity(intent);
        }
        assertTrue(fragment.getSimpleName(), app.waitFor(() -> shown(app.current(), fragment), 10000));
        Activity paywall = app.current();
        assertTrue(fragment.getSimpleName() + ": " + app.texts(), app.waitFor(() -> {
            View list = app.find("vip_status_buy_vip_recycler_view");
            if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null) { // a swipe down the list
                ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
            }
            return app.texts().stream().anyMatch(t -> t.contains(price));
        }, 10000));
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
