/*
 * Holds typed references to the child views of a card layout with one photo view, an avatar, an
 * image view named more, an action text and a title. inflate builds the view tree from the layout
 * resource and passes it to bind. bind finds the five children in a fixed order and returns an
 * object only when none is missing. Otherwise it throws a NullPointerException naming the first
 * absent ID.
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

public final class AdapterItemActivityFeedMutualPhoto1Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView more;

  @NonNull
  public final SimpleDraweeView photo1;

  @NonNull
  public final TextView title;

  private AdapterItemActivityFeedMutualPhoto1Binding(@NonNull CardView rootView,
      @NonNull TextView action, @NonNull SimpleDraweeView avatar, @NonNull ImageView more,
      @NonNull SimpleDraweeView photo1, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.avatar = avatar;
    this.more = more;
    this.photo1 = photo1;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemActivityFeedMutualPhoto1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself. If attachToParent is true the root is added
   * afterwards, which needs a non-null parent, and bind is given the card root either way.
   */
  @NonNull
  public static AdapterItemActivityFeedMutualPhoto1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_activity_feed_mutual_photo_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemActivityFeedMutualPhoto1Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.photo_1;
      SimpleDraweeView photo1 = ViewBindings.findChildViewById(rootView, id);
      if (photo1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the cast fails with ClassCastException
      // if the root is not a CardView.
      return new AdapterItemActivityFeedMutualPhoto1Binding((CardView) rootView, action, avatar,
          more, photo1, title);
    }
    // For example, when more is absent, action and avatar were found, id holds R.id.more, and the
    // exception message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
