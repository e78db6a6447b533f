/*
 * Lets the user send one gift from a gift group to the user in the "user" extra. onCreate shows
 * that user's avatar and name, wires the pager arrows, and keeps send disabled until loadGifts has
 * picked a group and built the pager adapter. sendGift then either passes the group and the
 * selected gift to GiftActivity through BaseGiftActivity's static fields, when the group has no
 * rest count, or posts meeting.presentGift and finishes with RESULT_OK on success. mGiftGroup and
 * mGiftPagerAdapter are set only from the load callback and are read by the click handlers.
 */
package ru.dratatra.sweetmeet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.adapter.GiftPagerAdapter;
import ru.dratatra.sweetmeet.models.gift.Gift;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.widget.GiftPager;

/**
 * Offered after the first message of a chat: sends the chosen gift to the user of the chat
 * ("user" extra). With no gifts left in the group the gift screen opens to buy one.
 */
public class SendGiftFirstMessageActivity extends BaseActivity {

    @BindView(R.id.gifts)
    GiftPager mGiftsPager;
    @BindView(R.id.arrowLeft)
    View mPreviousGiftButton;
    @BindView(R.id.arrowRight)
    View mNextGiftButton;
    @BindView(R.id.send_activate)
    View mSendButton;
    @BindView(R.id.send_avatar)
    SimpleDraweeView mAvatarView;
    @BindView(R.id.send_sender_text)
    TextView mSenderTextView;
    @BindView(R.id.send_close)
    View mCloseButton;

    /**
     * Required. onCreate finishes at once without it, so the later code can rely on it being set.
     */
    private UserModel mUser;
    /**
     * Chosen in loadGifts and null until that request succeeds. After a successful send its rest
     * count is lowered locally.
     */
    private GiftGroup mGiftGroup;
    /**
     * Null until gifts load. The next arrow and sendGift check it, so taps made before loading do
     * nothing.
     */
    private GiftPagerAdapter mGiftPagerAdapter;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_send_fift_first_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUser = getIntent().getParcelableExtra("user");
        // Finishes before any listener is set or request is made. The return keeps the code below
        // from touching a null user.
        if (mUser == null) {
            finish();
            return;
        }

        // Without an avatar the image view is left as the layout gives it.
        if (mUser.getAvatar() != null) {
            mAvatarView.setImageURI(mUser.getAvatar().getMedium());
        }
        mSenderTextView.setText(mUser.getName());

        mCloseButton.setOnClickListener(v -> finish());
        mPreviousGiftButton.setOnClickListener(v -> {
            // Moves back one page unless the pager is already on the first page.
            if (mGiftsPager.getCurrentItem() > 0) {
                mGiftsPager.setCurrentItem(mGiftsPager.getCurrentItem() - 1);
            }
        });
        mNextGiftButton.setOnClickListener(v -> {
            // The bound is count - 2, so this arrow never moves onto the last page, which holds no
            // gift. With 5 pages (4 gifts), forward moves stop at index 3.
            if (mGiftPagerAdapter != null && mGiftsPager.getCurrentItem() < mGiftPagerAdapter.getCount() - 2) {
                mGiftsPager.setCurrentItem(mGiftsPager.getCurrentItem() + 1);
            }
        });
        mSendButton.setOnClickListener(v -> sendGift());
        // Stays disabled until loadGifts builds the adapter. sendGift also checks for the adapter.
        mSendButton.setEnabled(false);

