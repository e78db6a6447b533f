/*
 * Wraps the sweet-pie layout, whose FrameLayout root holds a SweetPieView and a
 * SweetSectorAnimationView. inflate creates the tree from R.layout.layout_sweet_pie and defers to
 * bind, which finds both custom views by ID and stores them in final fields. If either view is
 * absent, bind throws a NullPointerException carrying that view's resource name. Because the
 * fields are final, an instance keeps referring to the same views; binding a different tree needs
 * a new call to bind.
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
import ru.dratatra.sweetmeet.widget.sweetwheel.SweetPieView;
import ru.dratatra.sweetmeet.widget.sweetwheel.SweetSectorAnimationView;

public final class LayoutSweetPieBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SweetPieView sweetPie;

  @NonNull
  public final SweetSectorAnimationView sweetSector;

  private LayoutSweetPieBinding(@NonNull FrameLayout rootView, @NonNull SweetPieView sweetPie,
      @NonNull SweetSectorAnimationView sweetSector) {
    this.rootView = rootView;
    this.sweetPie = sweetPie;
    this.sweetSector = sweetSector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSweetPieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSweetPieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps a single attach path; attachToParent
    // set with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_sweet_pie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSweetPieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sweet_pie;
      SweetPieView sweetPie = ViewBindings.findChildViewById(rootView, id);
      if (sweetPie == null) {
        break missingId;
      }

      id = R.id.sweet_sector;
      SweetSectorAnimationView sweetSector = ViewBindings.findChildViewById(rootView, id);
      if (sweetSector == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the layout's root to be a
      // FrameLayout.
      return new LayoutSweetPieBinding((FrameLayout) rootView, sweetPie, sweetSector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
