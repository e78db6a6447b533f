/*
 * Binds the single-text list item: inflate builds R.layout.list_dummy_text_item and bind finds its
 * one TextView. bind returns a holder with the LinearLayout root and that view, or throws a
 * NullPointerException naming the ID when the text view is absent.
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

public final class ListDummyTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dummyText;

  private ListDummyTextItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dummyText) {
    this.rootView = rootView;
    this.dummyText = dummyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDummyTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDummyTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_dummy_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDummyTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dummy_text;
      // findChildViewById searches beneath rootView; a null result breaks out of the block with id
      // still set to this view's ID.
      TextView dummyText = ViewBindings.findChildViewById(rootView, id);
      if (dummyText == null) {
        break missingId;
      }

      return new ListDummyTextItemBinding((LinearLayout) rootView, dummyText);
    }
    // Only one ID is ever assigned, so a failure here can only name dummy_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
