// R8 outline helper (app code under a renamed outline), rewritten from its call sites.
package sg.bigo.ads.a;

import android.widget.Toast;

import ru.dratatra.sweetmeet.SweetMeet;

public final class ToastHelper {

    private ToastHelper() {
    }

    /** Shows a toast with the string. */
    public static void showToast(int textResId, int duration) {
        Toast.makeText(SweetMeet.getAppContext(), textResId, duration).show();
    }
}
