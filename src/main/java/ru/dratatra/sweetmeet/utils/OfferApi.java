/*
 * Requests one page of offers from a remote JSON feed and reports the outcome through a listener.
 * getOffers gathers user, device and ad-tracking parameters and signs them with generateHashKey.
 * The signature is the sorted key=value pairs plus a fixed trailing string, hashed by sha1 and
 * hex-encoded by convertToHex. It then sends an asynchronous GET on a shared OkHttp client.
 * parseResponse turns the reply into a JsonObject, and its code field decides which method of the
 * listener set through setOfferApiListener is called.
 */
package ru.dratatra.sweetmeet.utils;

import android.os.Build;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;

public class OfferApi {

    // The JVM property "sweetmeet.offers" points the offer requests at another server (see README).
    private static final String FYBER_API_URL = System.getProperty("sweetmeet.offers", "https://api.sponsorpay.com/feed/v1/offers.json");
    /**
     * The reply's code field must equal this for the request to count as a success; any other
     * code, or none, goes to onOffersFailed.
     */
    private static final String FYBER_CODE_OK = "OK";

    /**
     * Read on OkHttp's callback thread when a reply arrives; while it is null, outcomes are
     * dropped.
     */
    private OfferApiListener offerApiListener;

    /**
     * One client and one parser are shared by all instances, so concurrent requests share the
     * client's connection pool.
     */
    private static final OkHttpClient sHttpClient = new OkHttpClient();
    private static final JsonParser jsonParser = new JsonParser();

    /**
     * Writes lowercase hex, two characters per byte, high nibble first.
     */
    private static String convertToHex (byte[] data)
    {
        StringBuilder buf = new StringBuilder();

        for (byte item : data) {
            // The unsigned shift and mask give the high nibble even for negative bytes: for 0xFF
            // (-1) the shifted int is 0x0FFFFFFF and the mask leaves 15, written as 'f'.
            int halfOfByte = (item >>> 4) & 0x0F;

            int twoHalfBytes = 0;
            // Runs exactly twice: the first pass writes the high nibble, then the low nibble is
            // loaded for the second pass, so 0xA3 becomes "a3".
            do
            {
                if ((0 <= halfOfByte) && (halfOfByte <= 9)) {
                    buf.append((char) ('0' + halfOfByte));
                } else {
                    buf.append((char) ('a' + (halfOfByte - 10)));
                }

                halfOfByte = item & 0x0F;
            }
            while(twoHalfBytes++ < 1);
        }

        return buf.toString();
    }

    /**
     * The TreeMap copy puts keys in alphabetical order, so the signature does not depend on
     * HashMap iteration order; {page=1, appid=X} gives "appid=X&page=1&" followed by the fixed
     * string, and then its SHA-1 hex.
     */
    private String generateHashKey(HashMap<String, String> map) {
        String s = "";
        TreeMap<String, String> tm = new TreeMap<String,String>(map);
        for (String key : tm.keySet()) {
            s += key + "=" + tm.get(key) + "&";
        }
        s += "YOUR_FYBER_API_KEY";

        return sha1(s);
    }

    /**
     * Any failure, whether an unreadable body, invalid JSON or a top-level value that is not an
     * object (the cast throws), yields an empty object; that has no code field and is handled as a
     * failed request.
     */
    private JsonObject parseResponse(Response response) {
        JsonObject json;

        try {
            if (response != null) {
                json = (JsonObject) jsonParser.parse(response.body().string());
            } else {
                json = new JsonObject();
            }
        } catch (Exception e) {
            json = new JsonObject();
        }

        return json;
    }

    /**
     * Hashes the UTF-8 bytes of input with SHA-1 and returns 40 lowercase hex characters.
     */
    public static String sha1(String input) {
        byte[] data = null;
        try {
            MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
            mDigest.reset();
            data = mDigest.digest(input.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return convertToHex(data);
    }

    /**
     * pageNum is sent as the page parameter; results arrive later through the listener, not as a
     * return value.
     */
    public void getOffers(int pageNum) {
        HashMap<String, String> parameters = new HashMap<>();

        parameters.put("appid", "YOUR_FYBER_APP_ID");
        parameters.put("uid", CurrentUserManager.getInstance().get().getId());
        parameters.put("locale", Locale.getDefault().getLanguage());
        parameters.put("os_version", Build.VERSION.RELEASE);
        // Unix time in seconds, not milliseconds.
        parameters.put("timestamp", System.currentTimeMillis() / 1000L + "");
        parameters.put("google_ad_id", SweetMeet.getGoogleAid());
        parameters.put("google_ad_id_limited_tracking_enabled", SweetMeet.isLimitAdTrackingEnabled() ? "true" : "false");
        parameters.put("pub0", "offerwall2");
        parameters.put("page", Integer.toString(pageNum));

        // Parameters go in HashMap order; query order doesn't matter because the signature is
        // computed on a sorted copy.
        HttpUrl.Builder url = HttpUrl.parse(FYBER_API_URL).newBuilder();
        Iterator<String> iterator = parameters.keySet().iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();
            url.addQueryParameter(key, parameters.get(key));
        }

        // Computed over the same map after the query is built, so hashkey itself is not part of
        // what is signed.
        String hashKey = generateHashKey(parameters);
        url.addQueryParameter("hashkey", hashKey);

        Request request = new Request.Builder()
                .url(url.build())
                .get()
                .build();

        Call call = sHttpClient.newCall(request);

        // Both callbacks run on an OkHttp background thread, so listener methods have to move to
        // the main thread before touching views.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (offerApiListener != null) {
                    offerApiListener.onOffersFailed();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonObject json = parseResponse(response);

                if (json.has("code") && FYBER_CODE_OK.equals(json.get("code").getAsString())) {

                    // onOfferApiSuccess receives the whole reply before onOffersLoaded; an OK
                    // reply without an offers field triggers only this call.
                    if (offerApiListener != null) {
                        offerApiListener.onOfferApiSuccess(json);
                    }

                    if (json.has("offers")) {

                        JsonArray offers = json.getAsJsonArray("offers");

                        if (offerApiListener != null) {
                            offerApiListener.onOffersLoaded(offers);
                        }
                    }
                } else if (offerApiListener != null) {
                    offerApiListener.onOffersFailed();
                }
            }
        });

    }

    /**
     * A reply with code OK gives onOfferApiSuccess, then onOffersLoaded if offers are present; a
     * network error or any other code gives only onOffersFailed.
     */
    public interface OfferApiListener {

        void onOffersLoaded(JsonArray offers);

        void onOffersFailed();

        void onOfferApiSuccess(JsonObject json);
    }

    public void setOfferApiListener(OfferApiListener offerApiListener) {
        this.offerApiListener = offerApiListener;
    }
}
