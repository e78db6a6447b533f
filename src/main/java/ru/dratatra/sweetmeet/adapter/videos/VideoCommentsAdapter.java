/*
 * Lists comments under a video and lets the user like a comment once or report it. The adapter
 * holds the comment list and one VideoCommentListener, which it passes to every ViewHolder. bind
 * fills in the avatar, name, like state, count, text and date. Taps on both the like icon and the
 * count run onCommentLikeClick, which updates the comment in place, animates the heart and
 * notifies the listener. A long press opens a context menu whose single item reports the comment
 * through onComplain.
 */
package ru.dratatra.sweetmeet.adapter.videos;

import android.animation.Animator;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.videos.VideoComment;
import ru.dratatra.sweetmeet.utils.NumberCountFormat;

import sg.bigo.ads.a.AdsHelper;

public class VideoCommentsAdapter extends RecyclerView.Adapter<VideoCommentsAdapter.ViewHolder> {

    /**
     * This list is null until updateItems runs, so updateItems must be called before the
     * RecyclerView asks for a count or any method here reads the list.
     */
    private List<VideoComment> items;
    private VideoCommentListener listener;

    public VideoCommentsAdapter(VideoCommentListener listener) {
        this.listener = listener;
    }

    public VideoComment getCommentByPosition(int position) {
        // Out-of-range positions, including RecyclerView.NO_POSITION (-1), return null instead of
        // throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    public void addTopComment(VideoComment comment) {
        // This inserts into the list passed to updateItems, so that list must be mutable. Index 0
        // puts the comment first, and notifyItemInserted(0) animates just that row.
        items.add(0, comment);
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void moreItemsAdded(int startPos) {
        // This method only notifies, from startPos onward. The new comments must already be in the
        // list given to updateItems, since nothing is added here.
        notifyItemRangeChanged(startPos, items.size());
    }

    @NonNull
    @NotNull
    @Override
    public VideoCommentsAdapter.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(
                        R.layout.view_video_comment_one_item,
                        parent, false
                );

        return new ViewHolder(itemView, listener);
    }

