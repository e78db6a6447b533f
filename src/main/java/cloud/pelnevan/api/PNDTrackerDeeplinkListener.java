/*
 * Converts ad attribution data into a "bi" URI whose query carries a normalized source, campaign,
 * ad set and ad ids, and a campaign type, and declares the callback that receives such a link.
 * buildDeeplinkFromAttribution uses the given source and campaign, or, when either is empty, falls
 * back to a Facebook referrer nested inside the install referrer JSON. The source must map through
 * ALLOWED_SOURCES, otherwise the result is null. Ids and type then come from the two regex
 * helpers.
 */
package cloud.pelnevan.api;

import android.net.Uri;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public interface PNDTrackerDeeplinkListener {

    static final String SOURCE_GOOGLE = "google";
    static final String SOURCE_FACEBOOK = "facebook";
    static final String SOURCE_SNAPCHAT = "snapchat";
    static final String SOURCE_APPLOVIN = "applovin";
    static final String SOURCE_TIKTOK = "tiktok";

    /**
     * Maps raw network names to the five canonical source values; HashMap lookup is exact and
     * case-sensitive, so a name like "Google Ads uac" finds nothing.
     */
    @SuppressWarnings({"serial"})
    static Map<String, String> ALLOWED_SOURCES = new HashMap<String, String>() {{
        put("google", SOURCE_GOOGLE);
        put("Google Ads ACI", SOURCE_GOOGLE);
        put("Google Ads Search", SOURCE_GOOGLE);
        put("Google Ads Display", SOURCE_GOOGLE);
        put("Google Ads Video", SOURCE_GOOGLE);
        put("Google Ads UAC", SOURCE_GOOGLE);
        put("Google Ads UAC Re-engagements", SOURCE_GOOGLE);
        put("Google Ads Pre-registration", SOURCE_GOOGLE);
        put("Google Shopping", SOURCE_GOOGLE);
        put("Google Ads (unknown)", SOURCE_GOOGLE);

        put(SOURCE_FACEBOOK, SOURCE_FACEBOOK);
        put("Facebook Installs", SOURCE_FACEBOOK);
        put("Facebook Messenger Installs", SOURCE_FACEBOOK);
        put("Off-Facebook Installs", SOURCE_FACEBOOK);
        put("Instagram Installs", SOURCE_FACEBOOK);

        put(SOURCE_SNAPCHAT, SOURCE_SNAPCHAT);
        put("Snapchat Audience Network", SOURCE_SNAPCHAT);
        put("Snapchat Installs", SOURCE_SNAPCHAT);

        put(SOURCE_APPLOVIN, SOURCE_APPLOVIN);
        put("AppLovin", SOURCE_APPLOVIN);

        put(SOURCE_TIKTOK, SOURCE_TIKTOK);
        put("TikTok For Business", SOURCE_TIKTOK);
        put("TikTok SAN", SOURCE_TIKTOK);
        put("TikTok", SOURCE_TIKTOK);
    }};

    void onReceiveDeeplink(String deeplink);

    @Nullable
    static String buildDeeplinkFromAttribution(
            @Nullable String source,
            @Nullable String campaign,
            @Nullable String adgroup,
            @Nullable String ad,
            @Nullable String installReferrerJson
    ) {
        // Stays null unless the Facebook fallback sets it from campaign_group_name, so in that
        // path the type comes from the group name rather than the campaign id.
        String campaignType = null;
        if (AppUtils.isEmpty(source) || AppUtils.isEmpty(campaign)) {
            if (AppUtils.isEmpty(installReferrerJson)) {
                return null;
            } else {
                try {
                    JSONObject installReferrer = new JSONObject(installReferrerJson);
                    if (installReferrer.has("fb_install_referrer")) {
                        // The Facebook referrer is itself a JSON string inside the outer object
                        // and must be parsed a second time; malformed JSON at either level ends in
                        // the catch and returns null.
                        JSONObject fb_install_referrer = new JSONObject(installReferrer.getString("fb_install_referrer"));
                        if (fb_install_referrer.has("campaign_group_id")) {
                            source = SOURCE_FACEBOOK;
                            campaign = fb_install_referrer.optString("campaign_group_id");
                            // Missing ids default to "", so they still appear as empty query
                            // parameters.
                            adgroup = fb_install_referrer.optString("campaign_id", "");
                            ad = fb_install_referrer.optString("adgroup_id", "");
                            campaignType = parseCampaignType(fb_install_referrer.optString("campaign_group_name", ""));
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                } catch (JSONException ignored) {
                    return null;
                }
            }
        }
        // A null source or any name absent from the map yields no entry, and no link is built.
        String pnd_source = ALLOWED_SOURCES.get(source);
        if (pnd_source == null) {
            return null;
        }
        if (campaignType == null) {
            campaignType = parseCampaignType(campaign);
        }
        return new Uri.Builder()
            .scheme("bi")
            .authority("")
            .path("")
            .appendQueryParameter("pnd_source", pnd_source)
            .appendQueryParameter("pnd_c", parseIdFromAttribution(campaign))
            .appendQueryParameter("pnd_adset", parseIdFromAttribution(adgroup))
            .appendQueryParameter("pnd_ad", parseIdFromAttribution(ad))
            .appendQueryParameter("pnd_type", campaignType)
            .build()
            .toString();
    }

    /**
     * Finds the first known token preceded by "_", optionally followed by bracketed text, and
     * ended by "_" or the end of the string, ignoring case; for example "App_LTV[d7]_US" gives
     * "ltv", while "promo_cpa (1a)" gives "cpi" because a space follows the token. The argument
     * must not be null.
     */
    static String parseCampaignType(String campaign) {
        Pattern pattern = Pattern.compile("_(inapp|creotest|facestest|anytest|cpa|retargeting|troas|ltv)(?:\\[[^\\]]+\\])?(?:_|$)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(campaign);
        if (matcher.find()) {
            return matcher.group(1).toLowerCase(Locale.ROOT);
        }
        return "cpi";
    }

    /**
     * Takes a trailing lowercase hex id in parentheses, so "Spring Sale (5f3a)" gives "5f3a";
     * uppercase hex or no parentheses returns the input unchanged, and null gives "".
     */
    static String parseIdFromAttribution(@Nullable String attribution) {
        if (attribution == null) {
            return "";
        }
        Pattern pattern = Pattern.compile("^.+ \\(([0-9a-f]+)\\)$");
        Matcher matcher = pattern.matcher(attribution);
        if (matcher.matches()) {
            return matcher.group(1);
        }
        return attribution;
    }
}
