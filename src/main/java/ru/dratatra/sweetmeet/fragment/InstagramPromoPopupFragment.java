/*
 * Shows a promo popup offering to connect Instagram. Creating its view records a lock key in
 * persistent prefs and counts a statistic; the connect view, wired through its binding, starts an
 * Instagram login when the network is up. Success shows a toast and closes the host activity;
 * failure shows an error toast and re-enables the connect view.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.social.Social;
import ru.dratatra.sweetmeet.social.SocialInstagram;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;

public class InstagramPromoPopupFragment extends BaseFragment {

    @BindView(R.id.instagram_promo_connect)
    View igConnect;

    public static InstagramPromoPopupFragment newInstance() {
        InstagramPromoPopupFragment f = new InstagramPromoPopupFragment();

        return f;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_instagram_promo_popup;
    }

    @OnClick(R.id.instagram_promo_connect)
    public void connectIg() {
        if (BaseUtils.isNetworkAvailable(SweetMeet.getAppContext())) {
            // Disabled before login so repeat taps cannot start a second login; only onFail
            // enables it again, while success finishes the activity.
            igConnect.setEnabled(false);
            // The Social instance for INSTAGRAM is cast to SocialInstagram to reach its login
            // method with a callback.
            Social instagram = Social.getInstance(Social.SocialNetwork.INSTAGRAM, getContext());
            ((SocialInstagram) instagram).login(new SocialInstagram.SocialLoginCallback() {
                @Override
                public void onFail(Void result) {
                    // The callback may arrive after the fragment is detached; then it neither
                    // touches views nor shows a toast.
                    if (isAdded()) {
                        igConnect.setEnabled(true);
                        Toast.makeText(getActivity(),
                                R.string.instagram_connect_error,
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }

                @Override
                public void onSuccess(SocialInstagram.LoginData result) {
                    if (!isAdded()) return;
                    Toast.makeText(getActivity(),
                            R.string.instagram_connect_success,
                            Toast.LENGTH_SHORT)
                            .show();
                    getActivity().finish();
                }
            });

            // Counted when login starts, before its result is known.
            Statistic.getInstance().increment(3215);
        } else {
            // Offline: login is not attempted and the connect view stays enabled.
            Toast.makeText(getActivity(),
                    R.string.check_internet_connection,
                    Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created, so a recreated view locks and counts again.
        SharedPrefs.getPersistInstance().lock("instagram_trial_lock");
        Statistic.getInstance().increment(3214);
    }
}
