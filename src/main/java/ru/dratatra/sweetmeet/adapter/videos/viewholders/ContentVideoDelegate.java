/*
 * Supplies RecyclerView view holders for video feed items, each playing one video on a loop with
 * ExoPlayer beside like and comment counters. The delegate inflates the layout and binds a
 * VideoFeedItem; bind fills the counters and avatar but starts no playback. onAttach builds a
 * player, starts it, observes the process lifecycle and hands the holder to the listener as an
 * InnerVideoPlayerCallback, through which volume, likes and the comment count are later changed.
 * onDetach reports the watched seconds, stops and releases the player and stops observing, so the
 * calls must come in the order bind, onAttach, onDetach. The mute flag is static and shared by
 * every holder.
 */
package ru.dratatra.sweetmeet.adapter.videos.viewholders;

import android.animation.Animator;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.makeramen.roundedimageview.RoundedImageView;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.videos.IVideoContentViewHolderDelegate;
import ru.dratatra.sweetmeet.models.videos.IVideoContentViewType;
import ru.dratatra.sweetmeet.models.videos.VideoFeedItem;
import ru.dratatra.sweetmeet.utils.NumberCountFormat;

public class ContentVideoDelegate implements IVideoContentViewHolderDelegate {


    /**
     * Events passed out of a holder: clicks on the video, comments, likes and avatar, the attach
     * handshake and the watched range reported on detach.
     */
    public interface VideoPlayerContentWatchedListener {
        void onVideoClick(VideoFeedItem videoItem);
        void onVideoComentsClick(VideoFeedItem videoItem);
        void onVideoLikesClick(VideoFeedItem videoItem);
        void onVideoOwnerAvatarClick(VideoFeedItem videoItem);
        void onVideoAttach(InnerVideoPlayerCallback callback);
        void onVideoWatched(long fromSecond, long toSecond, VideoFeedItem videoItem);
    }

    /**
     * Operations that outside code can run on the currently attached holder after it is received
     * through onVideoAttach.
     */
    public interface InnerVideoPlayerCallback {
        void changeVideoVolume(float volume);
        VideoFeedItem getVideoItem();
        void onToggleCommentsProgressbar(boolean toggle);
        void onVideoCommentsIncrement();
        void onVideoDislike();
        void onVideoLike();
    }

    /**
     * Passed into each holder created by onCreateViewHolder, so all holders from one delegate
     * report to the same listener.
     */
    private VideoPlayerContentWatchedListener videoDurationListener;



    public ContentVideoDelegate(VideoPlayerContentWatchedListener videoDurationListener) {
        this.videoDurationListener = videoDurationListener;
    }



    /**
     * The holder must come from onCreateViewHolder and the item must be a VideoFeedItem; any other
     * type fails the casts with a ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IVideoContentViewType viewType, int position) {
        ViewHolder itemViewHolder = (ViewHolder) holder;
        itemViewHolder.bind((VideoFeedItem) viewType);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the item the parent's layout
        // params and leaves attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_exo_player, parent, false), videoDurationListener);
    }






    public static class ViewHolder extends RecyclerView.ViewHolder implements LifecycleEventObserver, InnerVideoPlayerCallback {

        /**
         * Set by bind and read by onAttach, onDetach and the callbacks; it stays null until the
         * first bind.
         */
        private VideoFeedItem item;

        private StyledPlayerView playerView;
        private RoundedImageView avatar;
        private TextView commentsCount;
        private TextView favouriteCount;

        private LinearLayout favouriteContainer;
        private LinearLayout commentsContainer;

        private ImageView favouriteIcon;
        private ProgressBar commentsProgress;

        private VideoPlayerContentWatchedListener videoDurationListener;

        /**
         * Null until onAttach builds a new instance; onDetach and onRecycled release it.
         */
        private ExoPlayer player;

        /**
         * Static, so a mute chosen on one video carries over to the next holder that attaches.
         */
        private static boolean isMuted = false;


        /**
         * Every view lookup may give null if the layout lacks that id, which is why each later use
         * checks its view first.
         */
        public ViewHolder(@NonNull View itemView,
                          VideoPlayerContentWatchedListener videoDurationListener) {
            super(itemView);

            playerView = itemView.findViewById(R.id.video_player_view);
            avatar = itemView.findViewById(R.id.video_controls_avatar);

            favouriteIcon = itemView.findViewById(R.id.video_controls_favourite_icon);

            favouriteCount = itemView.findViewById(R.id.video_controls_favourite_count);
            commentsContainer = itemView.findViewById(R.id.video_controls_comments);
            commentsCount = itemView.findViewById(R.id.video_controls_comments_count);
            favouriteContainer = itemView.findViewById(R.id.video_controls_favourite);
            commentsProgress = itemView.findViewById(R.id.video_controls_comments_progress);

            if(videoDurationListener != null) {
                this.videoDurationListener = videoDurationListener;
            }


        }


