/*
 * Binds the views of layout activity_open_likes_state_2 to typed final fields, so callers reach
 * them without doing their own lookups. A caller either calls inflate, which inflates the layout
 * and passes the root to bind, or calls bind directly on an already inflated root. bind looks up
 * every child by ID in a fixed order and builds the binding only when all of them are found.
 * Otherwise it throws, naming the first ID it could not find. All fields are set once in the
 * private constructor and never change afterwards.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * Instances come only from bind, because the constructor is private, so every field refers to a
 * view that bind found under the same root.
 */
public final class ActivityOpenLikesState2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot. bind casts the given view to
   * ConstraintLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSayHello;

  /**
   * Declared as TextView, not Button, so without a cast callers get only TextView methods on it.
   */
  @NonNull
  public final TextView btnSeeProfile;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDialog1;

  @NonNull
  public final ImageView ivDialog2;

  @NonNull
  public final ImageView ivDialog3;

  @NonNull
  public final ImageView ivDialog4;

  @NonNull
  public final ImageView ivHeart1;

  @NonNull
  public final ImageView ivHeart2;

  @NonNull
  public final ImageView ivHeart3;

  @NonNull
  public final ImageView ivHeart4;

  @NonNull
  public final ImageView ivHeart5;

  @NonNull
  public final ImageView ivHeart6;

  @NonNull
  public final ImageView ivHeart7;

  @NonNull
  public final ImageView ivHeart8;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Only stores references. Every null check has already happened in bind before this runs.
   */
  private ActivityOpenLikesState2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSayHello, @NonNull TextView btnSeeProfile, @NonNull CardView cv,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivDialog1, @NonNull ImageView ivDialog2,
      @NonNull ImageView ivDialog3, @NonNull ImageView ivDialog4, @NonNull ImageView ivHeart1,
      @NonNull ImageView ivHeart2, @NonNull ImageView ivHeart3, @NonNull ImageView ivHeart4,
      @NonNull ImageView ivHeart5, @NonNull ImageView ivHeart6, @NonNull ImageView ivHeart7,
      @NonNull ImageView ivHeart8, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btnSayHello = btnSayHello;
    this.btnSeeProfile = btnSeeProfile;
    this.cv = cv;
    this.ivAvatar = ivAvatar;
    this.ivDialog1 = ivDialog1;
    this.ivDialog2 = ivDialog2;
    this.ivDialog3 = ivDialog3;
    this.ivDialog4 = ivDialog4;
    this.ivHeart1 = ivHeart1;
    this.ivHeart2 = ivHeart2;
    this.ivHeart3 = ivHeart3;
    this.ivHeart4 = ivHeart4;
    this.ivHeart5 = ivHeart5;
    this.ivHeart6 = ivHeart6;
    this.ivHeart7 = ivHeart7;
    this.ivHeart8 = ivHeart8;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * Returns exactly the view that was passed to bind, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until the caller adds
   * it somewhere.
   */
  @NonNull
  public static ActivityOpenLikesState2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenLikesState2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given. The parent then supplies
    // only layout params, and inflate returns the layout root itself rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.activity_open_likes_state_2, parent, false);
    // Adding the root by hand keeps the binding rooted at the layout. Passing true with a null
    // parent throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenLikesState2Binding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the ID that was not found.
    int id;
    // A failed lookup breaks out of this labelled block to the error path below. The block ends in
    // a return, so success never reaches that path.
    missingId: {
      id = R.id.btnSayHello;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the ID.
      Button btnSayHello = ViewBindings.findChildViewById(rootView, id);
      if (btnSayHello == null) {
        break missingId;
      }

      id = R.id.btnSeeProfile;
      TextView btnSeeProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeProfile == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDialog1;
      ImageView ivDialog1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDialog1 == null) {
        break missingId;
      }

      id = R.id.ivDialog2;
      ImageView ivDialog2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDialog2 == null) {
        break missingId;
      }

      id = R.id.ivDialog3;
      ImageView ivDialog3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDialog3 == null) {
        break missingId;
      }

      id = R.id.ivDialog4;
      ImageView ivDialog4 = ViewBindings.findChildViewById(rootView, id);
      if (ivDialog4 == null) {
        break missingId;
      }

      id = R.id.ivHeart1;
      ImageView ivHeart1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart1 == null) {
        break missingId;
      }

      id = R.id.ivHeart2;
      ImageView ivHeart2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart2 == null) {
        break missingId;
      }

      id = R.id.ivHeart3;
      ImageView ivHeart3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart3 == null) {
        break missingId;
      }

      id = R.id.ivHeart4;
      ImageView ivHeart4 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart4 == null) {
        break missingId;
      }

      id = R.id.ivHeart5;
      ImageView ivHeart5 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart5 == null) {
        break missingId;
      }

      id = R.id.ivHeart6;
      ImageView ivHeart6 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart6 == null) {
        break missingId;
      }

      id = R.id.ivHeart7;
      ImageView ivHeart7 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart7 == null) {
        break missingId;
      }

      id = R.id.ivHeart8;
      ImageView ivHeart8 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart8 == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded.
      return new ActivityOpenLikesState2Binding((ConstraintLayout) rootView, btnSayHello,
          btnSeeProfile, cv, ivAvatar, ivDialog1, ivDialog2, ivDialog3, ivDialog4, ivHeart1,
          ivHeart2, ivHeart3, ivHeart4, ivHeart5, ivHeart6, ivHeart7, ivHeart8, tvTitle1, tvTitle2);
    }
    // Turns the numeric ID into its resource name for the message. For example, if ivHeart3 is
    // absent, the lookups for ivHeart1 and ivHeart2 succeed, the break leaves id at R.id.ivHeart3,
    // and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException instead of returning a partly filled
    // binding. Lookups after the missing one are never attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
