/*
 * Shows a free-text feedback screen whose send action posts the text to the server through the
 * "messages.sendMessage" call, then shows a confirmation dialog that closes the host activity. A
 * boolean argument set by newInstance marks feedback that comes from the rating screen. onCreate
 * reads that argument, onViewCreated uses it to show an extra note, and the send step adds a
 * fromRate flag. The first menu item is visible only while the editor holds text;
 * onCreateOptionsMenu and a text watcher keep this in step through the shared mMenu. Typed text
 * survives recreation through the saved state bundle.
 */
package ru.dratatra.sweetmeet.fragment.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class SettingsFeedbackFragment extends BaseFragment {

    /**
     * Bundle key for the draft text; it is written only when the editor is not empty.
     */
    private static final String STATE_INPUT_TEXT = "SettingsFeedbackFragment.STATE_INPUT_TEXT";
    /**
     * Argument key for the rating-screen flag written by newInstance.
     */
    private static final String PARAMS_FROM_RATE = "SettingsFeedbackFragment.PARAMS_FROM_RATE";

    @BindView(R.id.feedbackEditor)
    EditText mFeedbackEditText;

    @BindView(R.id.feedbackFromRatingText)
    View mFeedbackFromRatingText;

    /**
     * Stays false unless the arguments carry the flag; it drives the note's visibility and the
     * fromRate parameter.
     */
    private boolean mFromRate = false;

    /**
     * Kept so the text watcher can toggle the send item; it is null until onCreateOptionsMenu
     * runs, and the watcher checks for that.
     */
    private Menu mMenu;

    public static SettingsFeedbackFragment newInstance(boolean fromRateScreen) {
        SettingsFeedbackFragment settingsFeedbackFragment = new SettingsFeedbackFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(PARAMS_FROM_RATE, fromRateScreen);
        settingsFeedbackFragment.setArguments(bundle);

        return settingsFeedbackFragment;
    }

    /**
     * Both the OK button and cancelling (back key or touch outside) finish the host activity, so
     * the screen closes however the dialog goes away.
     */
    private void showFeedbackConfirmDialog(Context contextTarget) {
        AlertDialog.Builder builder = Utils
                .getBuilder(contextTarget)
                .setTitle(R.string.settings_feedback_sended_dialog_title)
                .setMessage(getString(R.string.settings_feedback_sended_text))
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        getActivity().finish();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_settings_feedback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null &&
                getArguments().containsKey(PARAMS_FROM_RATE)) {
            mFromRate = getArguments().getBoolean(PARAMS_FROM_RATE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_settings_feedback, menu);
        mMenu = menu;
        // Item 0 is treated as the send action. It starts hidden when the editor is not bound yet
        // or is empty, and starts visible if text was restored before the menu was built.
        final MenuItem item = menu.getItem(0);
        item.setVisible(mFeedbackEditText != null && mFeedbackEditText.length() > 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        getActivity().setTitle(R.string.title_fragment_settings_feedback);
        // Without this call the fragment never receives onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case R.id.action_send_feedback:
                // At least three characters are required: "ab" shows the empty-message toast and
                // returns false without sending, while "abc" goes on to the request. The item
                // becomes visible at one character, so text that is too short can still reach this
                // branch.
                if (mFeedbackEditText.getText().length() < 3) {
                    Toast.makeText(
                            getActivity(),
                            getResources().getString(R.string.settings_feedback_empty_msg),
                            Toast.LENGTH_SHORT)
                            .show();
                    return false;
                } else {

                    OapiRequest.Parameters parameters = new OapiRequest.Parameters();
                    parameters.put("uid", SweetMeet.getSupportUserId());
                    parameters.put("text", mFeedbackEditText.getText().toString());
                    parameters.put("info", SweetMeet.getDeviceInfo());
                    parameters.put("source", "feedback");
                    parameters.put("v", 2);

                    // The flag is added only when true, so ordinary feedback carries no fromRate
                    // key at all.
                    if (mFromRate) {
                        parameters.put("fromRate", true);
                    }

                    OapiRequest request = new OapiRequest("messages.sendMessage", parameters);
                    request.send(new OapiRequest.OapiCallback() {

                        @Override
                        public void onError(@Nullable OapiRequest.OapiError error) {
                            // The callback can arrive after the fragment is detached, and then the
                            // toast is skipped; the toast itself uses the application context.
                            if (!isAdded()) {
                                return;
                            }

                            Toast
                                    .makeText(
                                            SweetMeet.getAppContext(),
                                            SweetMeet.getAppContext().getResources().getString(R.string.feedback_send_error),
                                            Toast.LENGTH_SHORT)
                                    .show();
                        }

                        @Override
                        public void onSuccess(@NonNull JsonElement response) {
                            // Send to analytics
                            StatisticsManager.getInstance().send("ACTIVITY_FEEDBACK", "message_sent");

                            // Analytics are sent before this check, so a delivered message is
                            // counted even if the fragment is gone. The counter and the dialog run
                            // only while the fragment has an activity.
                            if (!isAdded()) {
                                return;
                            }

                            GlobalCounterProvider.getInstance().incrementStat("c_sended_messages");
                            showFeedbackConfirmDialog(getActivity());
                        }
                    });
                }

                // Returned for valid text while the request is still in flight; the outcome
                // arrives later through the callback.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Empty text is not saved, so on restore containsKey is false and the editor keeps its
        // layout default.
        if (mFeedbackEditText.getText().length() > 0) {
            outState.putString(STATE_INPUT_TEXT, mFeedbackEditText.getText().toString());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // getView() is null if no view was created, and its window token is needed to hide the
        // keyboard.
        if (getView() != null) {
            BaseUtils.hideKeyboard(getActivity(), getView().getWindowToken());
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mFeedbackFromRatingText.setVisibility(mFromRate ? View.VISIBLE : View.GONE);

        final InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard with no extra options; focus is requested on the editor a
        // few lines below.
        inputMethodManager.showSoftInput(
                mFeedbackEditText,
                0
        );

        // Restored text is set before the watcher is attached, so it fires no onTextChanged here;
        // the send item's visibility for this text comes from onCreateOptionsMenu.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_INPUT_TEXT)) {
            mFeedbackEditText.setText(savedInstanceState.getString(STATE_INPUT_TEXT));
        }
        mFeedbackEditText.requestFocus();

        mFeedbackEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // mMenu is still null if the menu has not been built yet.
                if (mMenu != null) {
                    final MenuItem item = mMenu.getItem(0);
                    item.setVisible(mFeedbackEditText.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }
}
