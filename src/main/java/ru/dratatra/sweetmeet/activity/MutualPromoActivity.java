/*
 * A promo screen for a mutual match. It shows the current user's avatar next to the other user's
 * avatar, sets a title based on the other user's gender, and offers three actions: open a chat,
 * open the other user's profile, or send a gift. Each action starts another activity and then
 * finishes this one. The other user, a source tag and an ad flag come from intent extras in
 * onCreate. onStart checks a one-time "video watched" flag on BaseGameFragment, and for the
 * "freeGift" zone it sends a server request before opening the gift screen.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.fragment.BaseGameFragment;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst;

public class MutualPromoActivity extends BaseActivity {

    /**
     * Extra key for the UserModel parcelable read in onCreate. The screen tolerates its absence:
     * the title falls back to the "he" text, no avatar is set, and writing a message shows a
     * toast.
     */
    public static final String PARAM_USER = "MutualActivity.PARAM_USER";

    /**
     * Boolean extra that defaults to false when missing. It only chooses the gift button's label.
     */
    public static final String PARAM_CAN_SHOW_AD = "MutualActivity.PARAM_CAN_SHOW_AD";

    public static final int REQUEST_CODE = 12967;

    /**
     * Set as the result only when back is pressed. The close button and the three actions finish
     * without calling setResult, so a caller sees the default canceled result in those cases.
     */
    public static final int ON_BACK_RESULT_CODE = 17;

    /**
     * Read once in onCreate and shared by every click handler and by addGift; it may be null.
     */
    private UserModel mUser;
    @BindView(R.id.button_gift)
    TextView mGiftView;
    @BindView(R.id.mutual_avatar_other)
    SimpleDraweeView mMutualAvatarImageView;
    @BindView(R.id.mutual_avatar_my)
    SimpleDraweeView myAvatar;
    @BindView(R.id.cl_main)
    ConstraintLayout clMain;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Optional "source" extra that is passed on to the profile screen, which gets a fixed fallback
     * when it is null.
     */
    private String mSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered with this activity as lifecycle owner and enabled from the start, so every
        // back press sets ON_BACK_RESULT_CODE before finishing.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                setResult(ON_BACK_RESULT_CODE);
                finish();
            }
        });

        BaseUtils.setStatusBarElementColor(getWindow().getDecorView(), getResources().getBoolean(R.bool.window_light_status_bar));
        // Top padding equal to the status bar height keeps the layout's content below the status
        // bar.
        clMain.setPadding(0, BaseUtils.getStatusBarHeight(this), 0, 0);

        // These counters run on every onCreate, so a recreation such as a rotation counts the
        // popup as seen again.
        Statistic.getInstance().increment(2211);
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "seen");
        params.put("type", "popup_mutual_promo");
        Statistic.getInstance().incrementEvent(params);

        mUser = getIntent().getParcelableExtra(PARAM_USER);

        mSource = getIntent().getStringExtra("source");

        if (mUser != null && mUser.isFemale()) {
            tvTitle.setText(R.string.priority_promo_she_is_next_to_you);
        } else {
            tvTitle.setText(R.string.priority_promo_he_is_next_to_you);
        }

        // Relative coordinates (x 0.5, y 0.0) mean horizontal center and top edge, so a focus-crop
        // keeps the top of each photo, where a face usually is, in view.
        PointF focusPoint = new PointF(0.5f, 0.0f);

        SimpleDraweeView draweeView = myAvatar;

        PhotoManager photoManager = PhotoManager.getInstance();
        // Own photo is loaded only when PhotoManager reports an avatar; otherwise the view shows
        // whatever the layout gives it.
        if (photoManager.hasAvatar()) {
            draweeView.getHierarchy().setActualImageFocusPoint(focusPoint);
            BaseUtils.loadMyPhotoSimple(draweeView);
        }

        if (mUser != null && mUser.getAvatar() != null) {
            Uri avatarUri = Uri.parse(mUser.getAvatar().getMedium());

            mMutualAvatarImageView.getHierarchy().setActualImageFocusPoint(focusPoint);
            mMutualAvatarImageView.setImageURI(avatarUri);
        }

        // A missing extra reads as false, which selects the plain "gift" label instead of the free
        // one.
        Boolean canShowAd = getIntent().getBooleanExtra(PARAM_CAN_SHOW_AD, false);

        if (canShowAd) {
            mGiftView.setText(getResources().getString(R.string.gift_do_free));
        } else {
            mGiftView.setText(getResources().getString(R.string.gift_do));
        }
    }

    @OnClick(R.id.button_write_msg)
    public void onWriteMessageClick() {
        // Guards the chat intent below, which needs the user model and its id.
        if (mUser == null) {
            Toast.makeText(this, "Пользователь не найден", Toast.LENGTH_LONG).show();
            return;
        }
        // Chat extras mark the conversation as mutual and tag its source as "mutual_promo".
        final Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", mUser);
        intent.putExtra("ModernChatFragment.PARAM_USER_ID", mUser.getId());
        intent.putExtra("ModernChatFragment.PARAM_IS_MUTUAL", true);
        intent.putExtra("ModernChatFragment.FROM_SOURCE", "mutual_promo");

        // With the start-of-chat ad enabled, the intent goes to the helper together with two
        // callbacks that show and hide a progress overlay. Each callback returns null to satisfy a
        // Kotlin function type returning Unit. Otherwise the chat starts directly.
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(intent, this, () -> {
                showProgress(getResources().getString(R.string.ad_preloader_text));

                return null;
            }, () -> {
                hideProgress();

                return null;
            });
        } else {
            goToActivity(intent);
        }

        // Runs right after either branch returns, without waiting for the helper's callbacks.
        finish();
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        finish();
    }


    @Override
    public int getLayoutResource() {
        return R.layout.mutual_promo_activity;
    }

    @OnClick(R.id.mutual_avatar_other)
    public void onMutualAvatarClick() {

        // Counts the profile open before navigating. The BI profile-view event is sent after
        // goToActivity.
        GlobalCounterProvider.getInstance().incrementStat("c_user_open");

        final Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", mUser);
        // The profile opens with MESSAGE as its allowed action.
        intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.MESSAGE);
        if (mSource != null) {
            intent.putExtra("source", mSource);
        } else {
            intent.putExtra("source", "mutual_activity_promo");
        }
        goToActivity(intent);
        new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.MUTUAL);

        finish();
    }

    @OnClick(R.id.button_gift)
    public void onSendGiftUser() {
        final Intent intent = new Intent(MutualPromoActivity.this, GiftActivity.class);
        intent.putExtra("GiftActivity.PARAM_USER", mUser);
        goToActivity(intent);
        finish();
    }

    /**
     * Sends "meeting.addGift" and opens the gift screen only after the server answers. The
     * callbacks hold the activity through a WeakReference and check isActivityAvailable, so a
     * response arriving after the activity is gone does nothing.
     */
    private void addGift() {

        WeakReference<MutualPromoActivity> weakActivity = new WeakReference<>(this);

        OapiRequest request = new OapiRequest("meeting.addGift");
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

                MutualPromoActivity activity = weakActivity.get();
                if (!BaseUtils.isActivityAvailable(activity)) return;

                // On error the screen closes and shows a connection-error toast, using the
                // activity as the toast's context.
                activity.finish();
                Toast.makeText(activity, R.string.error_check_connection, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(@NonNull JsonElement response) {

                MutualPromoActivity activity = weakActivity.get();
                if (!BaseUtils.isActivityAvailable(activity)) return;

                final Intent intent = new Intent(activity, GiftActivity.class);
                intent.putExtra("GiftActivity.PARAM_USER", mUser);
                activity.goToActivity(intent);
                activity.finish();
            }
        });
    }

    /**
     * Consumes the static "video watched" state once: the flag and zone are both cleared before
     * the switch, so a later onStart does not repeat the action. For example, returning with zone
     * "freeGift" triggers addGift once, and any other zone is just cleared.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (BaseGameFragment.isVideoWatched()) {
            String videoZone = BaseGameFragment.getVideoWatchedZone();
            BaseGameFragment.setVideoWatched(false);
            BaseGameFragment.setVideoWatchedZone(null);
            switch (videoZone) {
                case "freeGift":
                    addGift();
                    break;
            }
        }
    }
}
