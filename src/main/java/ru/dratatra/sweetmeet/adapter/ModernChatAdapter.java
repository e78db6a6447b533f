/*
 * Backs a chat ListView: it keeps one conversation's messages in a list with the newest at index 0
 * and shows them with the oldest at the top, optionally preceded by a synthetic "mutual" row.
 * getCount and getItem turn list indexes into row positions, getItemType picks one of five
 * layouts, and getView inflates or recycles a row and hands it to a ViewHolder subclass that binds
 * the message. Holders read adapter state directly (the other user, mutual time, mHasNext, the
 * data list) and report taps to a single OnItemClickListener. The UserViewHolder also drives the
 * shared audio player, rewarded-ad photo unlocks and attachment thumbnails. Callers change the
 * list through the add, update and remove methods; some of these call notifyDataSetChanged and
 * some leave the refresh to the caller.
 */
package ru.dratatra.sweetmeet.adapter;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galbelio.pojo.InApp;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.BlurTransformation;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.ImageViewerActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation;
import ru.dratatra.sweetmeet.models.messages.CrushGiftData;
import ru.dratatra.sweetmeet.models.messages.CrushMutualData;
import ru.dratatra.sweetmeet.models.messages.CrushRecommendationData;
import ru.dratatra.sweetmeet.models.messages.Message;
import ru.dratatra.sweetmeet.models.messages.MutualMessage;
import ru.dratatra.sweetmeet.models.messages.SystemAgreementData;
import ru.dratatra.sweetmeet.models.messages.UnlockablePhotoModel;
import ru.dratatra.sweetmeet.models.messages.UserMessage;
import ru.dratatra.sweetmeet.models.messages.WsChatMessage;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.ChatSettingProvider;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.BluringAndPixelationPostprocessor;
import ru.dratatra.sweetmeet.utils.CrushRewardedTest;
import ru.dratatra.sweetmeet.utils.DateTime;
import ru.dratatra.sweetmeet.utils.ImgLoadingTimeRequestListener;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.audio.AudioNotesPlayer;
import ru.dratatra.sweetmeet.utils.audio.AudioNotesRecorder;
import ru.dratatra.sweetmeet.utils.audio.AudioPeeksVisualizerBarView;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerUtilsKt;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleAnimationListener;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.tests.NudePhotosTest;
import ru.dratatra.sweetmeet.widget.TimerTextViewNew;

public class ModernChatAdapter extends BaseAdapter {

    /**
     * Id returned by getItemId for the synthetic mutual row, so that row never takes the id of a
     * real message.
     */
    private static final int ITEM_ID_MUTUAL = -1;

    /**
     * Taken from the number of ItemType constants. ListView requires every value from
     * getItemViewType to lie in 0 to this count minus one, which the enum's ids 0 to 4 satisfy.
     */
    private static final int VIEW_TYPE_COUNT;

    static {
        VIEW_TYPE_COUNT = ItemType.values().length;
    }

    /**
     * The other participant. Holders use it for avatars, names, VIP checks and ids sent with
     * statistics and reward requests.
     */
    private UserModel mUser;
    /**
     * Time of the mutual match in seconds (MutualViewHolder multiplies it by 1000). Any value
     * above zero enables the mutual row.
     */
    private long mMutualTime;
    /**
     * One shared placeholder returned by getItem for the mutual row. getItemId and getItemType
     * recognise it by identity, not by equality.
     */
    private MutualMessage mMutualMessage = new MutualMessage();

    /**
     * Held newest first: addMessage inserts at index 0, and getItem shows index 0 as the bottom
     * row.
     */
    private List<Message> mDataSet;
    private OnItemClickListener onItemClickListener;

    /**
     * Row position whose view is marked activated in getView. The value -1 matches no row.
     */
    private int mSelectedItem = -1;
    private int lastPosition = -1;

    private boolean mIsViPromoActivated;
    /**
     * When true, OtherViewHolder shows a gender-based placeholder instead of the other user's
     * avatar. MyViewHolder always passes false.
     */
    private boolean mHidden;
    /**
     * Starts as true, so the mutual row and the first date header stay hidden until a caller
     * reports that no older history remains.
     */
    private boolean mHasNext = true;

