/*
 * Shows a dialog offering a one-tap greeting to another user, built from a UserModel passed in the
 * fragment arguments. onCreateDialog reads that user and binds the name, age, avatar, subtitle and
 * buttons. The send button posts a greeting through one of two API methods chosen by a stored
 * preference, then opens the chat and dismisses. The avatar opens the profile instead. A shared
 * flag tells onDismiss whether the user took either action, so that closing without one is
 * reported separately. The dialog is added through a back-stack transaction whose id dismiss later
 * uses to pop it.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerDialogFragment;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class SendNotCustomMessageDialog extends ReferrerDialogFragment implements DialogInterface.OnShowListener {

    private static final String USER_MODEL = "user";

    public interface OnStartChatShowAdvertCallback {
        void onStartChatShowAdvert(Intent intent);
    }

    private AlertDialog mDialog;
    private UserModel mUser;
    private int mCardNumber;
    private OnStartChatShowAdvertCallback startChatShowCallback;
    private String mSource;
    /**
     * Set by the send and avatar paths before they call dismiss(), so onDismiss can tell an action
     * from a plain close.
     */
    private boolean isOnPositiveDismiss = false;
    /**
     * Holds the id returned by the commit in show(); -1 means there is no entry to pop.
     */
    private int backStackId = -1;

    public static SendNotCustomMessageDialog newInstance(UserModel user) {
        SendNotCustomMessageDialog fragment = new SendNotCustomMessageDialog();
        Bundle args = new Bundle();
        args.putParcelable(USER_MODEL, user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void show(@NonNull @NotNull FragmentManager manager, @Nullable @org.jetbrains.annotations.Nullable String tag) {
        try {
            // Adding the fragment by hand, with addToBackStack, makes the commit return a
            // back-stack id, which dismiss() needs. If the transaction throws
            // IllegalStateException, nothing is shown and backStackId stays -1.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            backStackId = ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The entry is popped inclusively by its id, then backStackId is reset so a second
        // dismiss() call does not pop again.
        if (backStackId >= 0 && getFragmentManager() != null) {
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }

    private void onAvatarClick() {
        // Flagged first, because dismiss() below triggers onDismiss, which would otherwise log a
        // dismiss without action.
        isOnPositiveDismiss = true;
        GlobalCounterProvider.getInstance().incrementStat("c_user_open");
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", mUser);
        intent.putExtra("ProfileActivity.PARAM_FROM_GAME", true);
        intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.ALL);
        intent.putExtra("source", "send_message_dialog");
        startActivityForResultWithReferrer(intent, 12897);
        dismiss();

        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "send_dialog_go_to_profile");
        new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.FEED_SAY_HELLO_ON_LIKE_POPUP);
    }

    private void openChatWithUser() {
        if(getContext() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), ChatActivity.class);
        // Clears existing activities above and in the task before the chat opens.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", mUser);
        intent.putExtra("ModernChatFragment.PARAM_USER_ID", mUser.getId());
        intent.putExtra("ModernChatFragment.FROM_SOURCE", "feed_popup_hello_send_message");
        // When a callback is set, it receives the intent and decides how to start the chat; this
        // method then starts nothing itself.
        if(startChatShowCallback != null) {
            startChatShowCallback.onStartChatShowAdvert(intent);
        } else {
            startActivity(intent);
        }
    }

    /**
     * A null bundle leaves mUser unchanged, and onCreateDialog then falls back to a plain dialog.
     */
    private void readArgs(Bundle args) {
        if(args != null) {
            mUser = args.getParcelable(USER_MODEL);
        }
    }

    private void sendMessage() {
        isOnPositiveDismiss = true;
        String text = this.getString(R.string.new_vip_custom_message_hello);

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("uid", mUser.getId());
        // The greeting is the user's name plus the lower-cased string resource. For example,
        // "Anna" and "Hello!" give "Anna, hello!".
        parameters.put("text", mUser.getName() + ", " + text.toLowerCase(Locale.getDefault()));
        parameters.put("online_status", mUser.getOnlineState());
        // source and card_number are sent only if set: source when setSource gave a non-null
        // value, card_number whenever mCardNumber is not -1.
        if(mSource != null) {
            parameters.put("source", mSource);
        }
        if(mCardNumber != -1) {
            parameters.put("card_number", mCardNumber);
        }

        GlobalCounterProvider.getInstance().incrementStat("c_sended_messages");

        // The stored preference chooses the endpoint: messages.sendMessage when false or absent,
        // messages.sendPrompted when true.
        boolean isPrompted = SharedPrefs.getInstance().getBoolean("allowPromptedMessage", false);

        if (!isPrompted) {

            new OapiRequest("messages.sendMessage", parameters, 2).setNoRetry().send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onSuccess(@NonNull JsonObject response) {

                    // Analytics run only when the response holds a dialogStatus object; a missing
                    // status field is passed on as null.
                    if (response.has("dialogStatus") && response.get("dialogStatus") instanceof JsonObject) {
                        JsonObject dialogStatus = response.get("dialogStatus").getAsJsonObject();

                        String status = dialogStatus.has("status") ? dialogStatus.get("status").getAsString() : null;
                        boolean isFreeWrite = dialogStatus.has("user_render_type_2") &&
                                dialogStatus.get("user_render_type_2").getAsBoolean();

                        String userId = mUser.getId();
                        String bi_app_id = mUser.getBiAppId() != null ? mUser.getBiAppId() : null;

                        // When the status marks free writing, the reported app id is replaced with
                        // "_system.cc" whatever the user model holds.
                        if (isFreeWrite) bi_app_id = "_system.cc";

                        // Support and "sweety" accounts are left out of the chat-send analytics
                        // event.
                        if (!SweetMeet.isSupportUser(mUser.getId()) &&
                                !SweetMeet.isSweety(mUser.getId())) {
                            new BIDashboardEvents().sendApChatSendMessage
                                    (status, userId, bi_app_id);
                        }
                    }
                }

                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {

                }
            });

        } else {

            parameters.put("uid", mUser.getId());
            // The prompted request reuses the same parameters, which already carry text and any
            // source or card_number, and adds type "hello".
            parameters.put("type", "hello");
            parameters.put("online_status", mUser.getOnlineState());

            new OapiRequest("messages.sendPrompted", parameters, 1).setNoRetry().send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onSuccess(@NonNull JsonObject response) {


                    if (response.has("dialogStatus") && response.get("dialogStatus") instanceof JsonObject) {
                        JsonObject dialogStatus = response.get("dialogStatus").getAsJsonObject();

                        String status = dialogStatus.has("status") ? dialogStatus.get("status").getAsString() : null;
                        boolean isFreeWrite = dialogStatus.has("user_render_type_2") &&
                                dialogStatus.get("user_render_type_2").getAsBoolean();

                        String userId = mUser.getId();
                        String bi_app_id = mUser.getBiAppId() != null ? mUser.getBiAppId() : null;

                        if (isFreeWrite) bi_app_id = "_system.cc";

                        if (!SweetMeet.isSupportUser(mUser.getId()) &&
                                !SweetMeet.isSweety(mUser.getId())) {
                            new BIDashboardEvents().sendApChatSendMessage
                                    (status, userId, bi_app_id);
                        }
                    }
                }

                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {

                }
            });
        }

        // These steps run right after the request is queued, without waiting for its response, so
        // the chat opens even if the send fails.
        GlobalCounterProvider.getInstance().incrementStat("c_user_start_dialog");
        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "send_dialog_message_send");
        openChatWithUser();
        dismiss();
    }

    private void viewInit(View dialogView) {
        TextView textView = dialogView.findViewById(R.id.send_message_view_name_and_age_text);
        // Formats name and age with the default locale. For example, "Anna" aged 25 gives "Anna,
        // 25".
        textView.setText(String.format(Locale.getDefault(), "%s, %d", mUser.getName(), mUser.getAge()));
        SimpleDraweeView avatar = dialogView.findViewById(R.id.send_message_view_avatar);
        // Expects the user to have an avatar with a medium-size URL.
        avatar.setImageURI(Uri.parse(mUser.getAvatar().getMedium()));
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAvatarClick();
            }
        });

        TextView sub = dialogView.findViewById(R.id.sub);
        // The subtitle string is picked by the viewed user's gender.
        sub.setText(mUser.isMale() ? SweetMeet.getAppContext().getString(R.string.hello_popup_in_feed_title_male)
                : SweetMeet.getAppContext().getString(R.string.hello_popup_in_feed_title_female));

        Button sendBtn = dialogView.findViewById(R.id.sendBtn);
        // Each button is wired only if the layout contains it.
        if(sendBtn != null ) {
            sendBtn.setOnClickListener(view -> sendMessage());
        }

        ImageView closeBtn = dialogView.findViewById(R.id.closeBtn);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(view -> dismiss());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The arguments are read here, so mUser is set before viewInit and before any button can
        // call sendMessage.
        readArgs(getArguments());

        // With no activity or no user, a default dialog is returned with none of the views bound,
        // and the show event is not logged.
        if(getActivity() == null || mUser == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.dialog_send_not_custom_message_view, null);

        // The layout is inflated without a parent and handed to the builder, which styles the
        // dialog with the SendMessageDialog theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.SendMessageDialog)
                .setView(dialogView);

        viewInit(dialogView);

        mDialog = builder.create();
        mDialog.setOnShowListener(this);
        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "send_dialog_show");
        return mDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports a close only when neither the send path nor the avatar path set the flag.
        if(!isOnPositiveDismiss) {
            StatisticsManager.getInstance().send("ACTIVITY_MEETING", "send_dialog_dismiss_without_action");
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    /**
     * Read in sendMessage, so it must be set before the user taps send.
     */
    public void setCardNumber(int number) {
        mCardNumber = number;
    }

    /**
     * When set, openChatWithUser hands the intent to this callback instead of starting the chat
     * itself.
     */
    public void setOnStartChatShowCallback(OnStartChatShowAdvertCallback callback) {
        startChatShowCallback = callback;
    }

    /**
     * Sent as the request's "source" parameter when it is non-null.
     */
    public void setSource(String source) {
        mSource = source;
    }
}
