/*
 * Holds typed references to the fragment_gallery_onboarding_my_profile layout: a LinearLayout root
 * with one Button, one RecyclerView and three TextViews. Both inflate variants build the tree and
 * then call bind, which is also the entry point for a root inflated elsewhere. bind requires all
 * five children to be present. Otherwise it reports the first absent id through a
 * NullPointerException instead of returning a partial holder.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentGalleryOnboardingMyProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddPhoto;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final TextView tvFoterText;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentGalleryOnboardingMyProfileBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddPhoto, @NonNull RecyclerView rvGallery, @NonNull TextView tvFoterText,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddPhoto = btnAddPhoto;
    this.rvGallery = rvGallery;
    this.tvFoterText = tvFoterText;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryOnboardingMyProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so no container layout params are applied and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryOnboardingMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here never attaches to the parent; a non-null parent only shapes the layout
    // params, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_gallery_onboarding_my_profile, parent, false);
    // Passing attachToParent true requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryOnboardingMyProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. For example, with tvFoterText
    // missing, id holds R.id.tvFoterText on exit, and tvSubtitle and tvTitle are never looked up.
    missingId: {
      id = R.id.btnAddPhoto;
      Button btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.rvGallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.tvFoterText;
      TextView tvFoterText = ViewBindings.findChildViewById(rootView, id);
      if (tvFoterText == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise a ClassCastException
      // is thrown.
      return new FragmentGalleryOnboardingMyProfileBinding((LinearLayout) rootView, btnAddPhoto,
          rvGallery, tvFoterText, tvSubtitle, tvTitle);
    }
    // Converts the stored id to its resource name for the message. Because id was set before the
    // failing lookup, the name always matches the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