        /**
         * The color argument is a color resource id, resolved with the application context and
         * applied as a tint rather than changing the drawable.
         */
        private void addFavouriteIconColor(int color) {
            if(favouriteIcon == null)
                return;
            ColorStateList stateList = ColorStateList.valueOf(ContextCompat.getColor(SweetMeet.getAppContext(), color));
            favouriteIcon.setImageTintList(stateList);
        }

        public void bind(VideoFeedItem item) {
            this.item = item;

            if(commentsCount != null) {
                commentsCount.setText(NumberCountFormat.format(item.getCommentsCount()));
            }

            if(favouriteCount != null) {
                favouriteCount.setText(NumberCountFormat.format(item.getLikesCount()));
            }

            // The avatar click and image load are set up only when the item has a user.
            if(avatar != null && item.getUser() != null) {
                // загружаем аву

                avatar.setOnClickListener((v) -> {
                    if(videoDurationListener != null)
                        videoDurationListener.onVideoOwnerAvatarClick(item);
                });

                Glide.with(SweetMeet.getAppContext())
                        .load(item.getUser().getAvatar().getMedium())
                        .into(avatar);
            }

            if(playerView != null && videoDurationListener != null) {
                playerView.setOnClickListener((rawView) -> {
                    videoDurationListener.onVideoClick(item);
                });
            }
        }


        /**
         * Any volume below 1 counts as muted: for example 0.5 sets isMuted to true, so the next
         * onAttach starts at volume 0, not 0.5.
         */
        @Override
        public void changeVideoVolume(float volume) {
            if(player != null)
                player.setVolume(volume);

            isMuted = (volume < 1);
        }

        @Override
        public VideoFeedItem getVideoItem() {
            return item;
        }

        /**
         * Builds a fresh player on every call, so each onAttach must be followed by onDetach or
         * onRecycled to release it.
         */
        public void onAttach() {
            player = new ExoPlayer.Builder(itemView.getContext()).build();
            if(playerView != null) {
                playerView.setPlayer(player);
            }

            // Reads the item set by bind, so bind has to run before this method.
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(item.getVideoUrl()));

            player.setMediaItem(mediaItem);
            // REPEAT_MODE_ALL with a single media item loops this one video.
            player.setRepeatMode(ExoPlayer.REPEAT_MODE_ALL);
            player.setPlayWhenReady(true);
            // Restores the shared mute state so a video muted earlier stays silent here.
            player.setVolume(isMuted ? 0 : 1);

            player.prepare();
            player.play();

            // Gives the listener this holder as its handle to the video now on screen.
            if(videoDurationListener != null)
                videoDurationListener.onVideoAttach(this);

            // add listener to lifecycle
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

            if(commentsContainer != null) {
                commentsContainer.setOnClickListener(v -> {
                    if(videoDurationListener != null)
                        videoDurationListener.onVideoComentsClick(item);
                });
            }

            if(favouriteContainer != null) {
                favouriteContainer.setOnClickListener(v -> {
                    if(videoDurationListener != null)
                        videoDurationListener.onVideoLikesClick(item);
                });
            }

            // Removing the listener before cancelling keeps the cancel from running the end
            // handler of a like or dislike animation, which would scale the icon back and recolor
            // it.
            if(favouriteIcon != null) {
                favouriteIcon.animate().setListener(null).cancel();
                favouriteIcon.clearAnimation();
            }

            // A cancelled animation can leave the icon shrunk or transparent, so scale and alpha
            // are reset by hand.
            if(favouriteIcon != null) {
                favouriteIcon.setScaleX(1);
                favouriteIcon.setScaleY(1);
                favouriteIcon.setAlpha(1f);
            }

            // The color follows the item's liked flag, since a recycled holder may still show the
            // previous item's color.
            if(item.isVideoLiked()) {
                addFavouriteIconColor(R.color.interface_red);
            } else {
                addFavouriteIconColor(R.color.sm_absolute_white);
            }

