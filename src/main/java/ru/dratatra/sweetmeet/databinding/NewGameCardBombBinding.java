/*
 * Wraps the new_game_card_bomb layout under a CardView root, giving typed access to five
 * SimpleDraweeView avatars, five user name TextViews, two ImageViews and four more TextViews.
 * Callers get it from inflate, which builds the tree and passes it to bind, or from bind on an
 * existing tree. bind resolves all sixteen children before the private constructor runs. The first
 * child whose id is absent aborts construction with a NullPointerException naming that id, so no
 * field of a returned binding is null.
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

public final class NewGameCardBombBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The five avatars and the five user names are separate fields, not arrays, so code that works
   * by slot number has to map each number to its field by hand.
   */
  @NonNull
  public final SimpleDraweeView avatar1;

  @NonNull
  public final SimpleDraweeView avatar2;

  @NonNull
  public final SimpleDraweeView avatar3;

  @NonNull
  public final SimpleDraweeView avatar4;

  @NonNull
  public final SimpleDraweeView avatar5;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView coinsPrice;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView nextMessage;

  @NonNull
  public final ImageView prevMessage;

  @NonNull
  public final TextView sendBombTitle;

  @NonNull
  public final TextView userName1;

  @NonNull
  public final TextView userName2;

  @NonNull
  public final TextView userName3;

  @NonNull
  public final TextView userName4;

  @NonNull
  public final TextView userName5;

  /**
   * Private; only bind calls it, after every one of the sixteen lookups has returned a view, so no
   * argument reaches here null.
   */
  private NewGameCardBombBinding(@NonNull CardView rootView, @NonNull SimpleDraweeView avatar1,
      @NonNull SimpleDraweeView avatar2, @NonNull SimpleDraweeView avatar3,
      @NonNull SimpleDraweeView avatar4, @NonNull SimpleDraweeView avatar5,
      @NonNull TextView button, @NonNull TextView coinsPrice, @NonNull TextView message,
      @NonNull ImageView nextMessage, @NonNull ImageView prevMessage,
      @NonNull TextView sendBombTitle, @NonNull TextView userName1, @NonNull TextView userName2,
      @NonNull TextView userName3, @NonNull TextView userName4, @NonNull TextView userName5) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
    this.button = button;
    this.coinsPrice = coinsPrice;
    this.message = message;
    this.nextMessage = nextMessage;
    this.prevMessage = prevMessage;
    this.sendBombTitle = sendBombTitle;
    this.userName1 = userName1;
    this.userName2 = userName2;
    this.userName3 = userName3;
    this.userName4 = userName4;
    this.userName5 = userName5;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGameCardBombBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardBombBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches there; addView below does it, so attachToParent
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.new_game_card_bomb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGameCardBombBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups run in the order avatars, button, price, message, the two image views, title, then
    // names; the first null leaves id at that view's resource id and jumps past the constructor,
    // so later ids are never checked.
    missingId: {
      id = R.id.avatar_1;
      SimpleDraweeView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      SimpleDraweeView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar_3;
      SimpleDraweeView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatar_4;
      SimpleDraweeView avatar4 = ViewBindings.findChildViewById(rootView, id);
      if (avatar4 == null) {
        break missingId;
      }

      id = R.id.avatar_5;
      SimpleDraweeView avatar5 = ViewBindings.findChildViewById(rootView, id);
      if (avatar5 == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.coins_price;
      TextView coinsPrice = ViewBindings.findChildViewById(rootView, id);
      if (coinsPrice == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.next_message;
      ImageView nextMessage = ViewBindings.findChildViewById(rootView, id);
      if (nextMessage == null) {
        break missingId;
      }

      id = R.id.prev_message;
      ImageView prevMessage = ViewBindings.findChildViewById(rootView, id);
      if (prevMessage == null) {
        break missingId;
      }

      id = R.id.send_bomb_title;
      TextView sendBombTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendBombTitle == null) {
        break missingId;
      }

      id = R.id.user_name_1;
      TextView userName1 = ViewBindings.findChildViewById(rootView, id);
      if (userName1 == null) {
        break missingId;
      }

      id = R.id.user_name_2;
      TextView userName2 = ViewBindings.findChildViewById(rootView, id);
      if (userName2 == null) {
        break missingId;
      }

      id = R.id.user_name_3;
      TextView userName3 = ViewBindings.findChildViewById(rootView, id);
      if (userName3 == null) {
        break missingId;
      }

      id = R.id.user_name_4;
      TextView userName4 = ViewBindings.findChildViewById(rootView, id);
      if (userName4 == null) {
        break missingId;
      }

      id = R.id.user_name_5;
      TextView userName5 = ViewBindings.findChildViewById(rootView, id);
      if (userName5 == null) {
        break missingId;
      }

      // Casting rootView means bind accepts only a CardView root; any other root type throws
      // ClassCastException here even after all lookups passed.
      return new NewGameCardBombBinding((CardView) rootView, avatar1, avatar2, avatar3, avatar4,
          avatar5, button, coinsPrice, message, nextMessage, prevMessage, sendBombTitle, userName1,
          userName2, userName3, userName4, userName5);
    }
    // Example: a tree missing only user_name_3 passes the first thirteen lookups, breaks at the
    // fourteenth, and is reported here by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
