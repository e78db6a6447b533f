/*
 * Rate-app screen that adds a top banner image to the base rate-app screen. After the base class
 * sets up the view, Glide loads a fixed drawable into the bound banner view, using the application
 * context so the load is not tied to this fragment's lifecycle.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;

public class RateAppFragment extends BaseRateAppFragment {

    @BindView(R.id.top_banner)
    ImageView mTopBannerImageView;

    public static RateAppFragment newInstance() {
        return new RateAppFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Glide.with(SweetMeet.getAppContext()).load(R.drawable.rate_app_banner_new).into(mTopBannerImageView);
    }
}
