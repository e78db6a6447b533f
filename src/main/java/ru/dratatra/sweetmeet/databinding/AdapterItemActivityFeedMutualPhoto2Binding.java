/*
 * Gives typed access to the child views of a card layout with two photo views, an avatar, an image
 * view named more, an action text and a title. Callers get an instance from inflate, which
 * inflates the layout resource and delegates to bind, or from bind directly on a view inflated
 * elsewhere. bind checks the six children in a fixed order. It either returns a fully populated
 * object or throws for the first missing one.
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

public final class AdapterItemActivityFeedMutualPhoto2Binding implements ViewBinding {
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
  public final SimpleDraweeView photo2;

  @NonNull
  public final TextView title;

  private AdapterItemActivityFeedMutualPhoto2Binding(@NonNull CardView rootView,
      @NonNull TextView action, @NonNull SimpleDraweeView avatar, @NonNull ImageView more,
      @NonNull SimpleDraweeView photo1, @NonNull SimpleDraweeView photo2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.avatar = avatar;
    this.more = more;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root has no layout parameters from a
   * container until a caller adds it.
   */
  @NonNull
  public static AdapterItemActivityFeedMutualPhoto2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemActivityFeedMutualPhoto2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the card root. The
    // optional addView below does the attaching and fails when parent is null.
    View root = inflater.inflate(R.layout.adapter_item_activity_feed_mutual_photo_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemActivityFeedMutualPhoto2Binding bind(@NonNull View rootView) {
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

      id = R.id.photo_2;
      SimpleDraweeView photo2 = ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every field is non-null from here on; a root that is not a CardView throws
      // ClassCastException at this cast.
      return new AdapterItemActivityFeedMutualPhoto2Binding((CardView) rootView, action, avatar,
          more, photo1, photo2, title);
    }
    // If photo_2 alone is missing, id is R.id.photo_2 and the message names it; title, which comes
    // later, is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
