/*
 * Gives typed access to the fourteen named children of one ConstraintLayout-rooted layout: a
 * background view, a button, a card, several images and texts, a Barrier and two Groups. inflate
 * builds the tree and defers to bind, and bind can also wrap a tree inflated elsewhere. bind
 * resolves each id in a fixed order and returns an instance only when all fourteen are present;
 * otherwise it throws, naming the first missing id. Callers can then toggle a Group's visibility
 * to show or hide the views it references.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewProfileSpotifyItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; the Barrier and Group
   * helpers below only work inside such a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any widget class with the bg id satisfies the lookup and no
   * type-specific methods are exposed.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final CardView cvSongImage;

  /**
   * A Barrier is a ConstraintLayout helper that positions itself from the views it references, so
   * it is held here as a constraint anchor rather than as visible content.
   */
  @NonNull
  public final Barrier glBottom;

  /**
   * A Group is a ConstraintLayout helper; setting its visibility applies to every view it
   * references, which lets callers switch whole sets of views with one call.
   */
  @NonNull
  public final Group groupAdd;

  @NonNull
  public final Group groupSong;

  @NonNull
  public final ImageView ivEditIcon;

  @NonNull
  public final ImageView ivPlayPauseState;

  @NonNull
  public final ImageView ivSongImage;

  @NonNull
  public final ImageView ivSpotifyIcon;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSongDescription;

  @NonNull
  public final TextView tvSongTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is bind, which guarantees every argument is
   * non-null.
   */
  private ViewProfileSpotifyItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull Button btnShare, @NonNull CardView cvSongImage, @NonNull Barrier glBottom,
      @NonNull Group groupAdd, @NonNull Group groupSong, @NonNull ImageView ivEditIcon,
      @NonNull ImageView ivPlayPauseState, @NonNull ImageView ivSongImage,
      @NonNull ImageView ivSpotifyIcon, @NonNull TextView tvShare,
      @NonNull TextView tvSongDescription, @NonNull TextView tvSongTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnShare = btnShare;
    this.cvSongImage = cvSongImage;
    this.glBottom = glBottom;
    this.groupAdd = groupAdd;
    this.groupSong = groupSong;
    this.ivEditIcon = ivEditIcon;
    this.ivPlayPauseState = ivPlayPauseState;
    this.ivSongImage = ivSongImage;
    this.ivSpotifyIcon = ivSpotifyIcon;
    this.tvShare = tvShare;
    this.tvSongDescription = tvSongDescription;
    this.tvSongTitle = tvSongTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileSpotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout root's own layout_width and layout_height are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileSpotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root, not parent,
    // while parent still provides LayoutParams.
    View root = inflater.inflate(R.layout.view_profile_spotify_item, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileSpotifyItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each lookup first stores its id in the shared variable, so a failure at any step leaves id
      // naming that view; if btnShare is found but cvSongImage is missing, the exception names
      // cvSongImage.
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cvSongImage;
      CardView cvSongImage = ViewBindings.findChildViewById(rootView, id);
      if (cvSongImage == null) {
        break missingId;
      }

      id = R.id.glBottom;
      Barrier glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = R.id.groupAdd;
      Group groupAdd = ViewBindings.findChildViewById(rootView, id);
      if (groupAdd == null) {
        break missingId;
      }

      id = R.id.groupSong;
      Group groupSong = ViewBindings.findChildViewById(rootView, id);
      if (groupSong == null) {
        break missingId;
      }

      id = R.id.ivEditIcon;
      ImageView ivEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEditIcon == null) {
        break missingId;
      }

      id = R.id.ivPlayPauseState;
      ImageView ivPlayPauseState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPauseState == null) {
        break missingId;
      }

      id = R.id.ivSongImage;
      ImageView ivSongImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSongImage == null) {
        break missingId;
      }

      id = R.id.ivSpotifyIcon;
      ImageView ivSpotifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpotifyIcon == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvSongDescription;
      TextView tvSongDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSongDescription == null) {
        break missingId;
      }

      id = R.id.tvSongTitle;
      TextView tvSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ViewProfileSpotifyItemBinding((ConstraintLayout) rootView, bg, btnShare,
          cvSongImage, glBottom, groupAdd, groupSong, ivEditIcon, ivPlayPauseState, ivSongImage,
          ivSpotifyIcon, tvShare, tvSongDescription, tvSongTitle, tvTitle);
    }
    // getResourceName converts the numeric id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
