/*
 * Gives typed access to the views of the game_card_listed_sub_avatar_view layout, whose
 * RelativeLayout root holds an even group and an odd group, each with a FrameLayout and two
 * placeholder views, plus two RoundedImageViews and two TextViews. The inflate overloads build the
 * tree and hand it to bind, which finds ten views beneath the root by id in a fixed order and
 * throws a NullPointerException for the first one that is absent. Callers then work through the
 * public fields and getRoot.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class GameCardListedSubAvatarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout evenContainer;

  /**
   * Typed as plain View, so only View methods are available on the placeholders without a cast.
   */
  @NonNull
  public final View evenPlaceholder1;

  @NonNull
  public final View evenPlaceholder2;

  @NonNull
  public final FrameLayout oddContainer;

  @NonNull
  public final View oddPlaceholder1;

  @NonNull
  public final View oddPlaceholder2;

  /**
   * Separate from userAvatar, and bind fails if either id is absent, so the layout must contain
   * both avatar views.
   */
  @NonNull
  public final RoundedImageView oddUserAvatar;

  @NonNull
  public final TextView oddUserPhotoCount;

  @NonNull
  public final RoundedImageView userAvatar;

  /**
   * Same object that getRoot returns, obtained by casting the root instead of by a lookup.
   */
  @NonNull
  public final RelativeLayout userAvatarRoot;

  @NonNull
  public final TextView userPhotoCount;

  private GameCardListedSubAvatarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout evenContainer, @NonNull View evenPlaceholder1,
      @NonNull View evenPlaceholder2, @NonNull FrameLayout oddContainer,
      @NonNull View oddPlaceholder1, @NonNull View oddPlaceholder2,
      @NonNull RoundedImageView oddUserAvatar, @NonNull TextView oddUserPhotoCount,
      @NonNull RoundedImageView userAvatar, @NonNull RelativeLayout userAvatarRoot,
      @NonNull TextView userPhotoCount) {
    this.rootView = rootView;
    this.evenContainer = evenContainer;
    this.evenPlaceholder1 = evenPlaceholder1;
    this.evenPlaceholder2 = evenPlaceholder2;
    this.oddContainer = oddContainer;
    this.oddPlaceholder1 = oddPlaceholder1;
    this.oddPlaceholder2 = oddPlaceholder2;
    this.oddUserAvatar = oddUserAvatar;
    this.oddUserPhotoCount = oddUserPhotoCount;
    this.userAvatar = userAvatar;
    this.userAvatarRoot = userAvatarRoot;
    this.userPhotoCount = userPhotoCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardListedSubAvatarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without LayoutParams from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardListedSubAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is always false so that the inflated root, not the
    // parent, is what gets bound; the parent only supplies LayoutParams. Attaching with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.game_card_listed_sub_avatar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardListedSubAvatarViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so a break leaves id on the missing view: if
    // odd_placeholder_2 is absent, five lookups succeed, the sixth sets R.id.odd_placeholder_2 and
    // breaks, and the message names that entry.
    missingId: {
      id = R.id.even_container;
      FrameLayout evenContainer = ViewBindings.findChildViewById(rootView, id);
      if (evenContainer == null) {
        break missingId;
      }

      id = R.id.even_placeholder_1;
      View evenPlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (evenPlaceholder1 == null) {
        break missingId;
      }

      id = R.id.even_placeholder_2;
      View evenPlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (evenPlaceholder2 == null) {
        break missingId;
      }

      id = R.id.odd_container;
      FrameLayout oddContainer = ViewBindings.findChildViewById(rootView, id);
      if (oddContainer == null) {
        break missingId;
      }

      id = R.id.odd_placeholder_1;
      View oddPlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (oddPlaceholder1 == null) {
        break missingId;
      }

      id = R.id.odd_placeholder_2;
      View oddPlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (oddPlaceholder2 == null) {
        break missingId;
      }

      id = R.id.odd_user_avatar;
      RoundedImageView oddUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (oddUserAvatar == null) {
        break missingId;
      }

      id = R.id.odd_user_photo_count;
      TextView oddUserPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (oddUserPhotoCount == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      RoundedImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // This cast touches no id. A root that is not a RelativeLayout throws ClassCastException
      // here only when the nine lookups above have all succeeded; otherwise the missing-view
      // exception is thrown first.
      RelativeLayout userAvatarRoot = (RelativeLayout) rootView;

      id = R.id.user_photo_count;
      TextView userPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoCount == null) {
        break missingId;
      }

      return new GameCardListedSubAvatarViewBinding((RelativeLayout) rootView, evenContainer,
          evenPlaceholder1, evenPlaceholder2, oddContainer, oddPlaceholder1, oddPlaceholder2,
          oddUserAvatar, oddUserPhotoCount, userAvatar, userAvatarRoot, userPhotoCount);
    }
    // Converts the stored id to its resource name so the exception states which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
