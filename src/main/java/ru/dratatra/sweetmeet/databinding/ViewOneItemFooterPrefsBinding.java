/*
 * Binds the one-item footer layout, a LinearLayout root holding a single TextView, to a typed
 * field; inflate builds the tree and bind resolves the child before the private constructor stores
 * it.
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

import ru.dratatra.sweetmeet.R;

public final class ViewOneItemFooterPrefsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pref;

  private ViewOneItemFooterPrefsBinding(@NonNull LinearLayout rootView, @NonNull TextView pref) {
    this.rootView = rootView;
    this.pref = pref;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOneItemFooterPrefsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOneItemFooterPrefsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the layout root, not the parent, is returned; attaching, if
    // requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_one_item_footer_prefs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOneItemFooterPrefsBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, its ID is reported below.
    int id;
    missingId: {
      id = R.id.pref;
      TextView pref = ViewBindings.findChildViewById(rootView, id);
      if (pref == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ViewOneItemFooterPrefsBinding((LinearLayout) rootView, pref);
    }
    // With one lookup, id here can only be the pref child's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
