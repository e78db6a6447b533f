/*
 * Runs one onboarding screen as a sequence of question pages, each a child fragment shown in turn
 * in a single container. The screen config, filtered by the prefers list, yields questions whose
 * type string picks the page fragment. Each question id is kept in a parallel list at the same
 * index, and currentIndex points into both lists. A skip click or a successful save through
 * user.updateMyInfo advances the index and swaps in the next page, while a step label and a
 * progress bar of five units per question follow along. The host, taken as
 * IModernOnboardingActions on attach, gets onScreenComplete once the index passes the last page,
 * when the section button is pressed, or when there is no config.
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

import com.google.gson.JsonArray;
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
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemEmail;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemSelectorEditable;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemTagsInterests;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemQuestions;
import ru.dratatra.sweetmeet.fragment.onboarding.viewholders.ModernOnboardingCheckboxItemFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.viewholders.ModernOnboardingEditableBasicInfoItemFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.viewholders.ModernOnboardingEditableInterestsItemFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.viewholders.ModernOnboardingEditableStringItemFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.viewholders.ModernOnboardingEmailItemFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.viewholders.ModernOnboardingSelectorEditableItemFragment;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.LifecycleUtilsKt;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingQuestionsScreenFragment extends Fragment implements OnboardingItemScreenListener {

    @BindView(R.id.progressOnboarding)
    ProgressBar progressOnboarding;

    /**
     * Covers the page while a save request runs and is hidden again on either response.
     */
    @BindView(R.id.rlBlocker)
    RelativeLayout rlBlocker;
    @BindView(R.id.tvStepOnboarding)
    TextView tvStepOnboarding;
    @BindView(R.id.next_section_btn)
    ImageView nextSectionBtn;
    @BindView(R.id.tvSkip)
    TextView tvSkip;

    /**
     * Host activity, cast in onAttach; it is told through onScreenComplete when this screen ends.
     */
    private IModernOnboardingActions mOnboardingActionsCallback;
    private OnboardingScreenItemQuestions mQuestionsScreenConfig;
    /**
     * Page fragments and their question ids are appended together, so index i in one list matches
     * index i in the other.
     */
    private List<Fragment> mOnboardingList;
    private List<Integer> mQuestionsIds;
    private Unbinder mUnbinder;
    /**
     * Index of the page on screen into both lists; it starts at 0, moves up by one on a skip or a
     * successful save, and reaching size() means the screen is done.
     */
    private int currentIndex;
    /**
     * Handed to getPreferQuestions to choose which questions of the config are asked.
     */
    private List<String> mPrefersList;

    public ModernOnboardingQuestionsScreenFragment() {
    }

    public static ModernOnboardingQuestionsScreenFragment newInstance(OnboardingScreenItemQuestions questionsScreenConfig, List<String> itemPrefers) {
        return new ModernOnboardingQuestionsScreenFragment(questionsScreenConfig, itemPrefers);
    }

    /**
     * The config and prefers list live only in fields, not in arguments, so a system re-creation
     * through the public constructor leaves them null, which is the case onCreate and onCreateView
     * handle.
     */
    private ModernOnboardingQuestionsScreenFragment(OnboardingScreenItemQuestions questionsScreenConfig, List<String> itemPrefers) {
        mQuestionsScreenConfig = questionsScreenConfig;
        mPrefersList = itemPrefers;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Re-created by the system, the screen has lost its config and returns no view, so the
        // questions it showed are not restored: they would have no container to show in.
        super.onCreate(mQuestionsScreenConfig == null ? null : savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_user_profile_onboarding, container, false);
        // Views are bound even when the config is null, so onDestroyView always has an Unbinder to
        // release.
        mUnbinder = ButterKnife.bind(this, view);

        // With no config there is nothing to ask, and a null view is returned. The host is told
        // the screen is complete, unless this is a copy the system re-created: the re-created host
        // shows its screens again, this one with its questions.
        if (mQuestionsScreenConfig == null) {
            if (mOnboardingActionsCallback != null && savedInstanceState == null) {
                mOnboardingActionsCallback.onScreenComplete();
            }

            return null;
        }

        init();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement IModernOnboardingActions fails this cast with a
        // ClassCastException.
        mOnboardingActionsCallback = (IModernOnboardingActions) context;
    }

    private void fillOnboarding(List<OnboardingQuestionItemBase> questions) {

        // The lists are created once and only appended to, never cleared.
        if (mOnboardingList == null) {
            mOnboardingList = new ArrayList<>();
        }

        if (mQuestionsIds == null) {
            mQuestionsIds = new ArrayList<>();
        }

        for (final OnboardingQuestionItemBase question : questions) {
            // A type string matching no case adds nothing to either list, so that question gets no
            // page, no id and no step.
            switch (question.getType()) {
                case "checkbox":
                    mQuestionsIds.add(question.getId());
                    mOnboardingList.add(ModernOnboardingCheckboxItemFragment.newInstance(question, this));
                    break;
                case "selector_editable":
                    mQuestionsIds.add(question.getId());
                    // Each such branch casts the question to the model class its page expects, so
                    // a question whose type string doesn't match its class throws
                    // ClassCastException here.
                    mOnboardingList.add(ModernOnboardingSelectorEditableItemFragment.newInstance((OnboardingQuestionItemSelectorEditable) question, this));
                    break;
                case "email":
                    mQuestionsIds.add(question.getId());
                    mOnboardingList.add(ModernOnboardingEmailItemFragment.newInstance((OnboardingQuestionItemEmail) question, this));
                    break;
                case "editable_tags_interests":
                    mQuestionsIds.add(question.getId());
                    mOnboardingList.add(ModernOnboardingEditableInterestsItemFragment.newInstance((OnboardingQuestionItemTagsInterests) question, this));
                    break;
                // These three types share the basic info page and pass the question uncast.
                case "selector":
                case "range":
                case "string":
                    mQuestionsIds.add(question.getId());
                    mOnboardingList.add(ModernOnboardingEditableBasicInfoItemFragment.newInstance(question, this));
                    break;
                case "editable_string":
                    mQuestionsIds.add(question.getId());
                    mOnboardingList.add(ModernOnboardingEditableStringItemFragment.newInstance((OnboardingQuestionItemEditableString) question, this));
                    break;
            }
        }
    }

    private void init() {

        fillOnboarding(mQuestionsScreenConfig.getPreferQuestions(mPrefersList));

        // Five progress units per page: with 4 pages the max is 20, and updateInfo moves the bar
        // to (currentIndex + 1) * 5, so page 1 shows 5 of 20.
        progressOnboarding.setMax(mOnboardingList.size() * 5);
        progressOnboarding.setProgress(0);

        // The step label is hidden for a gallery page and shown for every other page.
        updateInfo(mOnboardingList.get(currentIndex) instanceof ModernOnboardingEditableGalleryFragment);

        tvSkip.setOnClickListener(view -> {
            // Ignores clicks while the index is outside the id list, such as a click after the
            // last page has raised it to size().
            if (mQuestionsIds == null || (!(currentIndex < mQuestionsIds.size())) || currentIndex < 0) {
                return;
            }

            // Controls stay off, and a lockable page stays locked, until nextFragment enables the
            // buttons for the following page.
            toogleControlButtons(false);

            Map<String, Integer> params = new HashMap<>();
            params.put("question", mQuestionsIds.get(currentIndex));

            Map<String, String> context = new HashMap<>();
            context.put("source", "onboarding");

            StatisticsManager
                    .getInstance()
                    .send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ACTIVITY_MY_PROFILE",
                            "extend_skip_clicked",
                            params,
                            context);

            // Only pages implementing LockableOnboardingFragment are told about the skip.
            if (mOnboardingList.get(currentIndex) instanceof LockableOnboardingFragment) {
                ((LockableOnboardingFragment) mOnboardingList.get(currentIndex)).onSkip();
            }

            animateScreen();
        });

        // The first page goes into upload_photo_rv; nextFragment replaces it the same way for each
        // later page, with the enter and exit animations.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, 0, 0);
        transaction.replace(R.id.upload_photo_rv, mOnboardingList.get(currentIndex), null);

        // commitAllowingStateLoss lets the swap run even after state has been saved, at the cost
        // of losing the swap if that state is restored.
        transaction.commitAllowingStateLoss();
        toogleControlButtons(true);

        if (nextSectionBtn != null) {
            nextSectionBtn.setOnClickListener(view -> handleSkipSectionAction(view));
        }
    }

    /**
     * Ends the whole screen at once, whichever page is showing, after logging the id of the
     * question in view.
     */
    private void handleSkipSectionAction(View view) {
        Map<String, String> context = new HashMap<>();
        context.put("source", "onboarding");

        Map<String, Integer> params = new HashMap<>();
        params.put("question", mQuestionsIds.get(currentIndex));

        StatisticsManager
                .getInstance()
                .send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_MY_PROFILE",
                        "extend_questions_close",
                        params,
                        context);

        if (mOnboardingActionsCallback != null) {
            mOnboardingActionsCallback.onScreenComplete();
        }
    }

    /**
     * Moves to the next page; when the index reaches the list size, nextFragment reports the
     * screen complete instead of showing a page.
     */
    private void animateScreen() {
        currentIndex++;
        // The zero delay hands nextFragment to runWithDelay with this fragment's lifecycle;
        // returning null satisfies the Kotlin function type it takes.
        LifecycleUtilsKt.runWithDelay(getLifecycle(), () -> {
            nextFragment();
            return null;
        }, 0L);
    }

    private void animateScreen(int currentIndex) {
        this.currentIndex = currentIndex;
        LifecycleUtilsKt.runWithDelay(getLifecycle(), () -> {
            nextFragment();
            return null;
        }, 0L);
    }

    private void nextFragment() {
        // Past the last page, or with no pages built, the host is told the screen is done and
        // nothing new is shown.
        if (mOnboardingList == null || (!(currentIndex < mOnboardingList.size()))) {
            if (mOnboardingActionsCallback != null) {
                mOnboardingActionsCallback.onScreenComplete();
            }
            return;
        }

        updateInfo(mOnboardingList.get(currentIndex) instanceof ModernOnboardingEditableGalleryFragment);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, 0, 0);
        transaction.replace(R.id.upload_photo_rv, mOnboardingList.get(currentIndex), null);

        transaction.commitAllowingStateLoss();
        toogleControlButtons(true);
    }

    @Override
    public void onSave(String type, String value, JsonObject profileJson, final OnSaveComplitionListener listener) {

    }

    /**
     * Posts one answer and moves on only on success; while the request runs, the blocker covers
     * the page and the controls are off.
     */
    private void saveData(String type, String value, final OnSaveComplitionListener listener) {
        toogleControlButtons(false);
        rlBlocker.setVisibility(View.VISIBLE);

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("subtype", type);
        parameters.put("value", value);

        // The listener is used only on error; on success the screen goes straight to the next
        // page.
        OapiRequest apiRequest = new OapiRequest("user.updateMyInfo", parameters, 2);
        apiRequest.send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(@NonNull JsonArray data) {
                // These null checks cover a response that arrives after onDestroyView has unbound
                // the views.
                if (rlBlocker != null) {
                    rlBlocker.setVisibility(View.GONE);
                }
                animateScreen();
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (listener != null) {
                    listener.onError();
                }

                if (rlBlocker != null) {
                    rlBlocker.setVisibility(View.GONE);
                }
                Toast.makeText(SweetMeet.getAppContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
                // Controls come back so the user can retry, but a locked page is not unlocked,
                // since toogleControlButtons(true) calls no unlock.
                toogleControlButtons(true);
            }
        });
    }

    private void updateInfo(boolean isViewPagerReady) {
        // update step info
        tvStepOnboarding.setVisibility(isViewPagerReady ? View.INVISIBLE : View.VISIBLE);

        // The step text gets currentIndex + 1 and the page count; for example, index 2 with 5
        // pages gives 3 and 5.
        tvStepOnboarding.setText(
                String.format(
                        getString(R.string.edit_onboarding_step),
                        currentIndex + 1,
                        mOnboardingList.size()));


        // animate progress bar
        ValueAnimator animator = ValueAnimator.ofInt(progressOnboarding.getProgress(), (currentIndex + 1) * 5);
        // The animation starts from the bar's present value, so each step forward moves it 5 units
        // over 200 ms.
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateInterpolator());
        // The bar is null once unbind has run, if the screen is replaced within the 200 ms: after a
        // restore the re-created screen completes at once, and the next screen replaces this one.
        animator.addUpdateListener(valueAnimator -> {
            int animProgress = (Integer) valueAnimator.getAnimatedValue();
            if (progressOnboarding != null) {
                progressOnboarding.setProgress(animProgress);
            }
        });
        animator.start();
    }

    /**
     * Turning controls off also locks a lockable current page; turning them on only enables the
     * two buttons.
     */
    private void toogleControlButtons(boolean enabled) {
        if (!enabled && mOnboardingList.get(currentIndex) instanceof LockableOnboardingFragment) {
            ((LockableOnboardingFragment) mOnboardingList.get(currentIndex)).onLock();
        }

        // The buttons are null-checked because this runs from save callbacks that may come after
        // unbind.
        if (nextSectionBtn != null) {
            nextSectionBtn.setEnabled(enabled);
        }

        if (tvSkip != null) {
            tvSkip.setEnabled(enabled);
        }


    }

    /**
     * Both save callbacks from pages go to saveData; this one passes no listener.
     */
    @Override
    public void onSave(String type, String value) {
        saveData(type, value, null);
    }

    @Override
    public void onSave(String type, String value, final OnSaveComplitionListener listener) {
        saveData(type, value, listener);
    }

    @Override
    public void onPhotoUploadAction(UPLOAD_STATE state) {

    }
}
