/*
 * Binds the edit_limited layout, a RelativeLayout holding an image, a text view and an editable
 * text field, to three final typed fields. inflate creates the layout and calls bind. bind checks
 * the three children in order and throws on the first one it cannot find, so a returned binding
 * always has all three views.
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

public final class EditLimitedBinding implements ViewBinding {
  /**
   * Layout root kept for getRoot; bind requires the passed view to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView limit;

  @NonNull
  public final EditText text;

  private EditLimitedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView indicator,
      @NonNull TextView limit, @NonNull EditText text) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.limit = limit;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLimitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLimitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is always the layout root; if
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.edit_limited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLimitedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.indicator;
      // On a null result the break carries id, still set to this lookup's ID, to the throw below.
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.limit;
      TextView limit = ViewBindings.findChildViewById(rootView, id);
      if (limit == null) {
        break missingId;
      }

      id = R.id.text;
      EditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; the three children have already been
      // confirmed non-null.
      return new EditLimitedBinding((RelativeLayout) rootView, indicator, limit, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
