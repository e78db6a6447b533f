/*
 * Feeds a RecyclerView with chat-candidate users, where a null list entry stands for a loading row
 * at the end while more data is fetched. getItemViewType picks one of four layouts per row:
 * loading, another user, or the signed-in user's own row, split into active or inactive by whether
 * its spotlight end time lies in the future. onCreateViewHolder inflates the layout for that type
 * and ViewHolder.bind fills it. The active own-user row runs a one-second countdown that is
 * cancelled when the row is recycled. Clicks and the countdown's end go to the
 * OnWantChatClickListener handed to each holder when it is created.
 */
package ru.dratatra.sweetmeet.adapter;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.utils.ImgLoadingTimeRequestListener;
import ru.dratatra.sweetmeet.utils.LastVisibleItemAdapter;
import ru.dratatra.sweetmeet.utils.Statistic;

public class WantChatAdapter extends LastVisibleItemAdapter<WantChatAdapter.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; they must
     * stay distinct.
     */
    private final int LOADING = 0;
    private final int USER = 1;
    private final int MY_USER_INACTIVE = 2;
    private final int MY_USER_ACTIVE = 3;

    /**
     * Backing list; null elements are loading placeholders, so any code reading an element must
     * null-check it before calling getUserModel.
     */
    private ArrayList<IWantChatUserModel> users;
    private OnWantChatClickListener onClickListener;
    /**
     * Set by showLoadingProgress and cleared by add or hideLoadingProgress; it lets
     * hideLoadingProgress skip removal when no placeholder was added.
     */
    private boolean isLoading;

    public WantChatAdapter() {
        users = new ArrayList<>();
    }

    /**
     * Appends a page of results, clears the loading flag and redraws the whole list. The caller
     * should have called showLoadingProgress first, because whatever sits last in the list is
     * removed, placeholder or not.
     */
    public void add(List<IWantChatUserModel> newUsers) {
        initializeList();
        // drop the trailing item (loading placeholder) before appending
        if(users.size() > 0) {
            users.remove(users.size() - 1);
        }
        users.addAll(newUsers);
        isLoading = false;
        notifyDataSetChanged();
    }

    public void clear() {
        users.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise the size including any loading
        // placeholder.
        return users != null && !users.isEmpty() ? users.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the placeholder added by showLoadingProgress.
        if (users.get(position) == null) {
            return LOADING;
        }

        UserModel iWantChatUserModel = users.get(position).getUserModel();
        UserModelBase currentUser = CurrentUserManager.getInstance().get();

        // The own row is recognised by id equality with the signed-in user; with no signed-in
        // user, every row is an ordinary USER.
        if (currentUser != null && iWantChatUserModel.getId().equals(currentUser.getId())) {
            long currentTimeInMs = System.currentTimeMillis();
            // Remaining spotlight time: an end of 1,000,090,000 ms and a current time of
            // 1,000,000,000 ms leave 90,000 ms and give MY_USER_ACTIVE, while zero or less gives
            // MY_USER_INACTIVE. The type is computed again on each call, so it changes as time
            // passes.
            long spotlightLeftTime = iWantChatUserModel.getTimeToLeftFromSpotlightInMs() - currentTimeInMs;
            if (spotlightLeftTime > 0) {
                return MY_USER_ACTIVE;
            }
            return MY_USER_INACTIVE;
        }
        return USER;
    }

    /**
     * Out-of-range positions return null, and so does a loading position, since that element is
     * null.
     */
    public IWantChatUserModel getUser(int position) {
        if (position >= users.size() || position < 0) {
            return null;
        }
        return users.get(position);
    }

    /**
     * Removes the trailing placeholder only while the loading flag is set, so a repeated call does
     * nothing.
     */
    public void hideLoadingProgress() {
        if (!isLoading) {
            return;
        }

        if(users.size() > 0) {
            users.remove(users.size() - 1);
        }
        notifyDataSetChanged();
        isLoading = false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewTypeList) {
        View view = null;
        switch (viewTypeList) {
            case LOADING:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_want_chat_loading_one_item, parent, false);
                break;
            case MY_USER_INACTIVE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_want_chat_my_user_inactive_one_item, parent, false);
                break;
            case MY_USER_ACTIVE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_want_chat_my_user_active_one_item, parent, false);
                break;
            case USER:
            // Unknown types fall back to the ordinary user layout.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_want_chat_one_item, parent, false);
                break;
        }

        // The listener is captured by each holder when it is created, so setOnClickListener must
        // run before the first holders are made for their clicks to reach it.
        return new ViewHolder(view, onClickListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Linear search for the first non-null entry whose user id equals userId; only that one is
     * removed, with notifyItemRemoved. With no match the list is left untouched.
     */
    public void removeItemByUserId(String userId) {
        int index = -1;
        for(int i =0;i < users.size(); i++) {
            IWantChatUserModel userModel = users.get(i);

            if (userModel == null) {
                continue;
            }

            if (userModel.getUserModel().getId().equals(userId)) {
                index = i;
                break;
            }
        }

        if (index < 0) {
            return;
        }

        users.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public void sendItem(int position) {
        // For a recommended user at a visible position, records a 'seen' event tagged with the
        // want_chat place and the other user's id, then delegates to the base class. Any
        // exception, such as from a null placeholder or an out-of-range position, is swallowed,
        // and then neither the event nor super.sendItem runs.
        try {
            UserModel user = users.get(position).getUserModel();
            if(user.getIsRecommendation()) {
                HashMap<String, String> eventData = new HashMap<>();
                eventData.put("name", "seen");
                eventData.put("place", "want_chat");
                eventData.put("user_id_second", user.getId());

                Statistic.getInstance().incrementEvent(eventData);
            }

            super.sendItem(position);
        } catch (Exception e) {

        }
    }

    public void setOnClickListener(OnWantChatClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Appends the null placeholder and animates only that insertion; add or hideLoadingProgress
     * removes it again.
     */
    public void showLoadingProgress() {
        users.add(null);
        notifyItemInserted(users.size() - 1);
        isLoading = true;
    }

    /**
     * Replaces the whole list; a null argument keeps the current contents but still triggers a
     * full redraw.
     */
    public void update(List<IWantChatUserModel> newUsers) {
        initializeList();
        if (newUsers != null) {
            users.clear();
            users.addAll(newUsers);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // All three flags come from the same view type, which is computed again from the clock on
        // each call.
        boolean isMyUser = getItemViewType(position) == MY_USER_INACTIVE || getItemViewType(position) == MY_USER_ACTIVE ;
        boolean isMyUserSpotlightActive = getItemViewType(position) == MY_USER_ACTIVE;

        holder.bind(users.get(position), getItemViewType(position) == LOADING,
                isMyUser, isMyUserSpotlightActive);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);

        // Only the active own-user row starts a CountDownTimer, so only that row needs cancelling;
        // this stops ticks from writing into a view reused for another position.
        if (holder.getItemViewType() == MY_USER_ACTIVE) {
            holder.cancelTimer();
        }
    }

    /**
     * Holds whichever views the inflated layout contains; findViewById yields null for ids absent
     * from that layout, hence the null checks in bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView username;
        private TextView counterView;
        private ImageView status;
        private ImageView verify;
        private RelativeLayout root;
        private RoundedImageView myAvatar;
        private Button tryBtn;


        private OnWantChatClickListener onClickListener;

        /**
         * Countdown for the active own-user row; it is replaced on each rebind and set to null
         * when it finishes or in cancelTimer.
         */
        private CountDownTimer countDownTimer;

        public ViewHolder(@NonNull View itemView, OnWantChatClickListener onClickListener) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            username = itemView.findViewById(R.id.username);
            status = itemView.findViewById(R.id.status);
            verify = itemView.findViewById(R.id.ivVerify);
            root = itemView.findViewById(R.id.root_container);
            myAvatar = itemView.findViewById(R.id.myAvatar);
            counterView = itemView.findViewById(R.id.counterView);
            tryBtn = itemView.findViewById(R.id.tryBtn);

            this.onClickListener = onClickListener;
        }

        /**
         * Loading rows have nothing to fill, and own rows go to bindMyUser. Other rows get a
         * circle-cropped avatar with a load-time listener, a verified badge, a name and an online
         * dot, which uses INVISIBLE rather than GONE so the layout keeps its space.
         */
        public void bind(IWantChatUserModel user, boolean isLoading, boolean isMyUser, boolean isActiveSpotlight) {
            if (isLoading) {
                return;
            }

            if (isMyUser) {
                bindMyUser(user, isActiveSpotlight);
                return;
            }

            UserModel userModel = user.getUserModel();

            if (avatar != null) {
                Glide.with(SweetMeet.getAppContext())
                        .load(userModel.getAvatar().getSmall())
                        .addListener(new ImgLoadingTimeRequestListener())
                        .placeholder(R.drawable.avatar_deleted)
                        .apply(RequestOptions.circleCropTransform())
                        .into(avatar);

                if (verify != null)
                    verify.setVisibility(userModel.isVerified() ? View.VISIBLE : View.GONE);
                // getAdapterPosition is read at click time, so the listener receives the row's
                // current position even after removals shift it.
                avatar.setOnClickListener(v -> onClickListener.onClick(getAdapterPosition()));
            }

            if (username != null)
                username.setText(userModel.getName());
            if(status != null)
                status.setVisibility(userModel.isOnline() ? View.VISIBLE : View.INVISIBLE);
        }

        private void bindMyUser(IWantChatUserModel iuser, boolean isActiveSpotlight) {
            UserModel user = iuser.getUserModel();

            if (user == null) {
                return;
            }

            if (myAvatar != null) {
                Glide.with(SweetMeet.getAppContext())
                        .load(user.getAvatar().getSmall())
                        .placeholder(R.drawable.avatar_deleted)
                        .apply(RequestOptions.circleCropTransform())
                        .into(myAvatar);
            }

            // The inactive own row acts as a promo: both the whole row and the try button call
            // onMyUserClick, and a 'seen' event for the spotlight promo is counted on each bind.
            if (root != null && !isActiveSpotlight) {
                root.setOnClickListener(v -> onClickListener.onMyUserClick());
                if (tryBtn != null) {
                    tryBtn.setOnClickListener(v -> onClickListener.onMyUserClick());
                }
                HashMap<String, String> data = new HashMap<>();
                data.put("name", "seen");
                data.put("type", "want_chat_spotlight_promo");
                Statistic.getInstance().incrementEvent(data);
            }


            if (isActiveSpotlight && counterView != null) {
                long currentTimeMillis = System.currentTimeMillis();
                long spotlightTimeMs = user.getTimeToLeftFromSpotlightInMs();

                // A timer left from an earlier bind of this holder is cancelled before the new one
                // starts.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                // Counts down the remaining spotlight time in one-second steps: 125,000 ms left
                // shows 02:05. Minutes are taken modulo 60, so an hour or more shows only the
                // minutes past the hour.
                countDownTimer = new CountDownTimer(spotlightTimeMs - currentTimeMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String text = String.format(Locale.ENGLISH, "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        counterView.setText(text);
                    }

                    @Override
                    public void onFinish() {
                        // On finishing, the label is set to zero, the field is cleared and the
                        // listener receives spotlightTimeEnded.
                        counterView.setText("00:00");
                        countDownTimer = null;

                        if (onClickListener != null) {
                            onClickListener.spotlightTimeEnded();
                        }
                    }
                }.start();
            }

        }

        /**
         * When no timer is running, this only leaves the field null.
         */
        public void cancelTimer() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            countDownTimer = null;
        }
    }
}
