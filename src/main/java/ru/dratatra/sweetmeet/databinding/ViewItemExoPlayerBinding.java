/*
 * Gives typed access to a video item built around a FrameLayout root. It holds an ExoPlayer
 * StyledPlayerView plus controls: a rounded avatar, a comments block with a count and a progress
 * bar, a controls container, and a favourite block with a count and an icon. Both inflate
 * overloads inflate the layout and delegate to bind. bind resolves all nine children in a fixed
 * order and passes them to the private constructor. The class only holds references and never
 * wires listeners or a player, so callers configure the views after obtaining the binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewItemExoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView videoControlsAvatar;

  @NonNull
  public final LinearLayout videoControlsComments;

  @NonNull
  public final TextView videoControlsCommentsCount;

  @NonNull
  public final ProgressBar videoControlsCommentsProgress;

  @NonNull
  public final LinearLayout videoControlsContainer;

  @NonNull
  public final LinearLayout videoControlsFavourite;

  @NonNull
  public final TextView videoControlsFavouriteCount;

  @NonNull
  public final ImageView videoControlsFavouriteIcon;

  /**
   * Nothing here gives this view a player. Playback only shows once the caller sets one on it.
   */
  @NonNull
  public final StyledPlayerView videoPlayerView;

  /**
   * The parameters follow the order of the lookups in bind. There are three LinearLayout and two
   * TextView parameters, so swapping two arguments of the same type compiles but binds the wrong
   * views.
   */
  private ViewItemExoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView videoControlsAvatar,
      @NonNull LinearLayout videoControlsComments,
      @NonNull TextView videoControlsCommentsCount,
      @NonNull ProgressBar videoControlsCommentsProgress,
      @NonNull LinearLayout videoControlsContainer,
      @NonNull LinearLayout videoControlsFavourite,
      @NonNull TextView videoControlsFavouriteCount,
      @NonNull ImageView videoControlsFavouriteIcon,
      @NonNull StyledPlayerView videoPlayerView) {
    this.rootView = rootView;
    this.videoControlsAvatar = videoControlsAvatar;
    this.videoControlsComments = videoControlsComments;
    this.videoControlsCommentsCount = videoControlsCommentsCount;
    this.videoControlsCommentsProgress = videoControlsCommentsProgress;
    this.videoControlsContainer = videoControlsContainer;
    this.videoControlsFavourite = videoControlsFavourite;
    this.videoControlsFavouriteCount = videoControlsFavouriteCount;
    this.videoControlsFavouriteIcon = videoControlsFavouriteIcon;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached, with no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The attach below is separate and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemExoPlayerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Nine lookups run in order, from video_controls_avatar to video_player_view. If only
    // video_player_view is missing, the first eight succeed, id ends at R.id.video_player_view,
    // and the error names the player view.
    missingId: {
      id = R.id.video_controls_avatar;
      RoundedImageView videoControlsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (videoControlsAvatar == null) {
        break missingId;
      }

      id = R.id.video_controls_comments;
      LinearLayout videoControlsComments = ViewBindings.findChildViewById(rootView, id);
      if (videoControlsComments == null) {
        break missingId;
      }

      id = R.id.video_controls_comments_count;
      TextView videoControlsCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (videoControlsCommentsCount == null) {
        break missingId;
      }

      id = R.id.video_controls_comments_progress;
      // The ProgressBar type is enforced by the generic assignment. A view with this id but
      // another class throws ClassCastException instead of the missing-view error.
      ProgressBar videoControlsCommentsProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoControlsCommentsProgress == null) {
        break missingId;
      }

      id = R.id.video_controls_container;
      LinearLayout videoControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoControlsContainer == null) {
        break missingId;
      }

      id = R.id.video_controls_favourite;
      LinearLayout videoControlsFavourite = ViewBindings.findChildViewById(rootView, id);
      if (videoControlsFavourite == null) {
        break missingId;
      }

      id = R.id.video_controls_favourite_count;
      TextView videoControlsFavouriteCount = ViewBindings.findChildViewById(rootView, id);
      if (videoControlsFavouriteCount == null) {
        break missingId;
      }

      id = R.id.video_controls_favourite_icon;
      ImageView videoControlsFavouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoControlsFavouriteIcon == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      StyledPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new ViewItemExoPlayerBinding((FrameLayout) rootView, videoControlsAvatar,
          videoControlsComments, videoControlsCommentsCount, videoControlsCommentsProgress,
          videoControlsContainer, videoControlsFavourite, videoControlsFavouriteCount,
          videoControlsFavouriteIcon, videoPlayerView);
    }
    // Reached only after a break, so id names exactly one absent child, the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
