/*
 * Binds the list_personal_assistant_item_basic_item layout, a LinearLayout row holding a mark
 * image and a text, to typed fields. inflate inflates the layout and calls bind, which requires
 * both children and also exposes the root as the root field.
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

import ru.dratatra.sweetmeet.R;

public final class ListPersonalAssistantItemBasicItemBinding implements ViewBinding {
  /**
   * This is the same LinearLayout that bind assigns to the public root field, so getRoot() and
   * root are one object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mark;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView text;

  private ListPersonalAssistantItemBasicItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mark, @NonNull LinearLayout root, @NonNull TextView text) {
    this.rootView = rootView;
    this.mark = mark;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPersonalAssistantItemBasicItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPersonalAssistantItemBasicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_personal_assistant_item_basic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPersonalAssistantItemBasicItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // mark is looked up before text, so if both are missing, only mark is reported.
      id = R.id.mark;
      ImageView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      // The root cast cannot break out of the block, but it throws ClassCastException when the
      // layout's root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ListPersonalAssistantItemBasicItemBinding((LinearLayout) rootView, mark, root,
          text);
    }
    // id holds whichever of mark or text was not found, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
