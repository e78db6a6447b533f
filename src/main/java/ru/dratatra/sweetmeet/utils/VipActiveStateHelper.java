/*
 * Maps a VIP subscription status string to the pieces the status screen shows: a click metric
 * name, title text and colour, layout, warning texts and footer. Times on the model are seconds
 * and are multiplied by 1000 before being formatted as "dd MMM y" in the default locale. Each
 * mapping has its own fallback for statuses it does not list, and any method that reads the status
 * throws NullPointerException if it is null.
 */
package ru.dratatra.sweetmeet.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.VipActiveStateModel;

public class VipActiveStateHelper {

    /**
     * Returns a name only for the four statuses that isWarningTypeSubscription accepts; every
     * other status, including "active", gives null.
     */
    public static String getClickMetricaConstantByState(VipActiveStateModel model) {
        switch (model.getStatus()) {
            case "hold":
                return "click_resume_on_hold";
            case "pause_scheduled":
                return "click_resume_on_active_pause";
            case "paused":
                return "click_resume_on_inactive_pause";
            case "canceled":
                return "click_recover_on_canceled";
        }

        return null;
    }

    /**
     * Returns the hold cancel-time string as is; no model value is formatted into it.
     */
    public static String getHoldTimeText(VipActiveStateModel model) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM y", Locale.getDefault());

        return SweetMeet.getAppContext().getString(R.string.vip_status_account_hold_cancel_time);
    }

    /**
     * The resume time is in seconds, e.g. 86400 becomes Date(86400000), one day after the epoch.
     */
    public static String getResumeText(VipActiveStateModel model) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM y", Locale.getDefault());

        long resumeTime = model.getResumeTime();

        return SweetMeet.getAppContext().getString(R.string.vip_status_paused_not_active_warning,
                simpleDateFormat.format(new Date(resumeTime * 1000L)));
    }

    /**
     * The expire date fills the first placeholder and the resume date the second.
     */
    public static String getPauseActiveTimeText(VipActiveStateModel model) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM y", Locale.getDefault());
        SimpleDateFormat resumeSDF = new SimpleDateFormat("dd MMM y", Locale.getDefault());

        long expiredTime = model.getExpireTime();
        long resumeTime = model.getResumeTime();

        return SweetMeet.getAppContext().getString(R.string.vip_status_warning_paused_active_text,
                simpleDateFormat.format(new Date(expiredTime * 1000L)),
                resumeSDF.format(new Date(resumeTime * 1000L)));
    }

    public static String getExpiredText(VipActiveStateModel model) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM y", Locale.getDefault());
        long expiredTime = model.getExpireTime();

        return SweetMeet.getAppContext().getString(R.string.vip_status_warning_expired_time,
                simpleDateFormat.format(new Date(expiredTime * 1000L)));
    }

    /**
     * "pause_scheduled" gets the active colour here while getTitle gives it the paused title; any
     * unlisted status falls back to white.
     */
    public static int getTitleColorRes(String subscriptionType) {
        switch (subscriptionType) {
            case "active":
            case "pause_scheduled":
            case "grace":
            case "free":
            case "trial":
            case "canceled":
                return R.color.vip_status_active;
            case "hold":
            case "paused":
                return R.color.vip_status_paused;
        }

        return R.color.sm_absolute_white;
    }

    /**
     * Unlisted statuses return null, so callers must handle a missing title.
     */
    public static String getTitle(String subscriptionType) {
        switch (subscriptionType) {
            case "active":
            case "grace":
            case "free":
            case "trial":
            case "canceled":
                return SweetMeet.getAppContext().getString(R.string.vip_status_active);
            case "pause_scheduled":
                return SweetMeet.getAppContext().getString(R.string.vip_status_paused_title);
            case "hold":
            case "paused":
                return SweetMeet.getAppContext().getString(R.string.vip_status_hold_title);
        }

        return null;
    }

    /**
     * The footer arguments go in different orders per case, currency before price for "paused" and
     * the default but price before currency for "trial", and each order must match the
     * placeholders of its string resource.
     */
    public static String getFooter(VipActiveStateModel model, String price, String currency) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM y", Locale.getDefault());
        SimpleDateFormat simpleResumeFormat = new SimpleDateFormat("dd MMM y", Locale.getDefault());

        // The 1000L factor makes the product long arithmetic, so an int seconds value above about
        // 2.1 million does not overflow when turned into milliseconds.
        long resumeTime = model.getResumeTime() * 1000L;
        long expiredTime = model.getExpireTime() * 1000L;

        switch (model.getStatus()) {
            case "pause_scheduled":
                return SweetMeet.getAppContext().getString(R.string.vip_status_footer_paused_active,
                        simpleDateFormat.format(new Date(expiredTime)),
                        simpleResumeFormat.format(new Date(resumeTime)));
            case "canceled":
                return SweetMeet.getAppContext().getString(R.string.vip_status_footer_cancelled, simpleDateFormat.format(new Date(expiredTime)));
            case "hold":
                return SweetMeet.getAppContext().getString(R.string.vip_status_account_hold_footer);
            case "paused":
                return SweetMeet.getAppContext().getString(R.string.vip_status_footer_paused_not_active,
                        simpleResumeFormat.format(new Date(resumeTime)),
                        currency,
                        price);
            case "trial":
                return SweetMeet.getAppContext().getString(R.string.vip_trial_footer_rebill_hint,
                        simpleDateFormat.format(new Date(expiredTime)),
                        price,
                        currency);
            // "free" gets an empty footer, while "active", "grace" and any unlisted status fall
            // through to the rebill text with the expire date.
            case "free":
                return "";
        }

        return SweetMeet.getAppContext().getString(R.string.payment_reball_long_text,
                simpleDateFormat.format(new Date(expiredTime)),
                currency,
                price);
    }

    /**
     * "free" and any unlisted status, such as "active", both use the active layout.
     */
    public static int getLayoutForActiveVip(String subscriptionType) {
        switch (subscriptionType) {
            case "hold":
                return R.layout.view_vip_status_account_hold;
            case "paused":
                return R.layout.view_vip_status_paused_not_active;
            case "pause_scheduled":
                return R.layout.view_vip_status_paused_active;
            case "trial":
                return R.layout.view_vip_status_trial_period;
            case "canceled":
                return R.layout.view_vip_status_canceled;
            case "free":
                return R.layout.view_vip_status_active;
        }

        return R.layout.view_vip_status_active;
    }

    /**
     * Exactly the statuses for which getClickMetricaConstantByState returns a name.
     */
    public static boolean isWarningTypeSubscription(VipActiveStateModel stateModel) {
        return stateModel.getStatus().equals("canceled")
                || stateModel.getStatus().equals("hold")
                || stateModel.getStatus().equals("paused")
                || stateModel.getStatus().equals("pause_scheduled");
    }
}
