/*
 * Chooses which VIP purchase fragment to place in the content frame, using boolean flags from
 * SharedPrefs and extras from the launching intent (source code, buy-trial, redirect, avatar,
 * gender, name/age). onCreate reads the flags and shows the first fragment, then clears a stored
 * discount once its time-to-live has passed. reload() repeats the discount check and swaps the
 * fragment again, but it reuses the flag fields and mSource stored during onCreate and does not
 * re-read SharedPrefs. onStart sends a statistics event whose name depends on whether both trial
 * flags are set.
 */
package ru.dratatra.sweetmeet.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingConfigInstance;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemBase;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemVip;
import ru.dratatra.sweetmeet.fragment.VipDiscountStatusFragment;
import ru.dratatra.sweetmeet.fragment.VipNewOnboardingStatusFragment;
import ru.dratatra.sweetmeet.fragment.VipStatusCarouselFragment;
import ru.dratatra.sweetmeet.fragment.VipStatusDisableDialogFragment;
import ru.dratatra.sweetmeet.fragment.VipStatusFragment;
import ru.dratatra.sweetmeet.fragment.VipStatusOnboardingFragment;
import ru.dratatra.sweetmeet.fragment.VipTrialDisableDialogStatusFragment;
import ru.dratatra.sweetmeet.fragment.VipTrialLikesStatusFragment;
import ru.dratatra.sweetmeet.fragment.VipTrialModernOnboardingStatusFragment;
import ru.dratatra.sweetmeet.fragment.VipTrialOnboardingStatusFragment;
import ru.dratatra.sweetmeet.fragment.VipTrialStatusFragment;
import ru.dratatra.sweetmeet.interfaces.IClosableActivity;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class VipStatusActivity extends BaseActivity implements IClosableActivity
{
	public static final String EXTRA_IS_BUY_TRIAL = "VipStatusActivity.EXTRA_IS_BUY_TRIAL";
	public static final String EXTRA_IS_REDIRECT = "VipStatusActivity.EXTRA_IS_REDIRECT";
	/**
	 * The flag fields below are written only in initVipScreen. onStart and reloadVipScreen read
	 * them later, so they keep the values from creation time.
	 */
	private boolean isThreeItemsTestEnable = false;
	private boolean isFourItemsTestEnabled = false;
	private boolean isVipTrialEnabled = false;
	private boolean isVipTrialAvailable = false;
	private boolean isWWMTrialContextForVipEnabled = false;
	private boolean isNewOnboardingEnabled;
	/**
	 * Source code from the "param_vip_source" extra, 0 when the extra is absent. It selects the
	 * fragment in both screen-building methods.
	 */
	private int mSource;

	@Override
	public int getLayoutResource()
	{
		return R.layout.activity_vip_status;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		initVipScreen(savedInstanceState);

		// The expiry check runs after the fragment transaction has been queued.
		// commitAllowingStateLoss only schedules the transaction, so the fragment is not yet
		// attached at this point.
		checkDiscountTime();
	}

	/**
	 * Removes the four roulette discount keys once the stored discount is older than its
	 * time-to-live. The timestamp is in milliseconds and the TTL is in seconds.
	 */
	private void checkDiscountTime()
	{
		long timestamp = SharedPrefs.getInstance().getLong("roulette_vip_discount_timestamp", 0);

		// A missing timestamp reads as 0, so when no discount has been stored there is nothing to
		// expire.
		if (timestamp <= 0)
		{
			return;
		}

		int ttl = SharedPrefs.getInstance().getInt("roulette_vip_discount_ttl", 0);
		// Integer division truncates to whole seconds. For example, a timestamp 90,500 ms ago
		// gives 90, and with ttl 60 that is greater than 60, so the keys are cleared. If the TTL
		// key is missing, ttl is 0 and any discount at least 1 s old is cleared.
		long timeDiff = (System.currentTimeMillis() - timestamp) / 1000;

		if (timeDiff > ttl)
		{
			SharedPrefs.getInstance().remove("roulette_vip_discount_timestamp");
			SharedPrefs.getInstance().remove("roulette_vip_discount_ttl");
			SharedPrefs.getInstance().remove("roulette_vip_discount_product_id");
			SharedPrefs.getInstance().remove("roulette_vip_discount_count");
		}
	}

	/**
	 * Reads every flag into the fields, then commits exactly one replace transaction on
	 * R.id.content_frame. The branch order decides priority: source 34 first, then the trial case,
	 * then the non-trial cases.
	 */
	private void initVipScreen(Bundle savedInstanceState)
	{
		isThreeItemsTestEnable = SharedPrefs.getInstance().getBoolean("showNewThreeItemsVipScreen", false);
		isFourItemsTestEnabled = SharedPrefs.getInstance().getBoolean("showNewFourItemsVipScreen", false);
		isVipTrialEnabled = SharedPrefs.getInstance().getBoolean("enableVipTrial", false);
		isVipTrialAvailable = SharedPrefs.getInstance().getBoolean("isVIPTrialAvailable", false);
		isWWMTrialContextForVipEnabled = SharedPrefs.getInstance().getBoolean("enableWWMForVipTrialContext", false);
		isNewOnboardingEnabled = SharedPrefs.getInstance().getBoolean("onboardingNewEnable", false);
		boolean isBuyTrial = getIntent().getBooleanExtra(EXTRA_IS_BUY_TRIAL, false);
		boolean isRedirect = getIntent().getBooleanExtra(EXTRA_IS_REDIRECT, false);
		mSource = getIntent().getIntExtra("param_vip_source", 0);

		String currentUserAvatar = getIntent().getStringExtra("avatar");
		boolean currentUserIsFemale = getIntent().getBooleanExtra("gender", false);

		String nameAndAge = getIntent().getStringExtra("nameAndAge");
		boolean nameAndAgeAreUrl = getIntent().getBooleanExtra("target", false);

		// Source 34 is tested before the trial flags, so it gets the discount fragment whatever
		// the trial settings are.
		if (mSource == 34)
		{
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.content_frame, VipDiscountStatusFragment.newInstance(isBuyTrial, mSource, isRedirect), null);
			// commitAllowingStateLoss does not throw if the activity state has already been saved.
			// In that case the transaction can be lost when the activity is restored.
			transaction.commitAllowingStateLoss();
		}
		else if (isVipTrialEnabled && isVipTrialAvailable)
		{
			// This is the trial branch, reached only when the trial is both enabled and available.
			// Sources 29 and 33 get dedicated trial fragments that also receive the user's avatar
			// and gender.
			if (mSource == 29)
			{
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.content_frame, VipTrialDisableDialogStatusFragment.newInstance(isBuyTrial, mSource, isRedirect, currentUserAvatar, currentUserIsFemale), null);
				transaction.commitAllowingStateLoss();
			}
			else if (mSource == 33)
			{
				// For source 33 the style comes from the VIP entry of the onboarding config. When
				// that entry is null or its style is not MODERN, the plain trial onboarding
				// fragment is used instead.
				OnboardingScreenItemVip vipScreen = (OnboardingScreenItemVip)OnboardingConfigInstance.getInstance().getScreenByType(OnboardingScreenItemBase.SCREEN_TYPE.VIP);
				if (vipScreen != null && vipScreen.getTrialScreenType() == OnboardingScreenItemVip.VIP_SCREEN_STYLE.MODERN)
				{
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.replace(R.id.content_frame, VipTrialModernOnboardingStatusFragment.newInstance(isBuyTrial, mSource, isRedirect, currentUserAvatar, currentUserIsFemale), null);
					transaction.commitAllowingStateLoss();
				}
				else
				{
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.replace(R.id.content_frame, VipTrialOnboardingStatusFragment.newInstance(isBuyTrial, mSource, isRedirect, currentUserAvatar, currentUserIsFemale), null);
					transaction.commitAllowingStateLoss();
				}
			}
			else if (mSource == 14 && nameAndAgeAreUrl && isWWMTrialContextForVipEnabled)
			{
				// The likes fragment needs three conditions together: source 14, the "target"
				// extra true, and the enableWWMForVipTrialContext flag. It is the only fragment
				// here that also receives the nameAndAge text.
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.content_frame, VipTrialLikesStatusFragment.newInstance(isBuyTrial, mSource, isRedirect, currentUserAvatar, nameAndAge, currentUserIsFemale), null);
				transaction.commitAllowingStateLoss();
			}
			else
			{
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.content_frame, VipTrialStatusFragment.newInstance(isBuyTrial, mSource, isRedirect), null);
				transaction.commitAllowingStateLoss();
			}

		}
		else
		{
			// This is the non-trial branch. Sources 33 and 29 are checked before the three-items
			// test flag, so those sources never see the carousel.
			if (mSource == 33)
			{
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.content_frame, VipStatusOnboardingFragment.newInstance(isBuyTrial, mSource, isRedirect, currentUserAvatar, currentUserIsFemale), null);
				transaction.commitAllowingStateLoss();
			}
			else if (mSource == 29)
			{
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.content_frame, VipStatusDisableDialogFragment.newInstance(isBuyTrial, mSource, isRedirect, currentUserAvatar, currentUserIsFemale), null);
				transaction.commitAllowingStateLoss();
			}
			else if (isThreeItemsTestEnable)
			{
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				// The same source value fills both integer parameters of the carousel fragment.
				transaction.replace(R.id.content_frame, VipStatusCarouselFragment.newInstance(isBuyTrial, mSource, mSource, isRedirect), null);
				transaction.commitAllowingStateLoss();
			}
			else
			{
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.content_frame, VipStatusFragment.newInstance(isBuyTrial, mSource, isRedirect), null);
				transaction.commitAllowingStateLoss();
			}
		}
	}

	/**
	 * Rebuilds the fragment for reload() with the same priority order as initVipScreen. Only this
	 * path consults isNewOnboardingEnabled, and here trial source 33 always gets the plain trial
	 * onboarding fragment without the style lookup.
	 */
	private void reloadVipScreen()
	{
		boolean isBuyTrial = getIntent().getBooleanExtra(EXTRA_IS_BUY_TRIAL, false);
		boolean isRedirect = getIntent().getBooleanExtra(EXTRA_IS_REDIRECT, false);
		// The local source is re-read from the intent, while the branch tests still use the
		// mSource field stored in onCreate. Some fragments below receive source and others receive
		// mSource.
		int source = getIntent().getIntExtra("param_vip_source", 0);

		String currentUserAvatar = getIntent().getStringExtra("avatar");
		boolean currentUserIsFemale = getIntent().getBooleanExtra("gender", false);

		String nameAndAge = getIntent().getStringExtra("nameAndAge");
		boolean nameAndAgeAreUrl = getIntent().getBooleanExtra("target", false);

		if (mSource == 34)
		{
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.content_frame, VipDiscountStatusFragment.newInstance(isBuyTrial, mSource, isRedirect), null);
			transaction.commitAllowingStateLoss();
		}
		else if (isVipTrialEnabled && isVipTrialAvailable)
		{
			if (mSource == 33)
			{
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.content_frame, VipTrialOnboardingStatusFragment.newInstance(isBuyTrial, mSource, isRedirect, currentUserAvatar, currentUserIsFemale), null);
				transaction.commitAllowingStateLoss();
			}
			else if (mSource == 14 && nameAndAgeAreUrl && isWWMTrialContextForVipEnabled)
			{
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.content_frame, VipTrialLikesStatusFragment.newInstance(isBuyTrial, mSource, isRedirect, currentUserAvatar, nameAndAge, currentUserIsFemale), null);
				transaction.commitAllowingStateLoss();
			}
			else if (mSource == 29)
			{
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.content_frame, VipTrialDisableDialogStatusFragment.newInstance(isBuyTrial, source, isRedirect, currentUserAvatar, currentUserIsFemale), null);
				transaction.commitAllowingStateLoss();
			}
			else
			{
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.content_frame, VipTrialStatusFragment.newInstance(isBuyTrial, source, isRedirect), null);
				transaction.commitAllowingStateLoss();
			}
		}
		else
		{
			if (mSource == 33)
			{
				// When isNewOnboardingEnabled is set, the new onboarding fragment is used. It
				// receives no avatar or gender.
				if (!isNewOnboardingEnabled)
				{
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.replace(R.id.content_frame, VipStatusOnboardingFragment.newInstance(isBuyTrial, mSource, isRedirect, currentUserAvatar, currentUserIsFemale), null);
					transaction.commitAllowingStateLoss();
				}
				else
				{
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.replace(R.id.content_frame, VipNewOnboardingStatusFragment.newInstance(isBuyTrial, mSource, isRedirect), null);
					transaction.commitAllowingStateLoss();
				}

			}
			else if (mSource == 29)
			{
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.content_frame, VipStatusDisableDialogFragment.newInstance(isBuyTrial, mSource, isRedirect, currentUserAvatar, currentUserIsFemale), null);
				transaction.commitAllowingStateLoss();
			}
			else if (isThreeItemsTestEnable)
			{
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.content_frame, VipStatusCarouselFragment.newInstance(isBuyTrial, source, source, isRedirect), null);
				transaction.commitAllowingStateLoss();
			}
			else
			{
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.content_frame, VipStatusFragment.newInstance(isBuyTrial, source, isRedirect), null);
				transaction.commitAllowingStateLoss();
			}
		}
	}

	@Override
	public void close()
	{
		finish();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// The event name follows the same trial test used to choose the fragment. onStart runs
		// after onCreate, so the flags have been read by this point.
		if (isVipTrialEnabled && isVipTrialAvailable)
		{
			StatisticsManager.getInstance().send("ACTIVITY_VIP_TRIAL", "on_start");
		}
		else
		{
			StatisticsManager.getInstance().send("ACTIVITY_VIP", "on_start");
		}
	}

	/**
	 * Does nothing unless BaseUtils.isActivityAvailable(this) is true. Otherwise it expires the
	 * discount first and then replaces the current fragment.
	 */
	public void reload()
	{
		if (!BaseUtils.isActivityAvailable(this)) return;

		checkDiscountTime();
		reloadVipScreen();
	}
}
