/*
 * Binds the mutual_activity_old layout, whose root is a RelativeLayout, to nine typed child views,
 * including the app's own SquareView widget. Inflation always goes through bind, which checks each
 * id in turn and throws on the first absent one. On success the private constructor stores every
 * view in a final public field.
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

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.SquareView;

public final class MutualActivityOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as Button here, unlike the TextView used for the same id in the other mutual layout,
   * so this layout must put a Button subclass under this id.
   */
  @NonNull
  public final Button buttonGift;

  @NonNull
  public final Button buttonWriteMsg;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ImageView close;

  @NonNull
  public final SimpleDraweeView mutualAvatarMy;

  @NonNull
  public final SimpleDraweeView mutualAvatarOther;

  @NonNull
  public final TextView mutualSubtitle;

  @NonNull
  public final SquareView squareView;

  @NonNull
  public final TextView textView4;

  private MutualActivityOldBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonGift,
      @NonNull Button buttonWriteMsg, @NonNull LinearLayout buttons, @NonNull ImageView close,
      @NonNull SimpleDraweeView mutualAvatarMy, @NonNull SimpleDraweeView mutualAvatarOther,
      @NonNull TextView mutualSubtitle, @NonNull SquareView squareView,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.buttonGift = buttonGift;
    this.buttonWriteMsg = buttonWriteMsg;
    this.buttons = buttons;
    this.close = close;
    this.mutualAvatarMy = mutualAvatarMy;
    this.mutualAvatarOther = mutualAvatarOther;
    this.mutualSubtitle = mutualSubtitle;
    this.squareView = squareView;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MutualActivityOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MutualActivityOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the return value. The parent, if given, only shapes
    // the layout params until the optional addView call.
    View root = inflater.inflate(R.layout.mutual_activity_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MutualActivityOldBinding bind(@NonNull View rootView) {
    // Updated before each lookup. After a break it still names the failed id, which is then
    // resolved into the error message.
    int id;
    missingId: {
      id = R.id.button_gift;
      Button buttonGift = ViewBindings.findChildViewById(rootView, id);
      if (buttonGift == null) {
        break missingId;
      }

      id = R.id.button_write_msg;
      Button buttonWriteMsg = ViewBindings.findChildViewById(rootView, id);
      if (buttonWriteMsg == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      id = R.id.square_view;
      // The cast on assignment requires the view under this id to be a SquareView or a subclass.
      // An ordinary View here throws ClassCastException instead of the missing-view exception.
      SquareView squareView = ViewBindings.findChildViewById(rootView, id);
      if (squareView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Every local is non-null by this point; the RelativeLayout cast of the root is the last
      // check that can fail.
      return new MutualActivityOldBinding((RelativeLayout) rootView, buttonGift, buttonWriteMsg,
          buttons, close, mutualAvatarMy, mutualAvatarOther, mutualSubtitle, squareView, textView4);
    }
    // With close missing, for example, id holds R.id.close, so the message names id/close rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
