/*
 * Screen of three switches for mail notifications, backed by a bit mask that onCreateView reads
 * from per-user preferences. A cleared bit means that notification is on. Each toggle flips one
 * bit, stores the new mask locally and sends it to the server through the "meeting.mailOptions"
 * call without waiting for a reply.
 */
package ru.dratatra.sweetmeet.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class SettingsMailFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Bit 0 belongs to switchMsg, bit 1 to switchMutual and bit 2 to switchWwm; for example, 2
     * (binary 010) means only the mutual option is off.
     */
    private int mMask;

    private int bit_messages   = 0;
    private int bit_mutual     = 1;
    private int bit_wantMeet   = 2;


    public static SettingsMailFragment newInstance() {
        return new SettingsMailFragment();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // An id other than the three switches leaves val at 0, so the mask is unchanged but is
        // still saved and sent.
        int val = 0;

        switch (compoundButton.getId()) {
            case R.id.switchMutual:
                val = 1<<bit_mutual;
                break;
            case R.id.switchMsg:
                val = 1<<bit_messages;
                break;
            case R.id.switchWwm:
                val = 1<<bit_wantMeet;
                break;
        }

        // Example: with mask 3, turning the mutual switch on clears bit 1 and leaves 1, and
        // turning it off again sets bit 1, giving 3.
        if (b) {
            // enabled: clear the bit
            mMask &= ~val;
        } else {
            // disabled: set the bit
            mMask |= val;
        }


        SharedPrefs sh = SharedPrefs.getUserInstance();
        sh.setMailMask(mMask);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("mask", mMask);

        OapiRequest request = new OapiRequest("meeting.mailOptions", params);
        // Sent without a callback; the local copy is already saved whatever the request's outcome.
        request.send();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);

        getActivity().setTitle(R.string.title_fragment_settings_mail);

        SharedPrefs sh = SharedPrefs.getUserInstance();
        // Read here so the mask is ready before onViewCreated sets the switches from it.
        mMask = sh.getMailMask();


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SwitchCompat switchMutual = (SwitchCompat) view.findViewById(R.id.switchMutual);
        SwitchCompat switchMsg = (SwitchCompat) view.findViewById(R.id.switchMsg);
        SwitchCompat switchWwm= (SwitchCompat) view.findViewById(R.id.switchWwm);

        // A cleared bit means the option is enabled, a set bit means it is disabled
        if ((mMask & (1<<bit_messages)) == 0 ) {
            switchMsg.setChecked(true);
        }
        if ((mMask & (1<<bit_mutual)) == 0   ) {
            switchMutual.setChecked(true);
        }
        if ((mMask & (1<<bit_wantMeet)) == 0 ) {
            switchWwm.setChecked(true);
        }

        // Listeners are attached after the initial setChecked calls, so opening the screen neither
        // saves nor sends the mask.
        switchMutual.setOnCheckedChangeListener(this);
        switchMsg.setOnCheckedChangeListener(this);
        switchWwm.setOnCheckedChangeListener(this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_settings_mail;
    }
}
