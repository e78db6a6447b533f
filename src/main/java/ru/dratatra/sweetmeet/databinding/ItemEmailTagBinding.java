/*
 * Wraps the item_email_tag layout, a RelativeLayout holding one TextView, in a binding that
 * exposes that view as the tag field.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ItemEmailTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tag;

  private ItemEmailTagBinding(@NonNull RelativeLayout rootView, @NonNull TextView tag) {
    this.rootView = rootView;
    this.tag = tag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; parent only lends layout params.
    View root = inflater.inflate(R.layout.item_email_tag, parent, false);
    // A true attachToParent needs a non-null parent to call addView on.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailTagBinding bind(@NonNull View rootView) {
    // The id is stored before the lookup so the error can name it, e.g.
    // "ru.dratatra.sweetmeet:id/tag".
    int id;
    // If the single lookup fails, control leaves the block and the throw below runs.
    missingId: {
      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ItemEmailTagBinding((RelativeLayout) rootView, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
