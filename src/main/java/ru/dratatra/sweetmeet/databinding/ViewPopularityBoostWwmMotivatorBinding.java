/*
 * Holds typed references to the eight named child views of one inflated layout, so callers use
 * fields instead of repeated id lookups. Control enters through inflate, which builds the tree and
 * passes its root to bind, or through bind alone for a tree that already exists. bind looks up
 * each child by id in a fixed order. It either returns an instance with every field set, or throws
 * an exception naming the first id it could not find, so a returned instance never holds a null
 * view.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewPopularityBoostWwmMotivatorBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the supplied root to that type before storing it
   * here; getRoot hands it back without a further cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView myAvatar;

  @NonNull
  public final LinearLayout popularityAvatarsContainer;

  @NonNull
  public final LinearLayout popularityCta;

  @NonNull
  public final TextView popularityDesc;

  @NonNull
  public final TextView popularityHeaderText;

  @NonNull
  public final TextView popularityPrice;

  @NonNull
  public final TextView popularityTitle;

  @NonNull
  public final LinearLayout popularityTitleContainer;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private ViewPopularityBoostWwmMotivatorBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView myAvatar, @NonNull LinearLayout popularityAvatarsContainer,
      @NonNull LinearLayout popularityCta, @NonNull TextView popularityDesc,
      @NonNull TextView popularityHeaderText, @NonNull TextView popularityPrice,
      @NonNull TextView popularityTitle, @NonNull LinearLayout popularityTitleContainer) {
    this.rootView = rootView;
    this.myAvatar = myAvatar;
    this.popularityAvatarsContainer = popularityAvatarsContainer;
    this.popularityCta = popularityCta;
    this.popularityDesc = popularityDesc;
    this.popularityHeaderText = popularityHeaderText;
    this.popularityPrice = popularityPrice;
    this.popularityTitle = popularityTitle;
    this.popularityTitleContainer = popularityTitleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopularityBoostWwmMotivatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the layout
    // root's own layout_width and layout_height attributes are dropped; use the three-argument
    // form with a parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopularityBoostWwmMotivatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so parent still supplies LayoutParams while inflate
    // returns the layout's own root rather than parent, which is the view bind must cast and
    // search.
    View root = inflater.inflate(R.layout.view_popularity_boost_wwm_motivator, parent, false);
    // A true flag needs a non-null parent; with a null parent this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopularityBoostWwmMotivatorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after any break it holds exactly the view that
      // failed; for example, if my_avatar is found but popularity_avatars_container is not, the
      // message names the container and the later ids are never checked.
      id = R.id.my_avatar;
      RoundedImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.popularity_avatars_container;
      LinearLayout popularityAvatarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (popularityAvatarsContainer == null) {
        break missingId;
      }

      id = R.id.popularity_cta;
      LinearLayout popularityCta = ViewBindings.findChildViewById(rootView, id);
      if (popularityCta == null) {
        break missingId;
      }

      id = R.id.popularity_desc;
      TextView popularityDesc = ViewBindings.findChildViewById(rootView, id);
      if (popularityDesc == null) {
        break missingId;
      }

      id = R.id.popularity_header_text;
      TextView popularityHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (popularityHeaderText == null) {
        break missingId;
      }

      id = R.id.popularity_price;
      TextView popularityPrice = ViewBindings.findChildViewById(rootView, id);
      if (popularityPrice == null) {
        break missingId;
      }

      id = R.id.popularity_title;
      TextView popularityTitle = ViewBindings.findChildViewById(rootView, id);
      if (popularityTitle == null) {
        break missingId;
      }

      id = R.id.popularity_title_container;
      LinearLayout popularityTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (popularityTitleContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ViewPopularityBoostWwmMotivatorBinding((RelativeLayout) rootView, myAvatar,
          popularityAvatarsContainer, popularityCta, popularityDesc, popularityHeaderText,
          popularityPrice, popularityTitle, popularityTitleContainer);
    }
    // getResourceName turns the int id into its package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
