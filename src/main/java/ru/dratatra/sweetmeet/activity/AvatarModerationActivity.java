/*
 * Hosts an AvatarModerationFragment in the base content frame. show() packs the URL list into the
 * launch intent, and onCreate reads it back on first creation and hands the first URL to the
 * fragment. On recreation the fragment manager restores the existing fragment, so nothing is added
 * again. When any of three config flags is on, the app bar is hidden and the drawer indicator
 * gives way to an up arrow.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.popup.AvatarModerationFragment;
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerUtilsKt;

public class AvatarModerationActivity extends BaseActivity {

    /**
     * Extra key shared by show() and onCreate for the URL array.
     */
    public static final String PARAM_URL_LIST = "AvatarModerationActivity.PARAM_URL_LIST";

    @Override
    public int getLayoutResource() {
        return R.layout.base_content;
    }

    public static void show(ReferrerActivity activity, List<String> urlList) {
        Bundle bundle = new Bundle();
        // The list is stored as a String[] under PARAM_URL_LIST. onCreate reads index 0, so the
        // list needs at least one element.
        bundle.putStringArray(PARAM_URL_LIST, urlList.toArray(new String[0]));

        Intent intent = new Intent(activity, AvatarModerationActivity.class);
        intent.putExtras(bundle);
        ReferrerUtilsKt.startActivityWithReferrer(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paid chatters, tab navigation or the personal assistant each turn this screen into an
        // up-navigation screen without the visible app bar.
        if (
                PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() ||
                NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs) ||
                PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()
        ) {
            if (mAppBarLayout != null) {
                mAppBarLayout.setVisibility(View.INVISIBLE);
            }

            mDrawerToggle.setDrawerIndicatorEnabled(false);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        // Runs only on first creation. After a configuration change the restored fragment is
        // already in content_frame, and replacing it would discard its state.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            String[] urlList = extras.getStringArray(PARAM_URL_LIST);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(
                    R.id.content_frame,
                    AvatarModerationFragment.newInstance(urlList[0]),
                    null
            );
            // commitAllowingStateLoss lets the commit go through even if state was already saved,
            // in which case the change is not kept across a restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
