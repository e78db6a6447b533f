/*
 * Binds the variant-B who-wanna-meet layout, rooted in a RelativeLayout, to five typed fields. The
 * list under wwm_list is a HeaderGridView here rather than a ListView. inflate creates the tree
 * and passes it to bind. bind resolves each required id in turn among the root's descendants, then
 * either builds the binding through the private constructor or throws with the resource name of
 * the first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.HeaderGridView;

public final class FragmentWhoWannaMeetTestBBinding implements ViewBinding {
  /**
   * getRoot hands out this field directly with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A HeaderGridView under the wwm_list id, which other layouts use for a ListView. Callers must
   * use this binding's type for list handling.
   */
  @NonNull
  public final HeaderGridView wwmList;

  @NonNull
  public final FrameLayout wwmListEmpty;

  @NonNull
  public final FrameLayout wwmListEmptyNoPhoto;

  /**
   * Private, so instances come only from bind, after every view has been checked as non-null.
   */
  private FragmentWhoWannaMeetTestBBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout preloader, @NonNull ProgressBar progressBar,
      @NonNull HeaderGridView wwmList, @NonNull FrameLayout wwmListEmpty,
      @NonNull FrameLayout wwmListEmptyNoPhoto) {
    this.rootView = rootView;
    this.preloader = preloader;
    this.progressBar = progressBar;
    this.wwmList = wwmList;
    this.wwmListEmpty = wwmListEmpty;
    this.wwmListEmptyNoPhoto = wwmListEmptyNoPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhoWannaMeetTestBBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout parameters are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhoWannaMeetTestBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the inflated root, so bind casts the right
    // view. When attaching, addView then runs and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_who_wanna_meet_test_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhoWannaMeetTestBBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, so with several views missing, the earliest
      // name is the one reported.
      id = R.id.preloader;
      LinearLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wwm_list;
      // The generic lookup takes HeaderGridView from the variable type. A different view class
      // under wwm_list fails with ClassCastException at this line, not with the missing-view
      // exception.
      HeaderGridView wwmList = ViewBindings.findChildViewById(rootView, id);
      if (wwmList == null) {
        break missingId;
      }

      id = R.id.wwm_list_empty;
      FrameLayout wwmListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (wwmListEmpty == null) {
        break missingId;
      }

      id = R.id.wwm_list_empty_no_photo;
      FrameLayout wwmListEmptyNoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (wwmListEmptyNoPhoto == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentWhoWannaMeetTestBBinding((RelativeLayout) rootView, preloader, progressBar,
          wwmList, wwmListEmpty, wwmListEmptyNoPhoto);
    }
    // Only reached through break, so id is the missing lookup, turned into a name that ends in,
    // for example, id/wwm_list_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
