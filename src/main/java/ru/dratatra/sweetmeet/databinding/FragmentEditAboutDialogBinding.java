/*
 * Connects the fragment_edit_about_dialog layout to a holder with a single field. inflate builds
 * the tree and hands it to bind. bind finds the one EditLimited child by id and wraps it with the
 * root, which must be a FrameLayout. If the child is absent, bind throws with the id's name
 * instead of returning a holder.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.EditLimited;

public final class FragmentEditAboutDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * EditLimited is this app's own widget class, found by the about_edit id; a view of another type
   * under that id throws ClassCastException in bind.
   */
  @NonNull
  public final EditLimited aboutEdit;

  private FragmentEditAboutDialogBinding(@NonNull FrameLayout rootView,
      @NonNull EditLimited aboutEdit) {
    this.rootView = rootView;
    this.aboutEdit = aboutEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAboutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAboutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the inflated root instead of parent; attaching is done by hand
    // below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_about_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAboutDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // With only one lookup, the one id this block can report is about_edit.
    missingId: {
      id = R.id.about_edit;
      EditLimited aboutEdit = ViewBindings.findChildViewById(rootView, id);
      if (aboutEdit == null) {
        break missingId;
      }

      // The root gets no id check, only this cast to FrameLayout, which throws if the layout's top
      // view is of another type.
      return new FragmentEditAboutDialogBinding((FrameLayout) rootView, aboutEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
