/*
 * Rate-the-app screen. On view creation it reads which place opened the popup and records a show
 * for it. A star choice records a bucket for that rating, marks the host activity as rated, then
 * sends low ratings (below 4) to the feedback screen and others to the store page. Both routes
 * finish the activity. The static checkRatePopup decides whether the popup may appear, using the
 * stored last-close time in seconds and the close count.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.RateAppActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsFeedbackActivity;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public abstract class BaseRateAppFragment extends BaseFragment implements RatingBar.OnRatingBarChangeListener {
    /**
     * Compared against the value read from getShowRatePopupFrom; any other value, including the
     * default 0, adds no per-place counter.
     */
    public static final int FROM_CHAT = 1;
    public static final int FROM_WWM = 2;
    public static final int FROM_MSG = 3;
    private int mFromPlace = 0;

    @BindView(R.id.ratingBar)
    @Nullable
    RatingBar mRaatingBar;

    // The popup is shown again after 3, 7 or 30 days depending on how often it was closed.
    public static boolean checkRatePopup() {
        // The popup is never allowed on the statistics' first day, and never when no user
        // preferences exist.
        if(Statistic.getInstance().isFirstDay())
            return false;

        if(SharedPrefs.getUserInstance() == null)
            return false;

        long lastShowTime = SharedPrefs.getUserInstance().getRateCloseTime();
        // A close time of 0 means the popup was never closed, so it may show at once.
        if (lastShowTime == 0)
            return true;

        // Seconds, the same unit as getRateCloseTime. Example: count 2, closed 8 days ago: 691200
        // > 604800 (7 days), so true. A count of 0 with a non-zero time falls through to false.
        long time = System.currentTimeMillis() / 1000L;
        int count = SharedPrefs.getUserInstance().getRateCloseCount();
        if(count == 1) {
            if((time - lastShowTime) > 60*60*24*3) {
                return true;
            }
        }
        else if(count == 2) {
            if((time - lastShowTime) > 60*60*24*7) {
                return true;
            }
        }
        else if(count > 2) {
            if((time - lastShowTime) > 60*60*24*30) {
                return true;
            }
        }

        return false;
    }

    private void openFeedback() {
        StatisticsManager.getInstance().send("ACTIVITY_RATE", "got_to_support");

        Intent intent = new Intent(getActivity(), SettingsFeedbackActivity.class);
        // Launches the feedback activity with the PARAMS_FROM_RATE extra set to true.
        intent.putExtra("SettingsFeedbackActivity.PARAMS_FROM_RATE", true);
        getBaseActivity().goToActivity(this, intent);
        // Finishing after the launch takes the rate screen off the back stack.
        getActivity().finish();
    }

    private void openGooglePlay() {
        StatisticsManager.getInstance().send("ACTIVITY_RATE", "got_to_market");

        // Tries the market: scheme first; when no app handles it, opens the https store page for
        // the same package instead.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getActivity().getPackageName()));
        if (marketIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityWithReferrer(marketIntent);
        } else {
            startActivityWithReferrer(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
        }

        getActivity().finish();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Example: 4.5 bumps 3206 and goes to the store; 3.5 bumps 3205 and goes to feedback. Only
        // 5 adds a per-place counter on top of 3207.
        if(rating >= 5) {
            Statistic.getInstance().increment(3207);
            switch (mFromPlace) {
                case FROM_CHAT:
                    Statistic.getInstance().increment(3211);
                    break;
                case FROM_WWM:
                    Statistic.getInstance().increment(3212);
                    break;
                case FROM_MSG:
                    Statistic.getInstance().increment(3213);
                    break;
            }
        }
        else if(rating >= 4)
            Statistic.getInstance().increment(3206);
        else if(rating >= 3)
            Statistic.getInstance().increment(3205);
        else if(rating >= 2)
            Statistic.getInstance().increment(3204);
        else
            Statistic.getInstance().increment(3203);

        // Marks the activity as rated before either route runs.
        getBaseActivity().setRated(true);

        if(rating < 4) {
            openFeedback();
        }
        else {
            openGooglePlay();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mRaatingBar comes from an optional binding, so the layout must contain the ratingBar id
        // for this call to work.
        mRaatingBar.setOnRatingBarChangeListener(this);

        // Read here and kept for onRatingChanged, which picks the same per-place counter family
        // from it.
        mFromPlace = SharedPrefs.getUserInstance().getShowRatePopupFrom();

        Statistic.getInstance().increment(3201);
        switch (mFromPlace) {
            case FROM_CHAT:
                Statistic.getInstance().increment(3208);
                break;
            case FROM_WWM:
                Statistic.getInstance().increment(3209);
                break;
            case FROM_MSG:
                Statistic.getInstance().increment(3210);
                break;
        }
        StatisticsManager.getInstance().send("ACTIVITY_RATE", "on_start");
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_rate;
    }

    @Override
    public RateAppActivity getBaseActivity() {
        return (RateAppActivity) super.getBaseActivity();
    }
}
