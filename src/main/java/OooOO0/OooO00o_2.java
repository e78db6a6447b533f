package OooOO0;

import java.util.ArrayList;
import java.util.List;

/**
 * The block list of the application wrapper: names filled in from an asset when the app starts.
 */
public final class OooO00o_2 {

    private static OooO00o_2 sInstance;

    public final List<String> OooO00o = new ArrayList<>();

    private OooO00o_2() {
    }

    public static synchronized OooO00o_2 OooO00o() {
        if (sInstance == null) {
            sInstance = new OooO00o_2();
        }
        return sInstance;
    }
}
