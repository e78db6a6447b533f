/*
 * Gives typed access to the six views of the list_item_conversatoin_pa layout: an avatar image, a
 * border view, a counter, a name, an online image and a text line. The inflate overloads create
 * the layout and hand the root to bind. bind looks up each view by id in a fixed order, casts the
 * root to ConstraintLayout and builds the binding through the private constructor. A missing view
 * makes bind throw with its resource name instead of returning a partial binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ListItemConversatoinPaBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. It must be a ConstraintLayout because bind casts to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final View border;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView name;

  /**
   * Typed as RoundedImageView like avatar, so the layout view under online must be that class or a
   * subclass.
   */
  @NonNull
  public final RoundedImageView online;

  @NonNull
  public final TextView text;

  private ListItemConversatoinPaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull View border, @NonNull TextView counter,
      @NonNull TextView name, @NonNull RoundedImageView online, @NonNull TextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.border = border;
    this.counter = counter;
    this.name = name;
    this.online = online;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemConversatoinPaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemConversatoinPaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout params for the root, while the false flag defers any
    // attaching to the branch below.
    View root = inflater.inflate(R.layout.list_item_conversatoin_pa, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemConversatoinPaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first miss: with border and text both absent, only border is reported.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.online;
      RoundedImageView online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root is cast here, never looked up.
      return new ListItemConversatoinPaBinding((ConstraintLayout) rootView, avatar, border, counter,
          name, online, text);
    }
    // id names the view that was not found, for example "ru.dratatra.sweetmeet:id/online".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
