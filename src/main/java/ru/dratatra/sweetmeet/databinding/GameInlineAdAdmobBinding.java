/*
 * Inflates the game_inline_ad_admob layout and exposes its LinearLayout root plus eleven child
 * views, including a Google NativeAdView and MediaView, as public final fields for filling an
 * inline native ad. Either inflate overload leads into bind, which looks up every id in a fixed
 * order and builds the object through the private constructor only when all are present. A missing
 * view stops binding with a NullPointerException that names the first absent id. Built instances
 * are immutable and hold nothing but these view references.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import ru.dratatra.sweetmeet.R;

/**
 * Every field is non-null and set once, because only bind creates instances and only after all
 * lookups succeed.
 */
public final class GameInlineAdAdmobBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; its LinearLayout type matches the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Google ads NativeAdView, not the Yandex class of the same simple name used by the
   * GameCardYandex bindings.
   */
  @NonNull
  public final NativeAdView gameAdmobInline;

  @NonNull
  public final TextView gameAdmobInlineAdv;

  @NonNull
  public final TextView gameAdmobInlineAge;

  @NonNull
  public final TextView gameAdmobInlineBody;

  @NonNull
  public final Button gameAdmobInlineBtnGo;

  @NonNull
  public final TextView gameAdmobInlineHeadline;

  @NonNull
  public final ImageView gameAdmobInlineIcon;

  @NonNull
  public final ImageView gameAdmobInlineImage;

  @NonNull
  public final FrameLayout gameAdmobInlineImageContainer;

  /**
   * MediaView comes from the Google ads native ad package imported above, separate from the plain
   * ImageView fields.
   */
  @NonNull
  public final MediaView gameAdmobInlineMedia;

  @NonNull
  public final TextView gameAdmobInlineWarning;

  /**
   * Private; stores what bind found without checking it again.
   */
  private GameInlineAdAdmobBinding(@NonNull LinearLayout rootView,
      @NonNull NativeAdView gameAdmobInline, @NonNull TextView gameAdmobInlineAdv,
      @NonNull TextView gameAdmobInlineAge, @NonNull TextView gameAdmobInlineBody,
      @NonNull Button gameAdmobInlineBtnGo, @NonNull TextView gameAdmobInlineHeadline,
      @NonNull ImageView gameAdmobInlineIcon, @NonNull ImageView gameAdmobInlineImage,
      @NonNull FrameLayout gameAdmobInlineImageContainer, @NonNull MediaView gameAdmobInlineMedia,
      @NonNull TextView gameAdmobInlineWarning) {
    this.rootView = rootView;
    this.gameAdmobInline = gameAdmobInline;
    this.gameAdmobInlineAdv = gameAdmobInlineAdv;
    this.gameAdmobInlineAge = gameAdmobInlineAge;
    this.gameAdmobInlineBody = gameAdmobInlineBody;
    this.gameAdmobInlineBtnGo = gameAdmobInlineBtnGo;
    this.gameAdmobInlineHeadline = gameAdmobInlineHeadline;
    this.gameAdmobInlineIcon = gameAdmobInlineIcon;
    this.gameAdmobInlineImage = gameAdmobInlineImage;
    this.gameAdmobInlineImageContainer = gameAdmobInlineImageContainer;
    this.gameAdmobInlineMedia = gameAdmobInlineMedia;
    this.gameAdmobInlineWarning = gameAdmobInlineWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root bind received, so attaching it attaches the whole inline ad.
    return rootView;
  }

  @NonNull
  public static GameInlineAdAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInlineAdAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; parent, when given, only
    // supplies layout params at this point.
    View root = inflater.inflate(R.layout.game_inline_ad_admob, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws while root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static GameInlineAdAdmobBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    // The earliest null in declaration order decides the reported id: with body and media both
    // absent, id holds game_admob_inline_body when the block is left and media is never looked up.
    missingId: {
      id = R.id.game_admob_inline;
      // The lookup covers the children of rootView and their descendants, not rootView itself; a
      // view of another class fails the assignment with ClassCastException instead of yielding
      // null.
      NativeAdView gameAdmobInline = ViewBindings.findChildViewById(rootView, id);
      if (gameAdmobInline == null) {
        break missingId;
      }

      id = R.id.game_admob_inline_adv;
      TextView gameAdmobInlineAdv = ViewBindings.findChildViewById(rootView, id);
      if (gameAdmobInlineAdv == null) {
        break missingId;
      }

      id = R.id.game_admob_inline_age;
      TextView gameAdmobInlineAge = ViewBindings.findChildViewById(rootView, id);
      if (gameAdmobInlineAge == null) {
        break missingId;
      }

      id = R.id.game_admob_inline_body;
      TextView gameAdmobInlineBody = ViewBindings.findChildViewById(rootView, id);
      if (gameAdmobInlineBody == null) {
        break missingId;
      }

      id = R.id.game_admob_inline_btn_go;
      Button gameAdmobInlineBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (gameAdmobInlineBtnGo == null) {
        break missingId;
      }

      id = R.id.game_admob_inline_headline;
      TextView gameAdmobInlineHeadline = ViewBindings.findChildViewById(rootView, id);
      if (gameAdmobInlineHeadline == null) {
        break missingId;
      }

      id = R.id.game_admob_inline_icon;
      ImageView gameAdmobInlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameAdmobInlineIcon == null) {
        break missingId;
      }

      id = R.id.game_admob_inline_image;
      ImageView gameAdmobInlineImage = ViewBindings.findChildViewById(rootView, id);
      if (gameAdmobInlineImage == null) {
        break missingId;
      }

      id = R.id.game_admob_inline_image_container;
      FrameLayout gameAdmobInlineImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameAdmobInlineImageContainer == null) {
        break missingId;
      }

      id = R.id.game_admob_inline_media;
      MediaView gameAdmobInlineMedia = ViewBindings.findChildViewById(rootView, id);
      if (gameAdmobInlineMedia == null) {
        break missingId;
      }

      id = R.id.game_admob_inline_warning;
      TextView gameAdmobInlineWarning = ViewBindings.findChildViewById(rootView, id);
      if (gameAdmobInlineWarning == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise a ClassCastException is thrown here after all
      // eleven lookups have passed.
      return new GameInlineAdAdmobBinding((LinearLayout) rootView, gameAdmobInline,
          gameAdmobInlineAdv, gameAdmobInlineAge, gameAdmobInlineBody, gameAdmobInlineBtnGo,
          gameAdmobInlineHeadline, gameAdmobInlineIcon, gameAdmobInlineImage,
          gameAdmobInlineImageContainer, gameAdmobInlineMedia, gameAdmobInlineWarning);
    }
    // The message carries the full resource name, for example
    // "ru.dratatra.sweetmeet:id/game_admob_inline_media".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
