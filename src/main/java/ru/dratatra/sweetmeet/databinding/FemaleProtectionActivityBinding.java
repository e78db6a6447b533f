/*
 * Binds the female protection activity layout, whose root is a ConstraintLayout, to four public
 * view fields. The inflate overloads create the tree and hand its root to bind. bind finds the
 * image, the start button, the title and a plain view in order, and returns a binding only when
 * all four are present. Otherwise it throws, naming the first ID that was not found.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FemaleProtectionActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Button startMeet;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so any widget carrying this ID is accepted with no narrowing cast.
   */
  @NonNull
  public final View view;

  private FemaleProtectionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull Button startMeet, @NonNull TextView title,
      @NonNull View view) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.startMeet = startMeet;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FemaleProtectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FemaleProtectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root itself, so bind always receives the
    // ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.female_protection_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FemaleProtectionActivityBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.start_meet;
      Button startMeet = ViewBindings.findChildViewById(rootView, id);
      if (startMeet == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      // No type check happens for this one, only presence; a missing view still breaks out like
      // the others.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast and not looked up, since findChildViewById searches only below rootView.
      return new FemaleProtectionActivityBinding((ConstraintLayout) rootView, imageView2, startMeet,
          title, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
