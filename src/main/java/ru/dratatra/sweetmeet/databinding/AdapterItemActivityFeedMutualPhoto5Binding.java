/*
 * Binds the views of one feed card layout to public final fields: a CardView holding an avatar, a
 * title and an action text, a menu icon, five photo slots and a text for extra photos. Callers get
 * an instance from inflate, which builds the layout and passes it to bind, or from bind on a view
 * tree that already exists. bind resolves all ten children in a fixed order and stops at the first
 * one that is absent, so a constructed binding never has a null field. The private constructor
 * only stores what bind found.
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

public final class AdapterItemActivityFeedMutualPhoto5Binding implements ViewBinding {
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
  public final SimpleDraweeView photo3;

  @NonNull
  public final SimpleDraweeView photo4;

  @NonNull
  public final SimpleDraweeView photo5;

  @NonNull
  public final TextView plusPhotos;

  @NonNull
  public final TextView title;

  private AdapterItemActivityFeedMutualPhoto5Binding(@NonNull CardView rootView,
      @NonNull TextView action, @NonNull SimpleDraweeView avatar, @NonNull ImageView more,
      @NonNull SimpleDraweeView photo1, @NonNull SimpleDraweeView photo2,
      @NonNull SimpleDraweeView photo3, @NonNull SimpleDraweeView photo4,
      @NonNull SimpleDraweeView photo5, @NonNull TextView plusPhotos, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.avatar = avatar;
    this.more = more;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.photo4 = photo4;
    this.photo5 = photo5;
    this.plusPhotos = plusPhotos;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemActivityFeedMutualPhoto5Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no parent to resolve against, and the
    // false flag keeps the inflated card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemActivityFeedMutualPhoto5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the card rather than the parent; a given
    // parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.adapter_item_activity_feed_mutual_photo_5, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemActivityFeedMutualPhoto5Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action;
      // findChildViewById searches beneath rootView and yields null when no view carries the id,
      // which leaves id set to the failing lookup. If both avatar and title are missing, the
      // exception names avatar, since it is checked second and title last.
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

      id = R.id.photo_3;
      SimpleDraweeView photo3 = ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      id = R.id.photo_4;
      SimpleDraweeView photo4 = ViewBindings.findChildViewById(rootView, id);
      if (photo4 == null) {
        break missingId;
      }

      id = R.id.photo_5;
      SimpleDraweeView photo5 = ViewBindings.findChildViewById(rootView, id);
      if (photo5 == null) {
        break missingId;
      }

      id = R.id.plus_photos;
      TextView plusPhotos = ViewBindings.findChildViewById(rootView, id);
      if (plusPhotos == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast needs the layout root to be a
      // CardView and throws ClassCastException otherwise.
      return new AdapterItemActivityFeedMutualPhoto5Binding((CardView) rootView, action, avatar,
          more, photo1, photo2, photo3, photo4, photo5, plusPhotos, title);
    }
    // getResourceName turns the numeric id of the failing lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
