package rm.aa.adremover;

import OooOO0.OooO00o_2;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;

import ru.dratatra.sweetmeet.SweetMeet;

public class RMApplication extends SweetMeet {
    @Override
    public final void onCreate() {
        super.onCreate();
        OooO00o_2 blockList = OooO00o_2.OooO00o();
        blockList.getClass();
        InputStream open = null;
        try {
            open = getAssets().open(OooO00o.OooO00o_2.OooO0OO("", ""));
            StringBuffer sb = new StringBuffer();
            if (open != null) {
                BufferedReader br = new BufferedReader(new InputStreamReader(open));
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                open.close();
            }

            if (!TextUtils.isEmpty(sb.toString())) {

                JSONArray jsonArray = new JSONArray(OooO00o.OooO00o_2.OooO0OO(sb.toString(), OooO00o.OooO00o_2.OooO0OO("", "")));
                for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                    blockList.OooO00o.add(jsonArray.getString(i2));
                }
            }
        } catch (Exception e) {
            Log.w(OooO00o.OooO00o_2.OooO0OO("", ""), OooO00o.OooO00o_2.OooO0OO("", "") + e);
            e.printStackTrace();
        }
        registerActivityLifecycleCallbacks(new OooO.OooO00o_2());
    }
}
