/*
 * Gives typed access to the child views of one card layout: a title, an action text, three photo
 * views and three text views named plusPhotos. The inflate methods build the view tree from the
 * layout resource and always hand it to bind. bind looks up all eight children in a fixed order
 * and creates the object only when every one is found. The fields and getRoot then return those
 * same views for the life of the object.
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

public final class AdapterItemActivityFeedMutualCityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final SimpleDraweeView photo1;

  @NonNull
  public final SimpleDraweeView photo2;

  @NonNull
  public final SimpleDraweeView photo3;

  @NonNull
  public final TextView plusPhotos1;

  @NonNull
  public final TextView plusPhotos2;

  @NonNull
  public final TextView plusPhotos3;

  @NonNull
  public final TextView title;

  private AdapterItemActivityFeedMutualCityBinding(@NonNull CardView rootView,
      @NonNull TextView action, @NonNull SimpleDraweeView photo1,
      @NonNull SimpleDraweeView photo2, @NonNull SimpleDraweeView photo3,
      @NonNull TextView plusPhotos1, @NonNull TextView plusPhotos2, @NonNull TextView plusPhotos3,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.plusPhotos1 = plusPhotos1;
    this.plusPhotos2 = plusPhotos2;
    this.plusPhotos3 = plusPhotos3;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root view gets no layout parameters until a caller adds it to a container.
   */
  @NonNull
  public static AdapterItemActivityFeedMutualCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout parameters from it.
   * Attaching is done separately, so bind always receives the layout's own root. Passing
   * attachToParent as true with a null parent throws at addView.
   */
  @NonNull
  public static AdapterItemActivityFeedMutualCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_activity_feed_mutual_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemActivityFeedMutualCityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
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

      id = R.id.plus_photos_1;
      TextView plusPhotos1 = ViewBindings.findChildViewById(rootView, id);
      if (plusPhotos1 == null) {
        break missingId;
      }

      id = R.id.plus_photos_2;
      TextView plusPhotos2 = ViewBindings.findChildViewById(rootView, id);
      if (plusPhotos2 == null) {
        break missingId;
      }

      id = R.id.plus_photos_3;
      TextView plusPhotos3 = ViewBindings.findChildViewById(rootView, id);
      if (plusPhotos3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root that is not a CardView
      // throws ClassCastException instead of the missing-view error.
      return new AdapterItemActivityFeedMutualCityBinding((CardView) rootView, action, photo1,
          photo2, photo3, plusPhotos1, plusPhotos2, plusPhotos3, title);
    }
    // Reached only through a break. For example, if photo_2 is absent, the action and photo_1
    // views already found are dropped, id still equals R.id.photo_2, and the message carries that
    // ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
