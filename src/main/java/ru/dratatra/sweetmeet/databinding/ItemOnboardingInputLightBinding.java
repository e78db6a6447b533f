/*
 * Wraps the item_onboarding_input_light layout, whose root is a RelativeLayout, in an object with
 * non-null references to footerIcon (ImageView), input (EditText), title (TextView) and
 * uploadPhotoRv (RelativeLayout). Both inflate overloads inflate the layout and hand the result to
 * bind. bind finds the four children in a fixed order and throws a NullPointerException naming the
 * first one that is missing.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ItemOnboardingInputLightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout uploadPhotoRv;

  private ItemOnboardingInputLightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView footerIcon, @NonNull EditText input, @NonNull TextView title,
      @NonNull RelativeLayout uploadPhotoRv) {
    this.rootView = rootView;
    this.footerIcon = footerIcon;
    this.input = input;
    this.title = title;
    this.uploadPhotoRv = uploadPhotoRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingInputLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingInputLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off still lets parent supply layout params, but returns the
    // layout's own root for bind rather than parent. parent must be non-null whenever
    // attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.item_onboarding_input_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingInputLightBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so after a break id names the view that failed.
    // For example, with footer_icon found but input absent, the exception message carries the
    // resource name of input.
    missingId: {
      id = R.id.footer_icon;
      ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_photo_rv;
      RelativeLayout uploadPhotoRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoRv == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemOnboardingInputLightBinding((RelativeLayout) rootView, footerIcon, input,
          title, uploadPhotoRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