        loadGifts();
    }

    /**
     * Takes the first group that still has gifts to send, or the first group.
     */
    private void loadGifts() {
        new OapiRequest("meeting.getGifts", new OapiRequest.Parameters(), 2)
                .send(new OapiRequest.OapiCallbackArray() {
                    @Override
                    public void onSuccess(@NonNull JsonArray jsonArray) {
                        // The screen may have closed while the request was running. In that case
                        // its views are left untouched.
                        if (isFinishing()) {
                            return;
                        }
                        for (JsonElement element : jsonArray) {
                            // Entries that are not objects are skipped instead of failing the
                            // parse.
                            if (!(element instanceof JsonObject)) {
                                continue;
                            }
                            GiftGroup group = new GiftGroup(element.getAsJsonObject());
                            // The first group is taken. It is replaced only while the held group
                            // has no rest and the new one has some. Rest counts 0, 2, 5 pick the
                            // second group. Counts 0, 0 keep the first.
                            if (mGiftGroup == null || (mGiftGroup.getRestCount() <= 0 && group.getRestCount() > 0)) {
                                mGiftGroup = group;
                            }
                        }
                        // With no group, or a group without gifts, the pager stays empty and send
                        // stays disabled.
                        if (mGiftGroup == null || mGiftGroup.gifts.isEmpty()) {
                            return;
                        }
                        mGiftPagerAdapter = new GiftPagerAdapter(SendGiftFirstMessageActivity.this, mGiftGroup.gifts);
                        mGiftsPager.setPageTransformer(false, new GiftPager.PageTransformer());
                        mGiftsPager.setAdapter(mGiftPagerAdapter);
                        mSendButton.setEnabled(true);
                    }

                    @Override
                    public void onError(@Nullable OapiRequest.OapiError error) {
                        // Shows only a toast. Send stays disabled and no retry is made.
                        if (!isFinishing()) {
                            Toast.makeText(SendGiftFirstMessageActivity.this, R.string.error_check_connection, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * The last pager page is not a gift; it stands for the one before it.
     */
    private Gift getSelectedGift() {
        // Clamps the current page into the gift range. With 5 pages, page 4 (the last) gives index
        // 3. A count of 1 gives -1 here, which max lifts to 0.
        int index = Math.min(mGiftsPager.getCurrentItem(), mGiftPagerAdapter.getCount() - 2);
        return mGiftPagerAdapter.getItem(Math.max(index, 0));
    }

    /**
     * Ends by finishing the screen, either after handing off to GiftActivity or after a successful
     * send. Only a failed send keeps the screen open.
     */
    private void sendGift() {
        // Guards against a tap that arrives before the adapter exists.
        if (mGiftPagerAdapter == null) {
            return;
        }
        final Gift gift = getSelectedGift();

        // With no gifts left to send, the group and gift go to GiftActivity in static fields, not
        // in the intent. This screen then closes without setting a result, so the caller gets the
        // default cancelled result.
        if (mGiftGroup.getRestCount() <= 0) {
            BaseGiftActivity.sGiftGroup = mGiftGroup;
            BaseGiftActivity.sGift = gift;
            Intent intent = new Intent(this, GiftActivity.class);
            intent.putExtra(BaseGiftActivity.PARAM_USER, mUser);
            intent.putExtra(BaseGiftActivity.PARAM_REDIRECT_PLACE, BaseGiftActivity.RedirectPlace.CHAT);
            startActivityWithReferrer(intent);
            finish();
            return;
        }

        // Disabled while the request runs to block a second send. onError turns it back on.
        mSendButton.setEnabled(false);
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("user_id", mUser.getId());
        params.put("gift_id", gift.id);
        // The gift's own text is sent as the message.
        params.put("message", gift.text);
        new OapiRequest("meeting.presentGift", params, 2).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                if (isFinishing()) {
                    return;
                }
                // A missing or false "result" goes through onError. The user sees the same error
                // toast and can send again.
                if (jsonObject.has("result") && jsonObject.get("result").getAsBoolean()) {
                    SweetMeet.sIsGiftSentSuccessfully = true;
                    // Keeps the held group's count in step. Nothing reloads the group here.
                    mGiftGroup.setRestCount(mGiftGroup.getRestCount() - 1);
                    Toast.makeText(SendGiftFirstMessageActivity.this, R.string.gift_sent_successfully, Toast.LENGTH_SHORT).show();
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    onError(null);
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (isFinishing()) {
                    return;
                }
                mSendButton.setEnabled(true);
                Toast.makeText(SendGiftFirstMessageActivity.this, R.string.gift_send_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
