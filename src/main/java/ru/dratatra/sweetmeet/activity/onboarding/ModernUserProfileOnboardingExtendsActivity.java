/*
 * Runs a step-by-step screen that asks the user to fill profile fields that are still empty, one
 * fragment per step, with an optional photo gallery step at the end. onCreate builds two parallel
 * lists from the intent extras, a fragment per step and the subtype id that step reports to
 * statistics, then shows the step at index. Skip, save and the next-section button all move index
 * forward, or jump it to the gallery, and a zero-delay lifecycle task swaps in the next fragment.
 * Running past the last step, or closing from the gallery, sets result 3856 and finishes.
 */
package ru.dratatra.sweetmeet.activity.onboarding;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.gson.JsonArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.onboarding.LockableOnboardingFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.ModernOnboardingEditableBasicInfoFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.ModernOnboardingEditableGalleryFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.ModernOnboardingEditableInterestsFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.ModernOnboardingEditableStringFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.ModernOnboardingEditableStringWithSelectorFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.OnSaveComplitionListener;
import ru.dratatra.sweetmeet.fragment.profile.OnboardingScreenListener;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileEditableBasicInfo;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableString;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableStringWithSelector;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableTagsInterests;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.LifecycleUtilsKt;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernUserProfileOnboardingExtendsActivity extends BaseActivity implements OnboardingScreenListener {

    /**
     * Extra and state keys carry the class name as a suffix so they cannot clash with other keys
     * in the same intent or bundle.
     */
    private static final String EXTRA_FIELDS = "extra_fields_ModernUserProfileOnboardingExtendsActivity";
    private static final String EXTRA_INITIAL_FIELD = "extra_initial_field_ModernUserProfileOnboardingExtendsActivity";
    private static final String EXTRA_SELECTED_SUBTYPE = "extra_selected_subtype_ModernUserProfileOnboardingExtendsActivity";
    private static final String STATE_INDEX = "index_ModernUserProfileOnboardingExtendsActivity";

    @BindView(R.id.tvStepOnboarding)
    TextView tvStepOnboarding;
    @BindView(R.id.progressOnboarding)
    ProgressBar progressOnboarding;
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    @BindView(R.id.rlBlocker)
    RelativeLayout rlBlocker;
    @BindView(R.id.next_section_btn)
    ImageView nextSectionBtn;
    /**
     * Blocks a second next-section click from running while the first is still being handled.
     */
    private boolean isNextSectionClicked = false;

    private UserProfileItem initialField;
    private List<UserProfileItem> structure;
    /**
     * Step fragments in display order, with the initial field first and the gallery last when
     * enabled.
     */
    private List<Fragment> onboardingList;
    /**
     * Kept the same length and order as onboardingList, so subtypeIds.get(index) names the step
     * currently on screen.
     */
    private List<String> subtypeIds;
    /**
     * Position of the visible step in both lists; it is restored from the saved state and may
     * reach onboardingList.size(), which means the flow is done.
     */
    private int index = 0;
    private String selectedSubtype;
    private boolean isPhotoEnabled;

    public ModernUserProfileOnboardingExtendsActivity() {
        super();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_user_profile_onboarding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back navigation is disabled during onboarding
            }
        });

        // The steps are built from the intent on every create. After a re-creation (the phone
        // turned) the step that was open is shown again, in place of the copy the system restored.
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt(STATE_INDEX);
        }
        {

            // Both lists are rebuilt from scratch on every create, so any fragment the system
            // restored is replaced by a new instance below.
            onboardingList = new ArrayList<>();
            subtypeIds = new ArrayList<>();

            initialField = (UserProfileItem) getIntent().getSerializableExtra(EXTRA_INITIAL_FIELD);
            structure = (List<UserProfileItem>) getIntent().getSerializableExtra(EXTRA_FIELDS);
            selectedSubtype = getIntent().getStringExtra(EXTRA_SELECTED_SUBTYPE);
            isPhotoEnabled = getIntent().getBooleanExtra("isPhotoEnable", false);

            if (structure == null) {
                finish();
            }

            // fillOnboarding appends the still-empty fields first; the initial field is then
            // inserted at position 0 so it becomes the first step.
            if (initialField != null) {
                fillOnboarding();

                if (initialField instanceof MyProfileItemEditableString) {
                    onboardingList.add(0, ModernOnboardingEditableStringFragment.newInstance(initialField));
                    subtypeIds.add(0, ((MyProfileItemEditableString) initialField).getSubtype());
                }

                if (initialField instanceof MyProfileItemEditableStringWithSelector) {
                    onboardingList.add(0, ModernOnboardingEditableStringWithSelectorFragment.newInstance(initialField));
                    subtypeIds.add(0, ((MyProfileItemEditableStringWithSelector) initialField).getSubtype());
                }

                // For basic info only the entry whose subtype equals selectedSubtype is shown
                // first; if no entry matches, nothing is inserted for the initial field.
                if (initialField instanceof MyProfileEditableBasicInfo) {
                    for (MyProfileEditableBasicInfo.BasicInfoItem basicInfoItem : ((MyProfileEditableBasicInfo) initialField).getList()) {
                        if (basicInfoItem.getSubtype().equals(selectedSubtype)) {
                            onboardingList.add(0, ModernOnboardingEditableBasicInfoFragment.newInstance(basicInfoItem));
                            subtypeIds.add(0, basicInfoItem.getSubtype());
                            break;
                        }
                    }
                }

                if (initialField instanceof MyProfileItemEditableTagsInterests) {
                    onboardingList.add(0, ModernOnboardingEditableInterestsFragment.newInstance(initialField));
                    subtypeIds.add(0, ((MyProfileItemEditableTagsInterests) initialField).getSubtype());
                }
            }

            // Appended after all the question steps, so the gallery, when present, is always the
            // last step.
            if (isPhotoEnabled) {
                onboardingList.add(ModernOnboardingEditableGalleryFragment.newInstance());
                subtypeIds.add("gallery");
            }

            HashMap<String, String> pStatMap = new HashMap<>();
            pStatMap.put("source", "onboarding");

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", isPhotoEnabled ? "onboarding_photo_enable" : "onboarding_photo_disable", pStatMap);

            // Nothing to ask: report result 3856 and close before any view is touched.
            if (onboardingList == null || onboardingList.size() <= 0) {
                setResult(3856);
                finish();
                return;
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.upload_photo_rv, onboardingList.get(index));
                transaction.commitAllowingStateLoss();

                // The gallery is not counted as a step; for example three questions plus the
                // gallery give a list of 4, maxSteps 3 and a progress max of 15.
                int maxSteps = isPhotoEnabled ? onboardingList.size() - 1 : onboardingList.size();

                // Each step is worth 5 progress units so updateInfo can animate between steps.
                progressOnboarding.setMax(maxSteps * 5);
                progressOnboarding.setProgress(0);
                updateInfo(onboardingList.get(index) instanceof ModernOnboardingEditableGalleryFragment);
            }
        }

        // Skip saves nothing: it locks the controls, logs the skipped question and moves on one
        // step.
        tvSkip.setOnClickListener(view -> {
            // Guards against a click arriving after index has already run past the last step.
            if (subtypeIds != null && index < subtypeIds.size() && index >= 0) {
                toogleControlButtons(false);

                HashMap<String, String> pStatMap = new HashMap<>();
                pStatMap.put("question", subtypeIds.get(index));

                HashMap<String, String> pValuesMap = new HashMap<>();
                pValuesMap.put("source", "onboarding");

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_skip_clicked", pStatMap, pValuesMap);
                animateScreen();
            }
        });

        nextSectionBtn.setOnClickListener(view -> onNextSectionBtnClick(view));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_INDEX, index);
    }

    /**
     * Moves index before the swap is posted, so the lock in toogleControlButtons must already have
     * run on the old index.
     */
    private void animateScreen() {
        index++;

        // Posts the swap through the lifecycle with zero delay instead of calling nextFragment
        // directly, so it runs later and tied to the activity's lifecycle.
        LifecycleUtilsKt.runWithDelay(this.getLifecycle(), () -> {
            return advanceOnboarding();
        }, 0L);
    }

    /**
     * Jumps straight to nextIndex, used to skip the remaining questions and land on the gallery.
     */
    private void animateScreen(int nextIndex) {
        index = nextIndex;

        LifecycleUtilsKt.runWithDelay(this.getLifecycle(), () -> {
            return advanceOnboarding();
        }, 0L);
    }

    /**
     * Shows the fragment at index with a slide from the right and unlocks the controls; once index
     * passes the last step it sets 3856 and finishes.
     */
    private void nextFragment() {
        if (onboardingList != null && index < onboardingList.size()) {
            updateInfo(onboardingList.get(index) instanceof ModernOnboardingEditableGalleryFragment);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    0, 0
            );
            transaction.replace(R.id.upload_photo_rv, onboardingList.get(index));
            transaction.commitAllowingStateLoss();
            toogleControlButtons(true);
        } else {
            setResult(3856);
            finish();
        }
    }

    /**
     * index must be a valid position in onboardingList; only when disabling is the current
     * fragment, if lockable, told to lock itself.
     */
    private void toogleControlButtons(boolean enable) {
        if (!enable && onboardingList.get(index) instanceof LockableOnboardingFragment) {
            ((LockableOnboardingFragment) onboardingList.get(index)).onLock();
        }

        if (nextSectionBtn != null) {
            nextSectionBtn.setEnabled(enable);
        }

        if (tvSkip != null) {
            tvSkip.setEnabled(enable);
        }
    }

    /**
     * Refreshes the header for the step at index: the step counter is hidden on the gallery, and
     * the bar animates over 200 ms from its current value to (index + 1) * 5, e.g. from 5 to 10
     * when moving from the first to the second step.
     */
    private void updateInfo(boolean isPhoto) {
        tvStepOnboarding.setVisibility(isPhoto ? View.INVISIBLE : View.VISIBLE);
        // The total excludes the gallery, matching maxSteps in onCreate, so with 3 questions the
        // second step reads 2 of 3.
        tvStepOnboarding.setText(String.format(getString(R.string.edit_onboarding_step), index + 1, isPhotoEnabled ? onboardingList.size() - 1 : onboardingList.size()));

        ValueAnimator progressAnimator = ValueAnimator.ofInt(progressOnboarding.getProgress(), (index + 1) * 5);
        progressAnimator.setDuration(200);
        progressAnimator.setInterpolator(new AccelerateInterpolator());
        progressAnimator.addUpdateListener(valueAnimator -> progressOnboarding.setProgress((int) valueAnimator.getAnimatedValue()));
        progressAnimator.start();
    }

    /**
     * Called by the step fragments when the user confirms a value; both overloads send it through
     * saveData.
     */
    @Override
    public void onSave(String subtype, String value) {
        saveData(subtype, value, null);
    }

    @Override
    public void onSave(String subtype, String value, OnSaveComplitionListener listener) {
        saveData(subtype, value, listener);
    }

    /**
     * Lets a fragment end the whole flow with the same result code used by the other finishing
     * paths.
     */
    public void autoCompletePhotoExtend() {
        setResult(3856);
        finish();
    }

    /**
     * Locks the controls and shows a blocking overlay, then sends the subtype and value with
     * user.updateMyInfo. On success the overlay is removed and the flow advances one step; on
     * error the listener, if any, is told, a connection toast is shown and the controls are
     * unlocked so the user can retry or skip. The listener is never called on success.
     */
    private void saveData(String subtype, String value, OnSaveComplitionListener listener) {
        toogleControlButtons(false);

        rlBlocker.setVisibility(View.VISIBLE);

        OapiRequest.Parameters nParams = new OapiRequest.Parameters();
        nParams.put("subtype", subtype);
        nParams.put("value", value);
        new OapiRequest("user.updateMyInfo", nParams, 2).send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(@NonNull JsonArray answer) {
                rlBlocker.setVisibility(View.GONE);
                animateScreen();
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (listener != null) {
                    listener.onError();
                }

                rlBlocker.setVisibility(View.GONE);
                Toast.makeText(ModernUserProfileOnboardingExtendsActivity.this, R.string.check_internet_connection, Toast.LENGTH_LONG).show();

                toogleControlButtons(true);
            }
        });
    }

    /**
     * Sorts structure in place by ascending onboarding weight and appends a step for each visible
     * field that is still empty, in that order. The field matching the initial field's subtype, or
     * its type when the subtype is null, is left out since onCreate puts it first.
     */
    public void fillOnboarding() {
        Collections.sort(structure, new Comparator<UserProfileItem>() {
            @Override
            public int compare(UserProfileItem userProfileItem, UserProfileItem t1) {
                // Equal weights return 0, and Collections.sort is stable, so fields with the same
                // weight keep the order they had in structure.
                return userProfileItem.getOnboardingWeight() == t1.getOnboardingWeight() ? 0 : (userProfileItem.getOnboardingWeight() > t1.getOnboardingWeight() ? 1 : -1);
            }
        });

        for (UserProfileItem structureItem : structure) {
            if (!structureItem.isVisibleForOnboarding()) {
                continue;
            }

            // The initial field's subtype is preferred; its type is the fallback when it has none.
            String initialFieldType = initialField.getSubtype() == null ? initialField.getType() : initialField.getSubtype();
            switch (structureItem.getType()) {
                case "editable_string":
                    if (!initialFieldType.equals(structureItem.getSubtype())) {
                        MyProfileItemEditableString editableString = (MyProfileItemEditableString) structureItem;
                        // A text field counts as unanswered only when its text is empty.
                        if (editableString.getText().isEmpty()) {
                            onboardingList.add(ModernOnboardingEditableStringFragment.newInstance(structureItem));
                            subtypeIds.add(editableString.getSubtype());
                        }
                    }
                    break;
                case "selector_editable":
                    if (!initialFieldType.equals(structureItem.getSubtype())) {
                        MyProfileItemEditableStringWithSelector editableStringWithSelector = (MyProfileItemEditableStringWithSelector) structureItem;
                        // A selector field counts as unanswered only when both its text is empty
                        // and its value is 0.
                        if (editableStringWithSelector.getText().length() == 0 && editableStringWithSelector.getValue() == 0) {
                            onboardingList.add(ModernOnboardingEditableStringWithSelectorFragment.newInstance(structureItem));
                            subtypeIds.add(editableStringWithSelector.getSubtype());
                        }
                    }
                    break;
                case "editable_tags_interests":
                    if (!initialFieldType.equals(structureItem.getSubtype())) {
                        MyProfileItemEditableTagsInterests tagsInterests = (MyProfileItemEditableTagsInterests) structureItem;
                        // Interests count as answered when at least one tag is selected.
                        boolean isHasItem = false;
                        for (MyProfileItemEditableTagsInterests.Tag tag : tagsInterests.getList().values()) {
                            if (tag.isSelected()) {
                                isHasItem = true;
                            }
                        }
                        if (!isHasItem) {
                            onboardingList.add(ModernOnboardingEditableInterestsFragment.newInstance(structureItem));
                            subtypeIds.add(tagsInterests.getSubtype());
                        }
                    }
                    break;
                // Basic info expands into one step per empty entry, ordered by its own filling
                // weight.
                case "editable_basic_info":
                    MyProfileEditableBasicInfo basicInfo = (MyProfileEditableBasicInfo) structureItem;
                    Collections.sort(basicInfo.getList(), new Comparator<MyProfileEditableBasicInfo.BasicInfoItem>() {
                        @Override
                        public int compare(MyProfileEditableBasicInfo.BasicInfoItem basicInfoItem, MyProfileEditableBasicInfo.BasicInfoItem t1) {
                            return basicInfoItem.getFillingOnboardingOrderWeight() == t1.getFillingOnboardingOrderWeight() ? 0 : (basicInfoItem.getFillingOnboardingOrderWeight() > t1.getFillingOnboardingOrderWeight() ? 1 : -1);
                        }
                    });
                    for (MyProfileEditableBasicInfo.BasicInfoItem item : basicInfo.getList()) {

                        if (!item.isVisibleForOnboarding()) {
                            continue;
                        }

                        // With a selected subtype, that entry is skipped here because onCreate
                        // already inserted it first; without one, every visible empty entry is
                        // added.
                        if (selectedSubtype != null) {
                            // An entry counts as empty when its value is "0" or an empty string.
                            if (!item.getSubtype().equals(selectedSubtype) && (item.getValue().equals("0") || TextUtils.isEmpty(item.getValue()))) {
                                onboardingList.add(ModernOnboardingEditableBasicInfoFragment.newInstance(item));
                                subtypeIds.add(item.getSubtype());
                            }
                        } else if (item.getValue().equals("0") || TextUtils.isEmpty(item.getValue())) {

                            onboardingList.add(ModernOnboardingEditableBasicInfoFragment.newInstance(item));
                            subtypeIds.add(item.getSubtype());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The home button only logs that the user went back; navigation is left to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            HashMap<String, String> statMap = new HashMap();
            statMap.put("source", "onboarding");

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_MY_PROFILE",
                    "extend_back_clicked",
                    statMap);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the question part of the flow. With no gallery step the activity finishes at once; on
     * a question step it logs the current question and jumps to the gallery; on the gallery itself
     * it logs the photo close and finishes.
     */
    private void onNextSectionBtnClick(@NonNull View view) {
        if (isNextSectionClicked) {
            return;
        }
        isNextSectionClicked = true;

        // Controls stay locked until nextFragment unlocks them after the jump.
        toogleControlButtons(false);

        int itemDataIndex = -1;

        // The gallery is only searched for when photos are enabled, so itemDataIndex stays -1
        // otherwise.
        if (isPhotoEnabled) {
            for (int i = 0; i < onboardingList.size(); i++) {
                if (onboardingList.get(i) instanceof ModernOnboardingEditableGalleryFragment) {
                    itemDataIndex = i;
                    break;
                }
            }
        }

        if (itemDataIndex == -1) {
            setResult(3856);
            finish();

            isNextSectionClicked = false;
            return;
        }

        if (index != itemDataIndex) {
            HashMap<String, String> statMap = new HashMap<>();
            statMap.put("source", "onboarding");

            HashMap<String, String> valuesMap = new HashMap<>();
            valuesMap.put("question", subtypeIds.get(index));
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_questions_close", valuesMap, statMap);
            animateScreen(itemDataIndex);
        } else {
            HashMap<String, String> statMap = new HashMap<>();
            statMap.put("source", "onboarding");
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_photo_close", statMap);

            setResult(3856);
            finish();
        }

        // Cleared right away, because the jump itself runs later from the posted task.
        isNextSectionClicked = false;

    }

    /**
     * Adapts nextFragment to the Kotlin function type runWithDelay expects; returning null stands
     * for Unit here.
     */
    private Unit advanceOnboarding() {
        nextFragment();
        return null;
    }

    /**
     * Builds the launch intent. structure is cast to Serializable, so the list passed in must be a
     * serializable implementation such as ArrayList or the cast throws. The "isPhotoEnable" key
     * must match the one read in onCreate.
     */
    public static Intent getInstance(Context context, @Nullable UserProfileItem initialField, @Nullable String selectedSubtype, @NotNull List<UserProfileItem> structure, boolean isPhotoEnable) {
        Intent intent = new Intent(context, ModernUserProfileOnboardingExtendsActivity.class);
        intent.putExtra(EXTRA_INITIAL_FIELD, initialField);
        intent.putExtra(EXTRA_FIELDS, (Serializable) structure);
        intent.putExtra(EXTRA_SELECTED_SUBTYPE, selectedSubtype);
        intent.putExtra("isPhotoEnable", isPhotoEnable);
        return intent;
    }

    /**
     * Same as the full overload with no selected subtype, so basic info starts with every empty
     * entry.
     */
    public static Intent getInstance(Context context, @Nullable UserProfileItem initialField, @NotNull List<UserProfileItem> structure, boolean isPhotoEnable) {
        return getInstance(context, initialField, null, structure, isPhotoEnable);
    }
}
