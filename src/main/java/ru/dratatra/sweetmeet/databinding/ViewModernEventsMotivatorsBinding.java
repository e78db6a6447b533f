/*
 * Wraps one inflated copy of the view_modern_events_motivators layout, whose root must be a
 * RelativeLayout, and holds a typed, non-null reference to each of its 24 named child views.
 * Callers can use either inflate overload, and both end in bind, or they can pass an already
 * inflated view straight to bind. bind looks every ID up in a fixed order and builds the object
 * only when all of them are found. Otherwise it throws, naming the first absent ID. Every
 * reference is final, so the same view objects stay reachable for the life of the binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewModernEventsMotivatorsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button datingBtn;

  @NonNull
  public final RelativeLayout datingContainer;

  @NonNull
  public final TextView datingDesc;

  @NonNull
  public final ImageView datingEmodji;

  @NonNull
  public final TextView datingHint;

  @NonNull
  public final TextView datingTitle;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView emoji;

  @NonNull
  public final ImageView genderPlaceholder;

  @NonNull
  public final TextView hint;

  @NonNull
  public final RelativeLayout photoContainer;

  @NonNull
  public final LinearLayout popularityAvatarsContainer;

  @NonNull
  public final ImageView popularityBoostAvatar;

  @NonNull
  public final LinearLayout popularityCta;

  @NonNull
  public final TextView popularityDesc;

  @NonNull
  public final LinearLayout popularityLabels;

  @NonNull
  public final RelativeLayout popularityMotivator;

  @NonNull
  public final RoundedImageView popularityMyAvatar;

  @NonNull
  public final TextView popularityPrice;

  @NonNull
  public final TextView popularityTitle;

  @NonNull
  public final LinearLayout popularityTitleContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button uploadBtn;

  @NonNull
  public final ImageView uploadPlaceholder;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores the references.
   */
  private ViewModernEventsMotivatorsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button datingBtn, @NonNull RelativeLayout datingContainer,
      @NonNull TextView datingDesc, @NonNull ImageView datingEmodji, @NonNull TextView datingHint,
      @NonNull TextView datingTitle, @NonNull TextView desc, @NonNull ImageView emoji,
      @NonNull ImageView genderPlaceholder, @NonNull TextView hint,
      @NonNull RelativeLayout photoContainer,
      @NonNull LinearLayout popularityAvatarsContainer, @NonNull ImageView popularityBoostAvatar,
      @NonNull LinearLayout popularityCta, @NonNull TextView popularityDesc,
      @NonNull LinearLayout popularityLabels, @NonNull RelativeLayout popularityMotivator,
      @NonNull RoundedImageView popularityMyAvatar, @NonNull TextView popularityPrice,
      @NonNull TextView popularityTitle, @NonNull LinearLayout popularityTitleContainer,
      @NonNull TextView title, @NonNull Button uploadBtn, @NonNull ImageView uploadPlaceholder) {
    this.rootView = rootView;
    this.datingBtn = datingBtn;
    this.datingContainer = datingContainer;
    this.datingDesc = datingDesc;
    this.datingEmodji = datingEmodji;
    this.datingHint = datingHint;
    this.datingTitle = datingTitle;
    this.desc = desc;
    this.emoji = emoji;
    this.genderPlaceholder = genderPlaceholder;
    this.hint = hint;
    this.photoContainer = photoContainer;
    this.popularityAvatarsContainer = popularityAvatarsContainer;
    this.popularityBoostAvatar = popularityBoostAvatar;
    this.popularityCta = popularityCta;
    this.popularityDesc = popularityDesc;
    this.popularityLabels = popularityLabels;
    this.popularityMotivator = popularityMotivator;
    this.popularityMyAvatar = popularityMyAvatar;
    this.popularityPrice = popularityPrice;
    this.popularityTitle = popularityTitle;
    this.popularityTitleContainer = popularityTitleContainer;
    this.title = title;
    this.uploadBtn = uploadBtn;
    this.uploadPlaceholder = uploadPlaceholder;
  }

  /**
   * Returns the exact view that was passed to bind. After the no-parent inflate, this is the view
   * the caller must place in a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater ignores the root's layout_ attributes and attaches nothing, so
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ViewModernEventsMotivatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout_ attributes become LayoutParams
   * for that parent type; attaching is then done by hand. When attachToParent is true, parent must
   * not be null, since addView is called on it directly.
   */
  @NonNull
  public static ViewModernEventsMotivatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is false even when attachToParent is true, because with true the
    // inflater returns parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.view_modern_events_motivators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if a required child is absent the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view, not only one from inflate. rootView is cast to
   * RelativeLayout at the end, and an absent ID ends in an exception rather than a partly filled
   * binding.
   */
  @NonNull
  public static ViewModernEventsMotivatorsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Each failed null check breaks out of this labeled block, skipping the return and landing on
    // the error code below with id still set. Example: if dating_hint is absent, the first four
    // lookups succeed and the fifth breaks. The message then names dating_hint, and later IDs are
    // never looked up, even if they are absent too.
    missingId: {
      id = R.id.dating_btn;
      // The generic result is cast to the declared type on assignment, so a view with this ID but
      // of an unrelated class throws ClassCastException instead of giving null.
      Button datingBtn = ViewBindings.findChildViewById(rootView, id);
      if (datingBtn == null) {
        break missingId;
      }

      id = R.id.dating_container;
      RelativeLayout datingContainer = ViewBindings.findChildViewById(rootView, id);
      if (datingContainer == null) {
        break missingId;
      }

      id = R.id.dating_desc;
      TextView datingDesc = ViewBindings.findChildViewById(rootView, id);
      if (datingDesc == null) {
        break missingId;
      }

      id = R.id.dating_emodji;
      ImageView datingEmodji = ViewBindings.findChildViewById(rootView, id);
      if (datingEmodji == null) {
        break missingId;
      }

      id = R.id.dating_hint;
      TextView datingHint = ViewBindings.findChildViewById(rootView, id);
      if (datingHint == null) {
        break missingId;
      }

      id = R.id.dating_title;
      TextView datingTitle = ViewBindings.findChildViewById(rootView, id);
      if (datingTitle == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.emoji;
      ImageView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.gender_placeholder;
      ImageView genderPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (genderPlaceholder == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.photo_container;
      RelativeLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.popularity_avatars_container;
      LinearLayout popularityAvatarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (popularityAvatarsContainer == null) {
        break missingId;
      }

      id = R.id.popularity_boost_avatar;
      ImageView popularityBoostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (popularityBoostAvatar == null) {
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

      id = R.id.popularity_labels;
      LinearLayout popularityLabels = ViewBindings.findChildViewById(rootView, id);
      if (popularityLabels == null) {
        break missingId;
      }

      id = R.id.popularity_motivator;
      RelativeLayout popularityMotivator = ViewBindings.findChildViewById(rootView, id);
      if (popularityMotivator == null) {
        break missingId;
      }

      id = R.id.popularity_my_avatar;
      // The layout's popularity_my_avatar must be a RoundedImageView or a subclass of it; a plain
      // ImageView with this ID fails the cast on this assignment.
      RoundedImageView popularityMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (popularityMyAvatar == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      id = R.id.upload_placeholder;
      ImageView uploadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (uploadPlaceholder == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null. The root's cast happens only here, so
      // a root that is not a RelativeLayout throws ClassCastException after every child has been
      // found.
      return new ViewModernEventsMotivatorsBinding((RelativeLayout) rootView, datingBtn,
          datingContainer, datingDesc, datingEmodji, datingHint, datingTitle, desc, emoji,
          genderPlaceholder, hint, photoContainer, popularityAvatarsContainer,
          popularityBoostAvatar, popularityCta, popularityDesc, popularityLabels,
          popularityMotivator, popularityMyAvatar, popularityPrice, popularityTitle,
          popularityTitleContainer, title, uploadBtn, uploadPlaceholder);
    }
    // getResourceName turns the int ID into its full name in the form package:id/entry, so the
    // message shows the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying that single name; callers see only the first
    // missing ID in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
