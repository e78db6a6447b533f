/*
 * Shows an onboarding motivation screen and then sends the user on to GameActivity. onCreate
 * registers the back and button handlers and stores the onboarding version in the shared stats
 * parameter map before logging the popup view. If the user has an avatar, it hides the match
 * container and loads the avatar as a circle. setMotivation then takes a randomly picked item from
 * StartMeetProfitProvider, enlarges the number inside its title, and shows the matching hint only
 * for items flagged for it. Leaving by button or by back logs a start event with the same
 * parameters, opens GameActivity and finishes.
 */
package ru.dratatra.sweetmeet.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingProvider;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class OnboardingStartMeetFemaleActivity extends BaseActivity {

    /**
     * Builds the list of title and subtitle pairs once per construction; which pairs go in depends
     * only on whether the user has an avatar.
     */
    public static class StartMeetProfitProvider {
        /**
         * Value holder with no setters; the flag decides whether the matching hint view is shown
         * with this text.
         */
        public static class StartMeetProfitItem {
            private String subtitle;
            private boolean hasMatchingString;
            private String title;

            public StartMeetProfitItem(String title, String subtitle, boolean hasMatchingString) {
                this.title = title;
                this.subtitle = subtitle;
                this.hasMatchingString = hasMatchingString;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTitle() {
                return title;
            }

            public boolean isHasMatchingString() {
                return hasMatchingString;
            }
        }

        /**
         * Never empty once the constructor returns, because both branches add at least one item,
         * so the nextInt call below cannot get a zero bound.
         */
        private List<StartMeetProfitItem> motivations = new ArrayList<>();

        public StartMeetProfitProvider(boolean hasAvatar) {

            // Without an avatar there are five entries, and the profit1/subtitle_profit2 pairing
            // is added twice, so a random pick lands on it with probability 2/5. Only the last
            // entry sets the matching flag.
            if (hasAvatar == false) {
                motivations.add(new StartMeetProfitItem(SweetMeet.getAppContext().getString(R.string.start_meet_female_title_profit1), SweetMeet.getAppContext().getString(R.string.start_meet_female_subtitle_profit1), false));
                motivations.add(new StartMeetProfitItem(SweetMeet.getAppContext().getString(R.string.start_meet_female_title_profit1), SweetMeet.getAppContext().getString(R.string.start_meet_female_subtitle_profit2), false));
                motivations.add(new StartMeetProfitItem(SweetMeet.getAppContext().getString(R.string.start_meet_female_title_profit1), SweetMeet.getAppContext().getString(R.string.start_meet_female_subtitle_profit2), false));
                motivations.add(new StartMeetProfitItem(SweetMeet.getAppContext().getString(R.string.start_meet_female_title_profit2), SweetMeet.getAppContext().getString(R.string.start_meet_female_subtitle_profit3), false));
                motivations.add(new StartMeetProfitItem(SweetMeet.getAppContext().getString(R.string.start_meet_female_title_profit2), SweetMeet.getAppContext().getString(R.string.start_meet_female_subtitle_profit4), true));
            } else {
                // With an avatar the list holds this single entry, so getMotivation always returns
                // it.
                motivations.add(new StartMeetProfitItem(SweetMeet.getAppContext().getString(R.string.start_meet_female_title_profit1), SweetMeet.getAppContext().getString(R.string.start_meet_female_subtitle_profit_avatar), false));
            }
        }

        /**
         * Uniform pick over the list; a new Random is made on every call.
         */
        public StartMeetProfitItem getMotivation() {
            Random random = new Random();
            int i = random.nextInt(motivations.size());

            return motivations.get(i);
        }

        /**
         * Enlarges the last all-digit word of the title to twice the text size. Example: "Up to 5
         * times" splits into words, "5" is all digits, indexOf('5') is 6 and the length is 1, so
         * characters 6 to 7 are scaled by 2.
         */
        public Spannable getMotivationString(StartMeetProfitItem item) {

            String title = item.getTitle();
            String[] words = title.split(" ");
            int numberIndex = 0;
            int numberLength = 0;

            // Each digit-only word overwrites the previous index and length, so the last such word
            // is the one that gets the span.
            for (String str : words) {
                if (TextUtils.isDigitsOnly(str)) {
                    // The position used is the first place that character occurs anywhere in the
                    // title, not the position of the word itself.
                    numberIndex = title.indexOf(str.charAt(0));
                    numberLength = str.length();
                }
            }

            Spannable spannableString = new SpannableString(title);
            // Only a position greater than 0 gets the span; a title with no digit word keeps
            // numberIndex at 0 and is returned unstyled.
            if (numberIndex > 0) {
                spannableString.setSpan(new RelativeSizeSpan(2f), numberIndex, numberIndex + numberLength, 0); // добавляю  нужные спаны
            }

            return spannableString;
        }
    }

    /**
     * Shared by both stats events on this screen; onCreate fills in the onboarding version before
     * either event is sent.
     */
    private HashMap<String, String> additionalParams = new HashMap<>();
    /**
     * Static entry point used both by the click lambda in onCreate and by selector 0 of the
     * separate listener class.
     */
    public static void handleStartMeetBtnClick(OnboardingStartMeetFemaleActivity activity, View v) {
        activity.handleStartMeetBtn(v);
    }
    /**
     * The view argument is not read, which is why the back handler can pass null.
     */
    private void handleStartMeetBtn(View v) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "onboarding_motivation_start_meet", additionalParams);
        // Finishing after starting GameActivity removes this screen from the back stack, so back
        // from the game does not return here.
        startActivityWithReferrer(new Intent(this, GameActivity.class));
        this.finish();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_onboarding_start_meeting_female;
    }

    /**
     * Fills the title, subtitle and matching-hint views from one random item; the provider is
     * rebuilt on each call.
     */
    private void setMotivation(boolean hasAvatar) {

        StartMeetProfitProvider provider = new StartMeetProfitProvider(hasAvatar);

        final StartMeetProfitProvider.StartMeetProfitItem item = provider.getMotivation();

        // The title is styled before it is set, so the enlarged number shows on first draw.
        Spannable spannableString = provider.getMotivationString(item);
        ((TextView) findViewById(R.id.motivation_title)).setText(spannableString);
        ((TextView) findViewById(R.id.motivation_subtitle)).setText(item.getSubtitle());

        ((TextView) findViewById(R.id.matching_hint)).setVisibility(item.isHasMatchingString() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is created enabled, so a back press runs the same log, navigate and finish
        // path as the button instead of simply closing the screen.
        getOnBackPressedDispatcher().addCallback(
            new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    handleStartMeetBtn(null);
                }
            }
        );

        // Read once and used both for the avatar swap below and for choosing the motivation set.
        final boolean hasAvatar = PhotoManager.getInstance().hasAvatar();
        // Must happen before the popup event below and before any click, because both events send
        // this map.
        additionalParams.put("onboarding_version", OnboardingProvider.getInstance().getVersion());
        findViewById(R.id.start_meet_btn).setOnClickListener(v -> {
            handleStartMeetBtnClick(this, v);
        });
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "onboarding_motivation_popup", additionalParams);
        if (hasAvatar) {
            LinearLayout matchContainer = findViewById(R.id.match_container);
            ImageView avatarView = findViewById(R.id.user_avatar);
            matchContainer.setVisibility(View.GONE);
            avatarView.setVisibility(View.VISIBLE);
            RequestCreator requestCreator = Picasso.get().load(PhotoManager.getInstance().getAvatarUrl());
            // Downloads the avatar, scales it to 400 by 400 pixels with center crop, then clips it
            // to a circle before putting it in the now-visible image view.
            requestCreator.resize(400, 400)
                    .centerCrop()
                    .transform(new CropCircleTransformation())
                    .into(avatarView);
        }
        setMotivation(hasAvatar);
    }
}
