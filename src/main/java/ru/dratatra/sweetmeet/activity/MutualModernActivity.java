/*
 * Match popup for a user passed in the intent: it shows the current user's avatar next to the
 * matched user's and lets the user send a first message. onCreate reads the user and source extras
 * and finishes at once when no user was given. Tapping the other avatar opens that user's profile;
 * Send posts messages.sendMessage and opens ChatActivity on success. Back and the close button
 * both return ON_BACK_RESULT_CODE, while the profile and chat exits finish without setting a
 * result, so the caller can tell a dismissal from them.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.databinding.MutualModernActivityBinding;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

/**
 * The match screen: both avatars, and a field to send the first message to the matched user,
 * after which the chat opens.
 */
public class MutualModernActivity extends BaseActivity {

    public static final String PARAM_USER = "MutualActivity.PARAM_USER";
    /**
     * A custom result code for Back or close, distinct from RESULT_OK and RESULT_CANCELED.
     */
    public static final int ON_BACK_RESULT_CODE = 17;

    private MutualModernActivityBinding binding;
    private UserModel mUser;
    private String mSource;

    public static Intent getMutualIntent(Context context, UserModel user) {
        Intent intent = new Intent(context, MutualModernActivity.class);
        intent.putExtra(PARAM_USER, user);
        return intent;
    }

    @Override
    public int getLayoutResource() {
        // Content comes from the view binding in overrideBinding instead of a layout id.
        return 0;
    }

    @Override
    public void overrideBinding() {
        binding = MutualModernActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered with this activity as lifecycle owner, so it is dropped when the activity is
        // destroyed; the close button goes through the same dispatcher and so also sets
        // ON_BACK_RESULT_CODE.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                setResult(ON_BACK_RESULT_CODE);
                finish();
            }
        });

        mUser = getIntent().getParcelableExtra(PARAM_USER);
        mSource = getIntent().getStringExtra("source");
        // Nothing on this screen can be shown without a user, so it closes before any statistics
        // are sent.
        if (mUser == null) {
            finish();
            return;
        }

        HashMap<String, String> event = new HashMap<>();
        event.put("name", "seen");
        event.put("type", "popup_mutual");
        Statistic.getInstance().incrementEvent(event);

        binding.title.setText(R.string.find_you_mutual);
        binding.title2.setText(getString(R.string.notification_mutual_description, mUser.getName()));

        // Each avatar is loaded only when one exists; otherwise the image view keeps what the
        // layout gives it.
        if (PhotoManager.getInstance().hasAvatar()) {
            Glide.with(this).load(PhotoManager.getInstance().getAvatarUrl()).circleCrop().into(binding.mutualAvatarMy);
        }
        if (mUser.getAvatar() != null) {
            Glide.with(this).load(mUser.getAvatar().getMedium()).circleCrop().into(binding.mutualAvatarOther);
        }

        binding.mutualAvatarOther.setOnClickListener(v -> openProfile());
        binding.btnClose.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        binding.btnSend.setOnClickListener(v -> sendMessage());
    }

    private void openProfile() {
        GlobalCounterProvider.getInstance().incrementStat("c_user_open");

        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", mUser);
        intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.MESSAGE);
        // The caller's source passes through to the profile, falling back to mutual_activity when
        // none was given.
        intent.putExtra("source", mSource != null ? mSource : "mutual_activity");
        goToActivity(intent);
        finish();
    }

    private void sendMessage() {
        // Blank or whitespace-only text is ignored; the trimmed text is what gets sent.
        String text = binding.etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Send stays disabled while the request runs, so the same message cannot go out twice;
        // only the error path enables it again, because success leaves the screen.
        binding.btnSend.setEnabled(false);
        StatisticsManager.getInstance().send("ACTIVITY_MUTUAL", "send_message");

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uid", mUser.getId());
        params.put("text", text);
        params.put("online_status", mUser.getOnlineState());
        params.put("source", "mutual");

        new OapiRequest("messages.sendMessage", params, 2).setNoRetry().send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject result) {
                // The counter is incremented before the availability check, so a sent message is
                // counted even if the screen is already gone.
                GlobalCounterProvider.getInstance().incrementStat("c_sended_messages");
                if (!BaseUtils.isActivityAvailable(MutualModernActivity.this)) {
                    return;
                }

                Intent intent = new Intent(MutualModernActivity.this, ChatActivity.class);
                intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", mUser);
                intent.putExtra("ModernChatFragment.PARAM_USER_ID", mUser.getId());
                intent.putExtra("ModernChatFragment.PARAM_IS_MUTUAL", true);
                intent.putExtra("ModernChatFragment.FROM_SOURCE", "mutual");
                goToActivity(intent);
                finish();
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (!BaseUtils.isActivityAvailable(MutualModernActivity.this)) {
                    return;
                }

                binding.btnSend.setEnabled(true);
                Toast.makeText(MutualModernActivity.this, R.string.error_check_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
