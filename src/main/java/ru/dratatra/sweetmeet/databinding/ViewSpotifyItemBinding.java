/*
 * Wraps the song item layout, whose root is a ConstraintLayout, and holds references to its image
 * card, barrier, song image, service icon and two text views. Both inflate overloads pass the
 * inflated root to bind. bind looks up the six children by id in a fixed order and, only if every
 * one is present, hands them to the private constructor. A missing child stops the lookup and
 * raises an exception naming that id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewSpotifyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvSongImage;

  /**
   * A Barrier only positions other views inside the ConstraintLayout, but bind still requires it
   * by id like the drawn views, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier glBottom;

  @NonNull
  public final ImageView ivSongImage;

  @NonNull
  public final ImageView ivSpotifyIcon;

  @NonNull
  public final TextView tvSongDescription;

  @NonNull
  public final TextView tvSongTitle;

  private ViewSpotifyItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvSongImage,
      @NonNull Barrier glBottom, @NonNull ImageView ivSongImage, @NonNull ImageView ivSpotifyIcon,
      @NonNull TextView tvSongDescription, @NonNull TextView tvSongTitle) {
    this.rootView = rootView;
    this.cvSongImage = cvSongImage;
    this.glBottom = glBottom;
    this.ivSongImage = ivSongImage;
    this.ivSpotifyIcon = ivSpotifyIcon;
    this.tvSongDescription = tvSongDescription;
    this.tvSongTitle = tvSongTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build layout params. Attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_spotify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpotifyItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, used in the error message when a view is missing.
    int id;
    missingId: {
      id = R.id.cvSongImage;
      // Lookups run in declaration order and stop at the first miss. If cvSongImage, glBottom and
      // ivSongImage are found but ivSpotifyIcon is not, id stays at ivSpotifyIcon, the two text
      // views are never searched, and the message names ivSpotifyIcon.
      CardView cvSongImage = ViewBindings.findChildViewById(rootView, id);
      if (cvSongImage == null) {
        break missingId;
      }

      id = R.id.glBottom;
      Barrier glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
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

      // Reached only after all six views were found. The cast requires the layout root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ViewSpotifyItemBinding((ConstraintLayout) rootView, cvSongImage, glBottom,
          ivSongImage, ivSpotifyIcon, tvSongDescription, tvSongTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
