/*
 * Shows a host-supplied list of onboarding settings questions one at a time, each as a child
 * fragment in the upload_photo_rv container, with a step label and a progress bar above it.
 * fillOnboarding turns the config's questions into child fragments and a matching list of question
 * aliases, and currentIndex points into both; only animateScreen moves it. A child reports an
 * answer through the OnboardingItemScreenListener callbacks, which log a statistics event and send
 * a user.updateSettings request while the controls are disabled and the blocker is shown. Success
 * moves to the next question and failure re-enables the controls. Skip advances without saving,
 * the section button ends the screen, and running past the last question reports onScreenComplete
 * to the host activity.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.onboarding.IModernOnboardingActions;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingItemScreenListener;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemBase;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemEditableString;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemSelectorEditable;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemTagsInterests;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemUserSettings;
import ru.dratatra.sweetmeet.fragment.onboarding.viewholders.ModernOnboardingCheckboxExItemFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.viewholders.ModernOnboardingEditableBasicInfoExItemFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.viewholders.ModernOnboardingEditableInterestsItemFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.viewholders.ModernOnboardingEditableStringItemFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.viewholders.ModernOnboardingSelectorEditableItemFragment;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.LifecycleUtilsKt;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingUserSettingsScreenFragment extends Fragment implements OnboardingItemScreenListener {

	@BindView(R.id.tvStepOnboarding)
	TextView tvStepOnboarding;

	@BindView(R.id.progressOnboarding)
	ProgressBar progressOnboarding;

	@BindView(R.id.tvSkip)
	TextView tvSkip;

	/**
	 * Shown while a save request is in flight and hidden again when it returns.
	 */
	@BindView(R.id.rlBlocker)
	RelativeLayout rlBlocker;

	@BindView(R.id.next_section_btn)
	ImageView nextSectionBtn;

	private Unbinder mUnbinder;

	private IModernOnboardingActions mOnboardingActionsCallback;
	private OnboardingScreenItemUserSettings mUserSettingsScreenConfig;
	/**
	 * One child fragment per question, in config order, kept index-aligned with mQuestionsIds
	 * because each case in fillOnboarding adds to both lists; unknown types are added to neither.
	 */
	private List<Fragment> mOnboardingList;
	private List<String> mQuestionsIds;

	/**
	 * Position of the shown question in both lists; it can reach size(), which nextFragment treats
	 * as the end of the screen.
	 */
	private int currentIndex = 0;

	/**
	 * No-argument constructor the framework uses to re-create the fragment; such an instance has
	 * no config.
	 */
	public ModernOnboardingUserSettingsScreenFragment() {
	}

	/**
	 * The config lives only in this field, not in the arguments Bundle, so it is not carried over
	 * when the fragment is re-created.
	 */
	private ModernOnboardingUserSettingsScreenFragment(OnboardingScreenItemUserSettings userSettingsScreenConfig) {
		this.mUserSettingsScreenConfig = userSettingsScreenConfig;
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);

		// The host must implement IModernOnboardingActions; otherwise this cast throws
		// ClassCastException at attach time.
		mOnboardingActionsCallback = (IModernOnboardingActions) context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Re-created by the system, the screen has lost its config and returns no view, so the
		// questions it showed are not restored: they would have no container to show in.
		super.onCreate(mUserSettingsScreenConfig == null ? null : savedInstanceState);
	}

	public static ModernOnboardingUserSettingsScreenFragment newInstance(OnboardingScreenItemUserSettings userSettingsScreenConfig) {
		return new ModernOnboardingUserSettingsScreenFragment(userSettingsScreenConfig);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_user_profile_onboarding, container, false);

		mUnbinder = ButterKnife.bind(this, view);

		// With no config there is nothing to show: no view is returned, before init can read the
		// config, and the screen completes at once, unless this is a copy the system re-created:
		// the re-created host shows its screens again, this one with its questions.
		if (mUserSettingsScreenConfig == null) {
			if (mOnboardingActionsCallback != null && savedInstanceState == null) {
				mOnboardingActionsCallback.onScreenComplete();
			}

			return null;
		}

		init();

		return view;
	}

	/**
	 * The index is bumped now, while the child swap in nextFragment runs later through
	 * runWithDelay on this fragment's lifecycle.
	 */
	private void animateScreen() {
		currentIndex++;

		LifecycleUtilsKt.runWithDelay(getLifecycle(), () -> {
			nextFragment();
			return null;
		}, 0);
	}

	private void animateScreen(int index) {
		currentIndex = index;

		LifecycleUtilsKt.runWithDelay(getLifecycle(), () -> {
			nextFragment();
			return null;
		}, 0);
	}

	private void nextFragment() {
		// Once the index is past the last question (for example index 3 with three questions), the
		// screen reports completion instead of swapping in a child.
		if (mOnboardingList != null && currentIndex < mOnboardingList.size()) {

			updateInfo(mOnboardingList.get(currentIndex) instanceof ModernOnboardingEditableGalleryFragment);

			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, 0, 0);
			transaction.replace(R.id.upload_photo_rv, mOnboardingList.get(currentIndex), null);
			// commitAllowingStateLoss lets the swap go through even after the state has been
			// saved, where a plain commit would throw IllegalStateException.
			transaction.commitAllowingStateLoss();

			// Re-enables skip and the section button that a save or skip turned off.
			toogleControlButtons(true);
		} else if (mOnboardingActionsCallback != null) {
			mOnboardingActionsCallback.onScreenComplete();
		}
	}

	private void init() {
		fillOnboarding(mUserSettingsScreenConfig.getQuestions());

		// Each question is worth 5 progress units: with 4 questions the max is 20, and showing
		// question 2 (index 1) animates the bar to 10.
		progressOnboarding.setMax(mOnboardingList.size() * 5);
		progressOnboarding.setProgress(0);

		updateInfo(mOnboardingList.get(currentIndex) instanceof ModernOnboardingEditableGalleryFragment);

		tvSkip.setOnClickListener(v -> {
			// The bounds check keeps a late tap after the last question from reading past
			// mQuestionsIds.
			if (mQuestionsIds != null && currentIndex < mQuestionsIds.size() && currentIndex >= 0) {
				// Controls stay off until the next child is shown, so a second quick tap cannot
				// advance twice.
				toogleControlButtons(false);

				Map<String, String> params = new HashMap<>();
				params.put("question", mQuestionsIds.get(currentIndex));
				Map<String, String> extra = new HashMap<>();
				extra.put("source", "onboarding");

				StatisticsManager.getInstance().send(
						IStatSendable.STATS_PROVIDER.SNOW_PLOW,
						"ONBOARDING",
						"user_settings_skip_clicked",
						params,
						extra
				);

				animateScreen();
			}
		});

		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, 0, 0);
		// Puts the first question into the container, with the same animations nextFragment uses.
		transaction.replace(R.id.upload_photo_rv, mOnboardingList.get(currentIndex), null);
		transaction.commitAllowingStateLoss();

		toogleControlButtons(true);

		if (nextSectionBtn != null) {
			nextSectionBtn.setOnClickListener(this::handleSkipSectionAction);
		}
	}

	/**
	 * Ends the whole screen at once: it logs which question the user left from and calls
	 * onScreenComplete without saving anything.
	 */
	private void handleSkipSectionAction(View view) {
		Map<String, String> sourceExtra = new HashMap<>();
		sourceExtra.put("source", "onboarding");
		Map<String, String> params = new HashMap<>();
		params.put("question", mQuestionsIds.get(currentIndex));

		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"ONBOARDING",
				"user_settings_section_close",
				params,
				sourceExtra
		);

		if (mOnboardingActionsCallback != null) {
			mOnboardingActionsCallback.onScreenComplete();
		}
	}

	@Override
	public void onPhotoUploadAction(UPLOAD_STATE state) {

	}

	/**
	 * All three onSave forms forward to saveData; the two-string forms let saveData build the
	 * settings JSON from the string, and the alias form sends the given JsonObject as it is.
	 */
	@Override
	public void onSave(String screenName, String jsonString) {
		saveData(screenName, jsonString, null);
	}

	@Override
	public void onSave(String screenName, String jsonString, OnSaveComplitionListener onSaveComplitionListener) {
		saveData(screenName, jsonString, onSaveComplitionListener);
	}

	@Override
	public void onSave(String alias, String value, JsonObject json, OnSaveComplitionListener onSaveComplitionListener) {
		saveData(alias, value, json, onSaveComplitionListener);
	}

	private void saveData(String screenName, String jsonString, JsonObject json, OnSaveComplitionListener onSaveComplitionListener) {
		// With the controls disabled during the request, a skip cannot advance currentIndex before
		// onSuccess advances it again, which would pass over a question.
		toogleControlButtons(false);

		Map<String, Object> params = new HashMap<>();
		// Null or empty answers are logged as "none"; the server receives the JsonObject, not this
		// value.
		params.put(screenName, jsonString == null || jsonString.isEmpty() ? "none" : jsonString);

		rlBlocker.setVisibility(View.VISIBLE);

		OapiRequest.Parameters apiParams = new OapiRequest.Parameters();

		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"ONBOARDING",
				"user_settings_answer",
				params
		);

		apiParams.put("settings", json.toString());

		OapiRequest apiRequest = new OapiRequest("user.updateSettings", apiParams, 1);
		apiRequest.send(new OapiRequest.OapiCallback() {

			@Override
			public void onError(@Nullable OapiRequest.OapiError error) {
				// On failure the listener is told, a connectivity toast is shown and the controls
				// come back, while the index stays on the same question so it can be answered
				// again.
				if (onSaveComplitionListener != null) {
					onSaveComplitionListener.onError();
				}

				// rlBlocker can be null here if the view was unbound before the reply arrived.
				if (rlBlocker != null) {
					rlBlocker.setVisibility(View.GONE);
				}

				Toast.makeText(SweetMeet.getAppContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();

				toogleControlButtons(true);
			}

			@Override
			public void onSuccess(@NonNull JsonElement response) {
				if (rlBlocker != null) {
					rlBlocker.setVisibility(View.GONE);
				}
				// A saved answer moves straight on to the next question.
				animateScreen();
			}
		});
	}


	// The value is a comma-separated list (optionally containing "--none"), "true"/"false", "key:value" or a single key
	private void saveData(String screenName, String jsonString, OnSaveComplitionListener onSaveComplitionListener) {

		toogleControlButtons(false);

		Map<String, Object> params = new HashMap<>();

		JsonObject jsonObject = new JsonObject();

		// Lists: "a,b" sends {"a":true,"b":true} and logs "a,b"; "a,--none" sends {"a":false} and
		// logs "none"; a lone "--none" sends an empty object.
		if (jsonString.contains(",") || jsonString.contains("--none")) {
			String[] jsonStrings = jsonString.split(",");

			if (jsonString.contains("--none")) {
				params.put(screenName, "none");
				for (String s : jsonStrings) {
					if (!s.equals("--none")) {
						jsonObject.addProperty(s, false);
					}
				}
			} else {
				params.put(screenName, jsonString);
				for (String s : jsonStrings) {
					jsonObject.addProperty(s, true);
				}
			}
		} else if (jsonString.equals("true") || jsonString.equals("false")) {
			params.put(screenName, jsonString);

			// "true" or "false" is stored under the screen's own key, e.g. {screenName: false}.
			jsonObject.addProperty(screenName, jsonString.equals("true"));
		} else {
			// "k:v" sends {"k":"v"} and logs k=v; only the first two parts are used, and "k:"
			// splits into one part, so nothing is added and "{}" is sent.
			if (jsonString.contains(":")) {
				String[] jsonStrings = jsonString.split(":");

				if (jsonStrings.length > 1) {
					params.put(jsonStrings[0], jsonStrings[1]);
					jsonObject.addProperty(jsonStrings[0], jsonStrings[1]);
				}
			} else {
				// A bare key "k" is sent as {"k":true}.
				params.put(jsonString, "true");
				jsonObject.addProperty(jsonString, true);
			}
		}

		rlBlocker.setVisibility(View.VISIBLE);

		OapiRequest.Parameters apiParams = new OapiRequest.Parameters();

		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"ONBOARDING",
				"user_settings_answer",
				params
		);

		apiParams.put("settings", jsonObject.toString());

		OapiRequest apiRequest = new OapiRequest("user.updateSettings", apiParams, 1);
		apiRequest.send(new OapiRequest.OapiCallback() {

			@Override
			public void onError(@Nullable OapiRequest.OapiError error) {
				if (onSaveComplitionListener != null) {
					onSaveComplitionListener.onError();
				}

				if (rlBlocker != null) {
					rlBlocker.setVisibility(View.GONE);
				}

				Toast.makeText(SweetMeet.getAppContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();

				toogleControlButtons(true);
			}

			@Override
			public void onSuccess(@NonNull JsonElement response) {
				if (rlBlocker != null) {
					rlBlocker.setVisibility(View.GONE);
				}

				animateScreen();
			}
		});
	}

	/**
	 * Expects currentIndex to point at a question. Only disabling calls into the current child,
	 * and only when it is a LockableOnboardingFragment; enabling does not unlock it.
	 */
	private void toogleControlButtons(boolean isEnabled) {
		if (!isEnabled && mOnboardingList.get(currentIndex) instanceof LockableOnboardingFragment) {
			((LockableOnboardingFragment) mOnboardingList.get(currentIndex)).onLock();
		}
		if (nextSectionBtn != null) {
			nextSectionBtn.setEnabled(isEnabled);
		}

		if (tvSkip != null) {
			tvSkip.setEnabled(isEnabled);
		}
	}

	private void updateInfo(boolean isEnabledElement) {
		// Gallery steps hide the step label, but the bar still advances.
		tvStepOnboarding.setVisibility(isEnabledElement ? View.INVISIBLE : View.VISIBLE);
		// The label gets the 1-based position and the question count, e.g. 2 and 4 for index 1 of
		// four questions.
		tvStepOnboarding.setText(String.format(getString(R.string.edit_onboarding_step), currentIndex + 1, mOnboardingList.size()));

		// The animation starts from the bar's current value, so a jump by animateScreen(int)
		// slides from wherever the bar was.
		ValueAnimator progressAnimator = ValueAnimator.ofInt(progressOnboarding.getProgress(), (currentIndex + 1) * 5);
		progressAnimator.setDuration(200);
		progressAnimator.setInterpolator(new AccelerateInterpolator());
		// The bar is null once unbind has run, if the screen is replaced within the 200 ms: after a
		// restore the re-created screen completes at once, and the next screen replaces this one.
		progressAnimator.addUpdateListener(valueAnimator -> {
			if (progressOnboarding != null) {
				progressOnboarding.setProgress((int) valueAnimator.getAnimatedValue());
			}
		});
		progressAnimator.start();
	}

	private void fillOnboarding(List<OnboardingQuestionItemBase> onboardingItems) {
		if (mOnboardingList == null) {
			mOnboardingList = new ArrayList<>();
		}

		if (mQuestionsIds == null) {
			mQuestionsIds = new ArrayList<>();
		}

		// Items of any type not listed here get no fragment and no alias, so they are left out of
		// the count and the step label.
		for (OnboardingQuestionItemBase item : onboardingItems) {
			switch (item.getType()) {
				case "selector":
				case "string":
				case "range":
				case "binarySelector":
					mQuestionsIds.add(item.getAlias());
					mOnboardingList.add(ModernOnboardingEditableBasicInfoExItemFragment.newInstance(item, this));
					break;
				case "editable_string":
					mQuestionsIds.add(item.getAlias());
					// The item is cast to the model class its type string names; an item of
					// another class throws ClassCastException.
					mOnboardingList.add(ModernOnboardingEditableStringItemFragment.newInstance((OnboardingQuestionItemEditableString) item, this));
					break;
				case "checkbox":
					mQuestionsIds.add(item.getAlias());
					mOnboardingList.add(ModernOnboardingCheckboxExItemFragment.newInstance(item, this));
					break;
				case "selector_editable":
					mQuestionsIds.add(item.getAlias());
					mOnboardingList.add(ModernOnboardingSelectorEditableItemFragment.newInstance((OnboardingQuestionItemSelectorEditable) item, this));
					break;
				case "editable_tags_interests":
					mQuestionsIds.add(item.getAlias());
					mOnboardingList.add(ModernOnboardingEditableInterestsItemFragment.newInstance((OnboardingQuestionItemTagsInterests) item, this));
					break;
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Unbinding sets the bound views to null, which is why the request callbacks and
		// toogleControlButtons check them for null.
		if (mUnbinder != null) {
			mUnbinder.unbind();
		}
	}

}
