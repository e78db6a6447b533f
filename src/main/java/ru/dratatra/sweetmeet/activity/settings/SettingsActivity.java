/*
 * Shows the main settings screen with its own toolbar title and loads SettingsFragment into
 * content_frame on first creation. On each create it also tints the status bar icons from a
 * resource flag, counts an enter event and starts the menu counter indicator. If any of three
 * config flags is set, it also swaps the drawer icon for an up arrow. Each onStart sends a start
 * event. Both setTitle overloads write into the bound toolbar TextView instead of the default
 * title.
 */
package ru.dratatra.sweetmeet.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.settings.SettingsFragment;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class SettingsActivity extends BaseActivity
{
    @BindView(R.id.settings_toolbar_title_text_view)
    TextView mTitleTextView;
    /**
     * Optional: the binding looks this view up without requiring it, so the field stays null when
     * the layout lacks it, and initIndicator then subscribes to nothing.
     */
    @BindView(R.id.indicator_counters_in_menu)
    @Nullable
    View mIndicatorInMenu;

    @Override
    public String getScreenName()
    {
        return "settings";
    }

    @Override
    public int getSelfNavDrawerItem()
    {
        return 5;
    }

    /**
     * Shows or hides the menu counter dot on each counters change. It does so only when accent
     * labels are enabled in the feed config; otherwise nothing is subscribed.
     */
    public void initIndicator()
    {
        if (!FeedConfigProvider.getInstance().isAccentLabelsEnabled())
            return;

        final CountersManager countersManager = CountersManager.Companion.getInstance();

        if (mIndicatorInMenu != null)
        {
            subscribeOnCountersChange(data -> {
                // A positive count also logs a menu_has_counter event, once for every change that
                // reports one.
                if (data.accentLabels > 0)
                {
                    StatisticsManager.getInstance()
                                     .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "MENU", "menu_has_counter");
                }
                // Animates over 500 ms to full size and opacity when labels exist, for example a
                // count of 3. For a count of 0 or below, it shrinks and fades to 0.
                mIndicatorInMenu.animate()
                                .setDuration(500)
                                .scaleX(data.accentLabels <= 0 ? 0 : 1)
                                .scaleY(data.accentLabels <= 0 ? 0 : 1)
                                .alpha(data.accentLabels <= 0 ? 0 : 1)
                                .start();
                return null;
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        BaseUtils.setStatusBarElementColor(getWindow().getDecorView(), getResources().getBoolean(R.bool.window_light_status_bar));

        // Runs only on a fresh start, because after recreation the fragment manager restores
        // SettingsFragment itself. commitAllowingStateLoss lets the commit go through even if
        // state was already saved.
        if (savedInstanceState == null)
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, SettingsFragment.newInstance(), null);

            transaction.commitAllowingStateLoss();
        }

        // Counts one enter event at the settings place on every onCreate, so a recreation such as
        // a rotation counts again.
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "enter");
        map.put("place", "settings");
        Statistic.getInstance().incrementEvent(map);
        initIndicator();


        // If paid chatters, tab navigation or the personal assistant is enabled, the drawer icon
        // is turned off and the action bar shows an up arrow instead. The null check covers the
        // case where no support action bar exists.
        if(PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable()
         || NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)
         || PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()
        ){
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        StatisticsManager.getInstance().send("ACTIVITY_SETTINGS", "on_start");
    }

    @Override
    public void setTitle(CharSequence title)
    {
        // Needs mTitleTextView bound first; while the field is still null, this throws
        // NullPointerException.
        mTitleTextView.setText(title);
    }

    @Override
    public void setTitle(int resourceTitle)
    {
        mTitleTextView.setText(resourceTitle);
    }


    @Override
    public int getLayoutResource()
    {
        return R.layout.activity_settings;
    }

    private void handleOnBackPressed() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                final Bundle navigationBundle = getIntent().getBundleExtra("navigateStat");
                if (navigationBundle == null) return;
                final String lastScreen = navigationBundle.getString("lastScreen", "unknown");
                final String currentScreen = navigationBundle.getString("currentScreen", "unknown");

                HashMap<String, Object> sw_params = new HashMap<>();
                HashMap<String, String> tr_params = new HashMap<>();

                sw_params.put("currentScreen", currentScreen);

                tr_params.put("name", "click");
                tr_params.put("type", "system_back");
                tr_params.put("place", currentScreen);

                StatisticsManager
                        .getInstance()
                        .send(
                                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "SYSTEM_BACK_WITHOUT_TAB_ADS",
                                "on_back_arrow",
                                sw_params);
                Statistic.getInstance().incrementEvent(tr_params);

                getIntent().removeExtra("navigateStat");
                return;
            }
        });
    }

}
