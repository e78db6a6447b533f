// Stand-in for the Google User Messaging Platform (consent) SDK (not served): only the members this app calls.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    private static ConsentInformation information;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (information == null) {
            information = new ConsentInformation(context);
        }
        return information;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        ConsentInformation consentInformation = getConsentInformation(context);
        // This stub always succeeds and never calls onFailure, while the UMP SDK can report a load
        // failure.
        new Handler(Looper.getMainLooper()).post(() -> onSuccess.onConsentFormLoadSuccess(new ConsentForm(consentInformation)));
    }
}
