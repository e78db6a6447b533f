/*
 * Runs a paged questionnaire that asks the user about their profile and then hands them on to the
 * next screens. Once the form structure loads, the questions named in the onboarding config become
 * one page each in a swipe-locked pager. Answer, save and skip all move the same index forward,
 * and after the last page an end screen animates. When the animation ends, the answers are merged
 * with the user's existing card data and saved. Then the VIP screen opens, and its result decides
 * which main screen follows.
 */
package ru.dratatra.sweetmeet.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.permissions.MainPermissionsActivity;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingConfigInstance;
import ru.dratatra.sweetmeet.fragment.UserFormOnboardingItemFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainActivity;
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.utils.LifecycleUtilsKt;
import ru.dratatra.sweetmeet.utils.LocationUtils;
import ru.dratatra.sweetmeet.utils.OnboardingAnswersStorageProvider;
import ru.dratatra.sweetmeet.utils.PermissionsScreenConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.adapter.OnOnboardingNextStepListener;
import ru.dratatra.sweetmeet.utils.adapter.OnboardingViewPagerAdapter;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsCheckbox;
import ru.dratatra.sweetmeet.utils.prefs.provider.UserPrefsProvider;
import ru.dratatra.sweetmeet.utils.prefs.provider.UserPrefsRestHelper;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;

import sg.bigo.ads.a.AdsHelper;

/**
 * Receives answer callbacks from the question fragments through OnOnboardingNextStepListener. It
 * keeps mCurrentPage, the progress bar, the label and the pager on the same page.
 */
public class UserFormOnboardingActivity extends ReferrerActivity implements OnOnboardingNextStepListener {

    private TextView mQuestionLabel;
    private ProgressBar mProgressBar;
    private ViewPager2 mViewPager;
    /**
     * Number of question pages; set once the pager is built, and zero until then.
     */
    private int mPageLimit;
    /**
     * Zero-based index of the shown page; the label and stats show it plus one.
     */
    private int mCurrentPage;

    /**
     * Set when the end screen first shows, so later taps cannot start a second save or VIP launch.
     */
    private boolean isOnboardingFinished = false;
    private RelativeLayout mStartContainer;
    private RelativeLayout mEndContainer;
    private TextView mEndProgressView;
    private TextView mStartBtn;
    private TextView mSkipBtn;
    private Button mSaveBtn;

