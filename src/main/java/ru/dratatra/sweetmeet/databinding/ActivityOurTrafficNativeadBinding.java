/*
 * Binds the views of layout activity_our_traffic_nativead to typed final fields. inflate inflates
 * the layout and hands the root to bind. bind looks up each child in a fixed order, throws with
 * the first missing ID, and otherwise constructs the binding from the results. The root is bound
 * twice: as the private rootView returned by getRoot, and as the public advertCover field. Both
 * refer to the same RelativeLayout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityOurTrafficNativeadBinding implements ViewBinding {
  /**
   * Same object as advertCover. bind casts the root to RelativeLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adCloser;

  @NonNull
  public final CardView adControlWrapper;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final RelativeLayout adLayoutWrapper;

  @NonNull
  public final Button adMainBtn;

  @NonNull
  public final ImageView adMainImg;

  @NonNull
  public final RelativeLayout adMisclickOverlay;

  @NonNull
  public final TextView adSponsor;

  @NonNull
  public final LinearLayout adTextContainer;

  @NonNull
  public final TextView adTitle;

  /**
   * Taken from the root itself rather than looked up, so it is always the same view that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout advertCover;

  @NonNull
  public final TextView refuseAdvert;

  private ActivityOurTrafficNativeadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView adCloser, @NonNull CardView adControlWrapper, @NonNull TextView adDesc,
      @NonNull ImageView adIcon, @NonNull RelativeLayout adLayoutWrapper, @NonNull Button adMainBtn,
      @NonNull ImageView adMainImg, @NonNull RelativeLayout adMisclickOverlay,
      @NonNull TextView adSponsor, @NonNull LinearLayout adTextContainer, @NonNull TextView adTitle,
      @NonNull RelativeLayout advertCover, @NonNull TextView refuseAdvert) {
    this.rootView = rootView;
    this.adCloser = adCloser;
    this.adControlWrapper = adControlWrapper;
    this.adDesc = adDesc;
    this.adIcon = adIcon;
    this.adLayoutWrapper = adLayoutWrapper;
    this.adMainBtn = adMainBtn;
    this.adMainImg = adMainImg;
    this.adMisclickOverlay = adMisclickOverlay;
    this.adSponsor = adSponsor;
    this.adTextContainer = adTextContainer;
    this.adTitle = adTitle;
    this.advertCover = advertCover;
    this.refuseAdvert = refuseAdvert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOurTrafficNativeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOurTrafficNativeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Any adding happens below, so the view passed to
    // bind is always the layout root.
    View root = inflater.inflate(R.layout.activity_our_traffic_nativead, parent, false);
    // A null parent combined with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOurTrafficNativeadBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.ad_closer;
      ImageView adCloser = ViewBindings.findChildViewById(rootView, id);
      if (adCloser == null) {
        break missingId;
      }

      id = R.id.ad_control_wrapper;
      CardView adControlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (adControlWrapper == null) {
        break missingId;
      }

      id = R.id.ad_desc;
      TextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_layout_wrapper;
      RelativeLayout adLayoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutWrapper == null) {
        break missingId;
      }

      id = R.id.ad_main_btn;
      Button adMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (adMainBtn == null) {
        break missingId;
      }

      id = R.id.ad_main_img;
      ImageView adMainImg = ViewBindings.findChildViewById(rootView, id);
      if (adMainImg == null) {
        break missingId;
      }

      id = R.id.ad_misclick_overlay;
      RelativeLayout adMisclickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (adMisclickOverlay == null) {
        break missingId;
      }

      id = R.id.ad_sponsor;
      TextView adSponsor = ViewBindings.findChildViewById(rootView, id);
      if (adSponsor == null) {
        break missingId;
      }

      id = R.id.ad_text_container;
      LinearLayout adTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (adTextContainer == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      // findChildViewById never returns the root itself, so this view is taken from the cast root
      // instead of being looked up. It needs no null check and leaves id unchanged.
      RelativeLayout advertCover = (RelativeLayout) rootView;

      id = R.id.refuse_advert;
      TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
      if (refuseAdvert == null) {
        break missingId;
      }

      // Reached only when every looked-up view was found. advertCover and the first argument are
      // the same object.
      return new ActivityOurTrafficNativeadBinding((RelativeLayout) rootView, adCloser,
          adControlWrapper, adDesc, adIcon, adLayoutWrapper, adMainBtn, adMainImg,
          adMisclickOverlay, adSponsor, adTextContainer, adTitle, advertCover, refuseAdvert);
    }
    // Converts the failing ID to its resource name. For example, in a layout lacking ad_sponsor,
    // the lookups through ad_misclick_overlay succeed, id stays at R.id.ad_sponsor, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
