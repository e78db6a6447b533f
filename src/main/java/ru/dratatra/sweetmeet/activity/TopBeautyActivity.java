/*
 * Hosts the top beauty list. On creation it sets a title, adds TopBeautyFragment to the content
 * frame, marks the beauty photos as seen in shared preferences, clears the nav drawer badge and
 * counts an entry event. When accent labels are enabled, it also animates a menu counter indicator
 * on each counter update. A flag toggled in onPause and onResume stops the fragment from being
 * added between a pause and the next resume.
 */
package ru.dratatra.sweetmeet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import java.util.HashMap;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.TopBeautyFragment;
import ru.dratatra.sweetmeet.models.CountersData;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.a.AdsHelper;

public class TopBeautyActivity extends BaseActivity {

    public static boolean sReloadFragment = false;

    @BindView(R.id.tb_progress_view)
    View mProgressView;

    @BindView(R.id.request_error)
    View requestErrorBlock;

    @BindView(R.id.button_retry)
    Button buttonRetry;

    @BindView(R.id.indicator_counters_in_menu)
    @Nullable
    View mIndicatorInMenu;

    /**
     * Kept from onCreate so that commitFragment can tell a fresh start (null) from a restore,
     * where the fragment manager brings the fragment back itself.
     */
    private Bundle mSavedInstanceState;
    /**
     * True from onPause until the next onResume. It starts false, so the call from onCreate is not
     * blocked.
     */
    private boolean mIsAfterSaveInstanceState;


    private void commitFragment() {
        if (mIsAfterSaveInstanceState) {
            //Если уже сохранили инстанс, то не отрисовываем фрагмент, чтобы он не пытался обработать это сам
            return;
        }
        if (null == mSavedInstanceState) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Adds a new fragment with an empty argument bundle and no tag.
            transaction.replace(R.id.content_frame, TopBeautyFragment.newInstance(new Bundle()), null);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSavedInstanceState = savedInstanceState;
        // The toolbar title picks the female or the men string depending on AdsHelper.isMale().
        setTitle(AdsHelper.isMale() ? getString(R.string.top_beauty_toolbar_title_female) : getString(R.string.top_beauty_toolbar_title_men));

        commitFragment();

        // мы посмотрели список, теперь ничьи фотографии не новые
        SharedPrefs.getInstance().set("isBeautyUsersNewForUser", false);
        getNavDrawerFragment().dissmisBeautyBadge();

        // Records one event with name enter and place beauty.
        HashMap<String, String> stat = new HashMap<String, String>();
        stat.put("name", "enter");
        stat.put("place", "beauty");
        Statistic.getInstance().incrementEvent(stat);

        initIndicator();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (sReloadFragment) {
            sReloadFragment = false;
        }
    }

    @Override
    public String getScreenName() {
        return "beauty";
    }

    @Override
    public int getSelfNavDrawerItem() {
        return 9;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_top_beauty;
    }

    public void initIndicator() {

        // Nothing is subscribed when accent labels are off, or when the layout has no indicator
        // view, which the nullable binding allows.
        if (!FeedConfigProvider.getInstance().isAccentLabelsEnabled()) {
            return;
        }

        if (mIndicatorInMenu != null) {
            // The method reference is handed to the base class as a Unit-returning callback.
            subscribeOnCountersChange(this::updateIndicator);
        }
    }

    private Unit updateIndicator(CountersData counters) {

        // A menu counter event is sent on every update whose count is positive.
        if (counters.accentLabels > 0) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,"MENU","menu_has_counter");
        }

        // Over 500 ms the indicator scales and fades to full when the count is above zero and to
        // nothing otherwise. For example, a count of 3 gives scale 1 and alpha 1, and a count of 0
        // gives 0 for both.
        mIndicatorInMenu.animate().setDuration(500L).scaleX(counters.accentLabels > 0 ? 1f : 0f).scaleY(counters.accentLabels > 0 ? 1f : 0f)
                .alpha(counters.accentLabels > 0 ? 1f : 0f).start();

        return null;

    }


    /**
     * Registers a back callback tied to this activity's lifecycle. When navigateStat is in the
     * intent, the callback sends a system back event with its current screen and then removes the
     * extra, so only the first such press is reported.
     */
    private void handleOnBackPressed() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Bundle navigateStat = getIntent().getBundleExtra("navigateStat");
                // Without the extra, no statistics are sent.
                if (navigateStat == null) {
                    return;
                }
                String lastScreen = navigateStat.getString("lastScreen", "unknown");
                String currentScreen = navigateStat.getString("currentScreen", "unknown");

                HashMap<String, Object> params = new HashMap<>();
                HashMap<String, String> stat = new HashMap<>();

                params.put("currentScreen", currentScreen);
                stat.put("name", "click");
                stat.put("type", "system_back");
                stat.put("place", currentScreen);

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "SYSTEM_BACK_WITHOUT_TAB_ADS", "on_back_arrow", params);
                Statistic.getInstance().incrementEvent(stat);

                getIntent().removeExtra("navigateStat");
            }
        });
    }

    @Override
    public void onPause() {
        // Set before super.onPause so that fragment commits stop from this point.
        mIsAfterSaveInstanceState = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsAfterSaveInstanceState = false;
    }
}
