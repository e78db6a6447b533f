/*
 * Both starts write the dialog's referrer name into the intent through ReferrerUtilsKt and then
 * use the fragment's own start methods.
 */
package ru.dratatra.sweetmeet.utils.referrer;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

/**
 * Base dialog whose starts carry this dialog's name in the extra "referrer".
 */
public class ReferrerDialogFragment extends DialogFragment {

    public void startActivityWithReferrer(Intent intent) {
        ReferrerUtilsKt.putReferrerIntoIntent(intent, ReferrerUtilsKt.getFixedReferrerName(this));
        startActivity(intent);
    }

    public void startActivityForResultWithReferrer(Intent intent, int requestCode) {
        ReferrerUtilsKt.putReferrerIntoIntent(intent, ReferrerUtilsKt.getFixedReferrerName(this));
        // Calling the fragment's startActivityForResult, not the host activity's, routes the
        // result back to this dialog's onActivityResult.
        startActivityForResult(intent, requestCode);
    }
}
