/*
 * onCreate reads the sender id and gift id from the intent, then either fetches data through
 * loadData or restores the user and gift from saved state. Both paths end in syncViewsByGift,
 * which fills the views and swaps the progress view for the content. Server callbacks hold the
 * activity only weakly and stop early if it is no longer available. On start, a shared
 * watched-video flag with the freeGift zone makes the activity ask the server to add a gift and
 * then open the gift screen.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.Date;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.BaseGameFragment;
import ru.dratatra.sweetmeet.models.gift.GiftShort;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.BaseUtils;

/**
 * Shows one received gift together with its sender. On first launch the data comes from the
 * server, using ids taken from the intent. After recreation it comes from saved state if loading had finished.
 */
public abstract class BaseGiftViewActivity extends BaseActivity {

    /**
     * Intent extras read in onCreate: the gift time in milliseconds, the sender's user id and the
     * gift id.
     */
    public static final String EXTRA_GIFT_TIME = "GiftViewActivity.EXTRA_GIFT_TIME";
    public static final String EXTRA_USER_ID = "GiftViewActivity.EXTRA_USER_ID";
    public static final String EXTRA_GIFT_ID = "GiftViewActivity.EXTRA_GIFT_ID";

    /**
     * Bundle keys under which the loaded user and gift are saved and restored across recreation.
     */
    public static final String PARAM_USER = "GiftViewActivity.PARAM_USER";
    public static final String PARAM_GIFT = "GiftViewActivity.PARAM_GIFT";

    /**
     * Values taken from the intent. A null or empty user id or a zero gift id makes loadData
     * return before sending any request.
     */
    protected Date mDate;
    protected String mUserId;
    protected int mGiftId;

    @BindView(R.id.gift_view_user_avatar_image_view)
    SimpleDraweeView mAvatarImageView;
    @BindView(R.id.gift_view_user_name_text_view)
    TextView mNameTextView;
    @BindView(R.id.gift_view_time_text_view)
    TextView mTimeTextView;
    @BindView(R.id.gift_view_icon_image_view)
    SimpleDraweeView mGiftImageView;
    @BindView(R.id.gift_view_send_gift_button)
    TextView mSendGiftView;
    @BindView(R.id.gift_view_send_message_button)
    TextView mSendMessageView;

    @BindView(R.id.gift_view_root_container)
    View mRootContainer;
    @BindView(R.id.gift_view_progress_bar)
    View mProgressView;
    @BindView(R.id.request_error)
    View mRequestErrorView;
    @BindView(R.id.button_retry)
    View mRetryView;

