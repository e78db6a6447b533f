/*
 * Holds direct, typed references to the avatar, city, skip and username views of one blacklist
 * list row, so callers avoid repeated id lookups. Either inflate method builds the view tree from
 * the layout resource and hands it to bind, which resolves each child by id and creates the
 * holder. bind can also be called on its own for a tree inflated elsewhere. The fields are final
 * and set once in the private constructor, so an instance keeps pointing at the tree it was bound
 * to.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.MarqueeTextView;

/**
 * Class designated to hold views of list_item_blacklist.xml layout file.
 */
public final class ListItemBlacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView city;

  @NonNull
  public final ImageButton skip;

  @NonNull
  public final MarqueeTextView username;

  /**
   * Private, so instances come only from bind, which has already checked that every view was
   * found.
   */
  private ListItemBlacklistBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView city, @NonNull ImageButton skip,
      @NonNull MarqueeTextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.city = city;
    this.skip = skip;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and handled by hand below, while the parent is still
    // passed so the inflater can build layout params for the root. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBlacklistBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      // Lookups run in field order. The first one that returns null breaks out with id still
      // holding that view's resource id, so only that view is named in the error.
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.skip;
      ImageButton skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.username;
      MarqueeTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree passed in does not have a LinearLayout at
      // its root.
      return new ListItemBlacklistBinding((LinearLayout) rootView, avatar, city, skip, username);
    }
    // Reached only through a break: the numeric id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
