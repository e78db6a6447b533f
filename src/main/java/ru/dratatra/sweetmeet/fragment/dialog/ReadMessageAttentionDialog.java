/*
 * Builds the popup from a UserModel passed as a parcelable argument, and fills in the name, the
 * avatar and the online dot. The caller sets the card number and the source through setters after
 * newInstance. These two values are not placed in the arguments, and they shape the extras of the
 * chat intent and the statistics events. The shown, read and skip actions each send one event that
 * carries the source.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.databinding.DialogReadMessageAttentionViewBinding;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Shown after a like on a card of a user whose message waits unread: read opens the chat with that
 * user, skip closes the popup.
 */
public class ReadMessageAttentionDialog extends DialogFragment {

    private static final String PARAM_USER = "ReadMessageAttentionDialog.PARAM_USER";

    private UserModel mUser;
    /**
     * -1 means no card number was given, and the chat intent then leaves out "card_number".
     */
    private int mCardNumber = -1;
    /**
     * May stay null. Events then carry a null source, and the chat intent falls back to "feed".
     */
    private String mSource;

    public static ReadMessageAttentionDialog newInstance(UserModel user) {
        ReadMessageAttentionDialog dialog = new ReadMessageAttentionDialog();
        Bundle args = new Bundle();
        args.putParcelable(PARAM_USER, user);
        dialog.setArguments(args);
        return dialog;
    }

    public void setCardNumber(int cardNumber) {
        mCardNumber = cardNumber;
    }

    public void setSource(String source) {
        mSource = source;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogReadMessageAttentionViewBinding binding = DialogReadMessageAttentionViewBinding.inflate(inflater, container, false);

        // Without arguments or a user, the popup closes at once: no listeners are set and no shown
        // event is sent.
        mUser = getArguments() != null ? getArguments().getParcelable(PARAM_USER) : null;
        if (mUser == null) {
            dismissAllowingStateLoss();
            return binding.getRoot();
        }

        binding.readMessageUsername.setText(mUser.getName());
        // The avatar is loaded only when one is present; otherwise the image view keeps what the
        // layout gives it.
        if (mUser.getAvatar() != null) {
            Glide.with(this).load(mUser.getAvatar().getMedium()).centerCrop().into(binding.readMessageAvatar);
        }
        binding.status.setVisibility(mUser.isOnline() ? View.VISIBLE : View.GONE);

        sendEvent("unread_message_popup_shown");

        binding.readBtn.setOnClickListener(v -> {
            sendEvent("unread_message_popup_read");

            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", mUser);
            intent.putExtra("ModernChatFragment.PARAM_USER_ID", mUser.getId());
            intent.putExtra("ModernChatFragment.FROM_SOURCE", mSource != null ? mSource : "feed");
            if (mCardNumber != -1) {
                intent.putExtra("card_number", mCardNumber);
            }
            startActivity(intent);
            dismissAllowingStateLoss();
        });

        binding.skipBtn.setOnClickListener(v -> {
            sendEvent("unread_message_popup_skip");
            dismissAllowingStateLoss();
        });

        return binding.getRoot();
    }

    private void sendEvent(String event) {
        HashMap<String, Object> params = new HashMap<>();
        // Sent through a single statistics provider, with a one-entry map holding the source,
        // which may be null.
        params.put("source", mSource);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", event, params);
    }
}
