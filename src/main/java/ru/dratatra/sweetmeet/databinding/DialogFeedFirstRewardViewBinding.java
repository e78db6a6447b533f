/*
 * Binds the seven child views of dialog_feed_first_reward_view, under a RelativeLayout root, to
 * final fields. The inflate overloads inflate the layout, attach it to a parent if asked, and pass
 * it to bind. bind looks up coin_container, desc, icon, positiveBtn, secondBtn, subtitle and title
 * in that order, and it builds the binding only if all seven exist. Otherwise it throws
 * NullPointerException naming the first missing id.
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

import ru.dratatra.sweetmeet.R;

/**
 * Ids mix snake_case, as in coin_container, with camelCase, as in positiveBtn; each field takes
 * its id's name.
 */
public final class DialogFeedFirstRewardViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout coinContainer;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  /**
   * positiveBtn is a LinearLayout, while secondBtn is a real Button, so the two are handled as
   * different view types despite their similar names.
   */
  @NonNull
  public final LinearLayout positiveBtn;

  @NonNull
  public final Button secondBtn;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogFeedFirstRewardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout coinContainer, @NonNull TextView desc, @NonNull ImageView icon,
      @NonNull LinearLayout positiveBtn, @NonNull Button secondBtn, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.coinContainer = coinContainer;
    this.desc = desc;
    this.icon = icon;
    this.positiveBtn = positiveBtn;
    this.secondBtn = secondBtn;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedFirstRewardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedFirstRewardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind needs for its
    // RelativeLayout cast. The parent only shapes LayoutParams, and with attachToParent true it
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_feed_first_reward_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedFirstRewardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Each miss breaks out of this block, and only the full set returns from inside it. If icon
    // and title are both absent, icon is reported because it is checked first.
    missingId: {
      id = R.id.coin_container;
      LinearLayout coinContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinContainer == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      LinearLayout positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.secondBtn;
      Button secondBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondBtn == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups, so a root of another type that does hold
      // all seven ids fails with ClassCastException.
      return new DialogFeedFirstRewardViewBinding((RelativeLayout) rootView, coinContainer, desc,
          icon, positiveBtn, secondBtn, subtitle, title);
    }
    // getResourceName gives "package:type/entry". A missing secondBtn, for example, is reported as
    // ru.dratatra.sweetmeet:id/secondBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a binding with a null field; failure always leaves through this exception
    // or the cast.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
