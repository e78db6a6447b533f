/*
 * Extends BaseUtils with an AlertDialog builder factory that applies the app's alert dialog style.
 */
package ru.dratatra.sweetmeet.utils;

import android.app.AlertDialog;
import android.content.Context;

import ru.dratatra.sweetmeet.R;

public final class Utils extends BaseUtils {

    public static AlertDialog.Builder getBuilder(Context context) {
        return new AlertDialog.Builder(context, R.style.AppTheme_AlertDialogStyle);
    }
}
