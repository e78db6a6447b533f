/*
 * Gson-bound model of an in-house banner, with fields mapped by @SerializedName, plus the rules
 * for when to show it. An in-memory counter, raised by callers, must reach ORDER_TO_SHOW; a show
 * count persisted in SharedPrefs must stay under MAX_SHOW_COUNTS; and a persisted click flag must
 * be unset. isNeedToShow combines the three and reports the blocked cases to statistics.
 */
package ru.dratatra.sweetmeet.providers.advert;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class OurBannerModel {
    @SerializedName("text_ads")
    private String adLabel;

    @SerializedName("text_title")
    private String adTitle;

    @SerializedName("text_body")
    private String adBody;

    @SerializedName("text_btn")
    private String adCallToAction;

    @SerializedName("view_url")
    private String adViewUrl;

    @SerializedName("big_image")
    private String adMainImage;

    @SerializedName("icon_image")
    private String adIconImage;

    @SerializedName("link")
    private String adStoreLink;

    /**
     * Gson skips static fields, so config JSON cannot change these two limits.
     */
    private static int MAX_SHOW_COUNTS = 5;
    public static int ORDER_TO_SHOW = 2;

    @SerializedName("version")
    private int version;

    /**
     * Not read from JSON; it starts at 0 on each deserialised instance and counts up via
     * incrementCounter until resetCounter.
     */
    private int counterToShow;

    public int getCounterToShow() {
        return counterToShow;
    }

    public void resetCounter() {
        counterToShow = 0;
    }

    public void incrementCounter() {
        ++counterToShow;
    }

    /**
     * Example: with ORDER_TO_SHOW 2, counterToShow 2 and a stored show count of 4, the result is
     * true; at a stored count of 5 it is false and need_show_but_count_lock is sent.
     */
    public boolean isNeedToShow() {
        boolean needShow = counterToShow >= ORDER_TO_SHOW;
        boolean needByCounter = getCurrentShowCounter() < MAX_SHOW_COUNTS;
        boolean alreadyClickedInSession = SharedPrefs.getInstance().getBoolean("ourTrafficBannerWasClicked", false);

        // Statistics are sent only once the order counter is met, so calls made before the banner
        // is due send nothing.
        if (needShow && !needByCounter) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "OUR_BANNER", "need_show_but_count_lock");
        }

        if (needShow && alreadyClickedInSession) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "OUR_BANNER", "need_show_but_clicked");
        }

        return needShow && needByCounter && !alreadyClickedInSession;
    }

    public int getVersion() {
        return version;
    }

    public String getAdLabel() {
        return adLabel;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdBody() {
        return adBody;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public String getAdViewUrl() {
        return adViewUrl;
    }

    public String getAdMainImage() {
        return adMainImage;
    }

    public String getAdIconImage() {
        return adIconImage;
    }

    public String getAdStoreLink() {
        return adStoreLink;
    }

    private int getCurrentShowCounter() {
        return SharedPrefs.getInstance().getInt("ourBannerCurrentShowCounter", 0);
    }

    /**
     * Read-modify-write on the persisted count; nothing in this class lowers it, so after five
     * calls isNeedToShow stays false.
     */
    public void incrementShowCounter() {
        int currentCount = getCurrentShowCounter();
        SharedPrefs.getInstance().set("ourBannerCurrentShowCounter", currentCount + 1);
        Log.e("AdvertConfig", "show counter: " + getCurrentShowCounter());
    }

    @Override
    public String toString() {
        return "OurBannerModel{" +
                "adLabel='" + adLabel + '\'' +
                ", adTitle='" + adTitle + '\'' +
                ", adBody='" + adBody + '\'' +
                ", adCallToAction='" + adCallToAction + '\'' +
                ", adViewUrl='" + adViewUrl + '\'' +
                ", adMainImage='" + adMainImage + '\'' +
                ", adIconImage='" + adIconImage + '\'' +
                ", adStoreLink='" + adStoreLink + '\'' +
                ", version=" + version +
                '}';
    }
}
