/*
 * Binds the variant-A who-wanna-meet layout, rooted in a RelativeLayout, to five typed fields: a
 * preloader, its progress bar, a ListView and two empty-state containers. inflate builds the tree
 * and calls bind. bind finds each id among the root's descendants and either builds the binding or
 * throws, naming the first id it could not find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentWhoWannaMeetTestABinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A ListView under the wwm_list id. The variant-B binding uses the same id for a HeaderGridView,
   * so code shared between the two cannot use one field type.
   */
  @NonNull
  public final ListView wwmList;

  @NonNull
  public final FrameLayout wwmListEmpty;

  @NonNull
  public final FrameLayout wwmListEmptyNoPhoto;

  /**
   * Private; bind is the only path in, so every field is non-null.
   */
  private FragmentWhoWannaMeetTestABinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout preloader, @NonNull ProgressBar progressBar, @NonNull ListView wwmList,
      @NonNull FrameLayout wwmListEmpty, @NonNull FrameLayout wwmListEmptyNoPhoto) {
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
  public static FragmentWhoWannaMeetTestABinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhoWannaMeetTestABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false so that bind gets the RelativeLayout itself rather than the
    // parent. A true attachToParent needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_who_wanna_meet_test_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhoWannaMeetTestABinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name. If preloader and wwm_list are both absent,
      // preloader is reported.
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
      ListView wwmList = ViewBindings.findChildViewById(rootView, id);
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

      // If the root is not a RelativeLayout, this cast throws ClassCastException even though all
      // five children were found.
      return new FragmentWhoWannaMeetTestABinding((RelativeLayout) rootView, preloader, progressBar,
          wwmList, wwmListEmpty, wwmListEmptyNoPhoto);
    }
    // Reached only through break, with id set to the failing lookup, so the message names it by
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
