/*
 * Binds the fragment_paid_wwm layout: a loader frame, a RecyclerView and two included subtrees
 * that are exposed as their own binding objects rather than as plain views. bind looks up each
 * child in order and wraps each included root with its binding's bind method as soon as that root
 * is found. It throws with the resource name of the first missing ID. inflate creates the tree and
 * delegates to bind.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentPaidWwmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout paidLoader;

  /**
   * These are nested bindings, not views: callers reach the motivator subtrees through these
   * objects, and the subtree root views themselves are not stored in this class.
   */
  @NonNull
  public final FeedNeedGameMotivatorBinding paidWwmNeedGameMotivator;

  @NonNull
  public final FeedPhotoUploadMotivatorBinding paidWwmPhotoUploadMotivator;

  @NonNull
  public final RecyclerView paidWwmRv;

  private FragmentPaidWwmBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout paidLoader,
      @NonNull FeedNeedGameMotivatorBinding paidWwmNeedGameMotivator,
      @NonNull FeedPhotoUploadMotivatorBinding paidWwmPhotoUploadMotivator,
      @NonNull RecyclerView paidWwmRv) {
    this.rootView = rootView;
    this.paidLoader = paidLoader;
    this.paidWwmNeedGameMotivator = paidWwmNeedGameMotivator;
    this.paidWwmPhotoUploadMotivator = paidWwmPhotoUploadMotivator;
    this.paidWwmRv = paidWwmRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaidWwmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaidWwmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root, not parent, is returned; parent still supplies layout
    // params, and the later addView requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_paid_wwm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaidWwmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paid_loader;
      FrameLayout paidLoader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (paidLoader == null) {
        break missingId;
      }

      id = R.id.paid_wwm_need_game_motivator;
      // Kept as a plain View because only its presence is checked here; its concrete type is left
      // to the nested binding's bind.
      View paidWwmNeedGameMotivator = ViewBindings.findChildViewById(rootView, id);
      if (paidWwmNeedGameMotivator == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so an error it raises surfaces ahead of a
      // missing paid_wwm_rv.
      FeedNeedGameMotivatorBinding binding_paidWwmNeedGameMotivator = FeedNeedGameMotivatorBinding.bind(paidWwmNeedGameMotivator);

      id = R.id.paid_wwm_photo_upload_motivator;
      View paidWwmPhotoUploadMotivator = ViewBindings.findChildViewById(rootView, id);
      if (paidWwmPhotoUploadMotivator == null) {
        break missingId;
      }
      FeedPhotoUploadMotivatorBinding binding_paidWwmPhotoUploadMotivator = FeedPhotoUploadMotivatorBinding.bind(paidWwmPhotoUploadMotivator);

      id = R.id.paid_wwm_rv;
      RecyclerView paidWwmRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (paidWwmRv == null) {
        break missingId;
      }

      return new FragmentPaidWwmBinding((ConstraintLayout) rootView, paidLoader,
          binding_paidWwmNeedGameMotivator, binding_paidWwmPhotoUploadMotivator, paidWwmRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