    /**
     * Every answer given so far, keyed by preference id; later answers for the same id overwrite
     * earlier ones.
     */
    private HashMap<String, Object> mValues = new HashMap<>();
    /**
     * Only the most recent batch passed to onChange; it is cleared before each new batch.
     */
    private HashMap<String, Object> mLastValues = new HashMap<>();
    /**
     * Questions in page order; index i matches pager page i and mCurrentPage.
     */
    private List<BaseUserPrefs> mQuestions = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_main);

        // Registered as enabled, so it replaces the default back action. Back leaves the screen
        // only when the onboarding config does not ask to ignore it, and each outcome is logged.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "on_system_back_arrow_click");
                if(!OnboardingConfigInstance.getInstance().isIgnoredBackArrow()){
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "on_system_back_arrow_not_ignored");
                    finish();
                    return;
                }
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "on_system_back_arrow_ignored");
            }
        });

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "onboarding_start_screen");
        // The structure request is started first, and its success callback builds the pages.
        // initViewPager uses mViewPager and mProgressBar, which viewInit looks up.
        getUserFormStructure();
        viewInit();
    }

    /**
     * Builds the JSON profile to save, or returns null when no answer was given; the caller then
     * skips saving. It works on a copy, so mValues itself stays as answered.
     */
    final String createJsonToServer() {
        if (mValues.isEmpty()) {
            return null;
        }

        HashMap<String, String> userExtension = CurrentUserManager.getInstance().get().getCardExtension();

        HashMap<String, Object> valuesCopy = new HashMap<>(mValues);

        // The id looked up here under the alias "city" is kept out of the merge of existing card
        // values below.
        String sex = UserPrefsProvider.getInstance().getPrefIdByAlias("city");
        BaseUserPrefs userPrefsAge = UserPrefsProvider.getInstance().getByAlias("age");
        // An answered age turns into a birthday: the current year moves back by the age, keeping
        // today's month and day. For example, age "30" gives a date thirty years before today.
        // This happens only when the card already holds a birthday value; otherwise the age is
        // sent as given.
        if (valuesCopy.get(userPrefsAge.getId()) != null) {
            String age = (String) valuesCopy.get(userPrefsAge.getId());

            BaseUserPrefs userPrefsBirthday = UserPrefsProvider.getInstance().getByAlias("birthday");
            String birthday = userExtension.get(userPrefsBirthday.getId());

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            if (birthday != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - Integer.parseInt(age));
                String date = format.format(calendar.getTime());
                valuesCopy.put(userPrefsBirthday.getId(), date);
            }
        }

        BaseUserPrefs userPrefsPartnerAge = UserPrefsProvider.getInstance().getByAlias("partnerage");
        // The partner age answer is an array of strings. With at least two entries, such as {"18",
        // "35"}, it is sent on its own as a meeting settings request with ageFrom 18 and ageTo 35.
        // A single entry sends nothing here.
        if (valuesCopy.get(userPrefsPartnerAge.getId()) != null) {
            String[] age_range = (String[]) valuesCopy.get(userPrefsPartnerAge.getId());

            if (age_range.length > 1) {
                int ageFrom = Integer.parseInt(age_range[0]);
                int ageTo = Integer.parseInt(age_range[1]);

                OapiRequest.Parameters parameters = new OapiRequest.Parameters();
                parameters.put("ageFrom", ageFrom);
                parameters.put("ageTo", ageTo);

                OapiRequest request = new OapiRequest("meeting.setSettings", parameters);
                request.send();
            }
        }

        // Fills in every existing card value the user did not answer, so saving keeps the rest of
        // the profile. Answered keys win over stored ones, and the key excluded above is never
        // copied back.
        for (Map.Entry<String, String> userExtensionEntry : userExtension.entrySet()) {
            if (valuesCopy.get(userExtensionEntry.getKey()) == null) {
                if (sex != null && userExtensionEntry.getKey().equals(sex)) {
                    continue;
                }

                valuesCopy.put(userExtensionEntry.getKey(), userExtensionEntry.getValue());
            }
        }

        Gson gson = new Gson();

        return gson.toJson(valuesCopy);
    }

    private void getUserFormStructure() {
        UserPrefsRestHelper.getInstance().getUserPrefsStructure(new UserPrefsRestHelper.Callback() {
            @Override
            public void onSuccess() {
                initOnboardingPages();
            }

            @Override
            public void onFailure() { }
        });
    }

    /**
     * Updates the "question n/total" label and logs which question was loaded. It needs mQuestions
     * to hold an entry at mCurrentPage.
     */
    private void incrementQuestionCount() {
        if (mQuestionLabel != null) {
            String label = String.format(Locale.getDefault(), "%s %d/%d", getString(R.string.onboarding_question), mCurrentPage + 1, mPageLimit);
            mQuestionLabel.setText(label);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("step", mCurrentPage + 1);
        params.put("question", mQuestions.get(mCurrentPage).getAlias());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "onboarding_loaded_question", params);
    }

    /**
     * Keeps only the preferences whose alias appears in the config's "list" option and orders them
     * as that list does. With no such option the screen closes without showing any question.
     */
    private void initOnboardingPages() {
        ArrayList<BaseUserPrefs> userPreferencesList = new ArrayList<>(UserPrefsProvider.getInstance().getPrefsAsList());
        Iterator<BaseUserPrefs> iterPref = userPreferencesList.iterator();
        ArrayList<String> listOfPreferences = (ArrayList<String>) OnboardingConfigInstance.getInstance().getOption("list");
        if(listOfPreferences == null) {
            finish();
            return;
        }
        BaseUserPrefs prefs;
        while (iterPref.hasNext()) {
            prefs = iterPref.next();
            if (!listOfPreferences.contains(prefs.getAlias())) {
                iterPref.remove();
            }
        }
        userPreferencesList = (ArrayList<BaseUserPrefs>) sortPrefsByList(userPreferencesList, listOfPreferences);
        initViewPager(userPreferencesList);
    }

    /**
     * Builds one fragment per question, each reporting back to this activity. Paging by swipe is
     * turned off, so pages change only through the code below. The progress bar starts at 1 of N,
     * because the first question is already shown.
     */
    private void initViewPager(List<BaseUserPrefs> userPreferencesList) {
        mQuestions.addAll(userPreferencesList);
        OnboardingViewPagerAdapter adapter = new OnboardingViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        for (BaseUserPrefs pref : userPreferencesList) {
            UserFormOnboardingItemFragment fragment = UserFormOnboardingItemFragment.newInstance(pref);
            fragment.setOnNextListener(this);
            adapter.addFragment(fragment);
        }
        mViewPager.setUserInputEnabled(false);
        // The pages get their question and listener here, which the copies that the system
        // restores lack, so the pager keeps no pages across a re-creation and makes them anew.
        mViewPager.setSaveEnabled(false);
        mViewPager.setAdapter(adapter);
        mProgressBar.setMax(userPreferencesList.size());
        mProgressBar.setProgress(1);
        mPageLimit = userPreferencesList.size();
        incrementQuestionCount();
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", "enter");
        params.put("place", "onboarding");
        AdsHelper.logEvent(params, "version", String.valueOf(OnboardingConfigInstance.getInstance().getVersion()), params);
    }

    /**
     * Turns the save button inactive before moving on, so the next page starts with it disabled
     * until showSaveBtn(true) is called again.
     */
    private void onSaveBtn(View view) {
        showSaveBtn(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("step", mCurrentPage + 1);
        // For checkbox questions the answer alias is logged only when the question has an id; all
        // other question types always log it.
        if (mQuestions.get(mCurrentPage) instanceof UserPrefsCheckbox) {
            if (mQuestions.get(mCurrentPage).getId() != null) {
                String[] value = (String[]) mLastValues.get(mQuestions.get(mCurrentPage).getId());
                params.put("answer", mQuestions.get(mCurrentPage).getAlias());
            }
        } else {
            params.put("answer", mQuestions.get(mCurrentPage).getAlias());
        }
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "onboarding_answer", params);
        // Same step logic as skip and onNext. With mPageLimit 3 and mCurrentPage 1 it moves to
        // page 2; on page 2, 2 + 1 < 3 fails and the end screen shows instead.
        if (mViewPager != null) {
            if (mCurrentPage + 1 < mPageLimit) {
                mCurrentPage += 1;
                mProgressBar.incrementProgressBy(1);
                incrementQuestionCount();
                mViewPager.setCurrentItem(mCurrentPage, true);
            } else {
                showEndContainer();
            }
        }
    }

    /**
     * Shows the end screen, counting from 0 to 100 percent over two seconds, and then saves and
     * moves on. Only the first call after the views exist does anything.
     */
    private void showEndContainer() {
        if (mEndContainer == null) return;
        if (isOnboardingFinished) return;

        isOnboardingFinished = true;

        mEndContainer.setVisibility(View.VISIBLE);

        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mEndProgressView != null) {
                    // "%02d%%" pads single digits, so 5 shows as "05%" and 100 shows as "100%".
                    mEndProgressView.setText(String.format(Locale.getDefault(),"%02d%%", (Integer)animation.getAnimatedValue()));
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Saving only happens when there is something to send. The save subscription is
                // tied to the lifecycle and both outcomes are ignored, so the flow continues to
                // the VIP screen whatever the result.
                String userAnswers = createJsonToServer();
                if (userAnswers != null && !userAnswers.isEmpty()) {
                    byte[] bytes = userAnswers.getBytes();
                    userAnswers = new String(bytes, StandardCharsets.UTF_8);

                    LifecycleUtilsKt.unsubscribeOnDestroy(getLifecycle(), CurrentUserManager.getInstance().save(CurrentUserManager.getInstance().get(), userAnswers), saved -> Unit.INSTANCE, error -> Unit.INSTANCE);
                }

                // The detailed answers are logged on a pool thread, away from the animation
                // callback's thread.
                ExecutorsPoolProvider.getInstance().submit(() -> uploadUserAnswersTask());

                startVipActivity();
            }
        });
        valueAnimator.setDuration(2000);
        valueAnimator.start();
    }

    /**
     * Returns the preferences in the order of the alias list. For each alias only the first
     * preference with that alias is taken, and aliases with no match are skipped. An alias listed
     * twice adds its preference twice.
     */
    private List<BaseUserPrefs> sortPrefsByList(List<BaseUserPrefs> userPreferencesList, ArrayList<String> listOfPrefsAlias) {
        List<BaseUserPrefs> sortedPreferences = new ArrayList<>();
        BaseUserPrefs userPrefs;
        for (String alias : listOfPrefsAlias) {
            for (Iterator<BaseUserPrefs> iterator = userPreferencesList.iterator(); iterator.hasNext(); ) {
                userPrefs = iterator.next();
                if (userPrefs.getAlias().equals(alias)) {
                    sortedPreferences.add(userPrefs);
                    break;//Завершить цикл
                }
            }
        }
        return sortedPreferences;
    }

    /**
     * Marks onboarding as done before leaving, so the flags no longer ask for onboarding to be
     * shown. The VIP screen is opened for a result, and onActivityResult then picks the next
     * screen.
     */
    final void startVipActivity() {
        SharedPrefs.getInstance().set("onboardingFinished", true);
        SharedPrefs.getInstance().remove("need_show_onboarding");
        Intent vipIntent = new Intent(UserFormOnboardingActivity.this, VipStatusActivity.class);
        vipIntent.putExtra("param_vip_source", 33);
        startActivityForResultWithReferrer(vipIntent, 0);
    }

    /**
     * Sends the stored answer details as one stat event and then clears the storage; nothing is
     * sent when it is empty.
     */
    final void uploadUserAnswersTask() {
        if (OnboardingAnswersStorageProvider.getInstance().getAnswers().size() > 0) {
            HashMap<String, Object> params = new HashMap<>(OnboardingAnswersStorageProvider.getInstance().getAnswers());
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "onboarding_answer_detail", params);

            OnboardingAnswersStorageProvider.getInstance().destroy();
        }
    }

    private void viewInit() {
        mQuestionLabel = findViewById(R.id.user_form_onboarding_question_label);
        mProgressBar = findViewById(R.id.user_form_onboarding_progress);
        mViewPager = findViewById(R.id.user_form_onboarding_viewpager);
        mSkipBtn = findViewById(R.id.user_form_onboarding_skip_question);
        mSaveBtn = findViewById(R.id.user_form_onboarding_save);
        mStartContainer = findViewById(R.id.onboarding_start_container);
        mStartBtn = findViewById(R.id.onboarding_start_btn);
        mEndContainer = findViewById(R.id.onboarding_end_container);
        mEndProgressView = findViewById(R.id.onboarding_end_progress_text);

        // Once the start button has been tapped in an earlier visit, the screen goes straight to
        // the VIP step. Because of the return, none of the buttons below get listeners in that
        // case.
        boolean isStarted = SharedPrefs.getInstance().getBoolean("onboarding_started", false);
        if (isStarted) {
            startVipActivity();
            return;
        }

        if (mSkipBtn != null) {
            mSkipBtn.setText(getString(R.string.onboarding_skip));
            mSkipBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("step", mCurrentPage + 1);
                    if(!mQuestions.isEmpty()) {
                        params.put("question", mQuestions.get(mCurrentPage).getAlias());
                    }
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "onboarding_skip", params);
                    if (mViewPager != null) {
                        // Skipping advances like an answer but stores no value for the skipped
                        // question.
                        if (mCurrentPage + 1 < mPageLimit) {
                            mCurrentPage += 1;
                            mProgressBar.incrementProgressBy(1);
                            incrementQuestionCount();
                            mViewPager.setCurrentItem(mCurrentPage, true);
                        } else {
                            showEndContainer();
                        }
                    }
                }
            });
        }
        if (mSaveBtn != null) {
            mSaveBtn.setText(getString(R.string.onboarding_save));
            mSaveBtn.setOnClickListener(this::onSaveBtn);
        }

        // The start button only hides the intro overlay and records the started flag. The
        // questions behind the overlay are already set up by the structure callback.
        if (mStartBtn != null && mStartContainer != null) {
            mStartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mStartContainer.setVisibility(View.GONE);
                    SharedPrefs.getInstance().set("onboarding_started", true);
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "onboarding_start_click");
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean needToGetLatLng = PermissionsScreenConfigProvider.getInstance().shouldShowPermissionGeoBeforeFeed() &&
                LocationUtils.Companion.shouldRequestGeoPermission(this);

        Class<?> cls = PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() || NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs) ?
                PaidMainActivity.class : GameActivity.class;

        Intent intentNext = new Intent(this, needToGetLatLng ? MainPermissionsActivity.class : cls);
        startActivityWithReferrer(intentNext);
        finish();
    }

    @Override
    public void onChange(HashMap<String, Object> values) {
        mValues.putAll(values);
        mLastValues.clear();
        mLastValues.putAll(values);
    }

    @Override
    public void onNext(HashMap<String, Object> values) {
        mValues.putAll(values);
        HashMap<String, Object> params = new HashMap<>();
        params.put("step", mCurrentPage + 1);
        params.put("answer", mQuestions.get(mCurrentPage).getAlias());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "onboarding_answer", params);
        if (mViewPager != null) {
            if (mCurrentPage + 1 < mPageLimit) {
                mCurrentPage += 1;
                mProgressBar.incrementProgressBy(1);
                incrementQuestionCount();
                mViewPager.setCurrentItem(mCurrentPage, true);
            } else {
                showEndContainer();
            }
        }
    }

    @Override
    public void showSaveBtn(boolean isActive) {
        if (mSaveBtn != null) {
            mSaveBtn.setVisibility(View.VISIBLE);
            mSaveBtn.setEnabled(isActive);
            mSaveBtn.setBackground(isActive ? ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg_circle_accent) :
                    ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg_circle_disabled));
        }
    }

    @Override
    public void hideSaveBtn() {
        if (mSaveBtn != null) {
            mSaveBtn.setVisibility(View.GONE);
        }
    }
}
