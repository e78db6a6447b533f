/*
 * Binds the undo_tutorial layout, whose root RelativeLayout is exposed twice: privately through
 * getRoot and publicly as undoTutorial. Only the title text view is searched for. bind therefore
 * fails on a missing title, or when the root is not a RelativeLayout.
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

public final class UndoTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout undoTutorial;

  @NonNull
  public final TextView undoTutorialTitle;

  private UndoTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout undoTutorial, @NonNull TextView undoTutorialTitle) {
    this.rootView = rootView;
    this.undoTutorial = undoTutorial;
    this.undoTutorialTitle = undoTutorialTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UndoTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UndoTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.undo_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UndoTutorialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one reported when missing.
    int id;
    missingId: {
      // The root itself is taken as undoTutorial without any lookup, so this step cannot fail on a
      // missing id, and undoTutorial and getRoot() return the same object.
      RelativeLayout undoTutorial = (RelativeLayout) rootView;

      id = R.id.undo_tutorial_title;
      TextView undoTutorialTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (undoTutorialTitle == null) {
        break missingId;
      }

      // Passing rootView twice means code that changes undoTutorial, such as its visibility,
      // changes the whole inflated layout.
      return new UndoTutorialBinding((RelativeLayout) rootView, undoTutorial, undoTutorialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
