/*
 * Binds the list_item_personal_assistant_basic_item_alt layout: a LinearLayout root containing an
 * ImageView mark and a TextView text. The root is exposed twice, privately through getRoot and
 * publicly as the field root, and both refer to the same object. inflate builds the layout and
 * bind resolves the two children, throwing NullPointerException that names the first missing id.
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

public final class ListItemPersonalAssistantBasicItemAltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mark;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView text;

  private ListItemPersonalAssistantBasicItemAltBinding(@NonNull LinearLayout rootView,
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
  public static ListItemPersonalAssistantBasicItemAltBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root is created without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPersonalAssistantBasicItemAltBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.list_item_personal_assistant_basic_item_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPersonalAssistantBasicItemAltBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.mark;
      ImageView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      // root needs no search or id assignment because it is the view bind was given; a wrong root
      // type fails here with ClassCastException rather than with the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ListItemPersonalAssistantBasicItemAltBinding((LinearLayout) rootView, mark, root,
          text);
    }
    // id can only be R.id.mark or R.id.text at this point, the two ids searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