            if(commentsProgress != null) {
                commentsProgress.setVisibility(View.GONE);
            }

        }

        /**
         * Needs a prior onAttach, because the player is used here without a null check.
         */
        public void onDetach() {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);

            // Milliseconds become whole seconds by truncation: a position of 12750 ms is reported
            // as 12. A duration that is not yet known comes back negative and is clamped to 0 by
            // Math.max. The report is made before release, while the player still answers.
            if(videoDurationListener != null)
                videoDurationListener.onVideoWatched((long)(player.getCurrentPosition() / 1000F), (long)(Math.max(0, player.getDuration()) / 1000F), item);

            player.stop();
            if(playerView != null) {
                playerView.setPlayer(null);
            }
            if(player != null) {
                player.release();
            }

            if(favouriteIcon != null) {
                favouriteIcon.clearAnimation();
            }

        }

        /**
         * Releases the player, if one was built, when RecyclerView recycles the holder.
         */
        public void onRecycled() {
            if(player != null)
                player.release();
        }


        /**
         * Runs while this holder is registered in onAttach: sending the app to the background
         * pauses playback and returning resumes it. Other lifecycle events are ignored.
         */
        @Override
        public void onStateChanged(@NonNull @NotNull LifecycleOwner source, @NonNull @NotNull Lifecycle.Event event) {
            switch (event) {
                case ON_RESUME: {
                    if(player != null) {
                        player.play();
                    }
                    break;
                }
                case ON_PAUSE: {
                    if(player != null) {
                        player.pause();
                    }
                    break;
                }
            }
        }




        /**
         * True shows the comments spinner and false hides it.
         */
        @Override
        public void onToggleCommentsProgressbar(boolean toggle) {
            if(commentsProgress == null)
                return;
            commentsProgress.setVisibility(toggle ? View.VISIBLE : View.GONE);
        }

        /**
         * Updates the model first and then shows its new count, so the text always matches the
         * item.
         */
        @Override
        public void onVideoCommentsIncrement() {
            if(commentsCount != null && item != null) {
                item.incrementComment();
                commentsCount.setText(NumberCountFormat.format(item.getCommentsCount()));
            }
        }


        /**
         * Does nothing unless the item is liked, and also does nothing when the layout has no
         * favourite icon, in which case the model is left unchanged. The flag and count change at
         * once, while the icon is animated.
         */
        @Override
        public void onVideoDislike() {
            if(favouriteIcon == null) {
                return;
            }

            if(item.isVideoLiked()) {
                item.setVideoLiked(false);
                item.decrementLikes();

                if(favouriteCount != null) {
                    favouriteCount.setText(NumberCountFormat.format(item.getLikesCount()));
                }

                // сделать анимацию исчезновения
                favouriteIcon
                        .animate()
                        .scaleX(0).scaleY(0).alpha(0)
                        .setDuration(300)
                        .setInterpolator(new BounceInterpolator())
                        .setListener(new Animator.AnimatorListener() {
                            // Only the end of the shrink matters.
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            // Runs once the icon has shrunk to nothing over 300 ms.
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if(favouriteIcon == null) {
                                    return;
                                }

                                // The grow-back sets its listener to null so that finishing it
                                // does not run this handler again.
                                favouriteIcon.animate()
                                        .scaleX(1).scaleY(1).alpha(1)
                                        .setDuration(300)
                                        .setInterpolator(new BounceInterpolator())
                                        .setListener(null)
                                        .start();

                                // The color changes back to white while the icon is still almost
                                // invisible, so the switch is hidden by the animation.
                                addFavouriteIconColor(R.color.sm_absolute_white);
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
        }

        /**
         * Mirrors onVideoDislike: it acts only when the item is not liked yet, sets the flag, adds
         * one like and shows the new count before the animation starts.
         */
        @Override
        public void onVideoLike() {
            if(favouriteIcon == null) {
                return;
            }

            if(!item.isVideoLiked()) {
                item.setVideoLiked(true);
                item.incrementLikes();

                if(favouriteCount != null) {
                    favouriteCount.setText(NumberCountFormat.format(item.getLikesCount()));
                }

                // сделать анимацию исчезновения
                favouriteIcon
                        .animate()
                        .scaleX(0).scaleY(0).alpha(0)
                        .setDuration(300)
                        .setInterpolator(new BounceInterpolator())
                        .setListener(new Animator.AnimatorListener() {
                            // Only the end of the shrink matters.
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            // Runs after the 300 ms shrink and starts the grow-back.
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Guards the view reference before the second animation starts.
                                if(favouriteIcon == null) {
                                    return;
                                }

                                // The listener is cleared so the end of this grow-back does not
                                // trigger another cycle.
                                favouriteIcon.animate()
                                        .scaleX(1).scaleY(1).alpha(1f)
                                        .setDuration(300)
                                        .setInterpolator(new BounceInterpolator())
                                        .setListener(null)
                                        .start();

                                // The icon turns red while it is still mostly hidden, which ties
                                // the color change to the bounce.
                                addFavouriteIconColor(R.color.interface_red);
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
        }

    }
}
