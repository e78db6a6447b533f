/*
 * Callback contract for a signup step: it reports the collected parameters or names the field that
 * failed.
 */
package ru.dratatra.sweetmeet.activity.signup;

import java.util.HashMap;

public interface OnStep01CompleteListener  {
    enum REG_STEPS {
        STEP01, STEP02
    }

    enum INVALID {
        NAME, CITY, BIRTHDAY
    }

    void onComplete(HashMap<String, String> paramsMap, REG_STEPS regStep);

    void onInvalid(INVALID param);
}
