/*
 * Holds typed references to the views of the nav_drawer_header layout so callers read them as
 * fields instead of searching the view tree. Creation runs through inflate, which builds the tree
 * and hands it to bind, or through bind alone for a tree that already exists. bind resolves each
 * child by id and only then calls the private constructor. A missing child stops construction with
 * a NullPointerException naming its id, so a returned object has all eight view fields set.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class NavDrawerHeaderBinding implements ViewBinding {
  /**
   * Root of the layout as given to bind; it stays private and is reached through getRoot, which
   * returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every view field is final and set once by the constructor, so a binding keeps the same view
   * objects for its whole life.
   */
  @NonNull
  public final RoundedImageView navDrawerHeaderAvatarImageView;

  @NonNull
  public final ProgressBar navDrawerHeaderAvatarProgressView;

  @NonNull
  public final ImageView navDrawerHeaderAvatarVipImageView;

  @NonNull
  public final ImageView navDrawerHeaderBackground;

  @NonNull
  public final TextView navDrawerHeaderProfileLinkView;

  @NonNull
  public final LinearLayout navDrawerHeaderUser;

  @NonNull
  public final TextView navDrawerHeaderUsernameTextView;

  @NonNull
  public final TextView profileProgress;

  /**
   * Private, so instances only come from bind, after each argument has been checked for null.
   */
  private NavDrawerHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView navDrawerHeaderAvatarImageView,
      @NonNull ProgressBar navDrawerHeaderAvatarProgressView,
      @NonNull ImageView navDrawerHeaderAvatarVipImageView,
      @NonNull ImageView navDrawerHeaderBackground,
      @NonNull TextView navDrawerHeaderProfileLinkView, @NonNull LinearLayout navDrawerHeaderUser,
      @NonNull TextView navDrawerHeaderUsernameTextView, @NonNull TextView profileProgress) {
    this.rootView = rootView;
    this.navDrawerHeaderAvatarImageView = navDrawerHeaderAvatarImageView;
    this.navDrawerHeaderAvatarProgressView = navDrawerHeaderAvatarProgressView;
    this.navDrawerHeaderAvatarVipImageView = navDrawerHeaderAvatarVipImageView;
    this.navDrawerHeaderBackground = navDrawerHeaderBackground;
    this.navDrawerHeaderProfileLinkView = navDrawerHeaderProfileLinkView;
    this.navDrawerHeaderUser = navDrawerHeaderUser;
    this.navDrawerHeaderUsernameTextView = navDrawerHeaderUsernameTextView;
    this.profileProgress = profileProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach false, then adds the root by hand only when asked, so
    // attachToParent true needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.nav_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // A null lookup breaks out of this labeled block with id still naming that view, which skips
    // the later lookups and the constructor; this order therefore decides which id is reported
    // when several are absent.
    missingId: {
      id = R.id.nav_drawer_header_avatar_image_view;
      RoundedImageView navDrawerHeaderAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerHeaderAvatarImageView == null) {
        break missingId;
      }

      id = R.id.nav_drawer_header_avatar_progress_view;
      ProgressBar navDrawerHeaderAvatarProgressView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerHeaderAvatarProgressView == null) {
        break missingId;
      }

      id = R.id.nav_drawer_header_avatar_vip_image_view;
      ImageView navDrawerHeaderAvatarVipImageView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerHeaderAvatarVipImageView == null) {
        break missingId;
      }

      id = R.id.nav_drawer_header_background;
      ImageView navDrawerHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerHeaderBackground == null) {
        break missingId;
      }

      id = R.id.nav_drawer_header_profile_link_view;
      TextView navDrawerHeaderProfileLinkView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerHeaderProfileLinkView == null) {
        break missingId;
      }

      id = R.id.nav_drawer_header_user;
      LinearLayout navDrawerHeaderUser = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerHeaderUser == null) {
        break missingId;
      }

      id = R.id.nav_drawer_header_username_text_view;
      TextView navDrawerHeaderUsernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerHeaderUsernameTextView == null) {
        break missingId;
      }

      id = R.id.profile_progress;
      TextView profileProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileProgress == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind needs a RelativeLayout root and throws
      // ClassCastException otherwise.
      return new NavDrawerHeaderBinding((RelativeLayout) rootView, navDrawerHeaderAvatarImageView,
          navDrawerHeaderAvatarProgressView, navDrawerHeaderAvatarVipImageView,
          navDrawerHeaderBackground, navDrawerHeaderProfileLinkView, navDrawerHeaderUser,
          navDrawerHeaderUsernameTextView, profileProgress);
    }
    // Reached only through a break: getResourceName turns the numeric id into its
    // package:type/entry name, so a tree lacking only profile_progress passes seven lookups and
    // fails here naming profile_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
