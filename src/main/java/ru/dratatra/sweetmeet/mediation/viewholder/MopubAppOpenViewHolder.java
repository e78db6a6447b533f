/*
 * Builds the full-screen MoPub app-open ad view. A shared shell is inflated with a close area and
 * an optional countdown. The ad's own view is then created by MoPub's AdapterHelper and added to
 * the shell's container. The countdown state blocks the close-click listener until it finishes.
 */
package ru.dratatra.sweetmeet.mediation.viewholder;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.ViewBinder;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.base.AppOpenListener;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class MopubAppOpenViewHolder {

    private boolean isClosable = true;
    private Handler mHandler;
    /**
     * Three seconds here, so "3", "2" and "1" show and closing unlocks at 3 s. count is not reset
     * for later countdowns on this holder.
     */
    private int count = 3;

    public View createView(NativeAd ad, ViewGroup parent, AppOpenListener listener) {
        View baseView = LayoutInflater.from(SweetMeet.getAppContext())
                .inflate(R.layout.view_app_open_ad_generic, parent, false);

        RelativeLayout closerLayout = baseView.findViewById(R.id.app_open_closer);
        ImageView closeButton = baseView.findViewById(R.id.app_open_chevron);
        TextView counterText = baseView.findViewById(R.id.app_open_counter);

        // The countdown runs only when the preference is stored as true; otherwise the chevron is
        // visible at once.
        if (SharedPrefs.getInstance().getBoolean("enableAppOpenCountdownAds", false)) {
            startCounterTask(closeButton, counterText);
        }
        else {
            closeButton.setVisibility(View.VISIBLE);
        }

        // onDismiss fires only when isClosable is true, so taps during the countdown do nothing.
        closerLayout.setOnClickListener(v -> {
            if (isClosable) {
                listener.onDismiss();
            }
        });

        ViewGroup adContainer = baseView.findViewById(R.id.app_open_ad_container);

        ViewBinder viewBinder = new ViewBinder.Builder(0).build();

        AdapterHelper adapterHelper = new AdapterHelper(SweetMeet.getAppContext(), 0, 3);
        // With a null convert view, the helper builds a new view for the ad using adContainer as
        // its parent.
        View view = adapterHelper.getAdView(null, adContainer, ad, viewBinder);

        adContainer.addView(view);

        return baseView;
    }

    /**
     * Each tick shows the current count, decrements it and schedules the next tick one second
     * later. A tick that finds count at 0 makes the ad closable, shows the chevron and hides the
     * counter, ending the chain.
     */
    private void startCounterTask(ImageView closeButton, TextView counterText) {
        isClosable = false;

        counterText.setVisibility(View.VISIBLE);

        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (count > 0) {
                    counterText.setText(String.format(Locale.getDefault(), "%d", count));
                    count--;
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }
                else {
                    isClosable = true;
                    closeButton.setVisibility(View.VISIBLE);
                    counterText.setVisibility(View.GONE);
                }

                return false;
            }
        });
        mHandler.sendEmptyMessage(0);
    }

}
