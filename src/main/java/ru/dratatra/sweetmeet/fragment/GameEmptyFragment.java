/*
 * Shows the empty state of the game screen: a gender-specific message built from the stored search
 * age range, plus a button that opens the filter settings. The age range is read from SharedPrefs
 * when the view is created. The filter screen is started for a result, and an OK result asks the
 * hosting GameActivity to show the game again.
 */
package ru.dratatra.sweetmeet.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.FilterActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.ModernFilterSettingsActivity;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.providers.SettingsConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class GameEmptyFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.title)
    TextView mTitle;

    public static GameEmptyFragment newInstance() {
        GameEmptyFragment fragment = new GameEmptyFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        getActivity().setTitle(R.string.game_title);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.game_empty_action_filter_button).setOnClickListener(this);

        SharedPrefs sharedPrefs = SharedPrefs.getInstance();
        // Defaults of 18 and 60 apply when no search range is stored under these keys.
        int minAge = sharedPrefs.getInt("GameActivity.PREFS_KEY_SEARCH_FROM", 18);
        int maxAge = sharedPrefs.getInt("GameActivity.PREFS_KEY_SEARCH_TO", 60);

        String message;

        // Women and men get different message strings; both take the bounds as text, such as "18"
        // and "60".
        if (CurrentUserManager.getInstance().get().isFemale()) {
            message = getString(R.string.game_empty_message_for_woman, String.valueOf(minAge), String.valueOf(maxAge));
        } else {
            message = getString(R.string.game_empty_message_for_man, String.valueOf(minAge), String.valueOf(maxAge));
        }

        mTitle.setText(message);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_game_empty;
    }

    private void showFilterActivity() {
        Intent intent;

        // The real-geo setting chooses between the two filter screens; both receive the same
        // source extra.
        if (SettingsConfigProvider.getInstance().isEnableRealGeo()) {
            intent = new Intent(getActivity(), ModernFilterSettingsActivity.class);
        } else {
            intent = new Intent(getActivity(), FilterActivity.class);
        }

        intent.putExtra(ModernFilterSettingsActivity.PARAM_SOURCE, "empty_screen");
        // This request code must match the one checked in onActivityResult, or returning from the
        // filters will not restart the game.
        startActivityForResultWithReferrer(intent, 12478);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result restarts the game; cancelling leaves this screen. Another host
        // activity skips the restart.
        if (requestCode == 12478 && resultCode == Activity.RESULT_OK) {
            if (getActivity() instanceof GameActivity)
                ((GameActivity) getActivity()).showGame();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the filter button is registered with this listener.
        switch (view.getId()) {
            case R.id.game_empty_action_filter_button:
                showFilterActivity();
                break;
        }
    }

}
