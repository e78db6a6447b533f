/*
 * Drives the conversation list: it turns a list of conversation models into rows for user chats, a
 * popularity banner, two email banners and a promoted mutual row, and shows a single placeholder
 * row when there is nothing to list. The placeholder takes one of several forms (search, go-dating
 * or popularity-boost motivator, upload-photo motivator, empty filter, loading), picked by boolean
 * flags. The show* methods clear the list and set one flag. addItems swaps in a new list but
 * leaves the flags alone. onBindViewHolder checks the flags before the items, so resetAllMocks
 * must run before real items can be bound. ViewHolder.bind fills a chat row and sends taps to
 * OnConversationClickListener by adapter position. Other code supplies the statistics events.
 */
package ru.dratatra.sweetmeet.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.conversation.ConversationModel;
import ru.dratatra.sweetmeet.models.conversation.ConversationModelInfo;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.providers.ChatSettingProvider;
import ru.dratatra.sweetmeet.providers.ContactsSettingsProvider;
import ru.dratatra.sweetmeet.providers.InAppsConfigProvider;
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider;
import ru.dratatra.sweetmeet.utils.ImgLoadingTimeRequestListener;
import ru.dratatra.sweetmeet.utils.LastVisibleItemAdapter;
import ru.dratatra.sweetmeet.utils.Smile;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.compatibility.CurrentTestData;
import ru.dratatra.sweetmeet.utils.email.EmailPopupConfirmManager;
import ru.dratatra.sweetmeet.utils.email.EmailPopupManager;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.tests.TrustedOnlineTest;
import ru.dratatra.sweetmeet.widget.TypingView;
import ru.rambler.libs.swipe_layout.SwipeLayout;

