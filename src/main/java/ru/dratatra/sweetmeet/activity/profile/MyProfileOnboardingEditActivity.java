/*
 * Guides the user through a series of profile-editing screens, one fragment at a time: the field
 * they opened comes first, then every still-empty field in weight order, then a gallery screen.
 * onCreate builds two lists from the intent extras, onboardingList of screens and subtypeIds with
 * each screen's subtype for statistics, and index points into both. A fragment's save reaches
 * saveData through onSave, which posts the value and on success calls animateScreen. Skip calls
 * animateScreen directly, without saving. animateScreen advances index and shows the next screen,
 * or finishes after the last one, while updateInfo keeps the step label and progress bar in line
 * with index.
 */
package ru.dratatra.sweetmeet.activity.profile;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.onboarding.OnSaveComplitionListener;
import ru.dratatra.sweetmeet.fragment.profile.OnboardingEditableBasicInfoFragment;
import ru.dratatra.sweetmeet.fragment.profile.OnboardingEditableGalleryFragment;
import ru.dratatra.sweetmeet.fragment.profile.OnboardingEditableInterestsFragment;
import ru.dratatra.sweetmeet.fragment.profile.OnboardingEditableStringFragment;
import ru.dratatra.sweetmeet.fragment.profile.OnboardingEditableStringWithSelectorFragment;
import ru.dratatra.sweetmeet.fragment.profile.OnboardingScreenListener;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileEditableBasicInfo;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableString;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableStringWithSelector;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableTagsInterests;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.utils.LifecycleUtilsKt;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MyProfileOnboardingEditActivity extends BaseActivity
        implements OnboardingScreenListener {
    private static final String EXTRA_FIELDS
            = "extra_fields_MyProfileOnboardingEditActivity";
    private static final String EXTRA_INITIAL_FIELD
            = "extra_initial_field_MyProfileOnboardingEditActivity";
    private static final String EXTRA_SELECTED_SUBTYPE
            = "extra_selected_subtype_MyProfileOnboardingEditActivity";

    @BindView(R.id.rlBlocker)
    RelativeLayout rlBlocker;
    @BindView(R.id.tvStepOnboarding)
    TextView tvStepOnboarding;
    @BindView(R.id.progressOnboarding)
    ProgressBar progressOnboarding;
    @BindView(R.id.tvSkip)
    TextView tvSkip;

    /**
     * Position of the visible screen in both onboardingList and subtypeIds. It only grows, through
     * animateScreen.
     */
    private int index = 0;

    /**
     * Screens in display order. The entry at each position of subtypeIds belongs to the screen at
     * the same position here, so both lists must always be changed together.
     */
    private List<Fragment> onboardingList;
    private List<String> subtypeIds; //Для стат
    private UserProfileItem initialField;
    /**
     * Subtype of the basic-info item the user opened, or null. It puts that item first and keeps
     * fillOnboarding from adding it a second time.
     */
    private String selectedSubtype;
    /**
     * Every profile field from the intent. fillOnboarding sorts this list in place by weight.
     */
    private List<UserProfileItem> structure;

    @Override
    public int getLayoutResource() {
        // The layout is chosen by a config flag, so both layouts need the same view IDs that the
        // binding class looks up.
        if (PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
            return R.layout.activity_personal_assistant_onboarding_edit_my_profile;
        }
        return R.layout.activity_onboarding_edit_my_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lists are built only on a fresh start. After recreation from saved state they stay
        // null, and the skip listener and nextFragment both check for that.
        if (savedInstanceState == null) {
            onboardingList = new ArrayList<>();
            subtypeIds = new ArrayList<>();

            // The extras are written by getInstance. initialField and selectedSubtype may be null.
            initialField = (UserProfileItem) getIntent().getSerializableExtra(EXTRA_INITIAL_FIELD);
            structure = (List<UserProfileItem>) getIntent().getSerializableExtra(EXTRA_FIELDS);
            selectedSubtype = getIntent().getStringExtra(EXTRA_SELECTED_SUBTYPE);

            if (structure == null) {
                finish();
            }

            // With no initial field, fillOnboarding is never run and the flow is just the gallery
            // screen.
            if (initialField != null) {
                // fillOnboarding appends the empty fields first. The opened field is then inserted
                // at position 0 so that it is shown before them.
                fillOnboarding();

                if (initialField instanceof MyProfileItemEditableString) {
                    onboardingList.add(
                            0,
                            OnboardingEditableStringFragment.newInstance(initialField)
                    );

                    subtypeIds.add(0, ((MyProfileItemEditableString) initialField).getSubtype());
                }

                if (initialField instanceof MyProfileItemEditableStringWithSelector) {
                    onboardingList.add(
                            0,
                            OnboardingEditableStringWithSelectorFragment.newInstance(initialField)
                    );

                    subtypeIds.add(0, ((MyProfileItemEditableStringWithSelector) initialField).getSubtype());
                }

                // Only the basic-info item whose subtype equals selectedSubtype is put first. If
                // none matches, or selectedSubtype is null, no screen is inserted for the initial
                // field.
                if (initialField instanceof MyProfileEditableBasicInfo) {
                    for (
                            MyProfileEditableBasicInfo.BasicInfoItem item
                            : ((MyProfileEditableBasicInfo) initialField).getList()
                    ) {
                        if (item.getSubtype().equals(selectedSubtype)) {
                            onboardingList.add(
                                    0,
                                    OnboardingEditableBasicInfoFragment.newInstance(item)
                            );

                            subtypeIds.add(0, item.getSubtype());
                            break;
                        }
                    }
                }

                if (initialField instanceof MyProfileItemEditableTagsInterests) {
                    onboardingList.add(
                            0,
                            OnboardingEditableInterestsFragment.newInstance(initialField)
                    );

                    subtypeIds.add(0, ((MyProfileItemEditableTagsInterests) initialField).getSubtype());
                }
            }

            // The gallery screen always comes last, and "gallery" is its label in the skip
            // statistics.
            onboardingList.add(OnboardingEditableGalleryFragment.newInstance());
            subtypeIds.add("gallery");

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // index is still 0 here, so this shows the first screen without the slide animation
            // that nextFragment uses.
            ft.replace(R.id.upload_photo_rv, onboardingList.get(index), null);
            ft.commitAllowingStateLoss();

            int count = onboardingList.size();
            // Each screen is worth 5 progress units. For example, 3 screens give a maximum of 15,
            // and updateInfo animates to 5, 10 and then 15.
            progressOnboarding.setMax(5 * count);
            progressOnboarding.setProgress(0);
            updateInfo();
        }

        tvSkip.setOnClickListener((v) -> {
            // The bounds check also covers the null lists left after recreation.
            if (subtypeIds == null || index >= subtypeIds.size() || index < 0) return;

            Map<String, Object> keyMap = new HashMap<>();
            // The event names the question being skipped, which is the subtype of the visible
            // screen.
            keyMap.put("question", subtypeIds.get(index));

            HashMap<String, String> valueMap = new HashMap<>();
            valueMap.put("source", "profile");

            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_MY_PROFILE",
                    "extend_skip_clicked",
                    keyMap,
                    valueMap
            );

            // Skipping moves on exactly as a successful save does, but nothing is sent to the
            // server.
            animateScreen();
        });
    }

    /**
     * Sorts structure by ascending weight, then appends a screen for each field that still has no
     * value. The comparator returns -1, 0 or 1, and Collections.sort is stable, so fields with
     * equal weight keep their incoming order. Each field type has its own test for "empty", and a
     * field whose subtype matches the initial field is left out, because onCreate puts that field
     * first.
     */
    public void fillOnboarding() {
        Collections.sort(
                structure,
                new Comparator<UserProfileItem>() {
                    @Override
                    public int compare(UserProfileItem item, UserProfileItem t1) {
                        if (item.getWeight() == t1.getWeight()) return 0;
                        if (item.getWeight() > t1.getWeight()) return 1;
                        return -1;
                    }
                }
        );

        for (UserProfileItem item : structure) {
            // The initial field is identified by its subtype, or by its type when it has no
            // subtype. The value is the same on every pass.
            String subtype = initialField.getSubtype() == null
                    ? initialField.getType()
                    : initialField.getSubtype();

            // Types not listed in this switch get no screen.
            switch (item.getType()) {
                case "editable_string":
                    if (!subtype.equals(item.getSubtype())) {
                        MyProfileItemEditableString myProfileItemEditableString = (MyProfileItemEditableString) item;

                        // A string field counts as empty when its text is empty.
                        if (myProfileItemEditableString.getText().isEmpty()) {
                            onboardingList.add(
                                    OnboardingEditableStringFragment.newInstance(item)
                            );

                            subtypeIds.add(myProfileItemEditableString.getSubtype());
                        }
                    }
                    break;

                case "selector_editable":
                    if (!subtype.equals(item.getSubtype())) {
                        MyProfileItemEditableStringWithSelector myProfileItemEditableStringWithSelector
                            = (MyProfileItemEditableStringWithSelector) item;

                        // A selector field counts as empty only when its text is empty and its
                        // value is also 0. Either one being set skips it.
                        if (myProfileItemEditableStringWithSelector.getText().length() == 0
                                && myProfileItemEditableStringWithSelector.getValue() == 0) {
                            onboardingList.add(
                                    OnboardingEditableStringWithSelectorFragment.newInstance(item)
                            );

                            subtypeIds.add(myProfileItemEditableStringWithSelector.getSubtype());
                        }
                    }
                    break;

                // Basic info is not compared with the initial field's subtype. Each sub-item is
                // checked on its own, and a value of "0" or an empty value counts as unset. For
                // example, with selectedSubtype set to "height", an unset "height" item is skipped
                // here, since onCreate puts it first.
                case "editable_basic_info":
                    MyProfileEditableBasicInfo myProfileEditableBasicInfo
                            = (MyProfileEditableBasicInfo) item;

                    for (
                            MyProfileEditableBasicInfo.BasicInfoItem bii
                            : myProfileEditableBasicInfo.getList()
                            ) {
                        if (selectedSubtype != null) {
                            if (!bii.getSubtype().equals(selectedSubtype)) {
                                if (bii.getValue().equals("0")
                                        || TextUtils.isEmpty(bii.getValue())) {
                                    onboardingList.add(
                                            OnboardingEditableBasicInfoFragment.newInstance(bii)
                                    );

                                    subtypeIds.add(bii.getSubtype());
                                }
                            }
                        } else {
                            if (bii.getValue().equals("0")
                                    || TextUtils.isEmpty(bii.getValue())) {
                                onboardingList.add(
                                        OnboardingEditableBasicInfoFragment.newInstance(bii)
                                );

                                subtypeIds.add(bii.getSubtype());
                            }
                        }
                    }
                    break;

                case "editable_tags_interests":
                    // An interests field counts as empty when none of its tags is selected.
                    if (!subtype.equals(item.getSubtype())) {
                        MyProfileItemEditableTagsInterests myProfileItemEditableTagsInterests
                            = (MyProfileItemEditableTagsInterests) item;

                        boolean hasTags = false;

                        for (MyProfileItemEditableTagsInterests.Tag tag : myProfileItemEditableTagsInterests.getList().values()) {
                            if (tag.isSelected()) {
                                hasTags = true;
                            }
                        }

                        if (!hasTags) {
                            onboardingList.add(
                                    OnboardingEditableInterestsFragment.newInstance(item)
                            );

                            subtypeIds.add(myProfileItemEditableTagsInterests.getSubtype());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Same as the four-argument form, with no selected subtype.
     */
    public static Intent getInstance(Context context, @Nullable UserProfileItem initialField,
                                     @NotNull List<UserProfileItem> structure) {
        return getInstance(context, initialField, null, structure);
    }

    public static Intent getInstance(Context context, @Nullable UserProfileItem initialField,
                                     @Nullable String selectedSubType,
                                     @NotNull List<UserProfileItem> structure) {
        Intent intent = new Intent(context, MyProfileOnboardingEditActivity.class);

        intent.putExtra(EXTRA_INITIAL_FIELD, initialField);
        // The cast throws ClassCastException unless the caller's list implementation is
        // Serializable, for example an ArrayList.
        intent.putExtra(EXTRA_FIELDS, (Serializable) structure);
        intent.putExtra(EXTRA_SELECTED_SUBTYPE, selectedSubType);

        return intent;
    }

    /**
     * The index advances and the next fragment is shown 500 ms later, together in the delayed
     * call. The activity's lifecycle is passed along with the delayed call.
     */
    private void animateScreen() {
        LifecycleUtilsKt.runWithDelay(
                getLifecycle(),
                () -> { index++; nextFragment(); return null; },
                500L
        );
    }

    /**
     * Finishes once index has passed the last screen. For example, with 3 screens, the move after
     * the third one sets index to 3 and closes the activity.
     */
    private void nextFragment() {
        if (onboardingList == null || index >= onboardingList.size()) {
            finish();
            return;
        }

        updateInfo();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only the enter and exit animations are set. The pop animations are 0 because screens are
        // never popped back.
        ft.setCustomAnimations(
                R.anim.enter_from_right, R.anim.exit_to_left, 0, 0);
        ft.replace(R.id.upload_photo_rv, onboardingList.get(index), null);
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button only logs a back event here. Navigation itself is left to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            HashMap<String, String> valueMap = new HashMap<>();
            valueMap.put("source", "profile");

            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_MY_PROFILE",
                    "extend_back_clicked",
                    valueMap
            );
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Both onSave overloads hand the value to saveData, which moves on to the next screen after a
     * successful save.
     */
    @Override
    public void onSave(String subtype, String value) {
        saveData(subtype, value);
    }

    @Override
    public void onSave(String subtype, String value, OnSaveComplitionListener listener) {
        saveData(subtype, value);
    }

    /**
     * Shows rlBlocker while the request runs and hides it on either outcome. Success moves to the
     * next screen. On error a toast is shown and index is left unchanged, so the same screen stays
     * up and the user can retry.
     */
    private void saveData(String subtype, String value) {
        rlBlocker.setVisibility(View.VISIBLE);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        // The server gets the field's subtype and its new value as separate parameters.
        params.put("subtype", subtype);
        params.put("value", value);

        OapiRequest req = new OapiRequest("user.updateMyInfo", params, 2);
        req.send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(@NonNull JsonArray data) {
                rlBlocker.setVisibility(View.GONE);
                animateScreen();
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                rlBlocker.setVisibility(View.GONE);
                Toast.makeText(MyProfileOnboardingEditActivity.this,
                        R.string.check_internet_connection,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The label shows a 1-based step out of the total, so index 1 of 4 screens reads as step 2 of
     * 4. The bar then animates over 200 ms from its current value to (index + 1) * 5.
     */
    private void updateInfo() {
        tvStepOnboarding.setText(
                String.format(
                        getString(R.string.edit_onboarding_step),
                        index + 1,
                        onboardingList.size()
                )
        );

        ValueAnimator valueAnimator
                = ValueAnimator.ofInt(
                progressOnboarding.getProgress(),
                (index + 1) * 5
        );
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener((ValueAnimator animation) -> {
            // a frame that comes after the screen was closed finds its views unbound and is dropped
            if (!isDestroyed()) progressOnboarding.setProgress((Integer) animation.getAnimatedValue());
        });
        valueAnimator.start();
    }
}
