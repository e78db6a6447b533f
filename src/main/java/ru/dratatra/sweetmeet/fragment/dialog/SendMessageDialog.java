/*
 * Lets the user send a first message to another user from a popup that shows that user's avatar,
 * name, age and a welcome text chosen by gender. The user is read from the arguments in
 * onCreateDialog. In onShow the positive button's handler is replaced: an empty field shows an
 * error and keeps the popup open, while a non-empty one sends the text through the
 * "messages.sendMessage" request and dismisses. Tapping the avatar opens the profile and
 * dismisses. Statistics events cover showing, sending, visiting the profile and closing without
 * sending, and isOnPositiveDismiss tells the last of these apart. setSource and setCardNumber
 * supply optional request parameters and have to be called before the user sends.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerDialogFragment;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class SendMessageDialog extends ReferrerDialogFragment implements DialogInterface.OnShowListener {

    /**
     * Argument key under which newInstance stores the user as a Parcelable.
     */
    private static final String USER_MODEL = "user";

    /**
     * Set just before the dismiss that follows a send. The avatar path leaves it false, so that
     * close is logged as a dismiss without action.
     */
    private boolean isOnPositiveDismiss = false;
    private UserModel mUser;
    private TextInputLayout mInputLayout;
    private EditText mMessageField;
    private AlertDialog mDialog;

    private String mSource;
    /**
     * Added to the request as card_number unless it equals -1.
     */
    private int mCardNumber;
    /**
     * Commit id from show, or -1 when the commit threw or the entry was already popped.
     */
    private int backStackId = -1;

    public static SendMessageDialog newInstance(UserModel user) {
        SendMessageDialog sendMessageDialog = new SendMessageDialog();
        Bundle args = new Bundle();
        args.putParcelable(USER_MODEL, user);
        sendMessageDialog.setArguments(args);

        return sendMessageDialog;
    }

    private void inputLayoutSetError(String error) {
        // Null errors are ignored, as are calls made before viewInit has bound the layout.
        if (error != null && mInputLayout != null) {
            mInputLayout.setError(error);
        }
    }

    private void onAvatarClick() {
        GlobalCounterProvider.getInstance().incrementStat("c_user_open");
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", mUser);
        intent.putExtra("ProfileActivity.PARAM_FROM_GAME", true);
        intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.ALL);

        intent.putExtra("source", "send_message_dialog");

        // Dismissed right after launching the profile, so the popup is gone when the user comes
        // back.
        startActivityForResultWithReferrer(intent, 12897);

        dismiss();
        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "send_dialog_go_to_profile");
        //BI Stats
        BIDashboardEvents biEvents = new BIDashboardEvents();
        biEvents.sendApProfileView(BIDashboardProfileSourcesConst.FEED_SEND_MESSAGE_ON_LIKE_POPUP);
    }

    private void readArgs(Bundle args) {
        if (args != null) {
            // If the key is missing, mUser stays null, which makes onCreateDialog fall back to the
            // plain base dialog.
            mUser = args.getParcelable(USER_MODEL);
        }
    }

    private void sendMessage() {
        // Called only after onShow's check that the field is not empty.
        String message = mMessageField.getText().toString();

        final OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uid", mUser.getId());
        params.put("text", message);
        params.put("online_status", mUser.getOnlineState());
        // The optional parameters are included only when the caller supplied them.
        if (mSource != null)
            params.put("source", mSource);
        if (mCardNumber != -1)
            params.put("card_number", mCardNumber);


        GlobalCounterProvider.getInstance().incrementStat("c_sended_messages");
        OapiRequest message_request = new OapiRequest("messages.sendMessage", params, 2);
        message_request.setNoRetry().send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject object) {
                // The success callback is used only for the chat statistics event. It parses
                // dialogStatus only when that value is a JSON object; a missing status yields null
                // and a missing flag yields false.
                if (object.has("dialogStatus")) {
                    JsonElement dialogStatusElement = object.get("dialogStatus");
                    if (dialogStatusElement instanceof JsonObject) {
                        JsonObject dialogStatusObject = object.get("dialogStatus").getAsJsonObject();
                        String dialogStatus = dialogStatusObject.has("status") ? dialogStatusObject.get("status").getAsString() : null;
                        boolean isSystemDialog = dialogStatusObject.has("user_render_type_2") && dialogStatusObject.get("user_render_type_2").getAsBoolean();

                        String dialogId = mUser.getId();
                        // The app id is the user's own BI app id, or null, unless the server marks
                        // the dialog as a system one, in which case the fixed "_system.cc" id
                        // replaces it.
                        String appId = mUser.getBiAppId() != null ? mUser.getBiAppId() : null;
                        if (isSystemDialog) appId = "_system.cc";

                        // The event is skipped for users that SweetMeet.isSupportUser or
                        // SweetMeet.isSweety reports.
                        if (!SweetMeet.isSupportUser(mUser.getId()) && !SweetMeet.isSweety(mUser.getId())) {
                            BIDashboardEvents biDashboardEvents = new BIDashboardEvents();
                            biDashboardEvents.sendApChatSendMessage(dialogStatus, dialogId, appId);
                        }
                    }
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                // The dialog is closed by now, so the user is told through the application.
                Toast.makeText(SweetMeet.getAppContext(), R.string.chat_send_error, Toast.LENGTH_SHORT).show();
            }
        });
        // These counters run right after the request is queued, before its outcome is known, so
        // they count attempts, not deliveries.
        GlobalCounterProvider.getInstance().incrementStat("c_user_start_dialog");
        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "send_dialog_message_send");
    }

    private void viewInit(View root) {
        mInputLayout = root.findViewById(R.id.send_message_view_input_layout);
        mMessageField = root.findViewById(R.id.send_message_view_message_field);
        TextView nameAndAge = root.findViewById(R.id.send_message_view_name_and_age_text);
        nameAndAge.setText(String.format(Locale.getDefault(), "%s, %d", mUser.getName(), mUser.getAge()));
        SimpleDraweeView avatar = root.findViewById(R.id.send_message_view_avatar);
        // Assumes the user has an avatar with a medium-size URL; Fresco loads it from the parsed
        // Uri.
        avatar.setImageURI(Uri.parse(mUser.getAvatar().getMedium()));
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAvatarClick();
            }
        });
        TextView welcomeText = root.findViewById(R.id.send_message_view_welcome_text);
        welcomeText.setText(mUser.isMale() ? getString(R.string.send_message_dialog_welcome_text_male_version) : getString(R.string.send_message_dialog_welcome_text_female_version));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Arguments are read here because onCreateDialog is the first place the popup's views are
        // built from mUser.
        readArgs(getArguments());

        if (getActivity() == null || mUser == null) {
            return super.onCreateDialog(savedInstanceState);
        } else {
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_send_message_view, null);
            // Both buttons get null listeners. The negative one just closes the popup, and the
            // positive one's real handler is attached in onShow, because AlertDialog's own
            // handling would dismiss on every click, even with an empty field.
            AlertDialog.Builder builder = new AlertDialog
                    .Builder(getActivity(), R.style.SendMessageDialog)
                    .setView(view)
                    .setPositiveButton(R.string.chat_send_ime_title, null)
                    .setNegativeButton(R.string.btn_continue, null);

            viewInit(view);
            mDialog = builder.create();
            mDialog.setOnShowListener(this);
            // Sent on each dialog creation, including after recreation.
            StatisticsManager.getInstance().send("ACTIVITY_MEETING", "send_dialog_show");
            return mDialog;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Covers the negative button, back presses, outside touches and the avatar path; only a
        // successful send sets the flag first.
        if (!isOnPositiveDismiss) {
            StatisticsManager.getInstance().send("ACTIVITY_MEETING", "send_dialog_dismiss_without_action");
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // AlertDialog's buttons exist only once the dialog is shown, which is why the override
        // happens in onShow.
        Button positiveBtn = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mMessageField.getText())) {
                    inputLayoutSetError(getString(R.string.send_message_dialog_empty_message_error_text));
                } else {
                    sendMessage();
                    // Set before dismissing so that onDismiss sees the send and skips the
                    // without-action event.
                    isOnPositiveDismiss = true;
                    mDialog.dismiss();
                }
            }
        });
    }

    /**
     * Only read when sendMessage runs, so it has to be set before the user taps send.
     */
    public void setCardNumber(int mCardNumber) {
        this.mCardNumber = mCardNumber;
    }

    public void setSource(String mSource) {
        this.mSource = mSource;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            // A thrown IllegalStateException is swallowed, leaving the popup unshown and
            // backStackId at -1.
            backStackId = ft.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (backStackId >= 0 && getFragmentManager() != null) {
            // Removes the recorded entry and anything above it, then clears the id so a second
            // dismiss skips the pop.
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }
}
