/*
 * Binds the fragment_modern_personal_assistant_my_profile layout to four typed child fields plus
 * its RelativeLayout root. inflate builds the tree, adds it to parent by hand when asked, and
 * passes it to bind. bind checks additionalToolBar, dataProgressBar, ivSettings and rvProfile in
 * that order and throws on the first that findChildViewById cannot find. A binding object exists
 * only once all four are present.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentModernPersonalAssistantMyProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout additionalToolBar;

  @NonNull
  public final ProgressBar dataProgressBar;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final RecyclerView rvProfile;

  /**
   * Private: bind is the only caller, and it passes only non-null views.
   */
  private FragmentModernPersonalAssistantMyProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout additionalToolBar, @NonNull ProgressBar dataProgressBar,
      @NonNull ImageView ivSettings, @NonNull RecyclerView rvProfile) {
    this.rootView = rootView;
    this.additionalToolBar = additionalToolBar;
    this.dataProgressBar = dataProgressBar;
    this.ivSettings = ivSettings;
    this.rvProfile = rvProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModernPersonalAssistantMyProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModernPersonalAssistantMyProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the view handed to bind is the layout root, not parent; parent only
    // provides layout params, and attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_modern_personal_assistant_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModernPersonalAssistantMyProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.additionalToolBar;
      FrameLayout additionalToolBar = ViewBindings.findChildViewById(rootView, id);
      if (additionalToolBar == null) {
        break missingId;
      }

      id = R.id.dataProgressBar;
      ProgressBar dataProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dataProgressBar == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.rvProfile;
      RecyclerView rvProfile = ViewBindings.findChildViewById(rootView, id);
      if (rvProfile == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a RelativeLayout fails
      // here with ClassCastException, not with the missing-view message.
      return new FragmentModernPersonalAssistantMyProfileBinding((RelativeLayout) rootView,
          additionalToolBar, dataProgressBar, ivSettings, rvProfile);
    }
    // Only the first missing id in lookup order is reported: with dataProgressBar and rvProfile
    // both absent, the block exits holding R.id.dataProgressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
