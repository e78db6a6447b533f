/*
 * Binds the views of the Spotify search screen layout to typed fields. One of the two inflate
 * overloads builds the view tree, then bind looks up twelve required child views by id in a fixed
 * order. bind either returns a fully populated binding or throws naming the first id it could not
 * find. Instances are immutable once built, and the same root is exposed through getRoot for the
 * activity to use as its content view.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;

public final class ActivitySpotifySearchBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as ConstraintLayout because bind casts the
   * supplied root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView cvSearchView;

  @NonNull
  public final CardView cvSongImage;

  @NonNull
  public final Barrier glBottom;

  @NonNull
  public final ImageView ivSongImage;

  @NonNull
  public final View noSongBg;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNothingFound;

  @NonNull
  public final TextView tvPopular;

  private ActivitySpotifySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CardView cvSearchView, @NonNull CardView cvSongImage,
      @NonNull Barrier glBottom, @NonNull ImageView ivSongImage, @NonNull View noSongBg,
      @NonNull ProgressBar progress, @NonNull RecyclerView rv, @NonNull SearchView searchView,
      @NonNull Toolbar toolbar, @NonNull TextView tvNothingFound, @NonNull TextView tvPopular) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cvSearchView = cvSearchView;
    this.cvSongImage = cvSongImage;
    this.glBottom = glBottom;
    this.ivSongImage = ivSongImage;
    this.noSongBg = noSongBg;
    this.progress = progress;
    this.rv = rv;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.tvNothingFound = tvNothingFound;
    this.tvPopular = tvPopular;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the returned root is detached and the caller
   * must place it, for example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivitySpotifySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to LayoutInflater with attach set to false so the root's layout params
   * are built for that parent. The root is then added by hand only when asked, which means
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivitySpotifySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_spotify_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed; the order of lookups decides which id is reported when several are
   * absent.
   */
  @NonNull
  public static ActivitySpotifySearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing id; if
      // cvSongImage were absent, id would equal R.id.cvSongImage and the message would carry that
      // name.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cvSearchView;
      CardView cvSearchView = ViewBindings.findChildViewById(rootView, id);
      if (cvSearchView == null) {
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

      id = R.id.ivSongImage;
      ImageView ivSongImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSongImage == null) {
        break missingId;
      }

      id = R.id.noSongBg;
      View noSongBg = ViewBindings.findChildViewById(rootView, id);
      if (noSongBg == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNothingFound;
      TextView tvNothingFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNothingFound == null) {
        break missingId;
      }

      id = R.id.tvPopular;
      TextView tvPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvPopular == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root of another class fails
      // here with ClassCastException rather than with the missing-view message.
      return new ActivitySpotifySearchBinding((ConstraintLayout) rootView, appBar, cvSearchView,
          cvSongImage, glBottom, ivSongImage, noSongBg, progress, rv, searchView, toolbar,
          tvNothingFound, tvPopular);
    }
    // getResourceName turns the numeric id into its readable "package:type/entry" form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
