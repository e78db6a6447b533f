/*
 * Binds the detailed user info item layout, a RelativeLayout root with twelve required children:
 * five LinearLayouts, two ImageViews and five TextViews. Both inflate overloads hand the inflated
 * root to bind. bind resolves the children one id at a time in alphabetical order of their ids. It
 * either returns a binding with all twelve fields set or throws a NullPointerException naming the
 * first id it could not find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewDetailedUserInfoAboutItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept apart from the twelve public children, none of which is the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aboutBlock;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout cityBlock;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LinearLayout interestsBlock;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final LinearLayout purposeBlock;

  @NonNull
  public final TextView userDetailInfoAbout;

  @NonNull
  public final TextView userDetailInfoCity;

  @NonNull
  public final TextView userDetailInfoInterest;

  @NonNull
  public final TextView userDetailInfoPurpose;

  @NonNull
  public final TextView userDetailInfoUsername;

  /**
   * Only bind calls this, after every argument has been found, so the constructor just stores
   * them.
   */
  private ViewDetailedUserInfoAboutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aboutBlock, @NonNull ImageView arrow, @NonNull LinearLayout cityBlock,
      @NonNull LinearLayout infoContainer, @NonNull LinearLayout interestsBlock,
      @NonNull ImageView photo, @NonNull LinearLayout purposeBlock,
      @NonNull TextView userDetailInfoAbout, @NonNull TextView userDetailInfoCity,
      @NonNull TextView userDetailInfoInterest, @NonNull TextView userDetailInfoPurpose,
      @NonNull TextView userDetailInfoUsername) {
    this.rootView = rootView;
    this.aboutBlock = aboutBlock;
    this.arrow = arrow;
    this.cityBlock = cityBlock;
    this.infoContainer = infoContainer;
    this.interestsBlock = interestsBlock;
    this.photo = photo;
    this.purposeBlock = purposeBlock;
    this.userDetailInfoAbout = userDetailInfoAbout;
    this.userDetailInfoCity = userDetailInfoCity;
    this.userDetailInfoInterest = userDetailInfoInterest;
    this.userDetailInfoPurpose = userDetailInfoPurpose;
    this.userDetailInfoUsername = userDetailInfoUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailedUserInfoAboutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params, and the returned root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailedUserInfoAboutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the view manually only when asked; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_detailed_user_info_about_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw even after the root was added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewDetailedUserInfoAboutItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id being searched, so a break reports exactly that view. For example, if
    // about_block and arrow are found but city_block is not, id is R.id.city_block and the
    // remaining nine ids are never searched.
    missingId: {
      id = R.id.about_block;
      // The cast means a view found under this id that is not a LinearLayout throws
      // ClassCastException instead of counting as missing.
      LinearLayout aboutBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutBlock == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.city_block;
      LinearLayout cityBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cityBlock == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.interests_block;
      LinearLayout interestsBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (interestsBlock == null) {
        break missingId;
      }

      id = R.id.photo;
      // Any ImageView subclass also passes this cast.
      ImageView photo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.purpose_block;
      LinearLayout purposeBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (purposeBlock == null) {
        break missingId;
      }

      id = R.id.user_detail_info_about;
      TextView userDetailInfoAbout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userDetailInfoAbout == null) {
        break missingId;
      }

      id = R.id.user_detail_info_city;
      TextView userDetailInfoCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userDetailInfoCity == null) {
        break missingId;
      }

      id = R.id.user_detail_info_interest;
      TextView userDetailInfoInterest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userDetailInfoInterest == null) {
        break missingId;
      }

      id = R.id.user_detail_info_purpose;
      TextView userDetailInfoPurpose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userDetailInfoPurpose == null) {
        break missingId;
      }

      id = R.id.user_detail_info_username;
      TextView userDetailInfoUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userDetailInfoUsername == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new ViewDetailedUserInfoAboutItemBinding((RelativeLayout) rootView, aboutBlock, arrow,
          cityBlock, infoContainer, interestsBlock, photo, purposeBlock, userDetailInfoAbout,
          userDetailInfoCity, userDetailInfoInterest, userDetailInfoPurpose, userDetailInfoUsername
              );
    }
    // Turns the integer id into a readable package-qualified name, ending for example in
    // id/city_block, so the message points at the exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