    /**
     * These are set by a successful load or by restored state. syncViewsByGift dereferences mUser,
     * so it must be set before that call.
     */
    protected UserModel mUser;
    protected GiftShort mGiftShort;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_navigation_close);
        getSupportActionBar().setHomeActionContentDescription(R.string.close);
        // Retry hides the error block and reloads; loadData itself shows the progress view again.
        mRetryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRequestErrorView.setVisibility(View.INVISIBLE);
                loadData();
            }
        });
        // Without the time extra, the current time is used.
        mDate = new Date(getIntent().getLongExtra(EXTRA_GIFT_TIME, System.currentTimeMillis()));

        // A fresh start loads from the server. Recreation reuses the saved user and gift without a
        // network call, or loads again if they were not saved.
        mUserId = getIntent().getStringExtra(EXTRA_USER_ID);
        mGiftId = getIntent().getIntExtra(EXTRA_GIFT_ID, 0);
        if (savedInstanceState == null) {
            loadData();
        } else {
            mUser = savedInstanceState.getParcelable(PARAM_USER);
            mGiftShort = savedInstanceState.getParcelable(PARAM_GIFT);
            if (mUser == null || mGiftShort == null) {
                loadData();
            } else {
                syncViewsByGift(mGiftShort);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the send-gift label each time the screen returns to the foreground.
        mSendGiftView.setText(R.string.gift_view_do);
    }

    /**
     * Called only after a successful server load, not after a state restore. It is empty here, so
     * subclasses can override it to react to the loaded gift.
     */
    public void onGiftDataLoaded(GiftShort giftShort) {

    }

    /**
     * The content is hidden and the progress view shown before the ids are checked, and only then
     * are user_id and gift_id requested. For example, a missing gift-id extra gives mGiftId 0, so
     * the method returns right after the views switch and sends no request.
     */
    private void loadData() {

        mRootContainer.setVisibility(View.INVISIBLE);
        mProgressView.setVisibility(View.VISIBLE);

        if (mUserId == null || mUserId.length() <= 0 || mGiftId == 0) {
            return;
        }

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("user_id", mUserId);
        parameters.put("gift_id", mGiftId);

        // The weak reference lets the activity be collected while the request is pending. Each
        // callback checks that the activity is still alive and available before touching views.
        final WeakReference<BaseGiftViewActivity> weakActivity = new WeakReference<BaseGiftViewActivity>(this);
        OapiRequest request = new OapiRequest("meeting.getGiftData", parameters, 2);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject response) {
                BaseGiftViewActivity activity = weakActivity.get();

                if (!BaseUtils.isActivityAvailable(activity)) {
                    return;
                }

                // The response must contain user_model and gift_data objects. The user is stored
                // before the gift because syncViewsByGift reads it.
                mUser = new UserModel(response.getAsJsonObject("user_model"));
                JsonObject giftData = response.getAsJsonObject("gift_data");
                mGiftShort = new GiftShort(giftData);
                activity.syncViewsByGift(mGiftShort);

                activity.onGiftDataLoaded(mGiftShort);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                BaseGiftViewActivity activity = weakActivity.get();

                if (!BaseUtils.isActivityAvailable(activity)) {
                    return;
                }

                // On failure the error block, with its retry button, replaces the progress view,
                // and the content stays hidden.
                Toast.makeText(activity, R.string.check_internet_connection, Toast.LENGTH_LONG).show();
                activity.mRequestErrorView.setVisibility(View.VISIBLE);
                activity.mProgressView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Fills the gift image, sender avatar, name and last-seen time, then shows the content and
     * hides the progress and error views. A null gift leaves every view untouched.
     */
    public void syncViewsByGift(GiftShort gift) {

        if (gift == null) {
            return;
        }
        // The focus point is in relative coordinates: horizontally centred at the top edge, so a
        // crop around it keeps the top of each image visible.
        PointF startPoint = new PointF(0.5f, 0);
        mGiftImageView.getHierarchy().setActualImageFocusPoint(startPoint);
        mGiftImageView.setImageURI(Uri.parse(gift.getUrl()));
        if (mUser.getAvatar() != null) {
            mAvatarImageView.getHierarchy().setActualImageFocusPoint(startPoint);
            mAvatarImageView.setImageURI(Uri.parse(mUser.getAvatar().getSmall()));
        }
        mNameTextView.setText(mUser.getName());
        // An online sender gets no last-seen line; otherwise the time view shows the user's
        // timeout text.
        if (mUser.isOnline()) {
            mTimeTextView.setVisibility(View.GONE);
        } else {
            mTimeTextView.setText(mUser.getTimeOutString());
        }

        mRootContainer.setVisibility(View.VISIBLE);
        mProgressView.setVisibility(View.GONE);
        mRequestErrorView.setVisibility(View.GONE);
    }

    /**
     * Asks the server to add a gift. On success it opens the gift screen for the sender and closes
     * this one; on failure it only shows a toast.
     */
    private void addGift() {
        final WeakReference<BaseGiftViewActivity> weakActivity = new WeakReference<>(this);
        OapiRequest request = new OapiRequest("meeting.addGift");
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement response) {
                BaseGiftViewActivity activity = weakActivity.get();

                if (!BaseUtils.isActivityAvailable(activity)) {
                    return;
                }

                activity.startGiftActivity();
                activity.finish();
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                BaseGiftViewActivity activity = weakActivity.get();

                if (!BaseUtils.isActivityAvailable(activity)) {
                    return;
                }

                Toast.makeText(activity, R.string.error_check_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void startConversationActivity() {
        // The chat screen receives the whole user model, its id and the source tag "gift".
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", mUser);
        intent.putExtra("ModernChatFragment.PARAM_USER_ID", mUser.getId());
        intent.putExtra("ModernChatFragment.FROM_SOURCE", "gift");
        goToActivity(intent);
    }

    private void startGiftActivity() {
        Intent intent = new Intent(this, GiftActivity.class);
        intent.putExtra("GiftActivity.PARAM_USER", mUser);
        goToActivity(intent);
    }

    /**
     * Both buttons open the next screen and finish this one, so going back from there skips the
     * gift view.
     */
    @OnClick(R.id.gift_view_send_gift_button)
    public void onSendGiftUser() {
        startGiftActivity();
        finish();
    }

    @OnClick(R.id.gift_view_send_message_button)
    public void onWriteMessageClick() {
        startConversationActivity();
        finish();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_gift_view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Either value can still be null if loading had not finished; onCreate then loads again
        // instead of restoring.
        outState.putParcelable(PARAM_USER, mUser);
        outState.putParcelable(PARAM_GIFT, mGiftShort);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The watched flag and zone are static state shared with the game fragment. They are
        // cleared before acting, so a later onStart does not handle the same video again. Only the
        // freeGift zone triggers addGift.
        if (BaseGameFragment.isVideoWatched()) {
            String zone = BaseGameFragment.getVideoWatchedZone();
            BaseGameFragment.setVideoWatched(false);
            BaseGameFragment.setVideoWatchedZone(null);
            switch (zone) {
                case "freeGift" : {
                    addGift();
                }
                break;
            }
        }
    }

    }
