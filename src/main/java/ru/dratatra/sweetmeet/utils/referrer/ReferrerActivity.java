package ru.dratatra.sweetmeet.utils.referrer;

import android.content.Intent;

import com.sylerex.photopicker.activity.ImagePickerActivity;

/**
 * Base activity whose starts tell the next screen where the user came from: the extra "referrer"
 * carries this activity's name (see getFixedReferrerName). It can also pick photos
 * (MultipickerWrapper).
 */
public class ReferrerActivity extends ImagePickerActivity {

    public void startActivityWithReferrer(Intent intent) {
        ReferrerUtilsKt.startActivityWithReferrer(this, intent);
    }

    public void startActivityForResultWithReferrer(Intent intent, int requestCode) {
        ReferrerUtilsKt.startActivityForResultWithReferrer(this, intent, requestCode);
    }
}