    /**
     * Rewarded-ad loader for the photo-unlock place, obtained once per adapter from the provider
     * singleton. The attachment click handler shows it and listens for the reward.
     */
    AdsRewardedMediation rewardedShowPhotoMediation = RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.PHOTO_UNLOCK_REWARD);

    public ModernChatAdapter(UserModel user) {
        this.mDataSet = new ArrayList<>();

        this.mUser = user;
        this.mHidden = false;
    }

    /**
     * The conversation counts as mutual as soon as a positive match time has been set.
     */
    private boolean isMutual() {
        return mMutualTime > 0;
    }

    public void setViPromoActivated(boolean activated) {
        this.mIsViPromoActivated = activated;
    }

    /**
     * Safe to report stable ids because getItemId derives each id from the message itself, not
     * from its row position.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Ids come from message id, so rows are told apart by that value. The mutual row uses
     * ITEM_ID_MUTUAL, which is -1.
     */
    @Override
    public long getItemId(int position) {
        // A position past the end gives null from getItem. That would make the getId call below
        // throw, so callers must stay within getCount.
        Message message = getItem(position);
        if (message == mMutualMessage) {
            return ITEM_ID_MUTUAL;
        }
        return message.getId();
    }

    /**
     * The mutual row cannot be clicked or selected, and ListView draws no selector on it.
     */
    @Override
    public boolean isEnabled(int position) {
        return getItemType(position) != ItemType.MUTUAL;
    }

    public void setMutualTime(long mutualTime) {
        // Refreshing is required because the mutual row's presence, and with it getCount and the
        // position of every row, depends on this value.
        mMutualTime = mutualTime;
        notifyDataSetChanged();
    }

    public void setIsHidden(boolean hidden) {
        mHidden = hidden;
    }

    public void setHasNext(boolean hasNext) {
        // Refreshes only on a real change, since the flag also adds or removes the mutual row and
        // moves the first date header.
        if (mHasNext != hasNext) {
            mHasNext = hasNext;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the oldest message, because the list is stored newest first. On an empty list
     * ArrayList.get throws IndexOutOfBoundsException.
     */
    public Message getFirst() {
        return mDataSet.get(mDataSet.size() - 1);
    }

    /**
     * Returns the newest message, at index 0. This throws on an empty list, the same as getFirst.
     */
    public Message getLast() {
        return mDataSet.get(0);
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Returns the live backing list. Changes made through it bypass notifyDataSetChanged, so the
     * caller must refresh the view.
     */
    public List<Message> getMessages() {
        return mDataSet;
    }

    /**
     * Linear scan that returns the first message with a matching id, or null when none matches.
     */
    public Message getMessage(long messageId) {
        for (int i = 0; i < mDataSet.size(); i++) {
            if (messageId == mDataSet.get(i).getId()) {
                return mDataSet.get(i);
            }
        }
        return null;
    }

    public void addMessage(UserMessage message) {
        // Inserting at index 0 places the message in the bottom row, where the newest message is
        // shown.
        mDataSet.add(0, message);
        notifyDataSetChanged();
    }

    public void deleteMessage(String messageId) {
        // The id arrives as text. A non-numeric value makes Long.parseLong throw
        // NumberFormatException before anything is removed. Only the first match is removed.
        long id = Long.parseLong(messageId);
        for (int i = 0; i < mDataSet.size(); i++) {
            if (id == mDataSet.get(i).getId()) {
                mDataSet.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void updateMessage(String messageId, WsChatMessage wsMessage) {
        // Edits the text of the first match in place and flags it as updated. The matched entry
        // must be a UserMessage, otherwise the cast throws ClassCastException.
        long id = Long.parseLong(messageId);
        for (int i = 0; i < mDataSet.size(); i++) {
            if (id == mDataSet.get(i).getId()) {
                UserMessage userMessage = (UserMessage) mDataSet.get(i);
                userMessage.setText(wsMessage.getInfo().getText());
                userMessage.updated = true;
                mDataSet.set(i, userMessage);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Replaces the first entry that has the same id with the given instance. Nothing changes and
     * no refresh happens when the id is absent.
     */
    public void updateMessage(UserMessage message) {
        for (int i = 0; i < mDataSet.size(); i++) {
            if (mDataSet.get(i).getId() == message.getId()) {
                mDataSet.set(i, message);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Edits the given instance without searching the list. The change is only visible if that
     * object is the one held in the list.
     */
    public void updateMessage(UserMessage message, UserMessage newMessage) {
        message.setText(newMessage.getText());
        message.updated = true;
        notifyDataSetChanged();
    }

    /**
     * Attaches the new gift data to the first CRUSH_GIFT message found, which is the newest
     * because the list is newest first. The refresh at the end runs even when no such message
     * exists.
     */
    public void updateCrushMessage(CrushGiftData crushGiftData) {

        if (crushGiftData == null) {
            return;
        }

        for(Message message : mDataSet) {

            if (!(message instanceof UserMessage)) {
                continue;
            }

            UserMessage crushMessage = (UserMessage)message;

            if (crushMessage.getType() == UserMessage.Type.CRUSH_GIFT) {
                crushMessage.setCrushGiftData(crushGiftData);
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Works like updateCrushMessage, but for the newest SYSTEM_AGREEMENT message.
     */
    public void updateSystemAgreementMessage(SystemAgreementData systemAgreementData) {
        if (systemAgreementData == null) {
            return;
        }

        for(Message message : mDataSet) {

            if (!(message instanceof UserMessage)) {
                continue;
            }

            UserMessage systemAgreementMessage = (UserMessage)message;

            if (systemAgreementMessage.getType() == UserMessage.Type.SYSTEM_AGREEMENT) {
                systemAgreementMessage.setSystemAgreementData(systemAgreementData);
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Appended messages land at higher indexes, so they appear above the rows already shown.
     */
    public void addData(List<Message> messages) {
        mDataSet.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Returns true as soon as any UserMessage of the given type is present. Other Message
     * subclasses are skipped.
     */
    public boolean hasMessageByType(UserMessage.Type messageType) {
        for (Message message: mDataSet) {
            if (!(message instanceof UserMessage)) {
                continue;
            }

            UserMessage userMessage = (UserMessage)message;
            if (userMessage.getType() == messageType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Positions are counted from the oldest message, because the copy is reversed. Both ends are
     * inclusive. If from is negative or to reaches the list size, the method returns false without
     * scanning. For example, with five messages, from 0 to 1 checks the two oldest.
     */
    public boolean isMessageTypeInRange(int from, int to, UserMessage.Type messageType) {
        if (from >= 0 && to < mDataSet.size()) {
            // The reversal works on a copy, so the adapter's own ordering is left untouched.
            List<Message> messages = new ArrayList<>(mDataSet);
            Collections.reverse(messages);
            for (int i = from; i <= to; i++) {
                Message message = messages.get(i);
                if (message instanceof UserMessage) {
                    UserMessage userMessage = (UserMessage) message;
                    Log.e("DEBUG", String.format(Locale.getDefault(), "[%d] type: %s", i, userMessage.getType().name()));
                    if (userMessage.getType() == messageType) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Removes only the first match, which is the newest. It does not refresh the view, so the
     * caller must call notifyDataSetChanged.
     */
    public void removeMessageByType(UserMessage.Type messageType) {
        for (int i = 0; i < mDataSet.size(); i++) {
            if (!(mDataSet.get(i) instanceof UserMessage)) {
                continue;
            }

            UserMessage userMessage = (UserMessage)mDataSet.get(i);
            if (userMessage.getType() == messageType) {
                mDataSet.remove(i);
                break;
            }
        }
    }

    public void clear() {
        mDataSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Because the loop breaks after one hit, only the newest UserMessage whose isMy equals fromMe
     * is flagged. MyViewHolder shows read state only on the last row anyway. The refresh happens
     * even when nothing matched.
     */
    public void markAsRead(boolean fromMe) {
        for (int i = 0; i < mDataSet.size(); i++) {
            // only UserMessage can marked as read
            if (!(mDataSet.get(i) instanceof UserMessage)) {
                continue;
            }

            if (mDataSet.get(i).isMy() == fromMe) {
                UserMessage userMessage = (UserMessage)mDataSet.get(i);
                userMessage.setIsRead();
                mDataSet.set(i, userMessage);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true when at least one message in the list was not sent by the current user, and
     * false for an empty list.
     */
    public Boolean hasOtherMessages() {
        Boolean isMyAll = false;

        for (Message message: mDataSet) {
            if (!message.isMy()) {
                isMyAll = true;
            }
        }

        return isMyAll;
    }

    /**
     * Removes every entry with this id and reports whether any was removed. The index is stepped
     * back after each removal so the element that shifts into slot i is checked too. It does not
     * refresh the view. An int argument selects this overload, not the long one.
     */
    public boolean removeMessage(int messageId) {
        boolean removed = false;
        for (int i = 0; i < mDataSet.size(); i++) {
            if ((messageId == mDataSet.get(i).getId())) {
                mDataSet.remove(i);
                removed = true;
                i--;
            }
        }

        return removed;
    }

    /**
     * Matches by equals through List.remove, refreshes only when something was actually removed,
     * and returns false for null.
     */
    public boolean removeMessage(UserMessage message) {
        if (message != null) {
            if (mDataSet.remove(message)) {
                notifyDataSetChanged();
                return true;
            }
        }

        return false;
    }

    /**
     * Removes only the first matching entry and does not refresh the view.
     */
    public void removeMessage(long messageId) {
        for (int i = 0; i < mDataSet.size(); i++) {
            if ((messageId == mDataSet.get(i).getId())) {
                mDataSet.remove(i);
                break;
            }
        }
    }

    /**
     * Setting the position and refreshing moves the activated state to that row. Passing -1 clears
     * the selection.
     */
    public void toggleItemSelection(int position) {
        mSelectedItem = position;
        notifyDataSetChanged();
    }

    /**
     * Counts real messages only, without the mutual row that getCount may add.
     */
    public int getRawCount() {
        return mDataSet.size();
    }

    public void setUser(UserModel user) {
        mUser = user;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows, even in a mutual conversation, so the mutual row never
        // appears on its own.
        int count = 0;

        if (mDataSet.size() > 0) {
            count = mDataSet.size();
            // The mutual row is added only when the full history is loaded, so it sits above the
            // oldest message.
            if (isMutual() && !mHasNext) {
                count++;
            }
        }

        return count;
    }

    @Override
    public Message getItem(int position) {
        // Maps the top row to the oldest message. For example, with three messages and no mutual
        // row, position 0 gives index 2 and position 2 gives index 0. With the mutual row, the
        // count is 4, so position 1 gives index 2.
        int index = getCount() - position - 1;
        // The mutual row takes position 0 under the same condition that makes getCount add one to
        // the count.
        if (position == 0 && !mHasNext && isMutual()) {
            return mMutualMessage;
        }

        if (position < getCount()) {
            if (index >= mDataSet.size()) {
                index = mDataSet.size() - 1;
            }
            return (index >= 0) ? mDataSet.get(index) : null;
        }
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the enum's fixed id so that ListView only passes back a convertView that was
        // inflated for the same layout.
        return getItemType(position).id;
    }

    public ItemType getItemType(int position) {
        Message message = getItem(position);
        // The compatibility test is checked first, so it wins over the system, mine and other
        // checks below.
        if (message instanceof UserMessage && ((UserMessage) message).type == UserMessage.Type.COMPATIBILITY_TEST) {
            return ItemType.COMPATIBILITY_TEST_RESULT;
        }

        // A null message, for a position out of range, has no type.
        if (message == null) {
            return null;
        } else if (message == mMutualMessage) {
            return ItemType.MUTUAL;
        } else if (message.isSystemNotification()) {
            return ItemType.SYSTEM;
        } else if (message.isMy()) {
            return ItemType.MY;
        } else if (!message.isMy()) {
            return ItemType.OTHER;
        }
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The message is looked up before the view is created, because createViewHolder picks the
        // holder class from the message.
        Message message = getItem(position);
        ViewHolder viewHolder;

        // A new row gets a holder that stores itself as the view's tag. A recycled row fetches
        // that holder back. The type-matched recycling guarantees it is the right subclass.
        if (convertView == null) {
            convertView = createView(position, parent);
            viewHolder = createViewHolder(message, convertView);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // Every bind starts from the recycled view's previous state, so each setData must reset
        // anything it may have changed for an earlier message.
        viewHolder.setData(position, message, mHidden);

        // The activated state is set explicitly in both branches, so a recycled view does not keep
        // the highlight from another position.
        if (getItemType(position) != ItemType.MUTUAL && position == mSelectedItem) {
            convertView.setActivated(true);
        } else {
            convertView.setActivated(false);
        }

        return convertView;
    }

    private View createView(final int position, final ViewGroup parent) {
        // The layout chosen here has to match the holder chosen in createViewHolder for the same
        // message, because each holder looks up views by id in that layout.
        int resId = 0;
        switch (getItemType(position)) {
            case COMPATIBILITY_TEST_RESULT:
                resId = R.layout.list_item_modern_chat_compatibility_test_result;
                break;
            case MUTUAL:
                resId = R.layout.list_item_modern_chat_mutual;
                break;
            case MY:
                resId = R.layout.list_item_modern_chat_my;
                break;
            case OTHER:
                resId = R.layout.list_item_modern_chat_other;
                break;
            case SYSTEM:
                resId = R.layout.list_item_modern_chat_system;
                break;
        }

        return LayoutInflater.from(parent.getContext()).inflate(resId, parent,false);
    }

    @Nullable
    private ViewHolder createViewHolder(Message message, View view) {
        // Mirrors the order used in getItemType, so each layout from createView is paired with the
        // holder that expects it.
        if (message instanceof UserMessage && ((UserMessage) message).type == UserMessage.Type.COMPATIBILITY_TEST) {
            return new CompatibilityTestResultViewHolder(view);
        } else if (message instanceof MutualMessage) {
            return new MutualViewHolder(view);
        } else if (message.isSystemNotification()) {
            return new SystemViewHolder(view);
        } else if (message.isMy()) {
            return new MyViewHolder(view);
        } else if (!message.isMy()) {
            return new OtherViewHolder(view);
        }

        return null;
    }

    /**
     * Each constant's id is used as a ListView view type, so the ids must stay distinct and run
     * from 0 to the number of constants minus one.
     */
    public enum ItemType {
        MY(0),
        OTHER(1),
        MUTUAL(2),
        SYSTEM(3),
        COMPATIBILITY_TEST_RESULT(4);

        public final int id;

        ItemType(int id) {
            this.id = id;
        }
    }

    /**
     * Base holder. Not every layout contains every view looked up here, so any field may be null
     * and subclasses check before use.
     */
    public static abstract class ViewHolder {
        AudioNotesPlayer player;
        /**
         * Shared play/pause toggle for audio rows. Each tap flips it and passes the new value to
         * handleAudioControlBtn, where true means pause and false means play.
         */
        boolean isOnPlayState = true;
        TextView message;
        RelativeLayout photoProgress;

        LinearLayout   audioContainer;
        ImageView      audioControlBtn;
        AudioPeeksVisualizerBarView audioVisualization;
        TextView       audioDuration;
        TextView       audioMessageTime;
        LinearLayout   winkContainer;
        TimerTextViewNew tvNudesTimer;
        View           ivPlayAds;
        TextView       tvPlayAds;
        ConstraintLayout clNudesOpened;
        ConstraintLayout clNudesClosed;
        View            bgPlayAds;

        public ViewHolder(View view) {
            message              = (TextView)view.findViewById(R.id.message);
            photoProgress        = (RelativeLayout)view.findViewById(R.id.photo_progress);
            audioContainer       = (LinearLayout)view.findViewById(R.id.message_container_audio);
            audioControlBtn      = (ImageView)view.findViewById(R.id.message_control_btn_audio);
            audioVisualization   = (AudioPeeksVisualizerBarView)view.findViewById(R.id.message_visualization_audio);
            audioDuration        = (TextView)view.findViewById(R.id.message_duration_audio);
            audioMessageTime     = (TextView)view.findViewById(R.id.message_time_audio);
            winkContainer        = (LinearLayout)view.findViewById(R.id.message_wink_container);
            tvNudesTimer         = (TimerTextViewNew) view.findViewById(R.id.tvNudesTimer);
            ivPlayAds            = (View)view.findViewById(R.id.ivPlayAds);
            tvPlayAds            = (TextView)view.findViewById(R.id.tvPlayAds);
            clNudesOpened        = (ConstraintLayout)view.findViewById(R.id.clNudesOpened);
            clNudesClosed        = (ConstraintLayout)view.findViewById(R.id.clNudesClosed);
            bgPlayAds            = (View)view.findViewById(R.id.bgPlayAds);

            // Storing the holder in the tag lets getView fetch it again when ListView recycles
            // this row.
            view.setTag(this);
        }

        public void setData(int position, Message message, boolean hidden) {
            if (this.message != null) {
                // Message text is read as HTML, so markup in it is rendered rather than shown
                // literally.
                CharSequence sequence = Html.fromHtml(message.getText(), Html.FROM_HTML_MODE_COMPACT);
                this.message.setText(sequence);
            }
        }

    }

    /**
     * Holder for messages from the other user: avatar, complaint action, and the three crush-gift
     * panels chosen by the gift state.
     */
    public class OtherViewHolder extends UserViewHolder implements View.OnClickListener{

        private TextView complainAction;
        private LinearLayout otherMessageContainer;

        private RelativeLayout crushMessageRoot;
        private TextView crushMessageTitle;
        private TextView crushMessageTime;
        private Button crushMessageBtn;

        private RelativeLayout crushInappContainer;
        private RoundedImageView crushInappOtherAvatar;
        private RoundedImageView crushInappMyAvatar;
        private TextView crushInappTitle;
        private TextView crushInappSubtitle;
        private Button crushInappBtn;
        private TextView crushInappPrice;
        private LinearLayout crushRewardPrice;

        private RelativeLayout crushActivatedContainer;
        private RoundedImageView crushActivatedOtherAvatar;
        private RoundedImageView crushActivatedMyAvatar;
        private TextView crushActivatedTitle;

        private LottieAnimationView crushInappHearts;
        private ImageView crushInappQuestionMark;

        public OtherViewHolder(View view) {
            super(view);
            // The avatar reports taps through onClick to onItemAvatarClick. The listener is read
            // on every tap, so it can be set after rows exist.
            avatar.setOnClickListener(this);
            this.complainAction = (TextView) view.findViewById(R.id.message_complain_action);
            this.otherMessageContainer = (LinearLayout) view.findViewById(R.id.other_message_container);

            this.crushMessageRoot = (RelativeLayout) view.findViewById(R.id.crush_message_root);
            this.crushMessageTitle = (TextView) view.findViewById(R.id.crush_message_title);
            this.crushMessageTime = (TextView) view.findViewById(R.id.crush_message_time);
            this.crushMessageBtn = (Button) view.findViewById(R.id.crush_message_btn);

            this.crushInappContainer = (RelativeLayout) view.findViewById(R.id.crush_inapp_root);
            this.crushInappOtherAvatar = (RoundedImageView) view.findViewById(R.id.crush_inapp_other_avatar);
            this.crushInappMyAvatar = (RoundedImageView) view.findViewById(R.id.crush_inapp_my_avatar);
            this.crushInappTitle = (TextView) view.findViewById(R.id.crush_inapp_title);
            this.crushInappSubtitle = (TextView) view.findViewById(R.id.crush_inapp_subtitle);
            this.crushInappBtn = (Button) view.findViewById(R.id.crush_inapp_btn);
            this.crushInappPrice = (TextView) view.findViewById(R.id.crush_inapp_price);
            this.crushRewardPrice = (LinearLayout) view.findViewById(R.id.crush_rewarded_price);

            this.crushActivatedContainer = (RelativeLayout) view.findViewById((R.id.crush_activated_root));
            this.crushActivatedOtherAvatar = (RoundedImageView) view.findViewById(R.id.crush_activated_other_avatar);
            this.crushActivatedMyAvatar = (RoundedImageView) view.findViewById(R.id.crush_activated_my_avatar);
            this.crushActivatedTitle = (TextView) view.findViewById(R.id.crush_activated_title);

            this.crushInappHearts = (LottieAnimationView) view.findViewById(R.id.hearts_inapp);

            this.crushInappQuestionMark = (ImageView) view.findViewById(R.id.crush_inapp_question_mark);
        }

        @Override
        public void onClick(View v) {
            if (v == avatar && onItemClickListener != null) {
                onItemClickListener.onItemAvatarClick();
            }
        }

        @Override
        public void setData(final int position, final Message message, final boolean hidden) {
            super.setData(position, message, hidden);

            // The complaint action is hidden on every bind, so a recycled row does not keep it
            // from an earlier message.
            if (this.complainAction != null) {
                this.complainAction.setVisibility(View.GONE);
                this.complainAction.setOnClickListener(v -> onComplainActionClick(position, message, v));
            }

            // The complaint action is offered only on the newest message from the other user, and
            // only when chat settings enable it.
            if (checkIfMessageLast(message, position)) {
                if (this.complainAction != null) {
                    ChatSettingProvider chatSettingProvider = ChatSettingProvider.getInstance();
                    if (chatSettingProvider.isEnableComplainActionInMessage()) {
                        this.complainAction.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (mUser != null && mUser.getAvatar() != null) {
                // A focus point of x 0.5 and y 0 keeps the top centre of the photo in view when it
                // is cropped.
                this.avatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
                if (hidden) {
                    Resources resources = this.itemView.getResources();
                    // When the conversation is hidden, a placeholder replaces the avatar: a gender
                    // value of 1 picks the male image, and any other value picks the female one.
                    this.avatar.setImageDrawable(ResourcesCompat.getDrawable(resources,
                            mUser.getGender() == 1
                                    ? R.drawable.ic_deleted_male : R.drawable.ic_deleted_female,
                            this.itemView.getContext().getTheme()));
                }
                else {
                    this.avatar.setImageURI(Uri.parse(mUser.getAvatar().getSmall()));
                }
            }

            if (!(message instanceof UserMessage)) {
                return;
            }

            UserMessage userMessage = (UserMessage)message;

            // The right margin is reset on every bind, so a recycled row gets 8 dp for a crush
            // gift card and 50 dp for an ordinary bubble.
            LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) this.otherMessageContainer.getLayoutParams();
            lParams.rightMargin = BaseUtils.dpToPx(SweetMeet.getAppContext(),
                    (userMessage.getType() == UserMessage.Type.CRUSH_GIFT) ? 8 : 50);
            this.otherMessageContainer.setLayoutParams(lParams);

            if (userMessage.getType() == UserMessage.Type.CRUSH_GIFT) {
                setupCrushGiftView(userMessage);
            } else {
                // A non-gift message restores the bubble and hides all three crush panels a
                // recycled row may still show.
                this.bubble.setVisibility(View.VISIBLE);
                this.crushInappContainer.setVisibility(View.GONE);
                this.crushMessageRoot.setVisibility(View.GONE);
                this.crushActivatedContainer.setVisibility(View.GONE);
            }
        }

        /**
         * Scans from this message towards the newest message, at index 0. It returns false if a
         * newer message from the other user with a different id exists. Without the mutual row,
         * count minus one is this message's own index.
         */
        private boolean checkIfMessageLast(Message message, int position) {
            boolean isMessageLast = true;
            int count = mDataSet.size() - position;

            for (int index = count - 1; index >= 0; index--) {
                Message messageLast = mDataSet.get(index);
                if (!messageLast.isMy() && message.getId() != messageLast.getId()) {
                    isMessageLast = false;
                    break;
                }
            }

            return isMessageLast;
        }

        private void onComplainActionClick(final int position, final Message message, View v) {
            this.handleComplainActionClick(position, mUser, message);
        }

        /**
         * Logs the tap to Snowplow before forwarding it, so the event is recorded even when no
         * listener is set.
         */
        private void handleComplainActionClick(final int position, final UserModel user, final Message message) {
            StatisticsManager statisticsManager = StatisticsManager.getInstance();
            statisticsManager.send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_message_complain_action_click");
            if (onItemClickListener !=null) {
                onItemClickListener.onComplainActionClick(position, user, message);
            }
        }

        private void onCrushActivatedClick(View v) {
            onItemClickListener.onCrushActivatedClick();
        }

        /**
         * A gift with no data returns early. Otherwise the bubble is hidden and the state string
         * picks the panel: "opened" shows the purchase card, "activated" shows the activated card,
         * and any other state shows the plain crush message.
         */
        private void setupCrushGiftView(UserMessage userMessage) {
            if (userMessage.getCrushGiftData() == null) {
                return;
            }

            this.bubble.setVisibility(View.GONE);
            CrushGiftData crushGiftData = userMessage.getCrushGiftData();
            String state = crushGiftData.getState();
            switch (state) {
                case "opened":
                    this.setupCrushInapp(userMessage);
                    break;
                case "activated":
                    this.setupCrushActivated(userMessage);
                    break;
                default:
                    this.crushInappContainer.setVisibility(View.GONE);
                    this.crushActivatedContainer.setVisibility(View.GONE);
                    this.setupCrushMessage(userMessage);
                    break;
            }
        }

        private void setupCrushMessage(UserMessage userMessage) {
            this.crushMessageRoot.setVisibility(View.VISIBLE);

            CrushGiftData crushGiftData = userMessage.getCrushGiftData();
            // The message time is in seconds, the same unit that setupCrushMessage and the other
            // holders pass to the time formatter.
            this.crushMessageTime.setText(DateTime.formatSecondsTimeOnly(userMessage.getTime()));
            // The title from the gift data is a format string whose argument is the other user's
            // name.
            this.crushMessageTitle.setText(String.format(Locale.getDefault(),
                    crushGiftData.getTitle(),
                    mUser.getName()
                    ));
            // Converting the call-to-action HTML to a String drops its styling, so the button
            // shows plain text.
            this.crushMessageBtn.setText(Html.fromHtml(crushGiftData.getCta(), Html.FROM_HTML_MODE_COMPACT).toString());
            this.crushMessageBtn.setOnClickListener( view -> {
                onItemClickListener.onCrushMessageClick(userMessage);
            });
        }

        private void setupCrushInapp(UserMessage userMessage) {

            // May be null when the in-app product is not available. The price branch below then
            // hides the price.
            InApp crushInapp = ChatSettingProvider.getInstance().getCrushInappProduct();

            this.crushMessageRoot.setVisibility(View.GONE);
            this.crushActivatedContainer.setVisibility(View.GONE);
            this.crushInappContainer.setVisibility(View.VISIBLE);

            // Starts the heart and question-mark loop each time the purchase card is bound.
            startAnimations();

            CrushGiftData crushGiftData = userMessage.getCrushGiftData();

            Glide.with(SweetMeet.getAppContext())
                    .load(mUser.getAvatar().getMedium())
                    .centerCrop()
                    .into(this.crushInappOtherAvatar);
            Glide.with(SweetMeet.getAppContext())
                    .load(PhotoManager.getInstance().getAvatarUrl())
                    .centerCrop()
                    .into(this.crushInappMyAvatar);
            this.crushInappTitle.setText(
                    String.format(Locale.getDefault(),
                            crushGiftData.getTitle(),
                            mUser.getName()
                            ));
            this.crushInappSubtitle.setText(crushGiftData.getSubtitle());
            // Under the rewarded test, the reward price layout replaces the store price. Otherwise
            // the price template is filled with the product's offer price, or hidden when no
            // product is available.
            if (CrushRewardedTest.Companion.isInTest()) {
                this.crushRewardPrice.setVisibility(View.VISIBLE);
                this.crushInappPrice.setVisibility(View.GONE);
            } else if (crushInapp != null) {
                this.crushInappPrice.setVisibility(View.VISIBLE);
                this.crushInappPrice.setText(String.format(Locale.getDefault(),
                        crushGiftData.getPriceTemplate(),
                        crushInapp.getOffer().getPrice()
                        ));
            } else {
                this.crushInappPrice.setVisibility(View.GONE);
            }
            if (this.crushInappBtn != null) {
                this.crushInappBtn.setText(crushGiftData.getCta());
                this.crushInappBtn.setOnClickListener(view -> {
                    onItemClickListener.onCrushInappPayBtnClick(userMessage);
                });
            }
        }

        /**
         * Loops indefinitely: the hearts play, their end starts a 300 ms shake of the question
         * mark, and the shake's end calls this method again.
         */
        private void startAnimations() {
            if (crushInappHearts != null) {
                // Clearing old listeners first stops each loop and each rebind from stacking
                // another end listener on the same animation view.
                crushInappHearts.removeAllAnimatorListeners();
                crushInappHearts.addAnimatorListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        if (crushInappQuestionMark != null) {
                            Animation shake = AnimationUtils.loadAnimation(SweetMeet.getAppContext(), R.anim.ad_btn_shake);
                            shake.setDuration(300);
                            shake.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(android.view.animation.Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(android.view.animation.Animation animation) {
                                    startAnimations();
                                }

                                @Override
                                public void onAnimationRepeat(android.view.animation.Animation animation) {

                                }
                            });
                            crushInappQuestionMark.startAnimation(shake);
                        }
                    }
                });
                crushInappHearts.playAnimation();
            }
        }

        /**
         * Shows the activated card with both avatars. A tap on the card reports
         * onCrushActivatedClick.
         */
        private void setupCrushActivated(UserMessage userMessage) {
            this.crushMessageRoot.setVisibility(View.GONE);
            this.crushInappContainer.setVisibility(View.GONE);
            this.crushActivatedContainer.setVisibility(View.VISIBLE);

            CrushGiftData crushGiftData = userMessage.getCrushGiftData();

            Glide.with(SweetMeet.getAppContext())
                    .load(mUser.getAvatar().getMedium())
                    .centerCrop()
                    .into(this.crushActivatedOtherAvatar);
            Glide.with(SweetMeet.getAppContext())
                    .load(PhotoManager.getInstance().getAvatarUrl())
                    .centerCrop()
                    .into(this.crushActivatedMyAvatar);
            this.crushActivatedTitle.setText(String.format(Locale.getDefault(),
                    crushGiftData.getTitle(),
                    mUser.getName()));
            // The method reference calls onItemClickListener without a null check, so a listener
            // must be set before this card is tapped.
            this.crushActivatedContainer.setOnClickListener(this::onCrushActivatedClick);
        }

    }

    /**
     * Holder for the current user's messages. It adds read-state indicators to the shared user
     * bubble.
     */
    public class MyViewHolder extends UserViewHolder {
        final TextView chatRead;
        final TextView chatNotRead;

        public MyViewHolder(View view) {
            super(view);
            chatRead    = (TextView)view.findViewById(R.id.message_read);
            chatNotRead = (TextView)view.findViewById(R.id.message_not_read);
        }

        @Override
        public void setData(int position, Message message, boolean hidden) {
            // Always binds as not hidden, because only the other user's avatar is replaced when a
            // conversation is hidden.
            super.setData(position, message, false);

            // The last position is the newest message, since rows run from oldest at the top to
            // newest at the bottom.
            boolean isLast = (getCount() - 1 == position);

            // Both indicators are hidden first, so only the newest row can show one and recycled
            // rows lose stale state.
            chatRead.setVisibility(View.GONE);
            chatNotRead.setVisibility(View.GONE);

            if (!(message instanceof UserMessage)) {
                return;
            }

            UserMessage userMessage = (UserMessage) message;

            if (isLast) {
                if (ChatSettingProvider.getInstance().isShowReadState()) {
                    // Exactly one of the two indicators becomes visible, depending on the
                    // message's read flag.
                    chatRead.setVisibility(userMessage.getIsRead() ? View.GONE : View.VISIBLE);
                    chatNotRead.setVisibility(userMessage.getIsRead() ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Holder for the compatibility test card. It skips the base text binding and fills its own
     * fields from the message.
     */
    public class CompatibilityTestResultViewHolder extends ViewHolder {
        TextView tvResult;
        TextView tvTitle1;
        TextView tvTitle2;
        TextView tvDescription;
        ImageView ivBg;
        ConstraintLayout clBg;

        public CompatibilityTestResultViewHolder(View view) {
            super(view);
            tvResult = (TextView)view.findViewById(R.id.tvResult);
            tvTitle1 = (TextView)view.findViewById(R.id.tvTitle1);
            tvTitle2 = (TextView)view.findViewById(R.id.tvTitle2);
            tvDescription = (TextView)view.findViewById(R.id.tvDescription);
            ivBg = (ImageView)view.findViewById(R.id.ivBg);
            clBg = (ConstraintLayout)view.findViewById(R.id.clBg);
        }

        @Override
        public void setData(final int position, final Message message, final boolean hidden) {
            tvResult.setText(((UserMessage)message).compatibility_result);
            tvTitle1.setText(((UserMessage)message).compatibility_title);
            tvDescription.setText(((UserMessage)message).compatibility_description);

            Glide.with(SweetMeet.getAppContext()).load(((UserMessage)message).compatibility_icon).into(ivBg);

            // Fallback gradient colours, used when the message's own colours cannot be parsed.
            int colorStart = Color.parseColor("#80F600D5");
            int colorEnd = Color.parseColor("#80E10096");

            // Color.parseColor throws on an empty, malformed or null value, which the catch
            // absorbs. If the first colour parses but the second does not, the gradient uses the
            // message's start colour with the fallback end colour.
            try {
                colorStart = Color.parseColor(((UserMessage)message).compatibility_bg1);
                colorEnd = Color.parseColor(((UserMessage)message).compatibility_bg2);
            } catch (Exception e) {

            }

            try {
                GradientDrawable gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[] {colorStart, colorEnd});
                gradientDrawable.setCornerRadius(0f);
                clBg.setBackground(gradientDrawable);
            } catch (Exception e) {

            }
        }
    }

    public class MutualViewHolder extends ViewHolder {
        TextView mutualDate;

        public MutualViewHolder(View view) {
            super(view);
            mutualDate = view.findViewById(R.id.mutual_date);
        }

        @Override
        public void setData(final int position, final Message message, final boolean hidden) {
            // A new formatter per bind, using "dd MMM" in the default locale, for the day and
            // month of the match.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
            // The match time is stored in seconds and Date expects milliseconds, so the value is
            // multiplied by 1000 as a long.
            Date date = new Date(mMutualTime * 1000L);

            String timeString = DateTime.formatTimeSeconds(mMutualTime);
            // The explanatory text combines the other user's name with the formatted match time.
            String text = this.message.getContext().getString(R.string.chat_mutual_small_text, mUser.getName(), timeString);

            if (mutualDate != null) {
                mutualDate.setText(dateFormat.format(date));
            }

            this.message.setText(text);
        }

    }

    /**
     * Holder for system notifications. One layout holds four sections, and each bind shows exactly
     * one of them, chosen by the message type.
     */
    public class SystemViewHolder extends ViewHolder {
        RelativeLayout container;

        RoundedImageView otherAvatar, myAvatar;
        TextView systemCrushTitle;
        RelativeLayout crushMutualLayout;
        RelativeLayout crushRecommendationLayout;
        RoundedImageView crOtherAvatar, crMyAvatar;
        TextView crTitle, crSubtitle;
        Button crCta;
        TextView crPrice;
        LinearLayout cRewardedPrice;
        LottieAnimationView kissAnim;

        LinearLayout dontLoseConnectionNotificationView;
        RoundedImageView dontLoseConnectionAvatarView;
        TextView dontLoseConnectionDescView;
        LinearLayout dontLoseConnectionCta;

        ConstraintLayout systemAgreementLayout;
        TextView systemAgreementMessageView;
        Button systemAgreementPositiveBtn;
        Button systemAgreementNegativeBtn;
        Group systemAgreementActionGroup;

        public SystemViewHolder(View view) {
            super(view);
            this.crushMutualLayout = (RelativeLayout) view.findViewById(R.id.crush_mutual_layout);
            this.crushRecommendationLayout = (RelativeLayout) view.findViewById(R.id.crush_recommendation_layout);
            this.systemAgreementLayout = (ConstraintLayout) view.findViewById(R.id.system_agreement_layout);

            this.container = (RelativeLayout) view.findViewById(R.id.system_root_container);
            this.otherAvatar = (RoundedImageView)view.findViewById(R.id.chat_crush_other_avatar);
            this.myAvatar = (RoundedImageView)view.findViewById(R.id.chat_crush_my_avatar);
            this.systemCrushTitle = (TextView)view.findViewById(R.id.chat_crush_title);

            this.crOtherAvatar = (RoundedImageView)view.findViewById(R.id.chat_recommendation_other_ava);
            this.crMyAvatar = (RoundedImageView)view.findViewById(R.id.chat_recommendation_my_ava);
            this.crTitle = (TextView)view.findViewById(R.id.chat_recommendation_title);
            this.crSubtitle = (TextView)view.findViewById(R.id.chat_recommendation_subtitle);
            this.crCta = (Button)view.findViewById(R.id.chat_recommendation_cta);
            this.crPrice = (TextView) view.findViewById(R.id.chat_recommendation_price);
            this.cRewardedPrice = (LinearLayout) view.findViewById(R.id.crush_rewarded_price);

            this.kissAnim = (LottieAnimationView) view.findViewById(R.id.chat_crush_kiss_anim);

            this.dontLoseConnectionNotificationView = (LinearLayout) view.findViewById(R.id.dont_lose_connection_root);
            this.dontLoseConnectionAvatarView = (RoundedImageView) view.findViewById(R.id.dont_lose_connection_avatar);
            this.dontLoseConnectionDescView = (TextView) view.findViewById(R.id.dont_lose_connection_desc);
            this.dontLoseConnectionCta = (LinearLayout) view.findViewById(R.id.dont_lose_connection_cta);

            this.systemAgreementMessageView = (TextView) view.findViewById(R.id.message);
            this.systemAgreementPositiveBtn = (Button) view.findViewById(R.id.positiveBtn);
            this.systemAgreementNegativeBtn = (Button) view.findViewById(R.id.negativeBtn);
            this.systemAgreementActionGroup = (Group) view.findViewById(R.id.actionGroup);
        }

        @Override
        public void setData(final int position, final Message message, final boolean hidden) {
            if (!(message instanceof UserMessage)) {
                return;
            }

            UserMessage userMessage = (UserMessage)message;

            // All sections are hidden first, so a recycled row shows only the section for the
            // current message.
            if (this.crushMutualLayout != null) this.crushMutualLayout.setVisibility(View.GONE);
            if (this.crushRecommendationLayout != null) this.crushRecommendationLayout.setVisibility(View.GONE);
            if (this.dontLoseConnectionNotificationView != null) this.dontLoseConnectionNotificationView.setVisibility(View.GONE);
            if (this.systemAgreementLayout != null) this.systemAgreementLayout.setVisibility(View.GONE);

            UserMessage.Type userMessageType = userMessage.getType();
            switch (userMessageType) {
                case CRUSH_RECOMMENDATION:
                    bindCrushRecommendation(userMessage);
                    break;
                case DONT_LOSE_CONNECTION:
                    bindDontLoseConnection(userMessage);
                    break;
                case SYSTEM_AGREEMENT:
                    bindSystemAgreement(userMessage);
                    break;
                // Every type not named above, including plain system notifications, falls back to
                // the crush-mutual section.
                default:
                    bindCrushMutual(userMessage);
                    break;
            }
        }

        private void bindCrushMutual(UserMessage userMessage) {

            CrushMutualData crushMutualData = userMessage.getCrushMutualData();

            this.crushRecommendationLayout.setVisibility(View.GONE);
            this.crushMutualLayout.setVisibility(View.VISIBLE);

            if (this.otherAvatar != null) {
                Glide.with(SweetMeet.getAppContext())
                        .load(mUser.getAvatar().getMedium())
                        .centerCrop()
                        .into(this.otherAvatar);
            }
            if (this.myAvatar != null) {
                Glide.with(SweetMeet.getAppContext())
                        .load(PhotoManager.getInstance().getAvatarUrl())
                        .centerCrop()
                        .into(this.myAvatar);
            }

            this.systemCrushTitle.setText(crushMutualData.getTitle());
            if (onItemClickListener != null && this.container != null) {
                // The container is made clickable only when a listener exists at bind time.
                this.container.setOnClickListener(this::onSystemMessageClick);
            }

            // Posting to the main looper starts the infinitely repeating kiss animation after the
            // current bind pass has finished.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (kissAnim != null) {
                    kissAnim.setRepeatCount(LottieDrawable.INFINITE);
                    kissAnim.playAnimation();
                }
            });
        }

        private void bindCrushRecommendation(UserMessage userMessage) {
            CrushRecommendationData crushRecommendationData = userMessage.getCrushRecommendationData();
            // May be null until the product has loaded. The price branch below handles both cases.
            InApp crushInapp = ChatSettingProvider.getInstance().getCrushInappProduct();

            this.crushMutualLayout.setVisibility(View.GONE);
            this.crushRecommendationLayout.setVisibility(View.VISIBLE);

            if (crTitle != null) {
                this.crTitle.setText(crushRecommendationData.getTitle());
            }

            if (crSubtitle != null) {
                this.crSubtitle.setText(Html.fromHtml(crushRecommendationData.getSubtitle()));
            }

            if (crCta != null) {
                this.crCta.setText(crushRecommendationData.getCta());
                // Payment taps reuse the crush in-app callback used by the gift card.
                this.crCta.setOnClickListener(v -> {
                    onItemClickListener.onCrushInappPayBtnClick(userMessage);
                });
            }

            if (crOtherAvatar != null) {
                Glide.with(SweetMeet.getAppContext())
                        .load(mUser.getAvatar().getMedium())
                        .centerCrop()
                        .into(crOtherAvatar);
            }

            if (crMyAvatar != null) {
                Glide.with(SweetMeet.getAppContext())
                        .load(PhotoManager.getInstance().getAvatarUrl())
                        .centerCrop()
                        .into(crMyAvatar);
            }

            // Under the rewarded test, the reward layout replaces the price. Otherwise, a missing
            // product triggers a load, and the price text is filled in from the callback through
            // updateCRPrice.
            if (CrushRewardedTest.Companion.isInTest()) {
                if (crPrice != null) {
                    crPrice.setVisibility(View.GONE);
                }
                if (cRewardedPrice != null) {
                    cRewardedPrice.setVisibility(View.VISIBLE);
                }
            } else if (crPrice != null) {
                    this.crPrice.setVisibility(View.VISIBLE);
                    if (crushInapp == null) {
                        ChatSettingProvider.getInstance()
                                .loadPopularitySkuProduct(() -> {
                            updateCRPrice(userMessage);
                        });
                } else {
                    this.crPrice.setText(String.format(Locale.getDefault(), crushRecommendationData.getPriceTemplate(), crushInapp.getOffer().getPrice()));
                }
            }

        }

        /**
         * Besides binding, each bind logs a "dont_lose_connection_shown" event, so every redraw of
         * this row counts as another impression.
         */
        private void bindDontLoseConnection(UserMessage userMessage) {
            if (dontLoseConnectionAvatarView != null) {
                Glide.with(SweetMeet.getAppContext())
                        .load(mUser.getAvatar().getMedium())
                        .into(dontLoseConnectionAvatarView);
            }
            if (dontLoseConnectionDescView != null) {
                // The description is HTML built from a string resource that includes the other
                // user's name.
                this.dontLoseConnectionDescView.setText(Html.fromHtml(
                            SweetMeet.getAppContext().getString(R.string.chat_don_lose_connection_desc, mUser.getName()),
                        Html.FROM_HTML_MODE_COMPACT));
            }
            if (dontLoseConnectionCta != null) {
                dontLoseConnectionCta.setOnClickListener(view -> {
                    onItemClickListener.onDontLoseConnectionClick(userMessage);
                });
            }
            if (dontLoseConnectionNotificationView != null) {
                dontLoseConnectionNotificationView.setVisibility(View.VISIBLE);
            }

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT", "dont_lose_connection_shown");
        }

        /**
         * Renders an agreement with optional yes and no buttons. Once either button is tapped, the
         * buttons stay hidden on later binds.
         */
        private void bindSystemAgreement(UserMessage userMessage) {
            SystemAgreementData agreementData = userMessage.getSystemAgreementData();

            if (this.systemAgreementMessageView != null) {
                String messageText = agreementData.getText();
                SpannableString spannableString = new SpannableString(messageText);
                Pattern linkPattern = Pattern.compile("\\b(?:(?:https?|ftp):\\/\\/|www\\.)[-a-zA-Z0-9+&@#\\/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#\\/%=~_|]",
                        Pattern.CASE_INSENSITIVE);
                Matcher matcher = linkPattern.matcher(messageText);
                if (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();

                    ForegroundColorSpan textColor = new ForegroundColorSpan(Color.WHITE);
                    UnderlineSpan underlineSpan = new UnderlineSpan();

                    // The first link is drawn white and underlined through spans. The text stays a
                    // single TextView and is not linkified.
                    spannableString.setSpan(textColor, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(underlineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                this.systemAgreementMessageView.setText(spannableString);
                // The matcher is kept for the click. onSystemAgreementUrlClick resets it and finds
                // the same first link again, so text without a link ignores taps.
                this.systemAgreementMessageView.setOnClickListener(v -> {
                    onSystemAgreementUrlClick(matcher, v);
                });
            }

            if (this.systemAgreementPositiveBtn != null) {
                this.systemAgreementPositiveBtn.setText(agreementData.getPositiveBtnText());
                this.systemAgreementPositiveBtn.setOnClickListener(v -> {
                    handleAgreementClick(agreementData, true);
                    // Both buttons store the same "true" answered flag. The accept or decline
                    // choice travels only in the boolean passed to handleAgreementClick.
                    agreementData.setUserSendAnswer("true");
                    // Hiding the group right away avoids waiting for a rebind. isUserSendAnswer
                    // keeps it hidden on later binds.
                    this.systemAgreementActionGroup.setVisibility(View.GONE);
                });
            }

            if (this.systemAgreementNegativeBtn != null) {
                this.systemAgreementNegativeBtn.setText(agreementData.getNegativeBtnText());
                this.systemAgreementNegativeBtn.setOnClickListener(v -> {
                    handleAgreementClick(agreementData, false);
                    agreementData.setUserSendAnswer("true");
                    this.systemAgreementActionGroup.setVisibility(View.GONE);
                });
            }

            if (this.systemAgreementActionGroup != null) {
                // The group is restored from the stored answer, so a recycled row shows the
                // buttons only for unanswered agreements.
                this.systemAgreementActionGroup.setVisibility(
                        agreementData.isUserSendAnswer() ? View.GONE : View.VISIBLE
                );
            }

            if (this.systemAgreementLayout != null) {
                this.systemAgreementLayout.setVisibility(View.VISIBLE);
            }
        }

        private void handleAgreementClick(SystemAgreementData agreementData, boolean accepted) {
            if (onItemClickListener != null) {
                onItemClickListener.onSystemAgreementActionClick(agreementData, accepted);
            }
        }

        private void onSystemMessageClick(View v) {
            onItemClickListener.onSystemMessageClick();
        }

        private void onSystemAgreementUrlClick(Matcher matcher, View view) {
            // The reset lets the same matcher be used on every tap. Group 0 is the whole first
            // link.
            if (!matcher.reset().find()) {
                return;
            }
            String url = matcher.group(0);
            if (onItemClickListener != null) {
                onItemClickListener.onSystemAgreementUrlClick(url);
            }
        }

        /**
         * Runs from the product-load callback and reads the product again, by then expected to be
         * loaded, before formatting the price.
         */
        private void updateCRPrice(UserMessage userMessage) {
            CrushRecommendationData crushRecommendationData = userMessage.getCrushRecommendationData();
            InApp crushInapp = ChatSettingProvider.getInstance().getCrushInappProduct();


            if (this.crPrice != null) {
                this.crPrice.setText(String.format(Locale.getDefault(),
                                crushRecommendationData.getPriceTemplate(), crushInapp.getOffer().getPrice())
                        );
            }
        }
    }

    /**
     * Shared holder for chat bubbles from either side. It decides grouping, date headers, bubble
     * shape, attachments, audio notes, winks, VIP promos and coin-locked photos.
     */
    public class UserViewHolder extends ViewHolder {

        /**
         * The longest gap, in seconds, at which consecutive messages from one sender still form a
         * group, and the threshold isNeedTimestamp uses.
         */
        private static final int MESSAGE_JOIN_SECONDS = 60;

        View itemView;
        final TextView               date;
        final ViewGroup              bubble;
        /**
         * Starts with the layout's single attachment slot. setAttachments adds slots as larger
         * messages arrive, and the list never shrinks.
         */
        final ArrayList<ViewGroup>   attachments = new ArrayList<ViewGroup>(1);
        final TextView               time;
        final SimpleDraweeView       avatar;
        final ImageView              bubbleCorner;
        final View                   dynamicPadding;

        // region vip-promo
        final FrameLayout            blurredPeopleContainer;
        final SimpleDraweeView       blurredPeopleAvatar1;
        final SimpleDraweeView       blurredPeopleAvatar2;
        final SimpleDraweeView       blurredPeopleAvatar3;
        final Button                 vipBuyBtn;
        final Button                 redirectBtn;



        CardView paidCoinsPhotoContainer;

        FrameLayout paidCoinsFirstPhotoContainer;
        FrameLayout paidCoinsSecondPhotoContainer;
        FrameLayout paidCoinsThirdPhotoContainer;

        RoundedImageView paidCoinsFirstPhotoView;
        RoundedImageView paidCoinsSecondPhotoView;
        RoundedImageView paidCoinsThirdPhotoView;

        FrameLayout paidCoinsFirstPhotoOverlay;
        FrameLayout paidCoinsSecondPhotoOverlay;
        FrameLayout paidCoinsThirdPhotoOverlay;

        // endregion

        public UserViewHolder(View view) {
            super(view);
            this.itemView = view;
            date                   = (TextView)view.findViewById(R.id.date);
            bubble                 = (ViewGroup)view.findViewById(R.id.bubble);
            attachments.add((ViewGroup)view.findViewById(R.id.attachment_0));
            time                   = (TextView)view.findViewById(R.id.message_time);
            avatar                 = (SimpleDraweeView)view.findViewById(R.id.avatar);
            bubbleCorner           = (ImageView)view.findViewById(R.id.chat_bubble_corner);
            dynamicPadding         = view.findViewById(R.id.chat_message_dynamic_padding);
            blurredPeopleContainer = (FrameLayout)view.findViewById(R.id.blurred_people);
            blurredPeopleAvatar1   = (SimpleDraweeView) view.findViewById(R.id.blur_avatar1);
            blurredPeopleAvatar2   = (SimpleDraweeView) view.findViewById(R.id.blur_avatar2);
            blurredPeopleAvatar3   = (SimpleDraweeView) view.findViewById(R.id.blur_avatar3);
            vipBuyBtn              = (Button) view.findViewById(R.id.buy_vip_btn);
            redirectBtn            = (Button) view.findViewById(R.id.redirect_btn);

            paidCoinsPhotoContainer = (CardView) view.findViewById(R.id.message_lock_photo_container);

            paidCoinsFirstPhotoContainer = (FrameLayout) view.findViewById(R.id.message_lock_photo1_container);
            paidCoinsSecondPhotoContainer = (FrameLayout) view.findViewById(R.id.message_lock_photo2_container);
            paidCoinsThirdPhotoContainer = (FrameLayout) view.findViewById(R.id.message_lock_photo3_container);

            paidCoinsFirstPhotoView = (RoundedImageView) view.findViewById(R.id.message_lock_photo1);
            paidCoinsSecondPhotoView = (RoundedImageView) view.findViewById(R.id.message_lock_photo2);
            paidCoinsThirdPhotoView = (RoundedImageView) view.findViewById(R.id.message_lock_photo3);

            paidCoinsFirstPhotoOverlay = (FrameLayout) view.findViewById(R.id.message_lock_photo1_overlay);
            paidCoinsSecondPhotoOverlay = (FrameLayout) view.findViewById(R.id.message_lock_photo2_overlay);
            paidCoinsThirdPhotoOverlay = (FrameLayout) view.findViewById(R.id.message_lock_photo3_overlay);

        }

        /**
         * Gives anonymous listeners inside the holder a plain way to reach the enclosing adapter.
         */
        final ModernChatAdapter getAdapter() {
            return ModernChatAdapter.this;
        }

        /**
         * A message joins the row above when both come from the same side, fall on the same
         * calendar day and are at most 60 seconds apart. For example, times 1000 and 1050 from one
         * sender on one day join, while 1000 and 1061 do not.
         */
        public  boolean isJoined(int position, Message message) {
            boolean joined = true;

            if (position == 0) {
                joined = false; // первое сообщение никогда не пристыковано
            }
            else if (position == 1) {
                if (isMutual() && !mHasNext) {
                    joined = false; // второе сообщение в диалоге с мутуал-сообщением всегда под ним,
                                    // и не пристыковано
                }
            }

            if (joined) {
                // Reached only for position 2 and up, or for position 1 without the mutual row, so
                // the row above is a real message.
                Message prevMessage = getItem(position - 1);
                // Calendar uses the device's default time zone, so day boundaries follow the local
                // clock.
                Calendar currentDate = Calendar.getInstance();
                Calendar prevDate = Calendar.getInstance();
                currentDate.setTimeInMillis(message.getTime() * 1000L);
                prevDate.setTimeInMillis(prevMessage.getTime() * 1000L);

                int currentYear = currentDate.get(Calendar.YEAR);
                int prevYear = prevDate.get(Calendar.YEAR);
                int nowDayOfYear = currentDate.get(Calendar.DAY_OF_YEAR);
                int prevDayOfYear = prevDate.get(Calendar.DAY_OF_YEAR);

                if ((currentYear != prevYear) || (nowDayOfYear != prevDayOfYear))
                    joined = false; // сообщение поданное в другой день не пристыковано к предыдущему
                if ((message.getTime() - prevMessage.getTime()) > MESSAGE_JOIN_SECONDS)
                    joined = false; // сообщения с интервалом больше MESSAGE_JOIN_SECONDS не пристыкованы
                if (prevMessage.isMy() != message.isMy()) {
                    joined = false; // сообщения с другой стороны не пристыкованы
                }
            }

            return joined;
        }

        /**
         * A message needs its own time when it is the bottom row, when the next message is more
         * than 60 seconds later, or when the next message comes from the other side.
         */
        public boolean isNeedTimestamp(int position, Message message) {
            boolean isNeedTimestamp;

            Message nextMessage = getItem(position + 1);
            if (nextMessage == null) {
                isNeedTimestamp = true;
            } else {
                isNeedTimestamp = (nextMessage.getTime() - message.getTime()) > MESSAGE_JOIN_SECONDS
                        || (nextMessage.isMy() != message.isMy());
            }

            return isNeedTimestamp;
        }

        public void setAttachments(Context context,
                                   ArrayList<String> urls,
                                   ArrayList<String> fullUrls,
                                   UserMessage userMessage) {

            // Walks at least as many slots as the holder already has, so slots left over from an
            // earlier, larger message are hidden. For example, three slots and one URL shows slot
            // 0 and hides slots 1 and 2.
            int viewCount = Math.max(urls.size(), attachments.size());
            for (int i = 0; i < viewCount; i++) {
                ViewGroup attachment;
                RoundedImageView imageView;
                View unpleasentOverlay;
                if (i < attachments.size()) {
                    attachment = attachments.get(i);
                    // Clearing the old click listener stops a recycled slot from opening the
                    // previous message's photo.
                    attachment.setOnClickListener(null);
                    imageView = (RoundedImageView)attachment.findViewById(R.id.chat_attachment_image_view);
                    unpleasentOverlay = attachment.findViewById(R.id.unpleasent_content_overlay);
                } else {
                    attachment = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.list_item_chat_attachment, bubble, false);
                    imageView = (RoundedImageView)attachment.findViewById(R.id.chat_attachment_image_view);
                    unpleasentOverlay = attachment.findViewById(R.id.unpleasent_content_overlay);
                    attachments.add(attachment);
                    // New slots are inserted before the bubble's last child, which stays the final
                    // child of the bubble.
                    bubble.addView(attachment, bubble.getChildCount() - 1);
                }

                // Redirect messages send thumbnail taps to the redirect callback. Any other type
                // makes the image non-clickable again.
                if (userMessage.getType() == UserMessage.Type.REDIRECT && imageView != null) {
                    imageView.setOnClickListener(v -> onRedirectClick(userMessage));
                } else if (imageView != null) {
                    imageView.setOnClickListener(null);
                    imageView.setClickable(false);
                }

                View progressView = attachment.findViewById(R.id.chat_attachment_download_progress_view);
                attachment.setVisibility(View.VISIBLE);

                if (i < urls.size()) {
                    String thumbUrl = urls.get(i);
                    imageView.setImageDrawable(null);
                    imageView.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.VISIBLE);

                    if (unpleasentOverlay != null) {
                        // Mature content is blurred and covered with an overlay, shown only when
                        // the message carries that flag.
                        unpleasentOverlay.setVisibility(userMessage.isHasMatureContent() ? View.VISIBLE: View.GONE);
                    }

                    if (thumbUrl != null) {

                        if (!userMessage.isHasMatureContent()) {
                            Glide.with(SweetMeet.getAppContext())
                                    .load(thumbUrl)
                                    .addListener(new ImgLoadingTimeRequestListener())
                                    .into(imageView);
                        } else {
                            Glide.with(SweetMeet.getAppContext())
                                    .load(thumbUrl)
                                    .addListener(new ImgLoadingTimeRequestListener())
                                    .apply(new RequestOptions().transform(new BlurTransformation())).into(imageView);
                        }

                        // For incoming photos under the unlock-by-reward test, a zero or negative
                        // countdown shows a blurred image with the closed panel. A positive
                        // countdown shows the opened panel with its timer. This later Glide load
                        // replaces the earlier request on the same ImageView.
                        if (NudePhotosTest.Companion.isEnabledShowPhotoForReward() && !userMessage.isMy()) {
                            if (userMessage.rewardUnlockSecondsLeft <= 0) {
                                Glide.with(SweetMeet.getAppContext())
                                        .load(thumbUrl)
                                        .addListener(new ImgLoadingTimeRequestListener())
                                        .apply(new RequestOptions().transform(new BlurTransformation())).into(imageView);
                                bgPlayAds.setBackgroundTintList(ContextCompat.getColorStateList(SweetMeet.getAppContext(), R.color.nudes_activated_bg));
                                ivPlayAds.setBackgroundTintList(ContextCompat.getColorStateList(SweetMeet.getAppContext(), R.color.nudes_activated));
                                tvPlayAds.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.nudes_activated));
                                clNudesClosed.setVisibility(View.VISIBLE);
                                clNudesOpened.setVisibility(View.GONE);
                            } else {
                                clNudesClosed.setVisibility(View.GONE);
                                clNudesOpened.setVisibility(View.VISIBLE);
                                tvNudesTimer.setTime(userMessage.rewardUnlockSecondsLeft);
                            }
                        } else {
                            if (clNudesClosed != null) {
                                clNudesClosed.setVisibility(View.GONE);
                            }
                            if (clNudesOpened != null) {
                                clNudesOpened.setVisibility(View.GONE);
                            }
                        }
                    }

                    // The progress view is hidden in the same pass that showed it, once the Glide
                    // request has been started.
                    progressView.setVisibility(View.GONE);

                    // fullUrls is non-null only for PHOTOS messages, so only photo messages open a
                    // viewer. Each full URL is read at the same index as its thumbnail.
                    if (fullUrls != null) {
                        bubble.setBackground(null);
                        String fullUrl = fullUrls.get(i);
                        attachment.setClickable(true);
                        attachment.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The rewarded path applies to incoming photos under the
                                        // test, when the other user is not VIP and no unlock time
                                        // remains. All other taps open the viewer directly.
                                        if (!userMessage.isMy() && NudePhotosTest.Companion.isEnabledShowPhotoForReward() && !mUser.isVip() && userMessage.rewardUnlockSecondsLeft <= 0) {
                                            HashMap<String, String> events = new HashMap<>();
                                            events.put("name", "click");
                                            events.put("type", "photo_unlock_reward_clicked");
                                            events.put("user_id_second", mUser.getId());
                                            Statistic.getInstance().incrementEvent(events);
                                            // The ad intent is logged before checking whether the
                                            // ad is loaded, so intents are counted even when no ad
                                            // can be shown.
                                            sendRewardedIntent(getAdapter().rewardedShowPhotoMediation, AdsMediationBase.Places.PHOTO_UNLOCK_REWARD);
                                            if (rewardedShowPhotoMediation.isLoaded()) {
                                                rewardedShowPhotoMediation.showAdvert(AdsMediationBase.Places.PHOTO_UNLOCK_REWARD);
                                                rewardedShowPhotoMediation.setOnRewardStateListener(new AdsRewardedMediation.IOnRewardStateListener() {
                                                    @Override
                                                    public void onRewardComplete() {
                                                        OapiRequest.Parameters params = new OapiRequest.Parameters();
                                                        params.put("place", "photo-unlock-reward");
                                                        // The unlock request sends the id of the message's
                                                        // first raw attachment, together with the other
                                                        // user's id.
                                                        params.put("num", userMessage.attachmentRaw.get(0).get("id").getAsString());
                                                        params.put("uid", mUser.getId());
                                                        OapiRequest request = new OapiRequest("advert.reward", params);
                                                        request.send(new OapiRequest.OapiCallback() {
                                                            @Override
                                                            public void onSuccess(@NonNull com.google.gson.JsonElement response) {
                                                                // A successful reward call starts the unlock
                                                                // countdown, and the refresh rebinds the row with
                                                                // its opened panel and timer.
                                                                userMessage.rewardUnlockSecondsLeft = NudePhotosTest.Companion.getUnlockTime();
                                                                notifyDataSetChanged();
                                                            }

                                                            @Override
                                                            public void onError(@Nullable OapiRequest.OapiError error) {

                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onRewardDecline() {

                                                    }
                                                });
                                            } else {
                                                Toast.makeText(v.getContext(), R.string.ad_not_ready, Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            Intent intent = new Intent(v.getContext(), ImageViewerActivity.class);
                                            intent.putExtra("ImageViewerActivity.PARAM_IMAGE_URL", fullUrl);
                                            intent.putExtra("ImageViewerActivity.FROM_CHAT", true);
                                            // Incoming photos under the test for a non-VIP user
                                            // pass the remaining seconds, so the viewer can close
                                            // when they run out.
                                            if (NudePhotosTest.Companion.isEnabledShowPhotoForReward() && !mUser.isVip() && !userMessage.isMy()) {
                                                intent.putExtra("ImageViewerActivity.CLOSE_AFTER", userMessage.rewardUnlockSecondsLeft);
                                            }
                                            // An exception from any getter stops the remaining
                                            // extras from being added, but the viewer still opens.
                                            try {
                                                intent.putExtra("ImageViewerActivity.USER_ID_SECOND", mUser.getId());
                                                intent.putExtra("ImageViewerActivity.PRIVATE", userMessage.getIsPrivatePhoto());
                                                intent.putExtra("ImageViewerActivity.CONTENT_TYPE", userMessage.getPhotoContentType());
                                                intent.putExtra("ImageViewerActivity.PHOTO_ID", userMessage.getPhotoId());
                                            } catch (Exception e) { }
                                            ReferrerUtilsKt.startActivityWithReferrer(v.getContext(), "user_message", intent);
                                        }
                                    }
                                });
                        if (unpleasentOverlay != null) {
                            unpleasentOverlay.setOnClickListener(v -> {
                                // The mature-content overlay always opens the viewer directly,
                                // without the reward gate.
                                openImageViewer(fullUrl, userMessage, v);
                            });
                        }
                    } else {
                        attachment.setClickable(false);
                        if (unpleasentOverlay != null) {
                            unpleasentOverlay.setOnClickListener(null);
                        }
                    }
                } else {
                    attachment.setVisibility(View.GONE);
                }
            }

            if (photoProgress != null) {
                // The photo progress view is hidden for gifts and shown for every other type.
                int visibilty = (userMessage.getType() == UserMessage.Type.GIFT) ? View.GONE : View.VISIBLE;
                photoProgress.setVisibility(visibilty);
            }
        }

        @Override
        public void setData(int position, Message message, boolean hidden) {
            super.setData(position, message, hidden);

            if (!(message instanceof UserMessage)) {
                return;
            }

            UserMessage userMessage                     = (UserMessage)message;
            boolean             giftFlag                = userMessage.type == UserMessage.Type.GIFT;

            // Audio, VIP promo and buy views are hidden on every bind. The type-specific handlers
            // below show them again only for their own message type.
            if (audioContainer != null) {
               audioContainer.setVisibility(View.GONE);
            }

            if (blurredPeopleContainer != null) {
                blurredPeopleContainer.setVisibility(View.GONE);
            }

            if (vipBuyBtn != null) {
                vipBuyBtn.setVisibility(View.GONE);
            }

            if (this.message != null) {
                // Text views with no text collapse, so attachment-only bubbles take no empty
                // space.
                if (userMessage.text == null || userMessage.text.length()==0) {
                    this.message.setVisibility(View.GONE);
                } else {
                    this.message.setVisibility(View.VISIBLE);
                }

                if (userMessage.getType() == UserMessage.Type.VIP_SALE) {
                    renderVipPeople(userMessage);
                }

                if (redirectBtn != null) {
                    redirectBtn.setVisibility(View.GONE);
                }

                if (userMessage.getType() == UserMessage.Type.REDIRECT) {
                    if (redirectBtn != null) {
                        redirectBtn.setVisibility(View.VISIBLE);
                        redirectBtn.setOnClickListener(v -> onRedirectClick(userMessage));
                    }
                    if (this.message != null) {
                        this.message.setOnClickListener(v -> onRedirectClick(userMessage));
                    }
                } else {
                    // Outside the redirect branch, the text loses any redirect listener a recycled
                    // row had set earlier.
                    this.message.setOnClickListener(null);
                    this.message.setClickable(false);
                }
            }

            // region date and time block
            date.setText(DateTime.formatTimeSeconds(userMessage.time, false));
            date.setVisibility(View.GONE);

            // The top real row shows its date only once the full history is loaded. Any other row
            // shows it when its calendar day differs from the row above.
            if ((position == 0) || ((position == 1) && isMutual() && !mHasNext)) {
                if (!mHasNext) {
                    date.setVisibility(View.VISIBLE);
                }
            } else {
                Message currentMessage, prevMessage;
                currentMessage = getItem(position);
                prevMessage = getItem(position - 1);
                Calendar currentDate = Calendar.getInstance();
                Calendar prevDate = Calendar.getInstance();

                if ((currentMessage != null) && (prevMessage != null)) {
                    currentDate.setTimeInMillis(currentMessage.getTime() * 1000L);
                    prevDate.setTimeInMillis(prevMessage.getTime() * 1000L);
                    int year_now = currentDate.get(Calendar.YEAR);
                    int year_prev = prevDate.get(Calendar.YEAR);
                    int dayOfYear_now = currentDate.get(Calendar.DAY_OF_YEAR);
                    int dayOfYear_prev = prevDate.get(Calendar.DAY_OF_YEAR);

                    if ((year_now != year_prev) || (dayOfYear_now != dayOfYear_prev))
                        date.setVisibility(View.VISIBLE);
                }
            }

            if (time != null) {
                time.setVisibility(View.VISIBLE);
                time.setText(DateTime.formatSecondsTimeOnly(message.getTime()));
            }
            // endregion

            // region audio message block
            if (userMessage.getType() == UserMessage.Type.AUDIO) {
                // Audio and wink handlers run after the text was shown, because both hide the text
                // view again.
                handleAudioMessage(userMessage);
            }
            // endregion

            // region wink message block
            if (userMessage.getType() == UserMessage.Type.WINK) {
                handleWinkedMessage(userMessage);
            } else {
                if (winkContainer != null) {
                    winkContainer.setVisibility(View.GONE);
                }
            }
            // endregion

            // region bubble placing: my or other messages
            boolean isJoin = isJoined(position, message);
            // Joined rows use INVISIBLE, not GONE, for the avatar, so the bubble keeps its indent,
            // and they hide the corner tail so the group reads as one block.
            if (isJoin) {
                if (avatar != null) {
                    avatar.setVisibility(View.INVISIBLE);
                    avatar.setClickable(false);
                }
                // Joined gifts use white text, while an unjoined gift uses the gift colour. Both
                // use the dark bubble.
                if (giftFlag) {
                    if (this.message != null) this.message.setTextColor(time.getResources().getColor(R.color.sm_absolute_white));
                    bubble.setBackgroundResource(R.drawable.bg__dark_gray_radius_18);
                } else {
                    if (message.isMy()) {
                        if (this.message != null) this.message.setTextColor(this.message.getResources().getColor(R.color.sm_absolute_white));
                        bubble.setBackgroundResource(R.drawable.bg__pink_tapped_radius_18);
                    } else {
                        if (this.message != null) this.message.setTextColor(Color.WHITE);
                        bubble.setBackgroundResource(R.drawable.bg__dark_gray_radius_18);
                    }
                }

                if (bubbleCorner != null) {
                    bubbleCorner.setVisibility(View.INVISIBLE);
                }
                if (dynamicPadding != null) {
                    dynamicPadding.setVisibility(View.GONE);
                }
            } else {
                if (avatar != null) {
                    avatar.setVisibility(View.VISIBLE);
                    avatar.setClickable(true);
                }
                if (giftFlag) {
                    if (this.message != null) this.message.setTextColor(this.message.getResources().getColor(R.color.chat_gift_color));
                    bubble.setBackgroundResource(R.drawable.bg__dark_gray_radius_18);
                } else {
                    if (message.isMy()) {
                        if (this.message != null) this.message.setTextColor(this.message.getResources().getColor(R.color.sm_absolute_white));
                        bubble.setBackgroundResource(R.drawable.bg__pink_tapped_radius_18);
                    } else {
                        if (this.message != null) this.message.setTextColor(Color.WHITE);
                        bubble.setBackgroundResource(R.drawable.bg__dark_gray_radius_18);
                    }
                    // Links become tappable only in chats with support, with the special account
                    // or with users allowed to send links.
                    if (SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser) || SweetMeet.isUserAllowedChatLinks(mUser)) {
                            this.message.setAutoLinkMask(Linkify.ALL);
                            this.message.setMovementMethod(LinkMovementMethod.getInstance());
                            this.message.setLinkTextColor(Color.parseColor("#FFFFFF"));
                            Linkify.addLinks(this.message, Linkify.ALL);
                    }
                }

                if (bubbleCorner != null) {
                    bubbleCorner.setVisibility(View.VISIBLE);
                    if (giftFlag) {
                        if (message.isMy()) {
                            bubbleCorner.setImageResource(R.drawable.chat_bubble_corner_gift);
                        } else {
                            bubbleCorner.setImageResource(R.drawable.chat_bubble_corner_gift);
                        }
                    } else {
                        if (message.isMy()) {
                            bubbleCorner.setImageResource(R.drawable.chat_bubble_corner_my);
                        } else {
                            bubbleCorner.setImageResource(R.drawable.chat_bubble_corner_other);
                        }
                    }
                }
                if (dynamicPadding != null) {
                    dynamicPadding.setVisibility(View.VISIBLE);
                }
            }
            // endregion

            if (userMessage.getType() == UserMessage.Type.PAID_COINS_PHOTOS) {
                // Coin-locked photo messages use their own three-slot grid. Other types hide it,
                // so a recycled row does not keep it.
                handleUnlockablePhotos((UserMessage) message);
            } else {
                if (paidCoinsPhotoContainer != null) {
                    paidCoinsPhotoContainer.setVisibility(View.GONE);
                }
            }

            // Runs last for every user message. Only PHOTOS messages pass full-size URLs, so only
            // they get viewer taps.
            setAttachments(itemView.getContext(), userMessage.attachmentUrls, userMessage.type == UserMessage.Type.PHOTOS ? userMessage.attachmentFullUrls : null, userMessage);
        }

        /**
         * Logs a "perfect_intent" statistic and a suppressed-intent mediation event for the ad
         * place, but only when the mediation has a current provider.
         */
        private void sendRewardedIntent(AdsMediationBase adsMediationBase, AdsMediationBase.Places place){
            if (adsMediationBase.getCurrentProvider() != null) {
                HashMap<String, String> params = new HashMap<>();
                HashMap<String, Object> statDataParams = new HashMap<>();

                String placeId = adsMediationBase.getCurrentAdUnit().getPlacementId();
                String statPlId = String.valueOf(AdvertSettingsProvider.getInstance().getPlacementIdByName(place.getId()));

                params.put("name", "perfect_intent");
                params.put("place_id", placeId);
                params.put("stat_placement_id", String.valueOf(statPlId));
                params.put("place_status", adsMediationBase.getPlaceStatus());
                statDataParams.put("place_id", placeId);
                statDataParams.put("stat_placement_id", statPlId);

                // Every intent logged here has block set to "1", in both the counter and the
                // Snowplow data.
                params.put("block", "1");
                statDataParams.put("block", "1");

                MediationPNDEvent pndEvent = MediationPNDProvider.getInstance().getOrCreate(adsMediationBase.getPlaceId());
                pndEvent.setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(adsMediationBase.getRealPlaceId()))
                        .setAdGroup(adsMediationBase.getCurrentAdUnit().getGroup())
                        .setPlacementId(adsMediationBase.getCurrentAdUnit().getPlacementId())
                        .sendLogAdIntentSuppressed();

                Statistic.getInstance().incrementEvent(params);
                StatisticsManager statisticsManager = StatisticsManager.getInstance();
                statisticsManager.send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_REAL_INTENT", "perfect_intent", statDataParams);
            }
        }

        private void onRedirectClick(UserMessage userMessage) {
            if (onItemClickListener != null) {
                onItemClickListener.onRedirectClicked(userMessage);
            }
        }

        private void onVipSaleClick(UserMessage userMessage) {
            if (onItemClickListener != null) {
                onItemClickListener.onVipSaleClick(userMessage);
            }
        }

        /**
         * Hides the text and shows up to three photo slots. For example, five photos fill the
         * first three slots and ignore the rest. Locked photos are blurred under an overlay, and
         * every tap reports whether the photo still needs to be bought.
         */
        private void handleUnlockablePhotos(UserMessage userMessage) {
            List<UnlockablePhotoModel> paidCoinsPhotos = userMessage.getCoinsLockedPhotos();

            if (paidCoinsPhotos == null) {
                return;
            }

            // The "shown" event fires on every bind of this row, and only while paid chatters are
            // enabled.
            if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable()) {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT", "paid_photos_message_shown");
            }

            this.message.setVisibility(View.GONE);

            List<FrameLayout>containers = Arrays.asList(paidCoinsFirstPhotoContainer, paidCoinsSecondPhotoContainer, paidCoinsThirdPhotoContainer);
            List<RoundedImageView>photos = Arrays.asList(paidCoinsFirstPhotoView, paidCoinsSecondPhotoView, paidCoinsThirdPhotoView);
            List<FrameLayout>overlays = Arrays.asList(paidCoinsFirstPhotoOverlay, paidCoinsSecondPhotoOverlay, paidCoinsThirdPhotoOverlay);

            paidCoinsPhotoContainer.setVisibility(View.VISIBLE);
            // All slots are hidden first, so a message with fewer photos than the last one bound
            // leaves no stale slots.
            for (FrameLayout container : containers) {
                container.setVisibility(View.GONE);
            }
            for (int i = 0; i < paidCoinsPhotos.size(); i++) {
                if (i < 3) {
                    UnlockablePhotoModel photo = paidCoinsPhotos.get(i);
                    containers.get(i).setVisibility(View.VISIBLE);
                    overlays.get(i).setVisibility(photo.isLocked() ? View.VISIBLE : View.GONE);
                    if (!photo.isLocked()) {
                        Glide.with(SweetMeet.getAppContext())
                                .load(photo.getUrl())
                                .addListener(new ImgLoadingTimeRequestListener())
                                .into(photos.get(i));
                    } else {
                        Glide.with(SweetMeet.getAppContext())
                                .load(photo.getUrl())
                                .addListener(new ImgLoadingTimeRequestListener())
                                .transform(new BlurTransformation())
                                .into(photos.get(i));
                    }

                    overlays.get(i).setOnClickListener(
                            v -> onItemClickListener.onLockedCoinsPhotoClick(
                                    photo,
                                    userMessage,
                                    photo.isLocked()
                            )
                    );

                    photos.get(i).setOnClickListener(
                            v -> onItemClickListener.onLockedCoinsPhotoClick(
                                    photo,
                                    userMessage,
                                    photo.isLocked()
                            )
                    );
                }
            }
        }

        private void handleWinkedMessage(UserMessage userMessage) {
            if (winkContainer != null) {
                winkContainer.setVisibility(View.VISIBLE);
            }
            if (this.message != null) {
                this.message.setVisibility(View.GONE);
            }
        }

        /**
         * Binding neither starts nor pauses the shared AudioNotesPlayer; the icon and
         * isOnPlayState follow whether it is playing this message.
         */
        private void handleAudioMessage(UserMessage userMessage) {
            // Binding neither starts nor pauses the shared player. It only reflects whether the
            // player is playing this message's URL right now.
            if (audioContainer != null) {
                audioContainer.setVisibility(View.VISIBLE);
            }
            if (this.message != null) {
                this.message.setVisibility(View.GONE);
            }

            // The audio layout has its own time label, so the general time view is hidden whenever
            // both exist.
            if (audioMessageTime != null && time != null) {
                time.setVisibility(View.GONE);
                audioMessageTime.setText(DateTime.formatSecondsTimeOnly(userMessage.getTime()));
            }

            this.player = AudioNotesPlayer.getInstance();

            boolean isPlayingThis = this.player.isPlaying() && this.player.getUrl() != null
                    && this.player.getUrl().equals(userMessage.getAudioUrl());
            // The toggle is stored as the inverse of the next action. For an idle message it is
            // true, so the first tap flips it to false and plays. The next tap flips it back to
            // true and pauses.
            this.isOnPlayState = !isPlayingThis;
            if (audioControlBtn != null) {
                audioControlBtn.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), isPlayingThis ? R.drawable.bg__primary_pink_tapped_circle : R.drawable.bg__white_circle));
                audioControlBtn.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), isPlayingThis ? R.drawable.ic_audio_pause : R.drawable.ic_audio_play));
            }

            if (audioControlBtn != null) {
                audioControlBtn.setOnClickListener(
                        v -> {
                            this.handleAudioControlBtn(this.isOnPlayState = !this.isOnPlayState, userMessage);
                        }
                );
            }

            if (bubble != null) {
                // The whole bubble acts as a second play/pause control with the same shared
                // toggle, so the button and the bubble stay in step.
                bubble.setOnClickListener(
                        v -> {
                            this.handleAudioControlBtn(this.isOnPlayState = !this.isOnPlayState, userMessage);
                        }
                );
            }

            if (audioVisualization != null) {
                audioVisualization.setVisibility(View.VISIBLE);
                audioVisualization.setHighlightedColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_white));
                audioVisualization.setUnselectedColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_black));
                audioVisualization.setData(userMessage.getVisualizationData());
                // When the player holds a different URL, the bar restarts at 0. A bar for the
                // current URL is left for the ticking handler to update.
                if (this.player != null
                    && this.player.getUrl() != null
                    && !this.player.getUrl().equals(userMessage.getAudioUrl())
                ) {
                    audioVisualization.updatePlayerPercent(0f);
                }
            }

            if (audioDuration != null) {
                // Duration is in seconds and is turned into milliseconds for an mm:ss format. For
                // example, 75 seconds shows as "01:15".
                long messageDate = userMessage.getAudioDuration() * 1000;
                Date messageAudioDate = new Date(messageDate);
                DateFormat sdf = new SimpleDateFormat("mm:ss", Locale.getDefault());
                audioDuration.setText(sdf.format(messageAudioDate));
            }

        }

        private void handleAudioControlBtn(boolean isOnPlayState, UserMessage userMessage) {
            if (audioControlBtn == null) {
                return;
            }

            // Pausing also removes pending progress ticks, so the bar and timer freeze where
            // playback stopped.
            if (isOnPlayState) { // PLAYING -----> PAUSED
                this.player.pause();
                // TODO: переделать отслеживание воспроизведения аудио на использование onCompleteListener
                mAudioVisualizationHandler.removeMessages(0);
                audioControlBtn.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg__white_circle));
                audioControlBtn.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_audio_play));
            } else { // PAUSED ------> PLAYING
                // Playing goes through preparePlayer, which either resumes the loaded URL or loads
                // this one.
                this.preparePlayer(userMessage);
            }
            StatisticsManager statisticsManager = StatisticsManager.getInstance();
            String action = isOnPlayState ? "on_audio_message_pause_click" : "on_audio_message_play_click";
            statisticsManager.send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", action);
        }

        /**
         * Starts playback and the first progress tick, then switches the button to its pause look.
         */
        private void onAudioPrepared() {
            this.player.play();
            mAudioVisualizationHandler.sendEmptyMessage(0);
            if (audioControlBtn != null) {
                audioControlBtn.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg__primary_pink_tapped_circle));
                audioControlBtn.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_audio_pause));
            }
        }

        /**
         * At the end of playback the bar resets and the length is logged. Forcing the toggle to
         * true then runs the pause path, which also sends a pause-click event. Finally the label
         * shows the full duration again.
         */
        private void onCompletionCallback(UserMessage userMessage) {
            if (audioVisualization != null) {
                audioVisualization.updatePlayerPercent(0f);
            }
            HashMap<String, Object> statDataParams = new HashMap<>();
            statDataParams.put("duration_in_secs", userMessage.getAudioDuration());

            StatisticsManager statisticsManager = StatisticsManager.getInstance();
            statisticsManager.send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "audio_message_duration", statDataParams);

            this.handleAudioControlBtn(this.isOnPlayState = true, userMessage);

            if (audioDuration != null) {
                long messageDate = userMessage.getAudioDuration() * 1000;
                Date messageAudioDate = new Date(messageDate);
                DateFormat sdf = new SimpleDateFormat("mm:ss", Locale.getDefault());
                audioDuration.setText(sdf.format(messageAudioDate));
            }
        }

        private void preparePlayer(UserMessage userMessage) {
            // The same URL resumes without reloading. A different URL first pauses the current
            // note, logs how long it was heard (for example, 12,400 ms logs as 12), fires its
            // pending completion listener, and then prepares the new URL.
            if (this.player.getUrl() != null && this.player.getUrl().equals(userMessage.getAudioUrl())) {
                this.onAudioPrepared();
            } else{
                this.player.pause();
                mAudioVisualizationHandler.removeMessages(0);
                if (this.player.getCurrentPosition() > 0) {
                    HashMap<String, Object> statDataParams = new HashMap<>();
                    statDataParams.put("duration_in_secs", this.player.getCurrentPosition() / 1000);
                    StatisticsManager statisticsManager = StatisticsManager.getInstance();
                    statisticsManager.send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "audio_message_duration", statDataParams);
                }
                // Runs the previous message's completion listener once, so its row resets before
                // the player is destroyed and reused.
                this.player.invokeOnceCompleteListener();
                this.player.destroy();
                this.player.setUrl(userMessage.getAudioUrl());

                this.player.setCompletionListener(mediaPlayer -> this.onCompletionCallback(userMessage));
                // Playback starts only from the prepared callback, never immediately.
                this.player.prepare(mediaPlayer -> this.onAudioPrepared());
            }
        }

        /**
         * Progress ticker for message code 0. It is created without an explicit looper, so it runs
         * on the thread that built the holder, which is the thread calling getView.
         */
        private Handler mAudioVisualizationHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull android.os.Message msg) {
                if (audioVisualization != null && player != null){
                    int duration = player.getDuration();
                    int current = player.getCurrentPosition();

                    // The fill fraction is current position over duration, so 3,000 of 12,000 ms
                    // gives 0.25. It is skipped while either value is zero.
                    if (duration > 0 && current > 0) {
                        float percent = 1.f * current / duration;
                        audioVisualization.updatePlayerPercent(percent);
                    }

                    if (audioDuration != null) {
                        // Shows the elapsed position, not the remaining time, in the duration
                        // label.
                        Date messageDate = new Date(current);
                        DateFormat sdf = new SimpleDateFormat("mm:ss", Locale.getDefault());
                        Log.e("Records", sdf.format(messageDate));
                        audioDuration.setText(sdf.format(messageDate));
                    }

                    // Once the player stops, the bar is filled to 1 and the ticks end. Otherwise,
                    // the next tick is scheduled after the recorder's peak delay.
                    if (!player.isPlaying()) {
                        audioVisualization.updatePlayerPercent(1f);
                        mAudioVisualizationHandler.removeMessages(0);
                        return true;
                    }

                    mAudioVisualizationHandler.sendEmptyMessageDelayed(0, AudioNotesRecorder.getPeaksRecordDelay());
                }
                return true;
            }
        });

        /**
         * Loads each URL into the three avatar views by index, so the list is expected to hold at
         * most three entries. Users who are not VIP see the avatars blurred and pixelated, and
         * only they see the buy button.
         */
        private void renderVipPeople(UserMessage userMessage) {
            if (this.blurredPeopleContainer == null || userMessage.vipBlurredUsers.size() <= 0) {
                return;
            }

            UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
            ArrayList<SimpleDraweeView> views = new ArrayList<>();
            views.add(this.blurredPeopleAvatar1);
            views.add(this.blurredPeopleAvatar2);
            views.add(this.blurredPeopleAvatar3);

            for (int i = 0; i < userMessage.vipBlurredUsers.size(); i++) {
                String url = userMessage.vipBlurredUsers.get(i);
                SimpleDraweeView avatar = views.get(i);

                ImageRequest request;
                if (!currentUser.isVip()) {
                    ImageRequestBuilder iBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
                    iBuilder.setPostprocessor(new BluringAndPixelationPostprocessor("whoWannaMeetAvatarProcessor", 15, 0.15f));
                    request = iBuilder.build();
                } else {
                    request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
                }

                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                controllerBuilder.setImageRequest(request);
                // Passing the old controller lets Fresco reuse it when the view is rebound,
                // instead of building a new one each time.
                controllerBuilder.setOldController(avatar.getController());
                PipelineDraweeController draweeController = (PipelineDraweeController)controllerBuilder.build();
                avatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));

                avatar.setController(draweeController);
            }

            this.blurredPeopleContainer.setVisibility(View.VISIBLE);

            if (this.vipBuyBtn != null) {
                this.vipBuyBtn.setOnClickListener(v -> onVipSaleClick(userMessage));
                this.vipBuyBtn.setVisibility(currentUser.isVip() ? View.GONE : View.VISIBLE);
            }

            views.clear();
        }

        /**
         * Opens the full image with the same extras as a plain attachment tap, but without the
         * reward countdown.
         */
        private void openImageViewer(String imageUrl, UserMessage userMessage, View v) {
            Intent intent = new Intent(v.getContext(), ImageViewerActivity.class);
            intent.putExtra("ImageViewerActivity.PARAM_IMAGE_URL", imageUrl);
            intent.putExtra("ImageViewerActivity.FROM_CHAT", true);

            try {
                intent.putExtra("ImageViewerActivity.USER_ID_SECOND", mUser.getId());
                intent.putExtra("ImageViewerActivity.PRIVATE", userMessage.getIsPrivatePhoto());
                intent.putExtra("ImageViewerActivity.CONTENT_TYPE", userMessage.getPhotoContentType());
                intent.putExtra("ImageViewerActivity.PHOTO_ID", userMessage.getPhotoId());
            } catch (Exception e) { }

            ReferrerUtilsKt.startActivityWithReferrer(v.getContext(), "user_message", intent);
        }
    }

    /**
     * Callbacks for every tap the rows report. Several handlers call it without a null check, so a
     * listener should be set before rows are shown.
     */
    public interface OnItemClickListener {
        void onItemAvatarClick();
        void onComplainActionClick(int position, UserModel userModel, Message message);
        void onOtherMessageRecieved(int from, final UserModel user, final UserMessage message);
        void onVipSaleClick(UserMessage userMessage);
        void onCrushMessageClick(UserMessage userMessage);
        void onCrushActivatedClick();
        void onCrushInappPayBtnClick(UserMessage userMessage);
        void onLockedCoinsPhotoClick(UnlockablePhotoModel unlockablePhoto, UserMessage photoMessage, boolean needToBuy);
        void onSystemMessageClick();
        void onDontLoseConnectionClick(UserMessage userMessage);
        void onSystemAgreementActionClick(SystemAgreementData agreementData, boolean accepted);
        void onSystemAgreementUrlClick(String url);
        void onRedirectClicked(UserMessage message);
    }

}
