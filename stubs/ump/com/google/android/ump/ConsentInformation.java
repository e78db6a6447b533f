// Stand-in for the Google User Messaging Platform (consent) SDK (not served): only the members this app calls.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * The user's consent, kept in the app's preferences: consent is required (and a form available)
 * until the user gives it in the form, and obtained from then on.
 */
public class ConsentInformation {

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private static final String PREFS = "ump_stand_in";
    private static final String KEY_STATUS = "consent_status";

    private final SharedPreferences prefs;
    private boolean updated;

    ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            updated = true;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        if (!updated) {
            return ConsentStatus.UNKNOWN;
        }
        return prefs.getInt(KEY_STATUS, ConsentStatus.REQUIRED);
    }

    public boolean isConsentFormAvailable() {
        return updated;
    }

    void setConsentObtained() {
        prefs.edit().putInt(KEY_STATUS, ConsentStatus.OBTAINED).apply();
    }
}
