/*
 * Runs the profile onboarding entry screen. onCreate reads the vipMotivator option, sends screen
 * statistics, starts the user.getMyInfo request and shows the start container. Once the profile
 * arrives, the start and close buttons both lead to one handler, which picks the first unfilled
 * profile field and opens ModernUserProfileOnboardingExtendsActivity for it. When that activity
 * returns, the user either sees a two-second progress animation followed by VipStatusActivity or
 * goes straight on to the main screen. Returning from the VIP screen also goes to the main screen,
 * and every exit marks onboarding as finished in SharedPrefs.
 */
package ru.dratatra.sweetmeet.activity.onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.permissions.MainPermissionsActivity;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingConfigInstance;
import ru.dratatra.sweetmeet.models.userprofile.UserProfileProvider;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileEditableBasicInfo;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableString;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableStringWithSelector;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableTagsInterests;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemHeader;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainActivity;
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.utils.LocationUtils;
import ru.dratatra.sweetmeet.utils.PermissionsScreenConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernUserProfileOnboardingActivity extends ReferrerActivity {

	/**
	 * Every launch of the extended onboarding activity uses this request code, and
	 * onActivityResult matches on it to run completion handling.
	 */
	public static final int REQUEST_CODE_COMPELTE_ONBOARDING = 3856;

	private RelativeLayout startOnboardingViewContainer;
	/**
	 * Set only in the getData success callback, so it stays null until the profile arrives.
	 * firstEmptyField sorts it in place, which changes the order getFields later sees.
	 */
	List<UserProfileItem> profileStructure;
	ImageView startViewCloseSectionBtn;
	TextView startViewStartBtn;

	UserProfileProvider provider;

	private RelativeLayout endContainer;
	private TextView endProgressTextView;
	private ProgressBar matchingProgress;

	private boolean isPhotoEnable;
	/**
	 * Set on the first click and never reset, so a double tap, or tapping start and then close,
	 * launches the next screen only once.
	 */
	private boolean isStartOnboardingClicked = false;
	private boolean isVipEnable;

	/**
	 * Sorts the profile ascending by onboarding weight, then returns the first item visible for
	 * onboarding whose content is empty for its type, or null when none is. For example, with
	 * weights 5 and 2, the weight-2 item is checked first. Item types other than the four listed
	 * are skipped.
	 */
	private UserProfileItem firstEmptyField() {
		//Sort profileStructure by onboarding weight
		Collections.sort(profileStructure, new Comparator<UserProfileItem>() {
			@Override
			public int compare(UserProfileItem lhs, UserProfileItem rhs) {
				// Ascending order, with equal weights treated as ties; Collections.sort is stable,
				// so tied items keep their current relative order.
				return lhs.getOnboardingWeight() == rhs.getOnboardingWeight() ? 0 : lhs.getOnboardingWeight() > rhs.getOnboardingWeight() ? 1 : -1;
			}
		});

		for (int i = 0; i < profileStructure.size(); i++) {
			if (profileStructure.get(i).isVisibleForOnboarding()) {
				switch (profileStructure.get(i).getType()) {
					case "editable_string":
						if (((MyProfileItemEditableString) profileStructure.get(i)).getText().length() == 0)
							return profileStructure.get(i);
						break;
					case "selector_editable":
						MyProfileItemEditableStringWithSelector ssel = (MyProfileItemEditableStringWithSelector) profileStructure.get(i);
						// A selector counts as empty only when both its text is empty and its
						// value is 0; text "" with value 3 counts as filled.
						if (ssel.getText().length() == 0 && ssel.getValue() == 0)
							return profileStructure.get(i);
						break;
					case "editable_tags_interests":
						boolean hasTags = false;
						MyProfileItemEditableTagsInterests tsel =
								(MyProfileItemEditableTagsInterests) profileStructure.get(i);

						// An item with no tags, or with none selected, leaves hasTags false and is
						// returned as unfilled.
						ArrayList<MyProfileItemEditableTagsInterests.Tag> tags = new ArrayList<>(tsel.getList().values());
						for (MyProfileItemEditableTagsInterests.Tag tag : tags) {
							if (tag.isSelected()) {
								hasTags = true;
							}
						}
						if (!hasTags) {
							return profileStructure.get(i);
						}
						break;
					case "editable_basic_info":
						boolean founded = false;
						MyProfileEditableBasicInfo basicInfo =
								(MyProfileEditableBasicInfo) profileStructure.get(i);

						//Sort by filling order weight
						Collections.sort(basicInfo.getList(), new Comparator<MyProfileEditableBasicInfo.BasicInfoItem>() {
							@Override
							public int compare(MyProfileEditableBasicInfo.BasicInfoItem lhs, MyProfileEditableBasicInfo.BasicInfoItem rhs) {

								return lhs.getFillingOnboardingOrderWeight() == rhs.getFillingOnboardingOrderWeight() ? 0 : lhs.getFillingOnboardingOrderWeight() > rhs.getFillingOnboardingOrderWeight() ? 1 : -1;
							}
						});

						for (MyProfileEditableBasicInfo.BasicInfoItem basicInfoItem : basicInfo.getList()) {
							// A visible sub-item counts as unfilled when its value is "0" or
							// empty; hidden sub-items never mark the block as unfilled.
							if ((basicInfoItem.isVisibleForOnboarding()) && (basicInfoItem.getValue().equals("0") || TextUtils.isEmpty(basicInfoItem.getValue())))
								founded = true;
						}

						if (founded)
							return profileStructure.get(i);
						break;
				}
			}
		}

		return null;
	}

	/**
	 * Requests the user's profile asynchronously. On success it builds profileStructure and
	 * attaches the button listeners; until then the buttons have no listener from this code. On
	 * error it skips onboarding and goes straight to navigateToGame.
	 */
	private void getData() {
		OapiRequest.Parameters params = new OapiRequest.Parameters();
		OapiRequest oapi = new OapiRequest("user.getMyInfo", params, 2);

		oapi.send(new OapiRequest.OapiCallback() {
			@Override
			public void onSuccess(@NonNull JsonElement data) {
				provider = new UserProfileProvider();
				profileStructure = provider.getMyProfileStructure(data.toString());

				// onCreate starts getData before it looks up the views. If the callback arrives
				// while these fields are still null, that button gets no listener.
				if (startViewStartBtn != null) {
					startViewStartBtn.setOnClickListener(view -> {
						HashMap<String, String> params = new HashMap<>();
						params.put("source", "onboarding");
						StatisticsManager.getInstance().send(
								IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE",
								"onboarding_start_click", params
						);

						handleStartOnboardingClick(view);
					});
				}

				// The close button runs the same onboarding start handler as the start button;
				// only the statistics event name differs.
				if (startViewCloseSectionBtn != null) {
					startViewCloseSectionBtn.setOnClickListener(view -> {
						HashMap<String, String> params = new HashMap<>();
						params.put("source", "onboarding");
						StatisticsManager.getInstance().send(
								IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE",
								"onboarding_close_click", params
						);

						handleStartOnboardingClick(view);
					});
				}

				Map<String, String> mapForStatistick = new HashMap<>();
				mapForStatistick.put("name", "enter");
				mapForStatistick.put("place", "onboarding");
				mapForStatistick.put("version", String.valueOf(OnboardingConfigInstance.getInstance().getVersion()));
				Statistic.getInstance().incrementEvent(mapForStatistick);
			}

			@Override
			public void onError(@Nullable OapiRequest.OapiError error) {
				navigateToGame();
			}
		});
	}

	/**
	 * Keeps only the four editable item types, in the current order of profileStructure. Because
	 * handleStartOnboardingClick calls firstEmptyField first, that order is the onboarding-weight
	 * order.
	 */
	private List<UserProfileItem> getFields() {
		List<UserProfileItem> result = new ArrayList<>();
		for (UserProfileItem profileItem: profileStructure) {
			if (profileItem.getType().equals("editable_string")
				|| profileItem.getType().equals("selector_editable")
				|| profileItem.getType().equals("editable_tags_interests")
				|| profileItem.getType().equals("editable_basic_info")) {
				result.add(profileItem);
			}
		}

		return result;
	}

	/**
	 * Runs after the extended onboarding activity returns, whatever its result code.
	 */
	private void handleOnboardingCompletion() {
		if (isVipEnable) {
			showEndContainer();
		} else {
			navigateToGame();
		}
	}

	final void handleStartOnboardingClick(View view) {
		if (isStartOnboardingClicked) {
			return;
		}
		isStartOnboardingClicked = true;

		// Without a loaded profile there is nothing to fill, so the user goes to the main flow.
		if (profileStructure == null) {
			navigateToGame();
			return;
		}

		// Index 0 is cast to the header while the list is still in its loaded order, because
		// firstEmptyField reorders it only on the next line.
		MyProfileItemHeader header = (MyProfileItemHeader) profileStructure.get(0);
		isPhotoEnable = header.isEnablePhoto();

		UserProfileItem profileItem = firstEmptyField();
		if (profileItem != null) {
			switch (profileItem.getType()) {
				case "editable_string":
					onItemEditClicked((MyProfileItemEditableString) profileItem);
					break;
				case "selector_editable":
					onItemEditClicked((MyProfileItemEditableStringWithSelector) profileItem);
					break;
				case "editable_tags_interests":
					onTagsClicked((MyProfileItemEditableTagsInterests) profileItem);
					break;
				case "editable_basic_info":
					MyProfileEditableBasicInfo basicInfo = (MyProfileEditableBasicInfo) profileItem;
					// The list was already sorted by filling weight in firstEmptyField, and the
					// break opens only the first unfilled visible subtype.
					for (MyProfileEditableBasicInfo.BasicInfoItem infoItem : basicInfo.getList()) {
						if (infoItem.isVisibleForOnboarding() && (infoItem.getValue().equals("0") || TextUtils.isEmpty(infoItem.getValue()))) {
							onEditInfoClicked(basicInfo, infoItem.getSubtype());
							break;
						}
					}
					break;
			}
		} else {
			// With every field filled, the extended activity opens with no specific item but with
			// the full field list.
			startActivityForResultWithReferrer(
					ModernUserProfileOnboardingExtendsActivity.getInstance(this, null, getFields(), isPhotoEnable),
					REQUEST_CODE_COMPELTE_ONBOARDING
			);
		}
	}

	/**
	 * Marks onboarding finished, then picks the next screen. The permissions screen comes first
	 * when the config asks for geo before the feed and the permission is still needed. Otherwise
	 * PaidMainActivity is chosen when paid chatters or tab navigation is on, and GameActivity in
	 * all other cases. finish() removes this screen from the back stack.
	 */
	final void navigateToGame() {
		SharedPrefs.getInstance().set("onboardingFinished", true);

		boolean shouldShowMainPermissionScreen = PermissionsScreenConfigProvider.getInstance().shouldShowPermissionGeoBeforeFeed()
				&& LocationUtils.Companion.shouldRequestGeoPermission(this);

		Class nextActivity = GameActivity.class;
		if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable()
				|| NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)
		) {
			nextActivity = PaidMainActivity.class;
		}

		startActivityWithReferrer(new Intent(this,
				shouldShowMainPermissionScreen ? MainPermissionsActivity.class : nextActivity)
		);

		finish();
	}

	private void onEditInfoClicked(MyProfileEditableBasicInfo basicInfo, String subtype) {
		startActivityForResultWithReferrer(
				ModernUserProfileOnboardingExtendsActivity.getInstance(this, basicInfo, subtype, getFields(), isPhotoEnable),
				REQUEST_CODE_COMPELTE_ONBOARDING
		);
	}

	private void onItemEditClicked(MyProfileItemEditableString profileItem) {
		startActivityForResultWithReferrer(
				ModernUserProfileOnboardingExtendsActivity.getInstance(this, profileItem, getFields(), isPhotoEnable),
				REQUEST_CODE_COMPELTE_ONBOARDING
		);
	}

	private void onTagsClicked(MyProfileItemEditableTagsInterests profileItem) {
		startActivityForResultWithReferrer(
				ModernUserProfileOnboardingExtendsActivity.getInstance(this, profileItem, getFields(), isPhotoEnable),
				REQUEST_CODE_COMPELTE_ONBOARDING
		);
	}

	private void onItemEditClicked(MyProfileItemEditableStringWithSelector profileItem) {
		startActivityForResultWithReferrer(
				ModernUserProfileOnboardingExtendsActivity.getInstance(this, profileItem, getFields(), isPhotoEnable),
				REQUEST_CODE_COMPELTE_ONBOARDING
		);

	}

	private void showEndContainer() {
		// Without the end container this returns and starts neither the animation nor the VIP
		// screen.
		if (endContainer == null) {
			return;
		}

		endContainer.setVisibility(View.VISIBLE);

		// Counts from 0 to 100 over 2000 ms, driving the percentage label and the progress bar
		// from the same value.
		ValueAnimator animator = ValueAnimator.ofInt(0, 100);
		animator.addUpdateListener(valueAnimator -> {
			int animatedValue = (int) valueAnimator.getAnimatedValue();
			if (endProgressTextView != null) {
				endProgressTextView.setText(String.format(Locale.getDefault(), "%d%%", animatedValue));
			}
			if (matchingProgress != null) {
				matchingProgress.setProgress(animatedValue);
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// The VIP screen opens only after the animation finishes, so the user sees the
				// progress reach 100% first.
				startVipActivity();
			}
		});
		animator.setDuration(2_000);
		animator.start();
	}

	private void startVipActivity() {
		SharedPrefs.getInstance().set("onboardingFinished", true);
		Intent intent = new Intent(this, VipStatusActivity.class);
		intent.putExtra("param_vip_source", 33);
		// Request code 0 is what onActivityResult routes to navigateToGame when the VIP screen
		// closes.
		startActivityForResultWithReferrer(intent, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The result code is ignored, so a cancelled onboarding step is handled the same as a
		// completed one.
		if (requestCode == REQUEST_CODE_COMPELTE_ONBOARDING) {
			handleOnboardingCompletion();
		} else if (requestCode == 0) {
			navigateToGame();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modern_user_profile_onboarding);

		// A missing option counts as disabled; when present, the stored value must be a Boolean
		// for this cast.
		isVipEnable = OnboardingConfigInstance.getInstance().getOption("vipMotivator") != null
			&& ((boolean) OnboardingConfigInstance.getInstance().getOption("vipMotivator"));

		Map<String, String> params = new HashMap<>();
		params.put("source", "onboarding");
		StatisticsManager.getInstance().send(
			IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE",
			"onboarding_start_screen_show", params
		);
		StatisticsManager.getInstance().send(
			IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE",
			isVipEnable ? "onboarding_vip_enable" : "onboarding_vip_disable", params
		);

		// Started before the views are found below, so a callback that arrives early sees null
		// button fields.
		getData();

		startOnboardingViewContainer = findViewById(R.id.onboarding_start_container);
		startViewStartBtn = findViewById(R.id.onboarding_start_btn);
		startViewCloseSectionBtn = findViewById(R.id.modern_onboarding_start_close);

		endContainer = findViewById(R.id.onboarding_end_container);
		matchingProgress = findViewById(R.id.onboarding_end_progress);
		endProgressTextView = findViewById(R.id.onboarding_end_progress_text);

		startOnboardingViewContainer.setVisibility(View.VISIBLE);
	}
}
