/*
 * Wraps the new_game_card_gift_no_mutual layout under a CardView root, exposing one ImageView,
 * three TextViews and two SimpleDraweeViews as final fields. inflate builds the tree and hands it
 * to bind, or bind is called on an existing tree. bind looks up the six children in order and
 * constructs the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class NewGameCardGiftNoMutualBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView buttonShow;

  @NonNull
  public final TextView description;

  @NonNull
  public final SimpleDraweeView gameCardAvatar;

  @NonNull
  public final SimpleDraweeView gameCardGift;

  @NonNull
  public final TextView watchVideoDesc;

  private NewGameCardGiftNoMutualBinding(@NonNull CardView rootView, @NonNull ImageView arrow,
      @NonNull TextView buttonShow, @NonNull TextView description,
      @NonNull SimpleDraweeView gameCardAvatar, @NonNull SimpleDraweeView gameCardGift,
      @NonNull TextView watchVideoDesc) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.buttonShow = buttonShow;
    this.description = description;
    this.gameCardAvatar = gameCardAvatar;
    this.gameCardGift = gameCardGift;
    this.watchVideoDesc = watchVideoDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGameCardGiftNoMutualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardGiftNoMutualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand only when asked, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.new_game_card_gift_no_mutual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGameCardGiftNoMutualBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // arrow is checked first, so a tree lacking arrow fails on that id even if later views such as
    // game_card_gift are missing too.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // R.id constants are per name, not per layout, so buttonShow, description, game_card_avatar
      // and watch_video_desc are the same ids the mutual-gift binding looks up.
      id = R.id.buttonShow;
      TextView buttonShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonShow == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.game_card_avatar;
      SimpleDraweeView gameCardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAvatar == null) {
        break missingId;
      }

      id = R.id.game_card_gift;
      SimpleDraweeView gameCardGift = ViewBindings.findChildViewById(rootView, id);
      if (gameCardGift == null) {
        break missingId;
      }

      id = R.id.watch_video_desc;
      TextView watchVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoDesc == null) {
        break missingId;
      }

      // The root is cast, so bind only accepts a CardView root and throws ClassCastException for
      // any other type.
      return new NewGameCardGiftNoMutualBinding((CardView) rootView, arrow, buttonShow, description,
          gameCardAvatar, gameCardGift, watchVideoDesc);
    }
    // Example: a tree with arrow and buttonShow but no description breaks at the third lookup and
    // the message carries description's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
