/*
 * Wraps the view tree of layout new_game_card_wanna_talk, holding the CardView root and eight
 * child views: three SimpleDraweeView avatars, the RelativeLayout avatar3Container, two TextViews,
 * a separator and an ImageView. inflate creates the tree and delegates to bind. bind checks each
 * id in order and constructs the instance only when every child is found, so all public fields are
 * non-null afterwards. The first missing child causes a NullPointerException that names its
 * resource id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class NewGameCardWannaTalkBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SimpleDraweeView avatar1;

  @NonNull
  public final SimpleDraweeView avatar2;

  @NonNull
  public final SimpleDraweeView avatar3;

  /**
   * Bound separately from avatar3 and checked after it. A layout with avatar_3 but without
   * avatar_3_container fails at the container's id.
   */
  @NonNull
  public final RelativeLayout avatar3Container;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView coinsPrice;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView wannaTalkIcon;

  private NewGameCardWannaTalkBinding(@NonNull CardView rootView, @NonNull SimpleDraweeView avatar1,
      @NonNull SimpleDraweeView avatar2, @NonNull SimpleDraweeView avatar3,
      @NonNull RelativeLayout avatar3Container, @NonNull TextView button,
      @NonNull TextView coinsPrice, @NonNull View separator, @NonNull ImageView wannaTalkIcon) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar3Container = avatar3Container;
    this.button = button;
    this.coinsPrice = coinsPrice;
    this.separator = separator;
    this.wannaTalkIcon = wannaTalkIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGameCardWannaTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the card with no parent and no attach, so it has no layout params from a container
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardWannaTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent argument only shapes layout params,
    // and any attach is done by addView below.
    View root = inflater.inflate(R.layout.new_game_card_wanna_talk, parent, false);
    // attachToParent set to true with a null parent throws on addView, so callers must supply a
    // parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGameCardWannaTalkBinding bind(@NonNull View rootView) {
    // Set before every lookup so the labeled block's early exit leaves it naming the child that
    // was absent.
    int id;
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

      id = R.id.avatar_3_container;
      RelativeLayout avatar3Container = ViewBindings.findChildViewById(rootView, id);
      if (avatar3Container == null) {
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

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.wanna_talk_icon;
      ImageView wannaTalkIcon = ViewBindings.findChildViewById(rootView, id);
      if (wannaTalkIcon == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root must be a CardView or the cast
      // throws ClassCastException.
      return new NewGameCardWannaTalkBinding((CardView) rootView, avatar1, avatar2, avatar3,
          avatar3Container, button, coinsPrice, separator, wannaTalkIcon);
    }
    // Only a break leads here. For example, if coins_price is absent, id holds R.id.coins_price,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
