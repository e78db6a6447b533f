/*
 * Binds the list_item_offerwall layout, a LinearLayout holding three TextViews and a Fresco
 * SimpleDraweeView. inflate creates the view tree from the layout and passes its root to bind.
 * bind fetches the four children by id and stores them in final fields. If a child is missing,
 * bind throws NullPointerException naming the first id it could not find, so a partly built
 * binding is never returned.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ListItemOfferwallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView offerActionTectView;

  @NonNull
  public final TextView offerDescriptionTextView;

  /**
   * Typed as SimpleDraweeView, so the view with this id must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView offerThumbImageView;

  @NonNull
  public final TextView offerTitleTextView;

  private ListItemOfferwallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView offerActionTectView, @NonNull TextView offerDescriptionTextView,
      @NonNull SimpleDraweeView offerThumbImageView, @NonNull TextView offerTitleTextView) {
    this.rootView = rootView;
    this.offerActionTectView = offerActionTectView;
    this.offerDescriptionTextView = offerDescriptionTextView;
    this.offerThumbImageView = offerThumbImageView;
    this.offerTitleTextView = offerTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOfferwallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOfferwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the inflater returns the layout root for bind,
    // and attaching happens separately, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_offerwall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOfferwallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Order of lookups sets which id is reported: with both the description and title missing,
    // only offer_description_text_view appears in the message.
    missingId: {
      id = R.id.offer_action_tect_view;
      TextView offerActionTectView = ViewBindings.findChildViewById(rootView, id);
      if (offerActionTectView == null) {
        break missingId;
      }

      id = R.id.offer_description_text_view;
      TextView offerDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.offer_thumb_image_view;
      SimpleDraweeView offerThumbImageView = ViewBindings.findChildViewById(rootView, id);
      if (offerThumbImageView == null) {
        break missingId;
      }

      id = R.id.offer_title_text_view;
      TextView offerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerTitleTextView == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null views.
      return new ListItemOfferwallBinding((LinearLayout) rootView, offerActionTectView,
          offerDescriptionTextView, offerThumbImageView, offerTitleTextView);
    }
    // getResourceName maps the id to package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
