/*
 * Wraps the new_game_card_gift_mutual layout under a CardView root, exposing three TextViews and
 * two SimpleDraweeViews as final fields. inflate builds the tree and hands it to bind, or bind is
 * called on an existing tree. bind looks up the five children in order and calls the private
 * constructor only when every one is found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class NewGameCardGiftMutualBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView buttonShow;

  @NonNull
  public final TextView description;

  @NonNull
  public final SimpleDraweeView gameCardAvatar;

  @NonNull
  public final SimpleDraweeView gameCardAvatarMy;

  @NonNull
  public final TextView watchVideoDesc;

  private NewGameCardGiftMutualBinding(@NonNull CardView rootView, @NonNull TextView buttonShow,
      @NonNull TextView description, @NonNull SimpleDraweeView gameCardAvatar,
      @NonNull SimpleDraweeView gameCardAvatarMy, @NonNull TextView watchVideoDesc) {
    this.rootView = rootView;
    this.buttonShow = buttonShow;
    this.description = description;
    this.gameCardAvatar = gameCardAvatar;
    this.gameCardAvatarMy = gameCardAvatarMy;
    this.watchVideoDesc = watchVideoDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGameCardGiftMutualBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardGiftMutualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.new_game_card_gift_mutual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGameCardGiftMutualBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Ids are checked in the order buttonShow, description, game_card_avatar, game_card_avatar_my,
    // watch_video_desc; for a tree missing both avatars the break happens at game_card_avatar and
    // only that id is reported.
    missingId: {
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

      id = R.id.game_card_avatar_my;
      SimpleDraweeView gameCardAvatarMy = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAvatarMy == null) {
        break missingId;
      }

      id = R.id.watch_video_desc;
      TextView watchVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoDesc == null) {
        break missingId;
      }

      // The root is cast, so bind only accepts a CardView root and throws ClassCastException for
      // any other type.
      return new NewGameCardGiftMutualBinding((CardView) rootView, buttonShow, description,
          gameCardAvatar, gameCardAvatarMy, watchVideoDesc);
    }
    // getResourceName turns the id left by the break into its package:type/entry name, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
