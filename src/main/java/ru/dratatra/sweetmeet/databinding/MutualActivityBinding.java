/*
 * Binds the mutual_activity layout, a FrameLayout root holding an app bar, a toolbar, two avatar
 * images, text views and button rows. Both inflate methods delegate to bind, which finds each
 * child by id in field order and builds the instance only if all of them exist. Otherwise bind
 * throws naming the first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;

public final class MutualActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as TextView, not Button, so the layout may use any TextView subclass for this id; a view
   * outside that hierarchy fails the cast in bind.
   */
  @NonNull
  public final TextView buttonGift;

  @NonNull
  public final TextView buttonWriteMsg;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final SimpleDraweeView mutualAvatarMy;

  @NonNull
  public final SimpleDraweeView mutualAvatarOther;

  @NonNull
  public final TextView mutualSubtitle;

  @NonNull
  public final LinearLayout photos;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final LinearLayout titles;

  @NonNull
  public final Toolbar toolbar;

  private MutualActivityBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView buttonGift, @NonNull TextView buttonWriteMsg, @NonNull LinearLayout buttons,
      @NonNull SimpleDraweeView mutualAvatarMy, @NonNull SimpleDraweeView mutualAvatarOther,
      @NonNull TextView mutualSubtitle, @NonNull LinearLayout photos, @NonNull TextView textView4,
      @NonNull LinearLayout titles, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonGift = buttonGift;
    this.buttonWriteMsg = buttonWriteMsg;
    this.buttons = buttons;
    this.mutualAvatarMy = mutualAvatarMy;
    this.mutualAvatarOther = mutualAvatarOther;
    this.mutualSubtitle = mutualSubtitle;
    this.photos = photos;
    this.textView4 = textView4;
    this.titles = titles;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root as a FrameLayout, which bind casts only after every child lookup has
   * succeeded.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MutualActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MutualActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens separately below,
    // and only when asked.
    View root = inflater.inflate(R.layout.mutual_activity, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MutualActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the labelled block can report which
    // view was absent.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_gift;
      TextView buttonGift = ViewBindings.findChildViewById(rootView, id);
      if (buttonGift == null) {
        break missingId;
      }

      id = R.id.button_write_msg;
      TextView buttonWriteMsg = ViewBindings.findChildViewById(rootView, id);
      if (buttonWriteMsg == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.mutual_avatar_my;
      SimpleDraweeView mutualAvatarMy = ViewBindings.findChildViewById(rootView, id);
      if (mutualAvatarMy == null) {
        break missingId;
      }

      id = R.id.mutual_avatar_other;
      SimpleDraweeView mutualAvatarOther = ViewBindings.findChildViewById(rootView, id);
      if (mutualAvatarOther == null) {
        break missingId;
      }

      id = R.id.mutual_subtitle;
      TextView mutualSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mutualSubtitle == null) {
        break missingId;
      }

      id = R.id.photos;
      LinearLayout photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.titles;
      LinearLayout titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed with the AndroidX Toolbar, not the framework one, so the layout must declare that
      // class for this id to cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout passes every lookup and only then fails this cast with
      // ClassCastException.
      return new MutualActivityBinding((FrameLayout) rootView, appBar, buttonGift, buttonWriteMsg,
          buttons, mutualAvatarMy, mutualAvatarOther, mutualSubtitle, photos, textView4, titles,
          toolbar);
    }
    // For example, a layout lacking mutual_subtitle ends up here with id still set to
    // R.id.mutual_subtitle, and that name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
