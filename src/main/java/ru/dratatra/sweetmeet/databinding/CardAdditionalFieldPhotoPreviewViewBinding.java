/*
 * Binds the card_additional_field_photo_preview_view layout to an object holding its
 * RelativeLayout root, a LinearLayout photo container and a TextView for a count. Inflating goes
 * through inflate, which always passes the new root to bind. bind looks both children up in order
 * and refuses to build a binding unless both exist, reporting the first one it could not find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class CardAdditionalFieldPhotoPreviewViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout photosContainer;

  @NonNull
  public final TextView photosTextCountView;

  private CardAdditionalFieldPhotoPreviewViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout photosContainer, @NonNull TextView photosTextCountView) {
    this.rootView = rootView;
    this.photosContainer = photosContainer;
    this.photosTextCountView = photosTextCountView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdditionalFieldPhotoPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The caller is then responsible for adding getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdditionalFieldPhotoPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view as the layout root. Attaching happens on the next lines
    // and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_additional_field_photo_preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdditionalFieldPhotoPreviewViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // photos_container is checked first and photos_text_count_view second. Because id is
    // overwritten before each lookup, it always names the view whose lookup just ran.
    missingId: {
      id = R.id.photos_container;
      LinearLayout photosContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosContainer == null) {
        break missingId;
      }

      id = R.id.photos_text_count_view;
      TextView photosTextCountView = ViewBindings.findChildViewById(rootView, id);
      if (photosTextCountView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views. The root must really be a
      // RelativeLayout or this cast throws.
      return new CardAdditionalFieldPhotoPreviewViewBinding((RelativeLayout) rootView,
          photosContainer, photosTextCountView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the container exists but the count text does not, the message ends with the
    // full resource name of photos_text_count_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
