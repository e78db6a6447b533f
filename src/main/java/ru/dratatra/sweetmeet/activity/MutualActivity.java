/*
 * Shows the mutual-match popup that pairs the current user's avatar with another user's, and
 * routes on to that user's profile, a chat or the gift screen. onCreate reads the user, source tag
 * and ad flag from the launching intent into fields that the click handlers later forward.
 * onPostCreate runs a one-time entrance animation once the views have been laid out. onStart
 * consumes a rewarded-video flag held statically by BaseGameFragment and, for the free-gift zone,
 * asks the server to add a gift before opening GiftActivity. Each navigation path finishes this
 * activity, and back press finishes it with ON_BACK_RESULT_CODE.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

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

import sg.bigo.ads.a.StatsHelper;

public class MutualActivity extends BaseActivity {

    /**
     * Intent extra key for the matched user's UserModel, read as a Parcelable in onCreate; if it
     * is absent, mUser stays null.
     */
    public static final String PARAM_USER = "MutualActivity.PARAM_USER";
    /**
     * Boolean intent extra that switches the gift button to its free label; when missing it
     * defaults to false.
     */
    public static final String PARAM_CAN_SHOW_AD = "MutualActivity.PARAM_CAN_SHOW_AD";

    public static final int REQUEST_CODE = 12967;
    /**
     * Set as the result only when the user leaves with back, so the caller can tell that exit from
     * the ones that open another screen, which set no result.
     */
    public static final int ON_BACK_RESULT_CODE = 17;

    @BindView(R.id.button_gift)
    TextView mGiftView;
    @BindView(R.id.mutual_avatar_other)
    SimpleDraweeView mMutualAvatarImageView;
    @BindView(R.id.buttons)
    View mButtons;
    @BindView(R.id.mutual_avatar_my)
    View mAvatarMy;
    @BindView(R.id.titles)
    View mTitles;

    /**
     * Matched user from the intent, or null when the extra is missing; the write-message handler
     * stops with a toast in that case, while the other handlers pass the value on as is.
     */
    private UserModel mUser;
    /**
     * Optional source tag from the launching intent, forwarded to the profile screen.
     */
    private String mSource;

    @Override
    public int getLayoutResource() {
        return R.layout.mutual_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered with this activity as lifecycle owner and created enabled, so it takes over
        // back handling while the activity is started.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The result has to be set before finish() for the caller to receive it.
                setResult(ON_BACK_RESULT_CODE);
                finish();
            }
        });

        BaseUtils.setStatusBarElementColor(getWindow().getDecorView(), getResources().getBoolean(R.bool.window_light_status_bar));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_navigation_close_white);
        getSupportActionBar().setHomeActionContentDescription(R.string.close);

        // Runs on every creation, including re-creation after a configuration change, so the count
        // can exceed the number of popups the user opened.
        Statistic.getInstance().increment(2211);

        // Fills the map with the event params and returns the events tracker
        HashMap<String, String> eventExtraParams = new HashMap<>();
        StatsHelper.putPairs("name", "seen", "type", "popup_mutual", eventExtraParams).incrementEvent(eventExtraParams);

        mUser = getIntent().getParcelableExtra(PARAM_USER);
        mSource = getIntent().getStringExtra("source");

        // Fractional focus point: 0.5 is the horizontal centre and 0 the top edge, so cropping
        // keeps the top middle of each photo.
        PointF faceFocusPoint = new PointF(0.5f, 0);

        // The own avatar is loaded only if one exists; otherwise the view keeps what the layout
        // gives it.
        if (PhotoManager.getInstance().hasAvatar()) {
            final SimpleDraweeView imageView = findViewById(R.id.mutual_avatar_my);
            imageView.getHierarchy().setActualImageFocusPoint(faceFocusPoint);
            imageView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
        }

        // Either the user or its avatar may be missing; in both cases the other avatar view stays
        // without an image but is still clickable.
        if (mUser != null) {
            if (mUser.getAvatar() != null) {
                final Uri imageUri = Uri.parse(mUser.getAvatar().getMedium());
                mMutualAvatarImageView.getHierarchy().setActualImageFocusPoint(faceFocusPoint);
                mMutualAvatarImageView.setImageURI(imageUri);
            }
        }

        final boolean canShowRv = getIntent().getBooleanExtra(PARAM_CAN_SHOW_AD, false);

        // Only the label and colour differ: the button stays clickable either way, and
        // onSendGiftUser behaves the same for both.
        if (canShowRv) {
            mGiftView.setText(R.string.gift_do_free);
            mGiftView.setTextColor(0xff77ff86);
        } else {
            mGiftView.setText(R.string.gift_do);
            mGiftView.setTextColor(0xffffffff);
            mGiftView.setAlpha(0.5f);
        }
    }

    @OnClick(R.id.mutual_avatar_other)
    public void onMutualAvatarClick() {
        GlobalCounterProvider.getInstance().incrementStat("c_user_open");

        Intent intent = new Intent(this, ProfileActivity.class);

        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", mUser);
        intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.MESSAGE);

        // Forwards the launcher's source tag, or "mutual_activity" when none was given.
        if (mSource != null) {
            intent.putExtra("source", mSource);
        } else {
            intent.putExtra("source", "mutual_activity");
        }

        goToActivity(intent);

        new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.MUTUAL);
        // Finishing after the profile is opened removes this popup, so going back from the profile
        // does not return here.
        finish();
    }

    @OnClick(R.id.button_write_msg)
    public void onWriteMessageClick() {
        // Without a user there is no chat to open: a toast is shown, and the return skips
        // finish(), so the popup stays open.
        if (mUser == null) {
            Toast.makeText(this, "Пользователь не найден", Toast.LENGTH_LONG).show();
            return;
        } else {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", mUser);
            intent.putExtra("ModernChatFragment.PARAM_USER_ID", mUser.getId());

            intent.putExtra("ModernChatFragment.PARAM_IS_MUTUAL", true);
            intent.putExtra("ModernChatFragment.FROM_SOURCE", "mutual");

            // When the ad-on-chat-start setting is on, the helper receives the prepared chat
            // intent plus two callbacks that show and hide a progress overlay. The lambdas return
            // null because they implement Kotlin functions returning Unit.
            if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
                final ShowOnStartChatFullscreenAdvertHelper.Companion helper = ShowOnStartChatFullscreenAdvertHelper.Companion;

                helper.tryShow(
                        intent,
                        this,
                        () -> {
                            this.showProgress(getResources().getString(R.string.ad_preloader_text));
                            return null;
                        },
                        () -> {
                            this.hideProgress();
                            return null;
                        }
                );
            } else {
                goToActivity(intent);
            }
        }
        // Reached after either branch, so the popup closes right after the chat is started or
        // handed to the ad helper.
        finish();
    }

    @OnClick(R.id.button_gift)
    public void onSendGiftUser() {
        // Opens the gift screen for the matched user directly; the rewarded-video gift is handled
        // separately in onStart through addGift.
        Intent intent = new Intent(MutualActivity.this, GiftActivity.class);

        intent.putExtra("GiftActivity.PARAM_USER", mUser);

        goToActivity(intent);
        finish();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);


        // The app bar may be absent, and then none of the entrance animations run, including those
        // for the buttons, titles and avatars.
        final View finalAnimateView = getAppBarLayout();
        if(finalAnimateView == null) {
            return;
        }
        // Posted so it runs after the first layout pass; before that, getHeight() and getWidth()
        // return 0 and every offset below would be zero.
        finalAnimateView.post(new Runnable() {
            @Override
            public void run() {
                // Starts one full height above its place and slides down by that height, e.g. a 56
                // px bar moves from -56 to 0 over 250 ms.
                finalAnimateView.setTranslationY(-finalAnimateView.getHeight());
                finalAnimateView.animate()
                        .setInterpolator(new LinearOutSlowInInterpolator())
                        .setDuration(250)
                        .translationYBy(finalAnimateView.getHeight());


                // The buttons mirror the app bar: they start one height below their place and
                // slide up.
                mButtons.setTranslationY(mButtons.getHeight());
                mButtons.animate()
                        .setInterpolator(new LinearOutSlowInInterpolator())
                        .setDuration(250)
                        .translationYBy(-mButtons.getHeight());

                mTitles.setScaleX(0);
                mTitles.setScaleY(0);
                mTitles.animate()
                        .setInterpolator(new LinearOutSlowInInterpolator())
                        .scaleY(1)
                        .scaleX(1)
                        .setDuration(250);

                // Half of the own avatar's width is used for both avatars. With a 200 px avatar
                // the own one starts at -100 and the other at +100, and both move to 0 while
                // growing from scale 0 to 1, so they appear to come apart from the middle.
                final int mAvatarOffset = mAvatarMy.getWidth() / 2;
                mAvatarMy.setTranslationX(-mAvatarOffset);
                mAvatarMy.setScaleX(0);
                mAvatarMy.setScaleY(0);
                mAvatarMy.animate()
                        .setInterpolator(new LinearOutSlowInInterpolator())
                        .translationX(0)
                        .scaleX(1)
                        .scaleY(1)
                        .setDuration(250);

                mMutualAvatarImageView.setTranslationX(mAvatarOffset);
                mMutualAvatarImageView.setScaleX(0);
                mMutualAvatarImageView.setScaleY(0);
                mMutualAvatarImageView.animate()
                        .setInterpolator(new LinearOutSlowInInterpolator())
                        .translationX(0)
                        .scaleX(1)
                        .scaleY(1)
                        .setDuration(250);

            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();

        // A rewarded video was watched: grant the free gift if it was for that zone
        if(BaseGameFragment.isVideoWatched()){
            // The flags are cleared before acting, so one watched video grants at most one gift
            // even if onStart runs again.
            final String watchedZone = BaseGameFragment.getVideoWatchedZone();
            BaseGameFragment.setVideoWatched(false);
            BaseGameFragment.setVideoWatchedZone(null);
            // Only the "freeGift" zone leads to a request; any other zone just has its flags
            // cleared.
            switch (watchedZone) {
                case "freeGift":
                    addGift();
            }
        }
    }

    private void addGift() {
        // The callback holds only a weak reference, so a pending request does not keep a closed
        // activity in memory. Each callback therefore checks that the activity is still usable
        // before touching it.
        final WeakReference<MutualActivity> weakActivity = new WeakReference<>(this);
        final OapiRequest request = new OapiRequest("meeting.addGift");
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement result) {
                final MutualActivity activity = weakActivity.get();
                if(!BaseUtils.isActivityAvailable(activity)){
                    return;
                }
                // On success, the gift screen opens for the matched user, just as it does from the
                // gift button.
                final Intent intent = new Intent(activity, GiftActivity.class);
                intent.putExtra("GiftActivity.PARAM_USER", activity.mUser);
                activity.goToActivity(intent);
                activity.finish();
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                final MutualActivity activity = weakActivity.get();
                if(!BaseUtils.isActivityAvailable(activity)){
                    return;
                }
                // On failure, the popup closes and a connection-error toast is shown with the
                // finishing activity as its context.
                activity.finish();
                Toast.makeText(activity, R.string.error_check_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