    public void updateItems(List<VideoComment> newItems) {
        // The caller's list is kept by reference, not copied, so addTopComment later writes into
        // that same list.
        items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull VideoCommentsAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public static class ViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnCreateContextMenuListener {

        private RoundedImageView avatar;
        private TextView username;
        private ImageView likeIcon;
        private TextView likesCount;
        private TextView textView;
        private TextView timeView;

        private VideoComment comment;
        private VideoCommentListener listener;

        public ViewHolder(
                @NonNull @NotNull View itemView,
                VideoCommentListener videoCommentListener) {

            super(itemView);
            // Making the row long-clickable and registering this listener lets a long press open
            // the menu built in onCreateContextMenu.
            itemView.setLongClickable(true);
            itemView.setOnCreateContextMenuListener(this);

            listener = videoCommentListener;

            avatar = itemView.findViewById(R.id.comment_avatar);
            username = itemView.findViewById(R.id.comment_username);
            likeIcon = itemView.findViewById(R.id.comment_like_icon);
            likesCount = itemView.findViewById(R.id.comment_count);
            textView = itemView.findViewById(R.id.comment_text);
            timeView = itemView.findViewById(R.id.comment_time);
        }

        private void animateLike(boolean isLiked) {

            if (likeIcon == null) {
                return;
            }

            // The heart fades out over 300 ms, its drawable is swapped when the fade ends, and it
            // then fades back in over 300 ms, each step with a bouncing interpolator.
            likeIcon.animate()
                    .alpha(0.f)
                    .setDuration(300)
                    .setInterpolator(new BounceInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        // ViewPropertyAnimator keeps its listener across animations, so the
                        // fade-in below clears it with setListener(null). Without that, the end of
                        // the fade-in would run this method again and loop.
                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // The drawable follows comment.isLiked() at the moment the fade-out
                            // ends, so if the holder was rebound during those 300 ms it shows the
                            // new comment's state.
                            if (likeIcon == null) {
                                return;
                            }

                            // set heart icon color
                            likeIcon.setImageDrawable(
                                    comment.isLiked()
                                            ? ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_heart_pink)
                                            : ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_heart_outlined_gray)
                            );

                            // Then animate alpha again
                            likeIcon.animate()
                                    .alpha(1f)
                                    .setDuration(300)
                                    .setInterpolator(new BounceInterpolator())
                                    .setListener(null)
                                    .start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    })
                    .start();
        }

        private void onCommentLikeClick() {

            // Likes are one-way: tapping an already liked comment again changes nothing and does
            // not reach the listener.
            if (comment.isLiked()) {
                // already liked
                return;
            }

            // The state changes before the animation and the listener call, so both see the liked
            // comment. For example, a count of 9 becomes 10 and the heart ends pink.
            comment.incrementLikesCount();
            comment.setLike(true);

            // animate
            animateLike(comment.isLiked());

            // update likes counter text
            if (likesCount != null) {
                likesCount.setText(NumberCountFormat.format(comment.getLikesCount()));
            }

            if (listener != null) {
                // The listener receives the comment after the local update, so it sees the new
                // like state and count.
                listener.onLikeClicked(comment);
            }
        }

        /**
         * One listener instance serves both the heart and the count, so tapping either runs the
         * same like logic.
         */
        private View.OnClickListener onCommentLikeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentLikeClick();
            }
        };

        public void bind(VideoComment comment) {

            // The comment is stored so that the click, animation and context-menu callbacks act on
            // the comment currently bound, not the one bound when they were created.
            this.comment = comment;

            if (avatar != null) {
                // Own comments take the avatar from PhotoManager, or a male or female placeholder
                // chosen by AdsHelper.isMale() when there is none. Other comments use the author's
                // medium avatar.
                if (comment.isMy()) {
                    if (!PhotoManager.getInstance().hasAvatar()) {
                        Glide.with(SweetMeet.getAppContext())
                                .load(AdsHelper.isMale()
                                        ? ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_dating_motivator_placeholder_male)
                                        : ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_dating_motivator_placeholder_female))
                                .into(avatar);
                    } else {
                        Glide.with(SweetMeet.getAppContext())
                                .load(PhotoManager.getInstance().getAvatarUrl())
                                .into(avatar);
                    }
                } else {

                    Glide.with(SweetMeet.getAppContext())
                            .load(comment.getUser().getAvatar().getMedium())
                            .into(avatar);
                }
            }

            // Set name
            if (username != null) {
                // if this is my comment: set my name
                username.setText(comment.isMy() ? CurrentUserManager.getInstance().get().getName() : comment.getUser().getName());
            }


            // Set heart icon color
            if (likeIcon != null) {
                // The listener and the heart drawable are set on every bind, so a recycled holder
                // never keeps the previous comment's state.
                likeIcon.setOnClickListener(onCommentLikeClickListener);

                likeIcon.setImageDrawable(
                        comment.isLiked()
                                ? ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_heart_pink)
                                : ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_heart_outlined_gray)
                );
            }

            // Set count
            if (likesCount != null) {
                likesCount.setOnClickListener(onCommentLikeClickListener);
                likesCount.setText(NumberCountFormat.format(comment.getLikesCount()));
            }

            // Set text
            if (textView != null) {
                textView.setText(comment.getMessage());
            }

            if (timeView != null) {
                // Set time
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                // getTimestamp is treated as seconds and multiplied by 1000L to get milliseconds;
                // for example, 60 becomes 60000. The multiplication is done in long, so large
                // values do not overflow an int.
                Date dateTime = new Date(comment.getTimestamp() * 1000L);
                // The date is shown as day-month-year, using the default locale and the device's
                // default time zone.
                timeView.setText(sdf.format(dateTime));
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // A menu item, labelled from R.string.messages_complain, is added each time the menu
            // is created.
            MenuItem copyMenuItem = menu.add(SweetMeet.getAppContext().getString(R.string.messages_complain));

            copyMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (listener != null) {
                        listener.onComplain(comment);
                    }
                    // Returning true marks the click as handled, even when no listener is set.
                    return true;
                }
            });
        }
    }

    /**
     * Receives like and complaint events from every row; one instance is shared by all holders.
     */
    public interface VideoCommentListener {
        void onLikeClicked(VideoComment comment);

        void onComplain(VideoComment comment);
    }
}
