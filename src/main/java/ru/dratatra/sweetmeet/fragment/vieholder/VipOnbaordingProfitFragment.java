/*
 * Shows one VIP onboarding benefit page, an image and a caption picked by a single index from the
 * fragment arguments. newInstance stores a PROFIT ordinal, and onCreateView reads it back.
 * viewInit then uses that same index both for the drawable switch and for the titles array, so the
 * four enum values, the switch cases and the titles must stay in the same order.
 */
package ru.dratatra.sweetmeet.fragment.vieholder;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;

public class VipOnbaordingProfitFragment extends Fragment {

    private int variant;
    /**
     * Filled through the application context when the fragment object is created; index i must
     * match drawable case i and PROFIT ordinal i.
     */
    private String[] titles = {
            SweetMeet.getAppContext().getString(R.string.vip_feature_9_desc),
            SweetMeet.getAppContext().getString(R.string.vip_feature_1_desc),
            SweetMeet.getAppContext().getString(R.string.vip_feature_7_desc),
            SweetMeet.getAppContext().getString(R.string.vip_feature_8_desc)
    };

    /**
     * Any index outside 0 to 3 falls back to the first image.
     */
    private Drawable getDrawableByProfit(int variant) {
        switch (variant) {
            case 0:
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.vip_onboarding_profit1);
            case 1:
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.vip_onboarding_profit2);
            case 2:
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.vip_onboarding_profit3);
            case 3:
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.vip_onboarding_profit4);
        }
        return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.vip_onboarding_profit1);
    }

    public enum PROFIT {
        PROFIT_1,
        PROFIT_2,
        PROFIT_3,
        PROFIT_4
    }

    public static VipOnbaordingProfitFragment newInstance(PROFIT profit) {
        VipOnbaordingProfitFragment fragment = new VipOnbaordingProfitFragment();

        Bundle bundle = new Bundle();
        // Stores the ordinal, so PROFIT_3 becomes 2 and shows vip_onboarding_profit3 with the
        // vip_feature_7_desc caption.
        bundle.putInt("profit", profit.ordinal());
        fragment.setArguments(bundle);

        return fragment;
    }

    private void readArgs(Bundle bundle) {
        if (bundle != null) {
            // With no profit key, getInt returns 0, which selects the first page.
            variant = bundle.getInt("profit");
        }
    }

    /**
     * variant must lie in 0 to 3: titles has four entries, and a larger index throws
     * ArrayIndexOutOfBoundsException, unlike the drawable lookup, which falls back.
     */
    private void viewInit(View v) {

        ((ImageView) v.findViewById(R.id.profit_image)).setImageDrawable(getDrawableByProfit(variant));
        ((TextView) v.findViewById(R.id.profit_title)).setText(titles[variant]);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.view_profit_placeholder, container, false);
        // Arguments are read before viewInit, which depends on variant.
        readArgs(getArguments());

        viewInit(view);

        return view;
    }
}
