/*
 * Binds the activity_debug_main layout, rooted in a LinearLayout, to a back ImageView and a
 * RecyclerView under id rv. inflate builds the tree and hands it to bind, which requires both ids
 * and throws naming the first one that is absent.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityDebugMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView rv;

  private ActivityDebugMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.back = back;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the root itself is returned for bind. A true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_debug_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugMainBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Checked only after back succeeds, so if both views are missing the error names back.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new ActivityDebugMainBinding((LinearLayout) rootView, back, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
