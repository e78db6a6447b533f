/*
 * Holds typed references to the views of the private-photos layout, so callers can reach them
 * without their own lookups. The two inflate overloads build the view tree from
 * R.layout.layout_private_photos and pass the root to bind. bind looks up five child IDs in a
 * fixed order and, if every one is found, builds an immutable holder around them. The first ID
 * that is not found is turned into its resource name and thrown as a NullPointerException. Callers
 * either inflate a fresh tree or pass an already inflated root to bind, then use getRoot to place
 * the tree on screen.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class LayoutPrivatePhotosBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to LinearLayout, so a layout whose root is another
   * view type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView privatePhotoDiamond;

  @NonNull
  public final SimpleDraweeView privatePhotoFirstImage;

  @NonNull
  public final TextView privatePhotoHint;

  @NonNull
  public final ImageView privatePhotoLock;

  @NonNull
  public final SimpleDraweeView privatePhotoSecondImage;

  private LayoutPrivatePhotosBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView privatePhotoDiamond, @NonNull SimpleDraweeView privatePhotoFirstImage,
      @NonNull TextView privatePhotoHint, @NonNull ImageView privatePhotoLock,
      @NonNull SimpleDraweeView privatePhotoSecondImage) {
    this.rootView = rootView;
    this.privatePhotoDiamond = privatePhotoDiamond;
    this.privatePhotoFirstImage = privatePhotoFirstImage;
    this.privatePhotoHint = privatePhotoHint;
    this.privatePhotoLock = privatePhotoLock;
    this.privatePhotoSecondImage = privatePhotoSecondImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivatePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivatePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false, so the parent only supplies layout params;
    // attaching is done below by addView, which means a true flag with a null parent throws
    // NullPointerException at that call.
    View root = inflater.inflate(R.layout.layout_private_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivatePhotosBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so when a break leaves this block, id still
    // names the view that was not found.
    missingId: {
      id = R.id.private_photo_diamond;
      ImageView privatePhotoDiamond = ViewBindings.findChildViewById(rootView, id);
      if (privatePhotoDiamond == null) {
        break missingId;
      }

      id = R.id.private_photo_first_image;
      SimpleDraweeView privatePhotoFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (privatePhotoFirstImage == null) {
        break missingId;
      }

      id = R.id.private_photo_hint;
      TextView privatePhotoHint = ViewBindings.findChildViewById(rootView, id);
      if (privatePhotoHint == null) {
        break missingId;
      }

      id = R.id.private_photo_lock;
      ImageView privatePhotoLock = ViewBindings.findChildViewById(rootView, id);
      if (privatePhotoLock == null) {
        break missingId;
      }

      id = R.id.private_photo_second_image;
      SimpleDraweeView privatePhotoSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (privatePhotoSecondImage == null) {
        break missingId;
      }

      return new LayoutPrivatePhotosBinding((LinearLayout) rootView, privatePhotoDiamond,
          privatePhotoFirstImage, privatePhotoHint, privatePhotoLock, privatePhotoSecondImage);
    }
    // Reached only through a break; getResourceName turns the failed ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
