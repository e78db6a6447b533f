/*
 * Runs a paged onboarding questionnaire and sends the answers to the server when the user
 * finishes. The pages come from the onboarding provider's items: a photo-upload page or a question
 * page, each handed this activity as its callback target. Answer callbacks fill two JSON objects
 * and enable the Next button; the Next and Skip handlers read those objects for statistics, move
 * the pager and progress bar together, and on the last page post the answers, mark onboarding
 * finished in shared preferences and route the user. Male users may see a VIP screen, female users
 * a matching animation, and the rest go straight to the game screen.
 */
package ru.dratatra.sweetmeet.activity.onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator3;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingItem;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingProvider;
import ru.dratatra.sweetmeet.fragment.onboarding.OnboardingItemFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.OnboardingUploadPhotoFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.adapter.OnboardingViewPagerAdapter;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class OnboardingActivity extends BaseActivity implements IOnboardingActivityActions {

    /**
     * Time of the last back press that showed the exit hint, in epoch milliseconds; it starts at
     * 0, so the first press always shows the hint and never exits.
     */
    private long backPressedTime;

    /**
     * Holds the page fragments in display order and is queried by position for question ids in
     * every statistics and answer-clearing step.
     */
    private OnboardingViewPagerAdapter pagerAdapter;
    /**
     * Maps a question's action id to its answer: a string for single or text answers, a JSON array
     * for multi-choice; this whole object is what gets posted to the server.
     */
    private JsonObject answersJson;
    /**
     * Holds only the most recent answer's "answer_id" and "answer_position", overwritten by each
     * answer callback and read by the answer statistics when the user moves on.
     */
    private JsonObject answersDetail;
    /**
     * Filled by the view binding class, which assigns these fields directly, so they must not be
     * private.
     */
    @BindView(R.id.root) RelativeLayout root;
    @BindView(R.id.onboarding_end_container) RelativeLayout endContainer;
    @BindView(R.id.onboarding_end_progress) ProgressBar matchingProgress;
    @BindView(R.id.skip_btn) TextView skipBtn;
    @BindView(R.id.user_form_onboarding_progress) ProgressBar progressBar;
    @BindView(R.id.user_form_onboarding_viewpager) ViewPager2 viewPager;
    @BindView(R.id.btn_next) Button nextBtn;
    @BindView(R.id.indicator) CircleIndicator3 pagerIndicator;

    /**
     * Common parameters, holding the onboarding version, attached to every statistics event; the
     * local maps of the same name in other methods carry per-question data only.
     */
    private HashMap<String, String> additionalParams = new HashMap<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_onboarding_new_main;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            Intent intent = new Intent(this, GameActivity.class);
            startActivityWithReferrer(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exits only on a second back press within 1500 ms of the first: a press at 10000 ms then
        // 11200 ms gives 1200 < 1500 and finishes, while a gap of 2000 ms just restarts the hint.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (System.currentTimeMillis() - backPressedTime < 1500) {
                    finish();
                } else {
                    backPressedTime = System.currentTimeMillis();
                    Toast.makeText(OnboardingActivity.this, getResources().getString(R.string.press_again_to_exit),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Both answer objects start empty on every creation, so answers from a previous instance
        // are not kept.
        answersJson = new JsonObject();
        answersDetail = new JsonObject();

        // Must be set before the first event is sent and before initViewPager, whose events also
        // carry these parameters.
        additionalParams.put("onboarding_version", OnboardingProvider.getInstance().getVersion());
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ONBOARDING",
                "onboarding_start_screen",
                additionalParams);

        // Tapping the background hides the keyboard; the listener returns true, so the root view
        // consumes that touch.
        root.setOnTouchListener((view, motionEvent) -> hideKeyboard());

        initViewPager();

        nextBtn.setOnClickListener(this::handleNextBtn);
        skipBtn.setOnClickListener(this::handleSkipBtn);
    }

    /**
     * Returns true so it can serve directly as the touch listener result.
     */
    private boolean hideKeyboard() {
        BaseUtils.hideKeyboard(SweetMeet.getAppContext(), getWindow().getDecorView().getWindowToken());
        return true;
    }

    /**
     * Builds one page per usable provider item in the map's iteration order, reports whether a
     * photo page exists, then wires the pager, the progress bar and the indicator.
     */
    private void initViewPager() {
        pagerAdapter = new OnboardingViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        boolean mustUploadPhoto = false;
        for (Map.Entry<Integer, OnboardingItem> entry : OnboardingProvider.getInstance().getOnboardingItems().entrySet()) {
            OnboardingItem onboardingItem = entry.getValue();
            // Items without a type are left out, so the page count can be smaller than the
            // provider's item count.
            if (onboardingItem == null || onboardingItem.getType() == null){
                continue;
            }
            if (onboardingItem.getEnumType() == OnboardingItem.TYPE.PHOTO_UPLOAD) {
                OnboardingUploadPhotoFragment uploadPhotoFragment = OnboardingUploadPhotoFragment.newInstance();
                uploadPhotoFragment.setActivityActions(this);
                pagerAdapter.addFragment(uploadPhotoFragment);
                mustUploadPhoto = true;
            } else {
                // Question pages receive the map key as well as the item, so the fragment gets
                // both its id and its content.
                OnboardingItemFragment onboardingItemFragment =
                        OnboardingItemFragment.newInstance(entry.getKey(), entry.getValue());
                onboardingItemFragment.setActivityActions(this);

                pagerAdapter.addFragment(onboardingItemFragment);
            }
        }

        // One of two events reports whether a photo page was included in this run.
        if (!mustUploadPhoto) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ONBOARDING",
                    "onboarding_photo_disabled",
                    additionalParams);
        } else {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ONBOARDING",
                    "onboarding_photo_enabled",
                    additionalParams);
        }

        // Swiping is off, so pages change only through Next and Skip, which keep the progress bar
        // and the statistics in step with the page.
        viewPager.setUserInputEnabled(false);
        // The pages get their item, id and actions here, which the copies that the system
        // restores lack, so the pager keeps no pages across a re-creation and makes them anew.
        viewPager.setSaveEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side alive, so a neighbouring fragment stays available for the
        // adapter's position lookups.
        viewPager.setOffscreenPageLimit(1);

        // With 5 pages the bar runs from 1 of 5 on the first page up to 5 of 5, since each Next or
        // Skip adds one.
        progressBar.setMax(pagerAdapter.getItemCount());
        progressBar.setProgress(viewPager.getCurrentItem() + 1);

        // The indicator is attached after the adapter is set, so it can read the page count.
        pagerIndicator.setViewPager(viewPager);

        // The loaded-question event for the first page is sent here, because
        // handleLoadQuestionStat runs only when the user moves to a later page.
        if (pagerAdapter != null && pagerAdapter.getItemCount() > 0 && pagerAdapter.getFragment(0) != null &&
                pagerAdapter.getFragment(0) instanceof OnboardingItemFragment) {
            HashMap<String, Object> additionalParams = new HashMap<>();
            additionalParams.put("question_id",
                    ((OnboardingItemFragment) pagerAdapter.getFragment(0)).getOnboardingQuestionId());
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ONBOARDING",
                    "onboarding_loaded_question",
                    additionalParams,
                    this.additionalParams);

        }
    }

    /**
     * Reports that the question at the given position was shown; photo pages send nothing.
     */
    private void handleLoadQuestionStat(int position) {
        if (pagerAdapter != null && pagerAdapter.getItemCount() > 0 && pagerAdapter
                .getFragment(position) != null
                && pagerAdapter.getFragment(position) instanceof OnboardingItemFragment) {
            HashMap<String, Object> additionalParams = new HashMap<>();
            additionalParams.put("question_id",
                    ((OnboardingItemFragment) pagerAdapter.getFragment(position)).getOnboardingQuestionId());
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ONBOARDING",
                    "onboarding_loaded_question",
                    additionalParams,
                    this.additionalParams);

        }
    }

    /**
     * Sends the answer event for the question at this position, then one or two detail events
     * built from the latest values in answersDetail.
     */
    private void handleQuestionAnswerStat(int position) {
        if (pagerAdapter != null && pagerAdapter.getItemCount() > 0 && this.pagerAdapter
                .getFragment(position) != null
                && this.pagerAdapter.getFragment(position) instanceof OnboardingItemFragment) {
            String questionId = ((OnboardingItemFragment) pagerAdapter.getFragment(position)).getOnboardingQuestionId();
            // Multi-choice answers are turned into their JSON text, such as ["2","5"], and other
            // answers into their plain string.
            String answers = !(answersJson.get(String.valueOf(questionId)) instanceof JsonArray) ?
                    answersJson.get(String.valueOf(questionId)).getAsString() :
                    answersJson.get(String.valueOf(questionId)).getAsJsonArray().toString();
            HashMap<String, Object> additionalParams = new HashMap<>();
            additionalParams.put("question_id", questionId);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ONBOARDING",
                    "onboarding_answer",
                    additionalParams,
                    this.additionalParams);
            // A reply made only of digits, such as "3", gets both the answer id and the answer
            // position events, while text or an array such as ["2","5"] gets only the id event.
            if (TextUtils.isDigitsOnly(answers)) {
                HashMap<String, Object> additionalParamsAnswerId = new HashMap<>();
                HashMap<String, Object> additionalParamsAnswerPosition = new HashMap<>();
                if (answersDetail.has("answer_id")) {
                    additionalParamsAnswerId.put(questionId, answersDetail.get("answer_id").getAsString());
                }
                if (answersDetail.has("answer_position")) {
                    additionalParamsAnswerPosition.put(questionId,
                            answersDetail.get("answer_position").getAsString());
                }
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ONBOARDING",
                        "onboarding_answer_detail",
                        additionalParamsAnswerId,
                        this.additionalParams);
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ONBOARDING",
                        "onboarding_answer_position",
                        additionalParamsAnswerPosition,
                        this.additionalParams);
                answersDetail.remove(questionId);
            } else {
                // The answer position is not reported for text or multi-choice replies.
                HashMap<String, Object> additionalParamsAnswerId = new HashMap<>();
                if (answersDetail.has("answer_id")) {
                    additionalParamsAnswerId.put(questionId, answersDetail.get("answer_id").getAsString());
                }
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ONBOARDING",
                        "onboarding_answer_detail",
                        additionalParamsAnswerId,
                        this.additionalParams);
                answersDetail.remove(questionId);
            }
        }
    }

    /**
     * Reports that the user skipped the question at this position; photo pages send nothing.
     */
    private void handleSkipStat(int position) {
        if (pagerAdapter != null && pagerAdapter.getItemCount() > 0 && this.pagerAdapter
                .getFragment(position) != null
                && this.pagerAdapter.getFragment(position) instanceof OnboardingItemFragment) {
            String questionId = ((OnboardingItemFragment) pagerAdapter.getFragment(position)).getOnboardingQuestionId();
            HashMap<String, Object> additionalParams = new HashMap<>();
            additionalParams.put("question_id",
                    questionId);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ONBOARDING",
                    "onboarding_skip",
                    additionalParams,
                    this.additionalParams);

        }
    }

    /**
     * Removes the stored answer of a question page, so a skipped question is absent from the
     * posted answers.
     */
    private void clearAnswer(int questionPosition) {
        if (questionPosition < 0 && questionPosition > pagerAdapter.getItemCount()) {
            return;
        }
        Fragment currentFragment = pagerAdapter.getFragment(questionPosition);

        if (currentFragment instanceof OnboardingItemFragment) {
            answersJson.remove(((OnboardingItemFragment) currentFragment).getOnboardingQuestionId() + "");
            answersDetail.remove(((OnboardingItemFragment) currentFragment).getOnboardingQuestionId() + "");
        }
    }

    /**
     * Pages before the last move forward one step; the last page ends onboarding and picks the
     * next screen.
     */
    private void handleNextBtn(View view) {
        int currentItem = viewPager.getCurrentItem();
        if (currentItem < pagerAdapter.getItemCount() - 1) {
            viewPager.setCurrentItem(currentItem + 1, true);
            progressBar.setProgress(progressBar.getProgress() + 1);
            // The answer statistic is sent for the page being left and the loaded statistic for
            // the page being entered, so each question yields one of each.
            handleQuestionAnswerStat(currentItem);
            handleLoadQuestionStat(currentItem + 1);
            // Next stays disabled on the new page until an answer callback or enableNextButton
            // turns it back on.
            nextBtn.setEnabled(false);
            return;
        }

        // On the last page the photo page sends its own event, while a question page sends its
        // answer statistic as it would mid-flow.
        if (pagerAdapter.getFragment(currentItem) instanceof OnboardingUploadPhotoFragment) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ONBOARDING",
                    "onboarding_photo_next_btn",
                    additionalParams);
        } else if (pagerAdapter.getFragment(currentItem) instanceof OnboardingItemFragment) {
            handleQuestionAnswerStat(currentItem);
        }

        // The answers are posted before the finished flag is stored and the screen changes; no
        // response is handled here.
        sendAnswersToServer();

        // Marks onboarding as done and drops the request to show it, both before any route is
        // chosen.
        SharedPrefs.getInstance().set("onboardingFinished", true);
        SharedPrefs.getInstance().remove("need_show_onboarding");

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ONBOARDING",
                "onboarding_finish",
                additionalParams);
        // Routing goes by the user's sex and the provider's motivator flags: male with VIP
        // motivator, then female with meeting motivator, otherwise the game screen.
        UserModelBase userModelBase = CurrentUserManager.getInstance().get();
        if (userModelBase.isMale() && OnboardingProvider.getInstance().isEnableVipMotivator()) {
            startVipActivity();
            return;
        }

        if (userModelBase.isFemale() && OnboardingProvider.getInstance().isEnableMeetingMotivator()) {
            showEndContainer();
            return;
        }

        navigateToFeed();
    }

    /**
     * Works like handleNextBtn, but clears the current page's answer first and sends skip events
     * instead of answer events.
     */
    private void handleSkipBtn(View view) {
        int currentItem = viewPager.getCurrentItem();
        int itemCount = pagerAdapter.getItemCount();
        // The answer is cleared before the last-page check, so skipping the last question also
        // drops its answer from the posted set.
        clearAnswer(currentItem);
        if (currentItem < itemCount - 1) {
            viewPager.setCurrentItem(currentItem + 1, true);
            progressBar.setProgress(progressBar.getProgress() + 1);
            handleSkipStat(currentItem);
            handleLoadQuestionStat(currentItem + 1);
            nextBtn.setEnabled(false);
            return;
        }

        // The last page reports a photo skip or a question skip before the same finish steps as
        // Next.
        if (pagerAdapter.getFragment(currentItem) instanceof OnboardingUploadPhotoFragment) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ONBOARDING",
                    "onboarding_photo_skip_btn",
                    additionalParams);
        } else if (pagerAdapter.getFragment(currentItem) instanceof OnboardingItemFragment) {
            handleSkipStat(currentItem);
        }

        sendAnswersToServer();
        SharedPrefs.getInstance().set("onboardingFinished", true);
        SharedPrefs.getInstance().remove("need_show_onboarding");

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ONBOARDING",
                "onboarding_finish",
                additionalParams);
        UserModelBase userModelBase = CurrentUserManager.getInstance().get();
        if (userModelBase.isMale() && OnboardingProvider.getInstance().isEnableVipMotivator()) {
            startVipActivity();
            return;
        }

        if (userModelBase.isFemale() && OnboardingProvider.getInstance().isEnableMeetingMotivator()) {
            showEndContainer();
            return;
        }

        navigateToFeed();
    }

    /**
     * Opens the game screen and closes onboarding, so back does not return here.
     */
    private void navigateToFeed() {
        Intent intent = new Intent(this, GameActivity.class);
        startActivityWithReferrer(intent);
        finish();
    }

    /**
     * All answers are sent as one JSON string under "answers".
     */
    private void sendAnswersToServer() {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("answers", answersJson.toString());
        Log.e("Json", answersJson.toString());
        new OapiRequest("user.storeOnboardingAnswers", params).send();
    }

    /**
     * Shows the matching overlay and fills its progress bar from 0 to 100 over two seconds, then
     * opens the female start-meet screen.
     */
    private void showEndContainer() {
        // The bound view is null after unbind, in which case nothing is shown and no navigation
        // happens.
        if (endContainer == null) {
            return;
        }
        endContainer.setVisibility(View.VISIBLE);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ONBOARDING",
                "onboarding_matching_popup",
                additionalParams);

        ValueAnimator anim = ValueAnimator.ofInt(0, 100);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int progressBarAnimProgress = (Integer) valueAnimator.getAnimatedValue();
                // The progress view is checked on each frame, because it may be unbound while the
                // animation still runs.
                if (matchingProgress != null) {
                    matchingProgress.setProgress(progressBarAnimProgress);
                }
            }
        });

        // Navigation happens only when the animation ends, so the user sees the full two-second
        // fill first.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ONBOARDING",
                        "onboarding_motivation_start_meet_prepare",
                        additionalParams);

                Intent intent = new Intent(OnboardingActivity.this, OnboardingStartMeetFemaleActivity.class);
                startActivityWithReferrer(intent);
                OnboardingActivity.this.finish();
            }
        });
        anim.setDuration(2000);
        anim.start();
    }

    private void startFemaleMotivatorScreen() {
        Intent intent = new Intent(OnboardingActivity.this, GameActivity.class);
        startActivityWithReferrer(intent);
        finish();
    }

    /**
     * Opens the VIP screen for a result with request code 0, which onActivityResult turns into the
     * move to the game screen.
     */
    private void startVipActivity() {
        // The finished flag is stored here too, so it is set whichever caller reaches this screen.
        SharedPrefs.getInstance().set("onboardingFinished", true);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ONBOARDING",
                "onboarding_male_vip_activate_prepare",
                additionalParams);

        Intent intent = new Intent(this, VipStatusActivity.class);
        intent.putExtra("param_vip_source", 33);
        startActivityForResultWithReferrer(intent, 0);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ONBOARDING",
                "onboarding_male_vip_show",
                additionalParams);
    }

    @Override
    public void onAnswerSubmitWithId(String actionId, String answerId, String fullAnswerId, boolean isSingleChoice) {
    }

    @Override
    public void onAnswerSubmitWithId(String actionId, String answerId, String fullAnswerId) {
        nextBtn.setEnabled(true);
        answersJson.addProperty(actionId, answerId);
        answersDetail.addProperty("answer_id", answerId);
        answersDetail.addProperty("answer_position", fullAnswerId);
    }

    @Override
    public void onAnswerSubmitWithText(String actionId, String answerText, String fullAnswerId) {
        // Stores the typed text as both the answer and the detail id, so a text answer is posted
        // and reported as written.
        nextBtn.setEnabled(true);
        answersJson.addProperty(actionId, answerText);
        answersDetail.addProperty("answer_id", answerText);
        answersDetail.addProperty("answer_position", fullAnswerId);
    }

    @Override
    public void onAnswersSubmitByArray(String actionId, List<String> answerIds) {
        if (answerIds.size() <= 0) {
            nextBtn.setEnabled(false);
            answersJson.remove(actionId);
            answersDetail.remove("answer_id");
            return;
        }
        nextBtn.setEnabled(true);
        // Gson turns the list into a JSON array such as ["2","5"], which keeps the selection as an
        // array in the posted answers.
        JsonArray array = (JsonArray) new Gson().toJsonTree(answerIds,
                new TypeToken<List<String>>() {
                }.getType());
        answersJson.add(actionId, array);
        // The detail id is the list's own text form, such as "[2, 5]", which is not all digits, so
        // only the id event is sent for it.
        answersDetail.addProperty("answer_id", answerIds.toString());
        Log.e(OnboardingActivity.class.getCanonicalName(),
                String.format(Locale.ENGLISH, "%s:%s",
                        actionId, answerIds.toString()));
        Log.e(OnboardingActivity.class.getCanonicalName(),
                String.format(Locale.ENGLISH, "%s: %s",
                        "json", answersJson.toString()));
    }

    @Override
    public void showSkip() {
        skipBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSkip() {
        skipBtn.setVisibility(View.GONE);
    }

    @Override
    public void toggleBtnNextVisability(boolean isVisible) {
    }

    @Override
    public void enableNextButton() {
        nextBtn.setEnabled(true);
    }
}
