/*
 * Binds the views of the fragment_modern_my_profile layout to typed fields. inflate builds the
 * view tree and hands it to bind, or a caller can run bind on a tree that already exists. bind
 * looks up six children by id and fails on the first one that is absent. Only after all six are
 * found does it call the private constructor, so every public field of a built binding holds a
 * real view.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentModernMyProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout additionalToolBar;

  @NonNull
  public final ImageView ivAddCoins;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout llCoins;

  @NonNull
  public final RecyclerView rvProfile;

  @NonNull
  public final TextView tvCoinsCount;

  private FragmentModernMyProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout additionalToolBar, @NonNull ImageView ivAddCoins,
      @NonNull ImageView ivSettings, @NonNull LinearLayout llCoins, @NonNull RecyclerView rvProfile,
      @NonNull TextView tvCoinsCount) {
    this.rootView = rootView;
    this.additionalToolBar = additionalToolBar;
    this.ivAddCoins = ivAddCoins;
    this.ivSettings = ivSettings;
    this.llCoins = llCoins;
    this.rvProfile = rvProfile;
    this.tvCoinsCount = tvCoinsCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModernMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModernMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's own root rather than parent, which
    // bind needs for its cast; parent only supplies layout params, and attachToParent true with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_modern_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModernMyProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.additionalToolBar;
      FrameLayout additionalToolBar = ViewBindings.findChildViewById(rootView, id);
      if (additionalToolBar == null) {
        break missingId;
      }

      id = R.id.ivAddCoins;
      ImageView ivAddCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCoins == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.llCoins;
      LinearLayout llCoins = ViewBindings.findChildViewById(rootView, id);
      if (llCoins == null) {
        break missingId;
      }

      id = R.id.rvProfile;
      RecyclerView rvProfile = ViewBindings.findChildViewById(rootView, id);
      if (rvProfile == null) {
        break missingId;
      }

      id = R.id.tvCoinsCount;
      TextView tvCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a RelativeLayout; it is
      // reached only after all six lookups succeeded.
      return new FragmentModernMyProfileBinding((RelativeLayout) rootView, additionalToolBar,
          ivAddCoins, ivSettings, llCoins, rvProfile, tvCoinsCount);
    }
    // id still holds the failed lookup; if both ivSettings and rvProfile are absent, the block
    // exits at ivSettings and the message names only that one, as a package:id/ivSettings resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