public class ConversationsModernListAdapter extends LastVisibleItemAdapter<ConversationsModernListAdapter.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder. They are
     * compile-time constants, which is what allows them as case labels.
     */
    private final int MOTIVATOR = 0;
    private final int USERS = 1;
    private final int BANNER = 2;
    private final int EMAIL_BANNER = 3;
    private final int EMAIL_CONFIRM_BANNER = 4;
    private final int MUTUAL_PROMO = 5;
    /**
     * Handed to each ViewHolder when it is created and kept there. Holders created before a later
     * setOnConversationClickListener call keep the listener they were given.
     */
    private OnConversationClickListener onConversationClickListener;
    /**
     * Static, so the parsed HTML title is built once and then shared by every adapter and holder
     * in the process.
     */
    private static CharSequence sPopularityBoostTitle;
    /**
     * After addItems this is the caller's own list, not a copy. getItems hands out the same
     * reference, so a change from either side changes what the adapter shows.
     */
    protected List<ConversationModel> mItems = new ArrayList<>();
    /**
     * Fixed at construction and passed to every bind call. When true, rows show a deleted-user
     * avatar chosen by gender, a "deleted" suffix after the name and grey text.
     */
    private boolean mHidden;
    /**
     * Placeholder flags. Each show* method sets exactly one of them. resetAllMocks clears all of
     * them. While any is true, onBindViewHolder binds the placeholder view instead of the item.
     */
    private boolean isSearchStarted;
    private boolean isNeedShowGoDatingMotivator;
    private boolean isNeedShowNoPhotoMotivator;
    private boolean isNoContactsInFilter;
    private boolean isLoading;
    /**
     * Cleared by addItems and set by showSearchStarted. bindMocksResult uses it to choose between
     * the no-results text and the search hint.
     */
    private String searchQuery;

    private ConversationsModernListAdapter() { }

    /**
     * The flag passed here applies to every row this adapter binds.
     */
    public ConversationsModernListAdapter(boolean isHidden) {
        this.mHidden = isHidden;
    }

    /**
     * Linear scan over USER rows only, so banner rows are never matched. It returns -1 when the id
     * is absent, and a USER row with a null user model would throw here.
     */
    private int getConversationIndexByUserId(String userId) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getConversationType() == ConversationsType.USER
                    && mItems.get(i).getUserModel().getId().equals(userId)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * The layout inflated for the MOTIVATOR view type, which serves the empty-list placeholder and
     * null items. The choice depends on the global navigation setting, not on which flag is set.
     */
    private int getMotivatorsLayout() {
        // при навигации табами другой вид мотиватора
        if (NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) {
            return R.layout.view_modern_conversaions_motivators;
        } else {
            return R.layout.view_modern_conversaions_upload_photo_motivator;
        }
    }

    /**
     * Removes only the first row whose user id matches, and skips BANNER rows and rows without a
     * user model. If nothing matches, nothing happens and no notification is sent.
     */
    private void removeConversationModelByUserId(String uid) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getConversationType() == ConversationsType.BANNER
                    || mItems.get(i).getUserModel() == null) {
                continue;
            }

            if (mItems.get(i).getUserModel().getId().equals(uid)) {
                ConversationModel item = mItems.get(i);
                mItems.remove(item);
                // The index is captured before removal, so the item-removed notification points at
                // the row's old position.
                notifyItemRemoved(i);
                return;
            }
        }
    }


    /**
     * A null argument is ignored and the current list stays as it is. The email banners are
     * inserted into the passed list itself, which then becomes mItems.
     */
    public void addItems(List<ConversationModel> items) {
        if (items == null) {
            return;
        }

        searchQuery = null;

        // The email banner is added only when the list has at least 6 rows. It goes to index 3 and
        // a "show" event is counted right away, before any row is bound.
        if (EmailPopupManager.isNeedShowMessengerBanner() && items.size() > 5) {
            items.add(3, new ConversationModel(ConversationsType.EMAIL_BANNER));

            HashMap<String, String> messengerBannerData = new HashMap<>();
            messengerBannerData.put("name", "show");
            messengerBannerData.put("target", "mail_banner");
            messengerBannerData.put(
                "placement",
                EmailPopupManager.PopupPlacement.MESSENGER_BANNER.key
            );
            Statistic.getInstance().incrementEvent(messengerBannerData);
        }

        // If both banners qualify, the confirm banner is inserted second at index 3 and pushes the
        // email banner to index 4. For example, 6 chats become 8 rows: chats at 0–2, the confirm
        // banner at 3, the email banner at 4 and chats at 5–7. Because the size check runs after
        // the first insert, 5 chats plus the email banner also make this test pass.
        if (EmailPopupConfirmManager.isNeedShowMessengerBanner() && items.size() > 5) {
            items.add(3, new ConversationModel(ConversationsType.EMAIL_CONFIRM_BANNER));
            EmailPopupConfirmManager.sendShowedStats(
                EmailPopupConfirmManager.PopupConfirmPlacement.MESSENGER_BANNER
            );
        }

        // A full refresh follows because the whole backing list has been replaced.
        mItems = items;
        initializeList();
        notifyDataSetChanged();
    }

    /**
     * Stops and returns null at the first null element, so matches after a null entry are not
     * found. Only rows with a user model are compared, which skips banner rows.
     */
    public ConversationModel getConversationByUserId(String uid) {
        if (mItems == null) {
            return null;
        }

        for (ConversationModel item : mItems) {
            if (item == null) {
                return null;
            }

            if (item.getUserModel() != null && item.getUserModel().getId().equals(uid)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Returns null for any index outside the list, including the placeholder position 0 of an
     * empty list, so callers must handle null.
     */
    public ConversationModel getItem(int position) {
        if (mItems != null && position < mItems.size() && !mItems.isEmpty() && position >= 0) {
            return mItems.get(position);
        } else {
            return null;
        }
    }

    // при пустом списке показывается один элемент-заглушка
    @Override
    public int getItemCount() {
        return mItems != null && !mItems.isEmpty() ? mItems.size() : 1;
    }

    /**
     * Checked in this order: empty list or null item, email banner, confirm banner, mutual USER
     * row whose user has priority promo, any other USER row, and then everything else, which means
     * the popularity banner.
     */
    @Override
    public int getItemViewType(int position) {
        if (mItems == null || mItems.isEmpty()) {
            return MOTIVATOR;
        } else {
            if (mItems.get(position) == null) {
                return MOTIVATOR;
            } else if (mItems.get(position).getConversationType() == ConversationsType.EMAIL_BANNER) {
                return EMAIL_BANNER;
            } else if (mItems.get(position).getConversationType() == ConversationsType.EMAIL_CONFIRM_BANNER) {
                return EMAIL_CONFIRM_BANNER;
            } else if (mItems.get(position).getConversationType() == ConversationsType.USER && mItems.get(position).getInfo().isMutual() && mItems.get(position).getUserModel().isPriorityPromo()) {
                return MUTUAL_PROMO;
            } else if (mItems.get(position).getConversationType() == ConversationsType.USER) {
                return USERS;
            } else {
                return BANNER;
            }
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<ConversationModel> getItems() {
        return this.mItems;
    }

    /**
     * Counts rows whose info type equals 2, after skipping the three banner kinds. Any other row
     * is assumed to have non-null info.
     */
    public int getMutualCount() {
        int count = 0;

        for (ConversationModel item : mItems) {
            if ((item.getConversationType() == ConversationsType.BANNER) || (item.getConversationType() == ConversationsType.EMAIL_BANNER)
                    || item.getConversationType() == ConversationsType.EMAIL_CONFIRM_BANNER) {
                continue;
            }

            if (item.getInfo().getType() == 2) {
                count++;
            }
        }

        return count;
    }

    /**
     * True when at least one BANNER row exists. Email banners are not counted.
     */
    public boolean hasBanner() {
        if (mItems == null) {
            return false;
        }

        for (ConversationModel item : mItems) {
            if (item.getConversationType() == ConversationsType.BANNER) {
                return true;
            }
        }

        return false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case MOTIVATOR:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(getMotivatorsLayout(), parent, false);
                break;

            case BANNER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_popularity_banner_one_item, parent, false);
                break;
            case EMAIL_BANNER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_email_banner, parent, false);
                break;
            case EMAIL_CONFIRM_BANNER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_email_confirm_banner, parent, false);
                break;
            case MUTUAL_PROMO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_modern_conversations_one_item_promote, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_modern_conversations_one_item, parent, false);
        }

        // The listener passed in is whatever is set on the adapter at this moment.
        return new ViewHolder(view, onConversationClickListener);
    }

    /**
     * Only USER rows can be removed here. Removal goes by the row's user id, so the actual change
     * lands on the first row holding that id.
     */
    public void removeItem(int position) {
        ConversationModel conversationModel = getItem(position);
        if (conversationModel == null) {
            return;
        }

        if (conversationModel.getConversationType() != ConversationsType.USER) {
            return;
        }
        removeConversationModelByUserId(conversationModel.getUserModel().getId());
    }

    public void removeItemByUserId(String userId) {
        removeConversationModelByUserId(userId);
    }

    /**
     * Removes the first BANNER row, if any. A full refresh is sent even when no banner was found.
     */
    public void removePopularityBanner() {
        int itemIndex = -1;
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getConversationType() == ConversationsType.BANNER) {
                itemIndex = i;
                break;
            }
        }

        if (itemIndex >= 0) {
            mItems.remove(itemIndex);
        }

        notifyDataSetChanged();
    }



    /**
     * Clears only the placeholder flags. The list and searchQuery stay as they are and no refresh
     * is sent, so the caller must call addItems or notify afterwards.
     */
    public void resetAllMocks() {
        isSearchStarted = false;
        isNeedShowGoDatingMotivator = false;
        isNeedShowNoPhotoMotivator = false;
        isNoContactsInFilter = false;
        isLoading = false;
    }

    /**
     * Sets the row's unread count to zero and redraws only that row. The index comes from a
     * separate scan over USER rows.
     */
    public void resetNewCounter(String uid) {
        ConversationModel conversationModelToReset = getConversationByUserId(uid);
        if (conversationModelToReset == null) {
            return;
        }

        int position = getConversationIndexByUserId(uid);
        conversationModelToReset.getInfo().setNewCount(0);
        notifyItemChanged(position);
    }

    /**
     * Records a "seen" event for recommended users, then defers to the superclass. Rows without a
     * user model, and the placeholder row, skip the event. Any other exception is swallowed, and
     * super.sendItem() is then skipped too.
     */
    @Override
    public void sendItem(int position) {
        try {
            ConversationModel item = getItem(position);
            UserModel user = item != null ? item.getUserModel() : null;
            if (user != null && user.getIsRecommendation()) {

                HashMap<String, String> params = new HashMap<>();
                params.put("name", "seen");
                params.put("place", "conversation_recommendation");
                params.put("user_id_second", user.getId());

                Statistic.getInstance().incrementEvent(params);
            }
            super.sendItem(position);
        } catch (Exception e) {

        }
    }

    /**
     * Must be called before the RecyclerView creates holders, because each holder copies the
     * listener when it is built.
     */
    public void setOnConversationClickListener(OnConversationClickListener onConversationClickListener) {
        this.onConversationClickListener = onConversationClickListener;
    }

    /**
     * Empties the list, so getItemCount becomes 1, and leaves only isLoading set. The single
     * MOTIVATOR row then shows the progress container.
     */
    public void showLoading(){
        if (mItems == null){
            mItems = new ArrayList<>();
        } else {
            mItems.clear();
        }

        isNeedShowGoDatingMotivator   = false;
        isNeedShowNoPhotoMotivator = false;
        isSearchStarted     = false;
        isNoContactsInFilter        = false;
        isLoading = true;
         notifyDataSetChanged();
    }

    /**
     * Empties the list and sets only isNoContactsInFilter, so the placeholder shows the filter
     * container.
     */
    public void showNoFilterResults(){
        if (mItems == null){
            mItems = new ArrayList<>();
        } else {
            mItems.clear();
        }

        isNeedShowGoDatingMotivator   = false;
        isNeedShowNoPhotoMotivator = false;
        isSearchStarted     = false;
        isNoContactsInFilter        = true;
        isLoading = false;

        notifyDataSetChanged();
    }


    /**
     * Empties the list and sets only the go-dating flag. The placeholder then shows either the
     * dating motivator or the popularity boost, depending on the in-app configuration.
     */
    public void showNoMessagesMotivator(){
        if (mItems == null){
            mItems = new ArrayList<>();
        } else {
            mItems.clear();
        }

        isNeedShowGoDatingMotivator   = true;
        isNeedShowNoPhotoMotivator = false;
        isSearchStarted     = false;
        isNoContactsInFilter        = false;
        isLoading = false;

        notifyDataSetChanged();
    }

    /**
     * Empties the list and sets only the no-photo flag, which shows the upload-photo container.
     */
    public void showNoPhotoMotivator(){
        if (mItems == null){
            mItems = new ArrayList<>();
        } else {
            mItems.clear();
        }

        isNeedShowNoPhotoMotivator = true;
        isNeedShowGoDatingMotivator   = false;
        isSearchStarted     = false;
        isNoContactsInFilter        = false;
        isLoading = false;

        notifyDataSetChanged();
    }

    /**
     * Empties the list, sets only the search flag and stores the query. A non-empty query shows
     * the no-results text, and a null or empty one shows the search hint.
     */
    public void showSearchStarted(String query){
        if (mItems == null){
            mItems = new ArrayList<>();
        } else {
            mItems.clear();
        }

        isNeedShowNoPhotoMotivator = false;
        isNeedShowGoDatingMotivator   = false;
        isSearchStarted     = true;
        isNoContactsInFilter        = false;
        isLoading = false;

        searchQuery = query;

        notifyDataSetChanged();
    }



    /**
     * Updates the last message of a chat and moves the row to the top. It does nothing if the chat
     * is unknown, msg is null, or the info or its data is missing.
     */
    public void upContact(String uid, String msg, int timestamp, int type, boolean my) {
        ConversationModel conv = getConversationByUserId(uid);
        getConversationIndexByUserId(uid);

        if (conv == null || msg == null || conv.getInfo() == null || conv.getInfo().getData() == null) {
            return;
        }

        conv.getInfo().getData().setText(msg);
        conv.getInfo().getData().setTimestamp(timestamp);
        conv.getInfo().setType(type);

        // A message of our own clears the unread counter. An incoming one adds 1 to it and marks
        // the user online.
        if (my) {
            conv.getInfo().setNewCount(0);
            conv.getInfo().setMy(true);
        } else {
            int counter = conv.getInfo().getNewCount();
            conv.getInfo().setNewCount(counter + 1);
            conv.getUserModel().setOnline();
            conv.getInfo().setMy(false);
        }

        // The old row must be removed before inserting at 0, because removal deletes the first row
        // with this id; inserting first would make it remove the new top row. For example, a chat
        // at index 4 is removed from 4 and reinserted at 0, giving two granular notifications.
        removeConversationModelByUserId(uid);
        mItems.add(0, conv);
        notifyItemInserted(0);
    }

    /**
     * Placeholder flags win over the items, so a leftover flag makes every row bind as a
     * placeholder.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (isSearchStarted || isNeedShowNoPhotoMotivator || isNeedShowGoDatingMotivator || isNoContactsInFilter || isLoading){
            holder.bindMocksResult(
                    isSearchStarted,
                    isNeedShowGoDatingMotivator ,
                    isNeedShowNoPhotoMotivator,
                    isNoContactsInFilter,
                    isLoading,
                    searchQuery
            );
        } else {
            // With an empty list and no flag set, bindMocksResult gets all-false flags and falls
            // through to its last branch, which shows the progress container.
            if (mItems != null && mItems.size() > 0){
                holder.bind(mItems.get(position), mHidden);
            } else {
                holder.bindMocksResult(
                        isSearchStarted,
                        isNeedShowGoDatingMotivator ,
                        isNeedShowNoPhotoMotivator,
                        isNoContactsInFilter,
                        isLoading,
                        searchQuery
                );
            }
        }
    }

    /**
     * Recycled rows can come back still swiped open, so each row is snapped closed whenever it is
     * attached.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.resetSwipeLayout();
    }

    /**
     * One class serves every layout. Any field may be null when the inflated layout lacks that id,
     * which is why most uses are null-checked.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        ImageView avatar;
        TextView unread;
        TextView username;
        TextView message;
        ImageView vip;
        View online;
        TextView searchTitle;
        TypingView typing;
        ImageView myLastMessage;
        LinearLayout badgeContainer;
        ImageView badgeIcon;
        TextView badgeText;
        TextView popularityTitle;
        TextView popularityPrice;
        ImageView deletedUserIcon;
        ImageView mutualIcn;
        ImageView deleteBtn;
        TextView blockBtn;
        ImageView giftIcn;
        ImageView ivVerify;
        ImageView genderView;
        Button datingBtn;
        Button uploadBtn;
        TextView chatLostBadgeTimerText;
        LinearLayout chatLostBadgeContainer;
        TextView compatibilityTest;
        SwipeLayout swipeLayout;
        View viewActiveDialog;
        ImageView uploadPlaceholder;
        RelativeLayout photoContainer;
        RelativeLayout datingContainer;
        RelativeLayout popularityContainer;
        LinearLayout  popularityCta;
        RelativeLayout searchContainer;
        RelativeLayout filterContainer;
        RelativeLayout progressContainer;

        LinearLayout bannerCta;

        private OnConversationClickListener onConversationClickListener;

        /**
         * A null listener is not stored, so the field keeps its default null value.
         */
        public ViewHolder(@NonNull View itemView, OnConversationClickListener listener) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            unread = itemView.findViewById(R.id.unread_counter);
            username = itemView.findViewById(R.id.username);
            online = itemView.findViewById(R.id.online);
            vip = itemView.findViewById(R.id.vip);
            message = itemView.findViewById(R.id.message);
            typing = itemView.findViewById(R.id.typing);
            badgeContainer = itemView.findViewById(R.id.tag_container);
            badgeIcon = itemView.findViewById(R.id.tag_icn);
            badgeText = itemView.findViewById(R.id.tag_text);
            myLastMessage = itemView.findViewById(R.id.my_last_message);
            deletedUserIcon = itemView.findViewById(R.id.delete_user_icon);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            mutualIcn = itemView.findViewById(R.id.mutual_icn);
            deleteBtn = itemView.findViewById(R.id.deleteBtn);
            blockBtn = itemView.findViewById(R.id.blockBtn);
            giftIcn = itemView.findViewById(R.id.giftIcn);
            root = itemView.findViewById(R.id.root);
            photoContainer = itemView.findViewById(R.id.photo_container);
            uploadPlaceholder = itemView.findViewById(R.id.upload_placeholder);
            uploadBtn = itemView.findViewById(R.id.upload_btn);
            datingContainer = itemView.findViewById(R.id.dating_container);
            popularityContainer = itemView.findViewById(R.id.popularity_container);
            popularityCta = itemView.findViewById(R.id.popularity_cta);
            popularityTitle = itemView.findViewById(R.id.popularity_title);
            popularityPrice = itemView.findViewById(R.id.popularity_price);
            genderView = itemView.findViewById(R.id.gender_placeholder);
            datingBtn = itemView.findViewById(R.id.dating_btn);
            searchContainer = itemView.findViewById(R.id.search_container);
            searchTitle = itemView.findViewById(R.id.search_title);
            filterContainer = itemView.findViewById(R.id.filter_container);
            progressContainer = itemView.findViewById(R.id.progress_container);
            ivVerify = itemView.findViewById(R.id.ivVerify);
            bannerCta = itemView.findViewById(R.id.popularity_banner_cta);
            viewActiveDialog = itemView.findViewById(R.id.viewActiveDialog);
            compatibilityTest = itemView.findViewById(R.id.compatibility_test);
            chatLostBadgeContainer = itemView.findViewById(R.id.chat_recover_container);
            chatLostBadgeTimerText = itemView.findViewById(R.id.chat_recover_time_counter);
            if (listener != null) {
                this.onConversationClickListener = listener;
            }
        }

        /**
         * Returns true only when a current user exists and has gender code 1.
         */
        private static boolean isUserMaleGenderAndAuthorized() {
            UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
            return currentUser != null && currentUser.getGender() == 1;
        }

        /**
         * Shows the time between now and the save state's destroy time as hours and minutes. The
         * order of the two instants does not matter because the absolute difference is taken.
         */
        private void setChatLostBadge(ConversationModel item) {
            if (chatLostBadgeContainer == null && chatLostBadgeTimerText == null) {
                return;
            }
            // The destroy time is treated as epoch seconds and multiplied by 1000 to get
            // milliseconds, the unit System.currentTimeMillis uses.
            long timeToDestroy = item.getInfo().getSaveState().getTimeToDestroy() * 1000L;
            long nowTIme = System.currentTimeMillis();
            Instant instant1 = Instant.ofEpochMilli(timeToDestroy);
            Instant instant2 = Instant.ofEpochMilli(nowTIme);
            Duration duration = Duration.between(instant1, instant2).abs();

            // Hours are not wrapped at 24, while minutes are taken modulo 60. For example, 27
            // hours 5 minutes shows "27:05", and 3 hours 25 minutes shows "03:25".
            long timeHours = duration.toHours();
            long timeMinutes = duration.toMinutes() % 60;
            String stringTime = String.format(Locale.getDefault(), "%02d:%02d", timeHours, timeMinutes);
            chatLostBadgeTimerText.setText(stringTime);
            chatLostBadgeContainer.setVisibility(View.VISIBLE);
        }

        /**
         * Sets the badge container's background, icon and text from the info's badge key. A null
         * key hides the container.
         */
        private void setDialogSpecialTag(ConversationModelInfo conversationModelInfo) {
            if (conversationModelInfo.getBadge() == null) {
                if (this.badgeContainer != null) {
                    this.badgeContainer.setVisibility(View.GONE);
                }
                return;
            }

            switch (conversationModelInfo.getBadge()) {
                case "new_user":
                    if (this.badgeContainer != null) {
                        this.badgeContainer.setVisibility(View.VISIBLE);
                        this.badgeContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg_new_user));
                    }

                    if (this.badgeIcon != null) {
                        this.badgeIcon.setAlpha(0.5f);
                        this.badgeIcon.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_new_user));
                    }

                    if(this.badgeText != null) {
                        this.badgeText.setText(R.string.conversations_modern_user_new);
                    }

                    break;
                case "now_your_turn":
                    if (this.badgeContainer != null) {
                        this.badgeContainer.setVisibility(View.VISIBLE);
                        this.badgeContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg_your_turn));
                    }

                    if (this.badgeIcon != null) {
                        this.badgeIcon.setAlpha(0.5f);
                        this.badgeIcon.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_now_your_turn));
                    }

                    if(this.badgeText != null) {
                        this.badgeText.setText(R.string.conversations_modern_user_now_your_turn);
                    }

                    break;
                // Unlike the other badges, this one shows only when there are unread messages, and
                // it prints the raw count with full icon opacity. For example, 12 shows "12", not
                // "9+". Icon and text are set only when the container exists.
                case "alternative_unread_counter":
                    if (this.badgeContainer != null) {
                        this.badgeContainer.setVisibility(conversationModelInfo.getNewCount() > 0 ? View.VISIBLE : View.GONE);

                        this.badgeContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg_alternative_unread_counter));

                        if (this.badgeIcon != null) {
                            this.badgeIcon.setAlpha(1f);
                            this.badgeIcon.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_undear_bubble));
                        }

                        if(this.badgeText != null) {
                            this.badgeText.setText(String.valueOf(conversationModelInfo.getNewCount()));
                        }
                    }

                    break;
                // Any key not listed gets the same look as "new_user".
                default:
                    if (this.badgeContainer != null) {
                        this.badgeContainer.setVisibility(View.VISIBLE);
                        this.badgeContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg_new_user));
                    }

                    if (this.badgeIcon != null) {
                        this.badgeIcon.setAlpha(0.5f);
                        this.badgeIcon.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_new_user));
                    }

                    if(this.badgeText != null) {
                        this.badgeText.setText(R.string.conversations_modern_user_new);
                    }

                    break;
            }
        }

        /**
         * Binds a user row, while banner rows only get their click handler and return early. Taps
         * report getAdapterPosition() at click time, so moves after binding are reflected.
         * RecyclerView returns NO_POSITION (-1) there when the row has no current position.
         */
        public void bind(ConversationModel item, boolean isHidden) {
            if (item == null) {
                return;
            }

            if (item.getConversationType() == ConversationsType.BANNER) {
                if (bannerCta != null) {
                    bannerCta.setOnClickListener(view -> onConversationClickListener.onBannerClick());
                }
                return;
            } else if (item.getConversationType() == ConversationsType.EMAIL_BANNER) {
                itemView.setOnClickListener(view -> onConversationClickListener.onEmailBannerClick());
                return;
            } else if (item.getConversationType() == ConversationsType.EMAIL_CONFIRM_BANNER) {
                itemView.setOnClickListener(view -> onConversationClickListener.onEmailConfirmBannerClick());
                return;
            }

            // The row click is wired only when a listener exists. The avatar, delete, block and
            // banner handlers below call the listener without that check.
            if (root != null && onConversationClickListener != null) {
                root.setOnClickListener(view -> onConversationClickListener.onConversationClick(getAdapterPosition()));
            }

            UserModel user = item.getUserModel();
            if(ivVerify != null) {
                ivVerify.setVisibility(item.getUserModel().isVerified() ? View.VISIBLE : View.GONE);
            }

            // When hidden, a deleted-user drawable chosen by gender code 1 replaces the real
            // photo. Loading still needs the user to have a non-null avatar object.
            if (avatar != null && user.getAvatar() != null) {
                Glide.with(SweetMeet.getAppContext())
                        .load(isHidden ? user.getGender() == 1 ? R.drawable.ic_deleted_male : R.drawable.ic_deleted_female : user.getAvatar().getMedium())
                        .addListener(new ImgLoadingTimeRequestListener())
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.drawable.avatar_deleted)
                        .into(avatar);
            }

            if (avatar != null) {
                avatar.setOnClickListener(view -> onConversationClickListener.onAvatarClick(getAdapterPosition()));
            }

            // The "sent by me" marker is hidden for system messages, where isSystem equals 1, even
            // if the message is ours.
            if (myLastMessage != null) {
                boolean myMessage = item.getInfo().isMy()
                        && item.getInfo().getData().getIsSystem() != 1;

                this.myLastMessage.setVisibility(myMessage ? View.VISIBLE : View.GONE);
            }

            // In the classic mode, and in the new-badge mode for chats that are not yet dialogs,
            // the red or green counter is used. For dialogs in the new-badge mode, the badge key
            // is set here instead, and setDialogSpecialTag, run at the end of bind, turns it into
            // the alternative counter.
            if (unread != null) {
                if (!ContactsSettingsProvider.getInstance().isNewBadgesForDialogEnable()) {
                    // Counts up to 9 print as numbers and anything above prints "9+". For example,
                    // 12 gives "9+". INVISIBLE rather than GONE keeps the counter's space when the
                    // count is 0.
                    String unreadCount = item.getInfo().getNewCount() <= 9 ? String.format(Locale.getDefault(), "%d", item.getInfo().getNewCount()) : "9+";
                    unread.setText(unreadCount);
                    unread.setVisibility(item.getInfo().getNewCount() > 0 ? View.VISIBLE : View.INVISIBLE);
                } else {
                    if (!item.getInfo().isDialog()) {
                        String unreadCount = item.getInfo().getNewCount() <= 9 ? String.format(Locale.getDefault(), "%d", item.getInfo().getNewCount()) : "9+";
                        unread.setText(unreadCount);
                        unread.setVisibility(item.getInfo().getNewCount() > 0 ? View.VISIBLE : View.INVISIBLE);
                    } else {
                        unread.setVisibility(View.GONE);
                        item.getInfo().setBadge("alternative_unread_counter");
                    }
                }

                // Green background for an active dialog, red otherwise.
                unread.setBackground(ResourcesCompat.getDrawable(itemView.getResources(), item.isActiveDialog() ? R.drawable.bg_circle_interface_green : R.drawable.bg_circle_interface_red, itemView.getContext().getTheme()));
            }

            if (online != null) {
                // The online dot is hidden for active dialogs, whose own indicator is shown on the
                // next line instead.
                online.setVisibility(user.isOnline() && !item.isActiveDialog() ? View.VISIBLE : View.GONE);
            }
            viewActiveDialog.setVisibility(item.isActiveDialog() ? View.VISIBLE : View.GONE);

            if (vip != null) {
                vip.setVisibility(user.isVip() ? View.VISIBLE : View.GONE);
            }

            if (username != null) {
                Locale locale = Locale.getDefault();
                String name = String.format(locale, "%s", user.getName());
                username.setText(new StringBuilder()
                        .append(name)
                        .append(isHidden ? " (" + itemView.getContext().getString(user.getGender() == 1 ? R.string.text_deleted_male : R.string.text_deleted_female) + ")" : "")
                        .toString());
            }
            // Grey for hidden rows, the white color resource otherwise.
            username.setTextColor(isHidden ? Color.parseColor("#5A5A5A") : ContextCompat.getColor(SweetMeet.getAppContext(), R.color.white));

            // When this test is active and the layout has a typing view, the online dot is redrawn
            // from isOnline alone, overriding the active-dialog rule above. The message line and
            // the my-message marker give way to the typing indicator while the other user types.
            if (TrustedOnlineTest.Companion.isActive()) {
                if (typing != null) {
                    online.setVisibility(user.isOnline() ? View.VISIBLE : View.GONE);
                    message.setVisibility(!item.getTyping() ? View.VISIBLE : View.GONE);

                    if (item.getTyping()) {
                        typing.showManual();
                    } else {
                        typing.setVisibility(View.GONE);
                    }

                    if (item.getTyping()) {
                        myLastMessage.setVisibility(View.GONE);
                    }
                }
            }

            // The color is reset on every bind so that grey or white set for a previous row does
            // not carry over on a recycled view.
            if (message != null) {
                message.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.message_unread_in_list));

                if (mutualIcn != null) {
                    mutualIcn.setVisibility(item.getInfo().isMutual() ? View.VISIBLE : View.GONE);
                }

                if (giftIcn != null) {
                    giftIcn.setVisibility(item.getInfo().isGift() ? View.VISIBLE : View.GONE);
                }

                if (compatibilityTest != null) {
                    compatibilityTest.setVisibility(View.GONE);
                }

                // The status comes from the second component of the fifth component of the test
                // data. "complete" offers the result, and "active" offers "your turn" only when
                // both sides have given the same number of answers.
                if (item.getInfo().getCompatibilityTestData() != null && item.getInfo().getCompatibilityTestData().component5() != null) {
                    CurrentTestData data = item.getInfo().getCompatibilityTestData().component5();
                    String status = data.component2();

                    if (status.equals("complete")) {
                        compatibilityTest.setVisibility(View.VISIBLE);
                        compatibilityTest.setText(R.string.ct_see_result);
                    }

                    if (status.equals("active")) {
                        if (data.getMy_answers().size() == data.getOther_answers().size()) {
                            compatibilityTest.setVisibility(View.VISIBLE);
                            compatibilityTest.setText(R.string.ct_your_turn_small);
                        }
                    }
                }

                // Text precedence: gift chat, then mutual chat, then the message text. Inside the
                // text, special senders come first, then photo markers or attachments or type 100,
                // then gift attachments, stickers, audio, type 101, and finally plain text with
                // emoji converted.
                if (item.getInfo().isGift()) {
                    message.setText(R.string.conversation_item_text_gift);
                } else if (!item.getInfo().isMutual()) {
                    if (item.getInfo().getData().getText() != null) {
                        // Support, the special user, and system users sending a "gift:" message
                        // show only a generic new-message label, never the raw text.
                        if (SweetMeet.isSupportUser(user) || SweetMeet.isSweety(user)
                                || (SweetMeet.isSystemUser(user) && item.getInfo().getData().getText().contains("gift:"))) {
                            message.setText(R.string.conversations_modern_user_new_message);
                        } else {
                            if (item.getInfo().getData().getText().contains("photo:")) {
                                message.setText(R.string.message_photo_text);
                            } else if (item.getInfo().getData().hasPhotoAttachment()) {
                                message.setText(R.string.message_photo_text);
                            } else if (item.getInfo().getType() == 100) {
                                message.setText(R.string.message_photo_text);
                            } else if (item.getInfo().getData().hasGiftoAttachment()) {
                                // событие о прохождении теста совместимости
                                if (item.getInfo().getData().getAttachments().toString().contains("compatibility_test")) {
                                    message.setText(R.string.ct_compatibility_result);
                                } else {
                                    // Reads the title of the "gift:1" attachment. A missing key or
                                    // wrong JSON shape throws, and the catch falls back to the
                                    // gift label.
                                    try {
                                        // проверочный статус
                                        String title = item.getInfo().getData().getAttachments().getAsJsonObject("gift:1").get("title").getAsString();
                                        boolean isTitleMatch = title.equals("system_agreement");
                                        message.setText(isTitleMatch ? SweetMeet.getAppContext().getString(R.string.conversations_modern_user_new_message)
                                                : SweetMeet.getAppContext().getString(R.string.conversation_item_text_gift));
                                    } catch (Exception e) {
                                        // общий статус подарка
                                        message.setText(R.string.conversation_item_text_gift);
                                    }
                                }
                            } else if (item.getInfo().getData().getText().contains("sticker:")) {
                                message.setText(R.string.conversation_item_text_sticker);
                            } else if (item.getInfo().isAudioMessage()) {
                                message.setText(R.string.audio_message_type_text);
                            } else if (item.getInfo().getType() == 101) {
                                message.setText(R.string.emoji_winked_label);
                            } else {
                                // An empty text with no recognized attachment is shown as a photo.
                                if (TextUtils.isEmpty(item.getInfo().getData().getText())) {
                                    message.setText(R.string.message_photo_text);
                                } else if (item.getInfo().getData().getText().contains("gift:")) {
                                    message.setText(R.string.conversations_modern_user_new_message);
                                } else {
                                    message.setText(Smile.getInstance().convertEmoji(item.getInfo().getData().getText()));
                                }
                            }
                        }
                    } else {
                        message.setText("");
                    }
                } else {
                    message.setText(R.string.conversations_modern_user_mutual);
                }

                // The priority-promo check runs after this one, so a promoted row stays white even
                // when hidden.
                if (isHidden) {
                    message.setTextColor(Color.parseColor("#5A5A5A"));
                }

                if (item.getUserModel().isPriorityPromo()) {
                    message.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }

            // The swipe is closed before the callback so the row does not stay open after it is
            // deleted or blocked.
            if (deleteBtn != null) {
                deleteBtn.setOnClickListener(view -> {
                    resetSwipeLayout();
                    onConversationClickListener.onDeleteClick(getAdapterPosition());
                });
            }

            if (blockBtn != null) {
                blockBtn.setOnClickListener(view -> {
                    resetSwipeLayout();
                    onConversationClickListener.onBlockClick(getAdapterPosition());
                });
            }

            // A listener is set on every bind and replaces the previous one. Of its callbacks,
            // only reaching the right sticky edge sends a statistics event.
            if (swipeLayout != null) {
                swipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
                    @Override
                    public void onBeginSwipe(SwipeLayout SwipeItem, boolean moveToRight) {

                    }

                    @Override
                    public void onSwipeClampReached(SwipeLayout SwipeItem, boolean moveToRight) {

                    }

                    @Override
                    public void onLeftStickyEdge(SwipeLayout SwipeItem, boolean moveToRight) {

                    }

                    @Override
                    public void onRightStickyEdge(SwipeLayout SwipeItem, boolean moveToRight) {
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CONVERSATION", "contact_swipe");
                    }
                });
            }

            // Runs after the unread block, which may have just set the alternative counter badge.
            setDialogSpecialTag(item.getInfo());

            // The lost-chat badge shows only when the feature is enabled and the save state
            // exists, is not saved and is not time-left. In every other case the container is
            // hidden.
            if (ChatSettingProvider.getInstance().isChatSaveAndRecoverFeatureEnabled()
                    && item.getInfo().getSaveState() != null && !item.getInfo().getSaveState().isSaved()
                    && !item.getInfo().getSaveState().isTimeLeft()) {
                setChatLostBadge(item);
            } else if(chatLostBadgeContainer != null){
                chatLostBadgeContainer.setVisibility(View.GONE);
            }
        }

        /**
         * Shows exactly one placeholder container and hides the rest. Precedence is search, then
         * dating or popularity boost, then upload photo, then empty filter, then the progress
         * container as the fallback.
         */
        public void bindMocksResult(
                boolean isSearchStarted,
                boolean isNeedShowGoDatingMotivator ,
                boolean isNeedShowNoPhotoMotivator,
                boolean isNoContactsInFilter,
                boolean isLoading,
                String searchQuery
        ) {
            // The search branch needs a search title in the layout. Without one, the flags fall
            // through to the next branches.
            if (searchTitle != null && isSearchStarted){
                if (photoContainer != null){
                    photoContainer.setVisibility(View.GONE);
                }
                if (datingContainer != null){
                    datingContainer.setVisibility(View.GONE);
                }
                if (popularityContainer != null){
                    popularityContainer.setVisibility(View.GONE);
                }
                if (filterContainer != null){
                    filterContainer.setVisibility(View.GONE);
                }
                if (progressContainer != null){
                    progressContainer.setVisibility(View.GONE);
                }
                if (searchContainer != null){
                    searchContainer.setVisibility(View.VISIBLE);
                }

                if (searchTitle != null){
                    // The null check is redundant with TextUtils.isEmpty, which already treats
                    // null as empty.
                    searchTitle.setText(
                            searchQuery != null && !TextUtils.isEmpty(searchQuery) ?
                                    SweetMeet.getAppContext().getString(R.string.conversations_modern_motivator_no_results) :
                                    SweetMeet.getAppContext().getString(R.string.conversations_modern_search_hint));
                }
            } else if (isNeedShowGoDatingMotivator && datingContainer != null) {
                if (photoContainer != null) photoContainer.setVisibility(View.GONE);
                if (searchContainer != null) searchContainer.setVisibility(View.GONE);
                if (filterContainer != null) filterContainer.setVisibility(View.GONE);
                if (progressContainer != null) progressContainer.setVisibility(View.GONE);

                if (!InAppsConfigProvider.getInstance().isPopularityBoostEnabled()) {
                    if (popularityContainer != null) popularityContainer.setVisibility(View.GONE);
                    if (datingContainer != null) datingContainer.setVisibility(View.VISIBLE);

                    if (genderView != null) {
                        // The gender-specific placeholder image is set only outside tab
                        // navigation. Under tabs, the layout's own image is left in place.
                        if (!NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) {
                            genderView.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), isUserMaleGenderAndAuthorized() ? R.drawable.ic_dating_motivator_placeholder_male : R.drawable.ic_dating_motivator_placeholder_female));
                        }
                    }

                    if (datingBtn != null) {
                        datingBtn.setOnClickListener(view -> onConversationClickListener.onGoDatingClick());
                    }
                } else {
                    if (datingContainer != null) datingContainer.setVisibility(View.GONE);
                    if (popularityContainer != null) popularityContainer.setVisibility(View.VISIBLE);

                    if (popularityCta != null) {
                        popularityCta.setOnClickListener(view -> onConversationClickListener.onPopularityBoostClick());
                    }

                    if (popularityTitle != null) {
                        // Parsed once and cached in the static field, so later binds reuse the
                        // same spanned text.
                        if (sPopularityBoostTitle == null) {
                            sPopularityBoostTitle = Html.fromHtml(SweetMeet.getAppContext().getString(R.string.popularity_boost_title));
                        }
                        popularityTitle.setText(sPopularityBoostTitle);
                    }

                    if (popularityPrice != null) {
                        // When the product is already known, the price is formatted at once.
                        // Otherwise it is loaded and this holder's price view is filled in the
                        // callback.
                        if (InAppsConfigProvider.getInstance().getPopularityBoostProduct() != null) {
                            popularityPrice.setText(SweetMeet.getAppContext()
                                .getString(R.string.popularity_boost_price_template, InAppsConfigProvider.getInstance().getPopularityBoostProduct()));
                        } else {
                            InAppsConfigProvider.getInstance().loadPopularitySkuProduct(() -> {
                                popularityPrice.setText(SweetMeet.getAppContext().getString(R.string.popularity_boost_price_template, InAppsConfigProvider.getInstance().getPopularityBoostProduct()));
                            });
                        }
                    }

                    // Both a "seen" counter and a tracker event are sent on every bind of this
                    // panel, so a rebind counts as a new view.
                    HashMap<String, String> staticsticParams = new HashMap<>();
                    staticsticParams.put("placement", "messenger_no_dialogs");
                    HashMap<String, String> seenStatistic = new HashMap<>();
                    seenStatistic.put("name", "seen");
                    seenStatistic.put("type", "popularity_boost");
                    seenStatistic.put("placement", "messenger_no_dialogs");
                    Statistic.getInstance().incrementEvent(seenStatistic);
                    StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "POPULARITY_BOOST",
                        "boost_popularity_popup_shown",
                        staticsticParams
                    );
                }
            } else if (isNeedShowNoPhotoMotivator) {
                if (datingContainer != null) datingContainer.setVisibility(View.GONE);
                if (popularityContainer != null) popularityContainer.setVisibility(View.GONE);
                if (searchContainer != null) searchContainer.setVisibility(View.GONE);
                if (filterContainer != null) filterContainer.setVisibility(View.GONE);
                if (progressContainer != null) progressContainer.setVisibility(View.GONE);
                if (photoContainer != null) photoContainer.setVisibility(View.VISIBLE);


                if (uploadPlaceholder != null){
                    uploadPlaceholder.setOnClickListener(view -> onConversationClickListener.onUploadPhotoClick());
                }

                if (uploadBtn != null){
                    uploadBtn.setOnClickListener(view -> onConversationClickListener.onUploadPhotoClick());
                }
            } else if (isNoContactsInFilter && filterContainer != null) {
                if (datingContainer != null) datingContainer.setVisibility(View.GONE);
                if (popularityContainer != null) popularityContainer.setVisibility(View.GONE);
                if (searchContainer != null) searchContainer.setVisibility(View.GONE);
                if (photoContainer != null) photoContainer.setVisibility(View.GONE);
                if (progressContainer != null) progressContainer.setVisibility(View.GONE);

                if (filterContainer != null){
                    filterContainer.setVisibility(View.VISIBLE);
                    if (NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) {
                        filterContainer.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.gray_1));                       }
                    }
            } else {
                if (datingContainer != null) datingContainer.setVisibility(View.GONE);
                if (popularityContainer != null) popularityContainer.setVisibility(View.GONE);
                if (searchContainer != null) searchContainer.setVisibility(View.GONE);
                if (photoContainer != null) photoContainer.setVisibility(View.GONE);

                if (progressContainer != null){
                    progressContainer.setVisibility(View.VISIBLE);
                    if (NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) {
                        progressContainer.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.gray_1));                       }
                    }
                if (filterContainer != null) filterContainer.setVisibility(View.GONE);
            }

        }

        /**
         * Stops any drag in progress and shifts the children by minus the center view's left edge,
         * which brings it back to 0. For example, a row swiped to left = -200 is moved by +200.
         */
        public void resetSwipeLayout() {
            if (swipeLayout != null && swipeLayout.centerView != null) {
                swipeLayout.dragHelper.abort();
                swipeLayout.offsetChildren(-swipeLayout.centerView.getLeft(), null);
            }
        }


    }

    /**
     * Callbacks for taps on rows and placeholders. The position-taking methods receive the adapter
     * position read at the moment of the tap.
     */
    public interface OnConversationClickListener {
        void onConversationClick(int position);
        void onDeleteClick(int position);
        void onAvatarClick(int position);
        void onBlockClick(int position);
        void onBannerClick();
        void onGoDatingClick();
        void onUploadPhotoClick();
        void onPopularityBoostClick();
        void onEmailBannerClick();
        void onEmailConfirmBannerClick();
    }
}
