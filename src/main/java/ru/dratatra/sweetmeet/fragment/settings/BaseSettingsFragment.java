/*
 * Shows the settings menu as a ListView whose items open filter, app settings, feedback, VIP,
 * privacy, terms or support chat screens, sending a statistics event for most of them first. A
 * footer below the list shows the version name, version code and current user id, and opens the
 * debug screen when the footer is tapped on a test device. Each resume calls resumePoint, then the
 * subclass's buildSearchSubString, then refreshes the footer user id, and onDestroy calls
 * destroyPoint. Item clicks read the adapter created in onViewCreated, and a 200 ms flag drops
 * repeated taps.
 */
package ru.dratatra.sweetmeet.fragment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.FilterActivity;
import ru.dratatra.sweetmeet.activity.ModernFilterSettingsActivity;
import ru.dratatra.sweetmeet.activity.PrivacyActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsAppActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsFeedbackActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsUserSearchActivity;
import ru.dratatra.sweetmeet.adapter.SettingsAdapter;
import ru.dratatra.sweetmeet.debug.DebugActivity;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.content_mapping.SettingsContentMappingPoint;
import ru.dratatra.sweetmeet.prototypes.paid_chat.chat.PaidChatActivity;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.providers.SettingsConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.cache.CachedPrefsProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public abstract class BaseSettingsFragment extends BaseFragment implements AdapterView.OnItemClickListener, SettingsContentMappingPoint
{
    /**
     * Created in onViewCreated, and its getType result picks the destination in onItemClick, so it
     * is null until the view exists.
     */
    protected SettingsAdapter mAdapter;
    /**
     * Set by each handled click and cleared by a runnable 200 ms later, so it is only true inside
     * that window.
     */
    protected boolean mIsDisableTap;

    /**
     * Filled in by the generated view binding, and onViewCreated null-checks it before making it
     * visible.
     */
    @BindView(R.id.settings_user_search)
    TextView mUserSearchItem;

    @Override
    public void onDestroy() {
        // Pairs with resumePoint in onResume and runs before the base class tears the fragment
        // down.
        destroyPoint();
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // resumePoint comes first, then the subclass rebuilds its search text, and last the footer
        // user id is refreshed because the id may have changed while the fragment was in the
        // background.
        resumePoint();

        buildSearchSubString();
        updateUserInfo();
    }

    /**
     * Subclasses build their search summary text here, and it is called on every resume.
     */
    public abstract void buildSearchSubString();


    // Ignores further taps for a short while after an item was clicked.
    private void temporaryDisableTap(View view) {
        mIsDisableTap = true;

        // The runnable is posted to the tapped view, so it runs on the UI thread after the delay.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIsDisableTap = false;
            }
        }, 200);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // For example, a second tap 100 ms after the first is dropped, while a tap 250 ms after it
        // is handled.
        if (mIsDisableTap) return;

        temporaryDisableTap(view);

        // Types 0 to 6 each map to one screen, and any other type does nothing but still blocks
        // taps for 200 ms.
        switch (mAdapter.getType(position)) {
            case 0: {
                StatisticsManager.getInstance().send("ACTIVITY_SETTINGS", "click_filter");

                // Opens the modern filter screen when real geo is enabled and the older
                // FilterActivity otherwise, and both get the source extra under the modern
                // screen's key.
                Intent intent = new Intent(getActivity(), SettingsConfigProvider.getInstance().isEnableRealGeo()
                        ? ModernFilterSettingsActivity.class
                        : FilterActivity.class);
                intent.putExtra(ModernFilterSettingsActivity.PARAM_SOURCE, "menu_settings");
                startActivityWithReferrer(intent);
                break;
            }
            case 1:
                StatisticsManager.getInstance().send("ACTIVITY_SETTINGS", "click_settings_app");

                getBaseActivity().goToActivity(this, new Intent(view.getContext(), SettingsAppActivity.class));
                break;
            case 2:
                StatisticsManager.getInstance().send("ACTIVITY_SETTINGS", "click_feedback");
                getBaseActivity().goToActivity(this, new Intent(view.getContext(), SettingsFeedbackActivity.class));
                break;
            case 3: {
                StatisticsManager.getInstance().send("ACTIVITY_SETTINGS", "click_vip");

                Intent intent = new Intent(view.getContext(), VipStatusActivity.class);
                intent.putExtra("param_vip_source", 4);
                getBaseActivity().goToActivity(this, intent);
                break;
            }

            case 4:
                // The privacy and terms items log under the app-settings category, not the
                // settings category used by the other items.
                StatisticsManager.getInstance().send("ACTIVITY_APP_SETTINGS", "click_policy");
                startActivityWithReferrer(PrivacyActivity.Companion.getIntent(requireActivity(), PrivacyActivity.Mode.Privacy));
                break;

            case 5:
                StatisticsManager.getInstance().send("ACTIVITY_APP_SETTINGS", "click_terms");
                startActivityWithReferrer(PrivacyActivity.Companion.getIntent(requireActivity(), PrivacyActivity.Mode.Terms));
                break;

            case 6: {
                // The support item opens a chat with the support user id, using PaidChatActivity
                // when paid chatters are enabled, and sends no statistics event.
                Intent intent = new Intent(getActivity(), PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() ? PaidChatActivity.class : ChatActivity.class);
                intent.putExtra("ModernChatFragment.PARAM_USER_ID", SweetMeet.getSupportUserId());
                intent.putExtra("ModernChatFragment.FROM_SOURCE", "support");
                startActivityWithReferrer(intent);
                break;
            }
        }
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.fragment_settings;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle(R.string.title_fragment_settings);

        ListView listView = (ListView) view.findViewById(R.id.listSettings);

        // The same version code and name shown in the footer are also passed to the content
        // mapping data as one string.
        LinearLayout footer = (LinearLayout) View.inflate(getActivity(), R.layout.version_footer, null);
        ((TextView) footer.findViewById(R.id.versionName)).setText("1.20.298");
        ((TextView) footer.findViewById(R.id.versionCode)).setText(String.valueOf(1639));
        ((TextView) footer.findViewById(R.id.userId)).setText(SweetMeet.getUserIdString());
        updateContentMappingData("1639 1.20.298");

        View debugView = footer.findViewById(R.id.debugBuild);
        // The debug badge is always hidden here, while the footer stays tappable and
        // onDebugFooterClick decides whether anything opens.
        debugView.setVisibility(View.GONE);
        footer.setOnClickListener(this::lambdaDebugFooterClick);

        listView.addFooterView(footer);
        listView.setOnItemClickListener(this);

        // The adapter is assigned inline so that onItemClick can query item types.
        listView.setAdapter(mAdapter = new SettingsAdapter());

        Statistic.getInstance().increment("vs_dummy_shows_4");

        // The user search item only appears when the enableSearchByUserId pref is true and the
        // view was bound, and otherwise it keeps its layout visibility.
        if (SharedPrefs.getInstance().getBoolean("enableSearchByUserId", false)) {
            if (mUserSearchItem != null) {
                mUserSearchItem.setVisibility(View.VISIBLE);
                mUserSearchItem.setOnClickListener(v -> onUserSearchClick(v));
            }
        }
    }

    private void updateUserInfo() {
        // getView is null before the view is created or after it is destroyed, and in that case
        // nothing is updated.
        if (getView() == null) return;

        TextView userId = getView().findViewById(R.id.userId);
        if (userId != null) {
            userId.setText(SweetMeet.getUserIdString());
        }
    }

    private void lambdaDebugFooterClick(View v) {
        onDebugFooterClick();
    }

    private void onDebugFooterClick() {
        // Only devices with the cached isTestDevice flag set get past this check, and the flag
        // defaults to false.
        if (CachedPrefsProvider.getInstance().getBoolean("isTestDevice", false) == false) {
            return;
        }

        startActivityWithReferrer(new Intent(getContext(), DebugActivity.class));
    }

    private void onUserSearchClick(View v) {
        Intent intent = new Intent(getContext(), SettingsUserSearchActivity.class);
        // FLAG_ACTIVITY_NO_HISTORY keeps the search screen out of the back stack once the user
        // leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivityWithReferrer(intent);
    }
}
