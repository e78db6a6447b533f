/*
 * Both starts write the fragment's referrer name into the intent through ReferrerUtilsKt and then
 * use the fragment's own start methods.
 */
package ru.dratatra.sweetmeet.utils.referrer;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Base fragment whose starts carry this fragment's name in the extra "referrer".
 */
public class ReferrerFragment extends Fragment {

    public void startActivityWithReferrer(Intent intent) {
        ReferrerUtilsKt.putReferrerIntoIntent(intent, ReferrerUtilsKt.getFixedReferrerName(this));
        startActivity(intent);
    }

    public void startActivityForResultWithReferrer(Intent intent, int requestCode) {
        ReferrerUtilsKt.putReferrerIntoIntent(intent, ReferrerUtilsKt.getFixedReferrerName(this));
        // Calling the fragment's startActivityForResult, not the host activity's, routes the
        // result back to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }
}
