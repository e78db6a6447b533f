/*
 * Turns the conversations_header_promo layout into an object holding its views by type. inflate
 * builds the view tree and passes its root to bind. bind looks up sixteen child views by resource
 * ID under that root, and the private constructor stores them in final fields. bind throws at the
 * first ID it cannot find, so a binding exists only when every listed view is present. The root
 * must be a LinearLayout, because bind casts it to one.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import ru.dratatra.sweetmeet.R;

public final class ConversationsHeaderPromoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot. bind fills it by casting the view
   * it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adChoicesContainer;

  /**
   * Native ad container from the Google Mobile Ads library, found by R.id.banner_admob. The
   * bannerAdmob fields below are searched from the same root, not from inside this view.
   */
  @NonNull
  public final NativeAdView bannerAdmob;

  @NonNull
  public final TextView bannerAdmobBody;

  @NonNull
  public final Button bannerAdmobBtn;

  @NonNull
  public final TextView bannerAdmobHeadline;

  @NonNull
  public final ImageView bannerAdmobImage;

  @NonNull
  public final MediaView bannerAdmobMedia;

  @NonNull
  public final SimpleDraweeView bannerAodIcon;

  @NonNull
  public final RelativeLayout bannerAodPromo;

  @NonNull
  public final TextView bannerAodText;

  @NonNull
  public final TextView bannerAodTitle;

  /**
   * Looked up like every other field: a view with this ID but of another class fails the typed
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView bannerAvatar;

  @NonNull
  public final ImageView bannerLogo;

  @NonNull
  public final TextView bannerPrice;

  @NonNull
  public final RelativeLayout bannerPromo;

  @NonNull
  public final TextView bannerTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only assigns fields, and its parameter order must match the call at the end of
   * bind.
   */
  private ConversationsHeaderPromoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull NativeAdView bannerAdmob,
      @NonNull TextView bannerAdmobBody, @NonNull Button bannerAdmobBtn,
      @NonNull TextView bannerAdmobHeadline, @NonNull ImageView bannerAdmobImage,
      @NonNull MediaView bannerAdmobMedia, @NonNull SimpleDraweeView bannerAodIcon,
      @NonNull RelativeLayout bannerAodPromo, @NonNull TextView bannerAodText,
      @NonNull TextView bannerAodTitle, @NonNull SimpleDraweeView bannerAvatar,
      @NonNull ImageView bannerLogo, @NonNull TextView bannerPrice,
      @NonNull RelativeLayout bannerPromo, @NonNull TextView bannerTitle) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.bannerAdmob = bannerAdmob;
    this.bannerAdmobBody = bannerAdmobBody;
    this.bannerAdmobBtn = bannerAdmobBtn;
    this.bannerAdmobHeadline = bannerAdmobHeadline;
    this.bannerAdmobImage = bannerAdmobImage;
    this.bannerAdmobMedia = bannerAdmobMedia;
    this.bannerAodIcon = bannerAodIcon;
    this.bannerAodPromo = bannerAodPromo;
    this.bannerAodText = bannerAodText;
    this.bannerAodTitle = bannerAodTitle;
    this.bannerAvatar = bannerAvatar;
    this.bannerLogo = bannerLogo;
    this.bannerPrice = bannerPrice;
    this.bannerPromo = bannerPromo;
    this.bannerTitle = bannerTitle;
  }

  /**
   * Returns the same LinearLayout passed to bind, so adding it to a parent shows every view held
   * in the fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static ConversationsHeaderPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and then adds the root with addView when asked. This way bind
   * receives the layout's own root rather than the parent that an attaching inflate returns. When
   * attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ConversationsHeaderPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversations_header_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order. It writes the current ID into id before each
   * lookup so that the code after the labelled block knows which view was missing.
   */
  @NonNull
  public static ConversationsHeaderPromoBinding bind(@NonNull View rootView) {
    int id;
    // Every break skips the return and goes to the error path, with id still holding the ID just
    // looked up. Example: if banner_admob_body is absent, the first two lookups succeed, id
    // becomes R.id.banner_admob_body, and the exception names that resource.
    missingId: {
      id = R.id.ad_choices_container;
      LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.banner_admob;
      NativeAdView bannerAdmob = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdmob == null) {
        break missingId;
      }

      id = R.id.banner_admob_body;
      TextView bannerAdmobBody = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdmobBody == null) {
        break missingId;
      }

      id = R.id.banner_admob_btn;
      Button bannerAdmobBtn = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdmobBtn == null) {
        break missingId;
      }

      id = R.id.banner_admob_headline;
      TextView bannerAdmobHeadline = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdmobHeadline == null) {
        break missingId;
      }

      id = R.id.banner_admob_image;
      ImageView bannerAdmobImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdmobImage == null) {
        break missingId;
      }

      id = R.id.banner_admob_media;
      MediaView bannerAdmobMedia = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdmobMedia == null) {
        break missingId;
      }

      id = R.id.banner_aod_icon;
      SimpleDraweeView bannerAodIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerAodIcon == null) {
        break missingId;
      }

      id = R.id.banner_aod_promo;
      RelativeLayout bannerAodPromo = ViewBindings.findChildViewById(rootView, id);
      if (bannerAodPromo == null) {
        break missingId;
      }

      id = R.id.banner_aod_text;
      TextView bannerAodText = ViewBindings.findChildViewById(rootView, id);
      if (bannerAodText == null) {
        break missingId;
      }

      id = R.id.banner_aod_title;
      TextView bannerAodTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerAodTitle == null) {
        break missingId;
      }

      id = R.id.banner_avatar;
      SimpleDraweeView bannerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bannerAvatar == null) {
        break missingId;
      }

      id = R.id.banner_logo;
      ImageView bannerLogo = ViewBindings.findChildViewById(rootView, id);
      if (bannerLogo == null) {
        break missingId;
      }

      id = R.id.banner_price;
      TextView bannerPrice = ViewBindings.findChildViewById(rootView, id);
      if (bannerPrice == null) {
        break missingId;
      }

      id = R.id.banner_promo;
      RelativeLayout bannerPromo = ViewBindings.findChildViewById(rootView, id);
      if (bannerPromo == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found views. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ConversationsHeaderPromoBinding((LinearLayout) rootView, adChoicesContainer,
          bannerAdmob, bannerAdmobBody, bannerAdmobBtn, bannerAdmobHeadline, bannerAdmobImage,
          bannerAdmobMedia, bannerAodIcon, bannerAodPromo, bannerAodText, bannerAodTitle,
          bannerAvatar, bannerLogo, bannerPrice, bannerPromo, bannerTitle);
    }
    // Turns the integer ID into its full resource name for the message. getResourceName throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException. A layout that drops one of
    // these IDs therefore fails when bind runs, not later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
