/*
 * Shows a VIP purchase screen by choosing one of three fragments and placing it in the content
 * frame. onCreate calls initVipScreen, which reads the launch extras and three SharedPrefs flags
 * into fields. Those fields then pick the statistics event sent from onStart and the branch taken
 * by reload, which re-reads the extras but not the flags. The VIP source place comes from the
 * "param_vip_source" extra or, when that is absent, from the variant through getPlaceByVariant.
 * When trial mode is enabled and available, a trial fragment is shown and the close button is
 * hidden; otherwise NewVipStatusFragment is shown with a close button that finishes the activity.
 */
package ru.dratatra.sweetmeet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.NewVipStatusFragment;
import ru.dratatra.sweetmeet.fragment.VipTrialLikesStatusFragment;
import ru.dratatra.sweetmeet.fragment.VipTrialStatusFragment;
import ru.dratatra.sweetmeet.interfaces.IClosableActivity;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.VipSourcesHelper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

import sg.bigo.ads.a.b$1$$ExternalSyntheticOutline0;

public class NewVipStatusActivity extends BaseActivity implements IClosableActivity {
    public static final String EXTRA_IS_BUY_TRIAL = "NewVipStatusActivity.EXTRA_IS_BUY_TRIAL";
    public static final String EXTRA_IS_REDIRECT = "NewVipStatusActivity.EXTRA_IS_REDIRECT";
    public static final String EXTRA_VARIANT = "NewVipStatusActivity.EXTRA_VARIANT";

    /**
     * Cached from SharedPrefs in initVipScreen. All three flags stay false until it runs, and
     * reload does not refresh them.
     */
    private boolean isVipTrialEnabled = false;
    private boolean isVipTrialAvailable = false;
    private boolean isWWMTrialContextForVipEnabled = false;
    /**
     * VIP source place used for statistics and fragment arguments. 14 is the place
     * getPlaceByVariant gives for LIKES, and it selects the likes trial fragment.
     */
    private int mSource;

    @BindView(R.id.close_btn)
    ImageView mCloseBtn;

    /**
     * Screen variants keyed by the int passed in EXTRA_VARIANT; the ids run from 0 to 9 in
     * declaration order.
     */
    public static enum VIP_VARIAT {
        CUST(0),
        NEARBY(1),
        BEST_MATCH(2),
        GUESTS(3),
        LIKES(4),
        PRIVATE_PHOTO(5),
        NEWBIE(6),
        POPULAR(7),
        FIRST_ANSWER(8),
        SEARCH(9);

        private int id;

        VIP_VARIAT(int id) {
            this.id = id;
        }

        /**
         * Linear search by id. Any id without a match, such as 42 or -1, falls back to CUST rather
         * than null, so callers can switch on the result directly.
         */
        static public VIP_VARIAT getVariant(int id) {
            for (VIP_VARIAT variant : VIP_VARIAT.values()) {
                if (variant.getId() == id)
                    return variant;
            }

            return CUST;
        }

        public int getId() {
            return this.id;
        }

    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_new_vip_status;
    }

    // Maps a screen variant to the VIP source place used for statistics
    private int getPlaceByVariant(int variantId) {
        // The initial 0 is returned only for a constant without a case, and each of the ten
        // constants has one. Example: variant 4 gives LIKES and place 14, and unknown id 42 gives
        // CUST and place 16.
        int place = 0;
        switch (VIP_VARIAT.getVariant(variantId)) {
            case CUST:
                place = 16;
                break;
            case NEARBY:
                place = 18;
                break;
            case GUESTS:
                place = 13;
                break;
            case LIKES:
                place = 14;
                break;
            case BEST_MATCH:
                place = 19;
                break;
            case SEARCH:
                place = 20;
                break;
            case POPULAR:
                place = 23;
                break;
            case FIRST_ANSWER:
                place = 15;
                break;
            case PRIVATE_PHOTO:
                place = 21;
                break;
            case NEWBIE:
                place = 22;
                break;
        }

        return place;
    }

