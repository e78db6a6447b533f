/*
 * Binds a ConstraintLayout holding an image view, three text views and four child views, each of
 * which is wrapped by an ItemOpenLikeBinding. bind looks up the eight children by id in field
 * order. For each of the four children it passes the found view to ItemOpenLikeBinding.bind and
 * keeps the returned binding rather than the raw view. The first id not found stops the process
 * with a NullPointerException naming that id. ActivityOpenLikesBinding calls bind here on its
 * state1 child, so a failure here also stops that parent's bind.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityOpenLikesState1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeart;

  /**
   * like1 through like4 share one binding type, each over a separate child view.
   */
  @NonNull
  public final ItemOpenLikeBinding like1;

  @NonNull
  public final ItemOpenLikeBinding like2;

  @NonNull
  public final ItemOpenLikeBinding like3;

  @NonNull
  public final ItemOpenLikeBinding like4;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  /**
   * Private; bind calls it only once all eight lookups have succeeded.
   */
  private ActivityOpenLikesState1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeart, @NonNull ItemOpenLikeBinding like1,
      @NonNull ItemOpenLikeBinding like2, @NonNull ItemOpenLikeBinding like3,
      @NonNull ItemOpenLikeBinding like4, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.ivHeart = ivHeart;
    this.like1 = like1;
    this.like2 = like2;
    this.like3 = like3;
    this.like4 = like4;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenLikesState1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the view stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenLikesState1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attachment, when asked for, is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_open_likes_state_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenLikesState1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivHeart;
      ImageView ivHeart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.like1;
      // Kept as a plain View and handed to ItemOpenLikeBinding.bind, which produces the typed
      // binding stored in the field.
      View like1 = ViewBindings.findChildViewById(rootView, id);
      if (like1 == null) {
        break missingId;
      }
      // Each item binding is built as soon as its view is found, so any exception from this call
      // ends the method before like2 and the later ids are tried.
      ItemOpenLikeBinding binding_like1 = ItemOpenLikeBinding.bind(like1);

      id = R.id.like2;
      View like2 = ViewBindings.findChildViewById(rootView, id);
      if (like2 == null) {
        break missingId;
      }
      ItemOpenLikeBinding binding_like2 = ItemOpenLikeBinding.bind(like2);

      id = R.id.like3;
      View like3 = ViewBindings.findChildViewById(rootView, id);
      if (like3 == null) {
        break missingId;
      }
      ItemOpenLikeBinding binding_like3 = ItemOpenLikeBinding.bind(like3);

      id = R.id.like4;
      View like4 = ViewBindings.findChildViewById(rootView, id);
      if (like4 == null) {
        break missingId;
      }
      ItemOpenLikeBinding binding_like4 = ItemOpenLikeBinding.bind(like4);

      id = R.id.tvTitle1;
      TextView tvTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityOpenLikesState1Binding((ConstraintLayout) rootView, ivHeart,
          binding_like1, binding_like2, binding_like3, binding_like4, tvTitle1, tvTitle2, tvTitle3);
    }
    // If, for example, like3 is absent, id holds like3's id here and the message names it, even
    // when tvTitle1 is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
