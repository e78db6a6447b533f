/*
 * Holds typed references to the nine named child views of the activity_swipe_motivation_unlock
 * layout and to its ConstraintLayout root. The inflate overloads create the view tree and pass its
 * root to bind, which resolves each id under it in a fixed order and then calls the private
 * constructor. A missing id stops the lookups at that point and is reported through a
 * NullPointerException carrying the id's resource name, so no partly filled binding is returned.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivitySwipeMotivationUnlockBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting its argument, so the layout's top element must
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ConstraintLayout lltext;

  @NonNull
  public final FrameLayout preloader;

  @NonNull
  public final RecyclerView rlOpenSympathy;

  @NonNull
  public final TextView tvCountDescription;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSwipesCount;

  @NonNull
  public final TextView tvSwipesMax;

  @NonNull
  public final ImageView upBackArrow;

  private ActivitySwipeMotivationUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView line, @NonNull ConstraintLayout lltext, @NonNull FrameLayout preloader,
      @NonNull RecyclerView rlOpenSympathy, @NonNull TextView tvCountDescription,
      @NonNull TextView tvDescription, @NonNull TextView tvSwipesCount,
      @NonNull TextView tvSwipesMax, @NonNull ImageView upBackArrow) {
    this.rootView = rootView;
    this.line = line;
    this.lltext = lltext;
    this.preloader = preloader;
    this.rlOpenSympathy = rlOpenSympathy;
    this.tvCountDescription = tvCountDescription;
    this.tvDescription = tvDescription;
    this.tvSwipesCount = tvSwipesCount;
    this.tvSwipesMax = tvSwipesMax;
    this.upBackArrow = upBackArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwipeMotivationUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwipeMotivationUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false with the real parent gives the root LayoutParams suited to that
    // parent while still returning the new root instead of parent, which bind needs for its
    // lookups and cast. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_swipe_motivation_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwipeMotivationUnlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a null result breaks out with the id of
    // the first missing view. For example, if rlOpenSympathy is absent, later views such as
    // tvSwipesMax are never searched.
    missingId: {
      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lltext;
      ConstraintLayout lltext = ViewBindings.findChildViewById(rootView, id);
      if (lltext == null) {
        break missingId;
      }

      id = R.id.preloader;
      FrameLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.rlOpenSympathy;
      RecyclerView rlOpenSympathy = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenSympathy == null) {
        break missingId;
      }

      id = R.id.tvCountDescription;
      TextView tvCountDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDescription == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSwipesCount;
      TextView tvSwipesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipesCount == null) {
        break missingId;
      }

      id = R.id.tvSwipesMax;
      TextView tvSwipesMax = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipesMax == null) {
        break missingId;
      }

      id = R.id.up_back_arrow;
      ImageView upBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (upBackArrow == null) {
        break missingId;
      }

      // The cast runs only after every id was found, so a root of the wrong type surfaces as
      // ClassCastException here, not as the missing-view error.
      return new ActivitySwipeMotivationUnlockBinding((ConstraintLayout) rootView, line, lltext,
          preloader, rlOpenSympathy, tvCountDescription, tvDescription, tvSwipesCount, tvSwipesMax,
          upBackArrow);
    }
    // Runs only after a break; the resource name gives the message a readable package:type/entry
    // id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
