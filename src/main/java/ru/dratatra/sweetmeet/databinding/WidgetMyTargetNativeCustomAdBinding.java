/*
 * Binds the layout widget_my_target_native_custom_ad to final fields for its title, description,
 * domain, rating, category, age-restriction texts, icon, main image, main button and footer.
 * Either inflate overload builds the tree and hands its root to bind. bind casts the root to the
 * wrapper field, looks up twelve children by id in a fixed order and passes everything to the
 * private constructor. The first child not found stops bind with a NullPointerException naming
 * that id, so a binding never holds a null view.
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

import com.my.target.nativeads.views.MediaAdView;

import ru.dratatra.sweetmeet.R;

public final class WidgetMyTargetNativeCustomAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; it is taken by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout adLayoutForMyTargetCustomTplWrapper;

  @NonNull
  public final LinearLayout advertFooter;

  @NonNull
  public final TextView myTargetAdAgeRestrictions;

  @NonNull
  public final TextView myTargetAdCategory;

  @NonNull
  public final TextView myTargetAdDesc;

  @NonNull
  public final TextView myTargetAdDomain;

  @NonNull
  public final ImageView myTargetAdIcon;

  @NonNull
  public final Button myTargetAdMainBtn;

  @NonNull
  public final TextView myTargetAdMainDomain;

  /**
   * Typed as the imported MediaAdView class, so the view with this id in the layout must be of
   * that class.
   */
  @NonNull
  public final MediaAdView myTargetAdMainImg;

  @NonNull
  public final TextView myTargetAdMainRating;

  @NonNull
  public final TextView myTargetAdMainTitle;

  @NonNull
  public final TextView myTargetAdTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private WidgetMyTargetNativeCustomAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayoutForMyTargetCustomTplWrapper,
      @NonNull LinearLayout advertFooter, @NonNull TextView myTargetAdAgeRestrictions,
      @NonNull TextView myTargetAdCategory, @NonNull TextView myTargetAdDesc,
      @NonNull TextView myTargetAdDomain, @NonNull ImageView myTargetAdIcon,
      @NonNull Button myTargetAdMainBtn, @NonNull TextView myTargetAdMainDomain,
      @NonNull MediaAdView myTargetAdMainImg, @NonNull TextView myTargetAdMainRating,
      @NonNull TextView myTargetAdMainTitle, @NonNull TextView myTargetAdTitle) {
    this.rootView = rootView;
    this.adLayoutForMyTargetCustomTplWrapper = adLayoutForMyTargetCustomTplWrapper;
    this.advertFooter = advertFooter;
    this.myTargetAdAgeRestrictions = myTargetAdAgeRestrictions;
    this.myTargetAdCategory = myTargetAdCategory;
    this.myTargetAdDesc = myTargetAdDesc;
    this.myTargetAdDomain = myTargetAdDomain;
    this.myTargetAdIcon = myTargetAdIcon;
    this.myTargetAdMainBtn = myTargetAdMainBtn;
    this.myTargetAdMainDomain = myTargetAdMainDomain;
    this.myTargetAdMainImg = myTargetAdMainImg;
    this.myTargetAdMainRating = myTargetAdMainRating;
    this.myTargetAdMainTitle = myTargetAdMainTitle;
    this.myTargetAdTitle = myTargetAdTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static WidgetMyTargetNativeCustomAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static WidgetMyTargetNativeCustomAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so that layout params come from it while the attach stays under
    // this method's control.
    View root = inflater.inflate(R.layout.widget_my_target_native_custom_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree whose root is a RelativeLayout. For example, if only my_target_ad_icon and
   * my_target_ad_title are absent, the icon check runs first and the message names
   * my_target_ad_icon.
   */
  @NonNull
  public static WidgetMyTargetNativeCustomAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      RelativeLayout adLayoutForMyTargetCustomTplWrapper = (RelativeLayout) rootView;

      // Uses the same R.id.advert_footer as the common ad binding, so each of the two layouts
      // needs a view with this id for its own bind to succeed.
      id = R.id.advert_footer;
      LinearLayout advertFooter = ViewBindings.findChildViewById(rootView, id);
      if (advertFooter == null) {
        break missingId;
      }

      id = R.id.my_target_ad_age_restrictions;
      TextView myTargetAdAgeRestrictions = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdAgeRestrictions == null) {
        break missingId;
      }

      id = R.id.my_target_ad_category;
      TextView myTargetAdCategory = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdCategory == null) {
        break missingId;
      }

      id = R.id.my_target_ad_desc;
      TextView myTargetAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdDesc == null) {
        break missingId;
      }

      id = R.id.my_target_ad_domain;
      TextView myTargetAdDomain = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdDomain == null) {
        break missingId;
      }

      id = R.id.my_target_ad_icon;
      ImageView myTargetAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdIcon == null) {
        break missingId;
      }

      id = R.id.my_target_ad_main_btn;
      Button myTargetAdMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdMainBtn == null) {
        break missingId;
      }

      id = R.id.my_target_ad_main_domain;
      TextView myTargetAdMainDomain = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdMainDomain == null) {
        break missingId;
      }

      id = R.id.my_target_ad_main_img;
      // findChildViewById returns whatever view has the id; if it is not a MediaAdView, the
      // assignment throws ClassCastException instead of returning null.
      MediaAdView myTargetAdMainImg = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdMainImg == null) {
        break missingId;
      }

      id = R.id.my_target_ad_main_rating;
      TextView myTargetAdMainRating = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdMainRating == null) {
        break missingId;
      }

      id = R.id.my_target_ad_main_title;
      TextView myTargetAdMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdMainTitle == null) {
        break missingId;
      }

      id = R.id.my_target_ad_title;
      TextView myTargetAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the wrapper field.
      return new WidgetMyTargetNativeCustomAdBinding((RelativeLayout) rootView,
          adLayoutForMyTargetCustomTplWrapper, advertFooter, myTargetAdAgeRestrictions,
          myTargetAdCategory, myTargetAdDesc, myTargetAdDomain, myTargetAdIcon, myTargetAdMainBtn,
          myTargetAdMainDomain, myTargetAdMainImg, myTargetAdMainRating, myTargetAdMainTitle,
          myTargetAdTitle);
    }
    // id still holds the id of the lookup that returned null; getResourceName turns it into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers must catch that type, not a resource
    // exception, to handle a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
