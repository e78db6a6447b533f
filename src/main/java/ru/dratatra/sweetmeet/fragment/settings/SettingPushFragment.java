/*
 * Shows push notification preferences and saves each change as soon as it is made. onViewCreated
 * loads four on/off switches and two list choices from the shared preferences singleton, then
 * attaches listeners that write back through the two putValueToPref overloads, using keys held in
 * SettingsPushType. The sound and vibration rows open a titleless list dialog built by
 * getConfigureAlertDialog. The chosen index both stores a value string and updates the row's
 * label. mPreferences is set in onViewCreated and is used by every listener after that.
 */
package ru.dratatra.sweetmeet.fragment.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Utils;

public class SettingPushFragment extends BaseFragment {
    private SharedPrefs mPreferences;

    /**
     * SettingPushFragment_ViewBinding's constructor assigns these four switches. onViewCreated
     * dereferences them, so binding must happen before it runs.
     */
    @BindView(R.id.settings_push_mutual_switch)
    SwitchCompat mMutualSwitch;

    @BindView(R.id.settings_push_messages_switch)
    SwitchCompat mMessagesSwitch;

    @BindView(R.id.settings_push_wwm_switch)
    SwitchCompat mWwmSwitch;

    @BindView(R.id.settings_push_other_switch)
    SwitchCompat mOtherSwitch;


    public static SettingPushFragment newInstance() {
        return new SettingPushFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_setting_push;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.title_fragment_settings_push);

        // This must be set before any listener below can fire, because putValueToPref writes
        // through it.
        mPreferences = SharedPrefs.getInstance();

        // The switch is set before its listener is attached, so loading the stored state does not
        // write it back. A missing key reads as true, so every notification kind starts enabled.
        // The same pattern repeats for the other three switches.
        mMutualSwitch.setChecked(mPreferences.getBoolean(SettingsPushType.MUTUAL.key, true));
        mMutualSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                putValueToPref(SettingsPushType.MUTUAL.key, isChecked);
            }
        });

        mMessagesSwitch.setChecked(mPreferences.getBoolean(SettingsPushType.MESSAGES.key, true));
        mMessagesSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                putValueToPref(SettingsPushType.MESSAGES.key, isChecked);
            }
        });

        mWwmSwitch.setChecked(mPreferences.getBoolean(SettingsPushType.WWM.key, true));
        mWwmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                putValueToPref(SettingsPushType.WWM.key, isChecked);
            }
        });

        mOtherSwitch.setChecked(mPreferences.getBoolean(SettingsPushType.OTHER.key, true));
        mOtherSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                putValueToPref(SettingsPushType.OTHER.key, isChecked);
            }
        });

        // items holds the labels shown to the user and valueItems holds the strings that are
        // saved. Both are indexed by the same dialog position, so the two arrays need the same
        // order and length.
        final String[] items = getResources().getStringArray(R.array.notify_mode);
        final String[] valueItems = getResources().getStringArray(R.array.notify_mode_val);

        final TextView soundSelectedValueTextView = view.findViewById(R.id.select_signal_sound_value_text_view);
        // The stored string is parsed as an index into items. With no stored value, "1" shows
        // items[1]. Since the saved string is valueItems[i], the chosen label shows only if each
        // value string is the decimal form of its own position. A non-numeric stored value makes
        // parseInt throw NumberFormatException.
        soundSelectedValueTextView.setText(items[Integer.parseInt(mPreferences.getString(SettingsPushType.SOUND.key, "1"))]);
        view.findViewById(R.id.select_signal_sound_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = getConfigureAlertDialog(view.getContext(), items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // i is the clicked row's position in items. The label is set directly from
                        // items[i], so the row updates without rereading preferences.
                        putValueToPref(SettingsPushType.SOUND.key, valueItems[i]);
                        soundSelectedValueTextView.setText(items[i]);
                    }
                }).create();
                // The title feature is removed after create() and before show(), because window
                // features must be requested before the dialog installs its content on first show.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            }
        });

        final TextView vibroSelectedValueTextView = view.findViewById(R.id.select_signal_vibro_value_text_view);
        // Vibration mirrors the sound row: it uses the same items and valueItems arrays, the same
        // index rule and the same default "1".
        vibroSelectedValueTextView.setText(items[Integer.parseInt(mPreferences.getString(SettingsPushType.VIBRO.key, "1"))]);
        view.findViewById(R.id.select_signal_vibro_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = getConfigureAlertDialog(view.getContext(), items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        putValueToPref(SettingsPushType.VIBRO.key, valueItems[i]);
                        vibroSelectedValueTextView.setText(items[i]);
                    }
                }).create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            }
        });
    }

    /**
     * The overload is picked by the value's static type: the switches pass a boolean and the list
     * dialogs pass a String.
     */
    private void putValueToPref(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    private void putValueToPref(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }


    /**
     * setItems makes the builder produce a list dialog that calls listener with the tapped item's
     * index and then closes. The callers pair the empty title with FEATURE_NO_TITLE.
     */
    private AlertDialog.Builder getConfigureAlertDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
        return Utils.getBuilder(context)
                .setTitle("")
                .setItems(items, listener);
    }

    /**
     * Maps each preference to its storage key. The first four keys hold booleans, while SOUND and
     * VIBRO hold strings that are read back as indexes into notify_mode.
     */
    public enum SettingsPushType {


        MUTUAL("notify_mutual"),
        MESSAGES("notify_msg"),
        WWM("notify_wwm"),
        OTHER("notify_other"),

        SOUND("notify_mode_sound"),
        VIBRO("notify_mode_vibrate");

        public String key;

        SettingsPushType(String key) {
            this.key = key;
        }
    }
}