    /**
     * Reads the launch extras, caches the trial flags and commits the first fragment. It runs from
     * onCreate, so the flags are set before onStart reads them.
     */
    private void initVipScreen() {
        boolean isBuyTrial = getIntent().getBooleanExtra(EXTRA_IS_BUY_TRIAL, false);
        boolean isRedirect = getIntent().getBooleanExtra(EXTRA_IS_REDIRECT, false);
        int variant = getIntent().getIntExtra(EXTRA_VARIANT, VIP_VARIAT.CUST.getId());
        String avatar = getIntent().getStringExtra("avatar");
        // An explicit "param_vip_source" extra wins, and only when it is absent is the place
        // derived from the variant. For example, no extra and variant 2 (BEST_MATCH) give 19.
        mSource = getIntent().getIntExtra("param_vip_source", getPlaceByVariant(variant));
        String nameAndAge = getIntent().getStringExtra("nameAndAge");
        boolean gender = getIntent().getBooleanExtra("gender", false);
        boolean isTargetEnabled = getIntent().getBooleanExtra("target", false);

        isVipTrialEnabled = SharedPrefs.getInstance().getBoolean("enableVipTrial", false);
        isVipTrialAvailable = SharedPrefs.getInstance().getBoolean("isVIPTrialAvailable", false);
        isWWMTrialContextForVipEnabled = SharedPrefs.getInstance().getBoolean("enableWWMForVipTrialContext", false);

        // Trial mode needs both flags true; a flag missing from prefs reads as false, and then the
        // regular screen is shown.
        if (isVipTrialEnabled && isVipTrialAvailable){
            // mCloseBtn is null-checked because view binding fills it. Hiding it in trial mode
            // leaves the trial fragment without this close control.
            if (mCloseBtn != null) {
                mCloseBtn.setVisibility(View.GONE);
            }

            // Only the likes source (14), together with the "target" extra and the WWM pref, gets
            // the likes trial fragment, which also takes avatar, name-and-age and gender. Every
            // other trial case gets the shorter VipTrialStatusFragment.
            if (mSource == 14 && isTargetEnabled && isWWMTrialContextForVipEnabled) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content_frame, VipTrialLikesStatusFragment.newInstance(
                        isBuyTrial,
                        mSource,
                        isRedirect,
                        avatar,
                        nameAndAge,
                        gender
                ), null);
                // commitAllowingStateLoss lets the commit go through even after the state has been
                // saved, and such a transaction can be lost on a later restore. initVipScreen runs
                // on every onCreate without a savedInstanceState check, so a recreated activity
                // replaces any restored fragment with a new one.
                transaction.commitAllowingStateLoss();
            } else {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content_frame, VipTrialStatusFragment.newInstance(
                        isBuyTrial,
                        mSource,
                        isRedirect
                ), null);
                transaction.commitAllowingStateLoss();
            }
        } else {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content_frame, NewVipStatusFragment.newInstance(
                        isBuyTrial,
                        mSource,
                        variant,
                        avatar,
                        isRedirect
                ), null);
                transaction.commitAllowingStateLoss();

                if (mCloseBtn != null) {
                    // When this call returns true the close button is hidden, but the click
                    // listener below is still attached.
                    if (b$1$$ExternalSyntheticOutline0.m()) {
                        mCloseBtn.setVisibility(View.GONE);
                    }
                    mCloseBtn.setOnClickListener(this::onCloseClick);
                }
        }
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Re-commits the fragment from the current intent extras, using the flags that initVipScreen
     * cached. Unlike initVipScreen, the trial and regular fragments here get the raw
     * "param_vip_source" extra, which defaults to 0, instead of a place derived from the variant;
     * the likes check still tests mSource.
     */
    private void reloadVipScreen() {
        boolean isBuyTrial = getIntent().getBooleanExtra(EXTRA_IS_BUY_TRIAL, false);
        boolean isRedirect = getIntent().getBooleanExtra(EXTRA_IS_REDIRECT, false);
        int sourceId = getIntent().getIntExtra("param_vip_source", 0);
        int variant = getIntent().getIntExtra(EXTRA_VARIANT, VIP_VARIAT.CUST.getId());
        String avatar = getIntent().getStringExtra("avatar");
        String nameAndAge = getIntent().getStringExtra("nameAndAge");
        boolean gender = getIntent().getBooleanExtra("gender", false);
        boolean isTargetEnabled = getIntent().getBooleanExtra("target", false);

        if (isVipTrialEnabled && isVipTrialAvailable) {
            if (mSource == 14 && isTargetEnabled && isWWMTrialContextForVipEnabled) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content_frame, VipTrialLikesStatusFragment.newInstance(
                        isBuyTrial,
                        mSource,
                        isRedirect,
                        avatar,
                        nameAndAge,
                        gender
                ), null);
                transaction.commitAllowingStateLoss();
            } else {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content_frame, VipTrialStatusFragment.newInstance(
                        isBuyTrial,
                        sourceId,
                        isRedirect
                ), null);
                transaction.commitAllowingStateLoss();
            }

        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.content_frame, NewVipStatusFragment.newInstance(
                    isBuyTrial,
                    sourceId,
                    variant,
                    avatar,
                    isRedirect
            ), null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * IClosableActivity hook; it finishes the activity just as the close button does.
     */
    @Override
    public void close() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initVipScreen();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sends on_start under a trial or a regular category, matching the fragment choice made
        // from the same cached flags; VipSourcesHelper converts the place in mSource to a source.
        if (isVipTrialEnabled && isVipTrialAvailable) {
            StatisticsManager.getInstance().send("ACTIVITY_VIP_TRIAL", "on_start",
                    VipSourcesHelper.getSourceFromPlace(mSource));
        } else {
            StatisticsManager.getInstance().send("ACTIVITY_VIP", "on_start",
                    VipSourcesHelper.getSourceFromPlace(mSource));
        }
    }

    /**
     * Public entry for refreshing the screen. It returns early when BaseUtils.isActivityAvailable
     * returns false, so no fragment transaction is started then.
     */
    public void reload() {
        if (!BaseUtils.isActivityAvailable(this)) {
            return;
        }

        reloadVipScreen();

    }

}
