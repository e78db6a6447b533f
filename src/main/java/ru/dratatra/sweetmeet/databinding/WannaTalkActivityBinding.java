/*
 * Binds the wanna_talk_activity layout, a FrameLayout root, to ten descendants. They are an
 * AppBarLayout and a Toolbar, two text buttons, two LinearLayouts, a RelativeLayout, an avatar
 * SimpleDraweeView, and title and subtitle text views. inflate creates the views and delegates to
 * bind. bind finds each child by id in a fixed order and either constructs the binding with all of
 * them or throws, naming the first id it could not find. The fields are final and set once in the
 * constructor.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;

public final class WannaTalkActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView buttonGift;

  @NonNull
  public final TextView buttonWriteMsg;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final SimpleDraweeView mutualAvatarOther;

  @NonNull
  public final RelativeLayout photos;

  @NonNull
  public final LinearLayout titles;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; a view of another class
   * under R.id.toolbar makes bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView wannaTalkSubtitle;

  @NonNull
  public final TextView wannaTalkTitle;

  /**
   * Private, so instances come only from bind after all ten lookups succeed.
   */
  private WannaTalkActivityBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView buttonGift, @NonNull TextView buttonWriteMsg,
      @NonNull LinearLayout buttons, @NonNull SimpleDraweeView mutualAvatarOther,
      @NonNull RelativeLayout photos, @NonNull LinearLayout titles, @NonNull Toolbar toolbar,
      @NonNull TextView wannaTalkSubtitle, @NonNull TextView wannaTalkTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonGift = buttonGift;
    this.buttonWriteMsg = buttonWriteMsg;
    this.buttons = buttons;
    this.mutualAvatarOther = mutualAvatarOther;
    this.photos = photos;
    this.titles = titles;
    this.toolbar = toolbar;
    this.wannaTalkSubtitle = wannaTalkSubtitle;
    this.wannaTalkTitle = wannaTalkTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WannaTalkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the FrameLayout root comes back unattached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WannaTalkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does it afterwards, so attachToParent true with a
    // null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.wanna_talk_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WannaTalkActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run in the same alphabetical order as the fields; if app_bar is missing, none of the
    // other nine ids is searched and the message names app_bar.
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

      id = R.id.mutual_avatar_other;
      SimpleDraweeView mutualAvatarOther = ViewBindings.findChildViewById(rootView, id);
      if (mutualAvatarOther == null) {
        break missingId;
      }

      id = R.id.photos;
      RelativeLayout photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.titles;
      LinearLayout titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wanna_talk_subtitle;
      TextView wannaTalkSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (wannaTalkSubtitle == null) {
        break missingId;
      }

      id = R.id.wanna_talk_title;
      TextView wannaTalkTitle = ViewBindings.findChildViewById(rootView, id);
      if (wannaTalkTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a FrameLayout raises ClassCastException
      // only when every child was found.
      return new WannaTalkActivityBinding((FrameLayout) rootView, appBar, buttonGift,
          buttonWriteMsg, buttons, mutualAvatarOther, photos, titles, toolbar, wannaTalkSubtitle,
          wannaTalkTitle);
    }
    // Reached only through a break; id then holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
