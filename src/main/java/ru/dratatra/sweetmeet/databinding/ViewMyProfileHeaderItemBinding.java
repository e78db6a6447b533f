/*
 * Binds the profile header layout to typed fields: a RelativeLayout root and fourteen required
 * descendants spanning avatar images, a circular progress bar from a third-party library, a custom
 * InvisibleModeOptionLayout, several nested layouts and three text views. inflate builds the tree
 * and hands the root to bind, which resolves the fourteen ids one after another and constructs the
 * binding only after every one is found. Any single missing id aborts the whole bind, so a layout
 * that drops one of these views cannot be bound by this class.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.InvisibleModeOptionLayout;

/**
 * Instances are immutable holders; all public fields are final and set once in the private
 * constructor, so bind is the only way to create one.
 */
public final class ViewMyProfileHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view at this id must be of this exact library class; findChildViewById's result is typed
   * by the variable it is assigned to, so a view of another type makes that assignment throw
   * ClassCastException.
   */
  @NonNull
  public final CircularProgressBar circleProgressBar;

  /**
   * Custom widget from the app's widget package; like every field here it is found by id, never
   * created by this class.
   */
  @NonNull
  public final InvisibleModeOptionLayout invisibleModeOptionsController;

  /**
   * Typed as the roundedimageview library class, while ivVerify uses the platform ImageView.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final ConstraintLayout ll;

  @NonNull
  public final LinearLayout llFillProfile;

  @NonNull
  public final LinearLayout llNoAvatar;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlVipActivated;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so construction goes only through bind, which guarantees each argument is non-null;
   * the argument order must match the call at the end of bind.
   */
  private ViewMyProfileHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressBar circleProgressBar,
      @NonNull InvisibleModeOptionLayout invisibleModeOptionsController,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivVerify, @NonNull ConstraintLayout ll,
      @NonNull LinearLayout llFillProfile, @NonNull LinearLayout llNoAvatar,
      @NonNull LinearLayout llProgress, @NonNull RelativeLayout rlAvatar,
      @NonNull RelativeLayout rlProgress, @NonNull RelativeLayout rlVipActivated,
      @NonNull TextView tvName, @NonNull TextView tvProgress, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
    this.invisibleModeOptionsController = invisibleModeOptionsController;
    this.ivAvatar = ivAvatar;
    this.ivVerify = ivVerify;
    this.ll = ll;
    this.llFillProfile = llFillProfile;
    this.llNoAvatar = llNoAvatar;
    this.llProgress = llProgress;
    this.rlAvatar = rlAvatar;
    this.rlProgress = rlProgress;
    this.rlVipActivated = rlVipActivated;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_my_profile_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyProfileHeaderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if circleProgressBar and tvStatus
      // were both absent, the message would name only circleProgressBar.
      id = R.id.circleProgressBar;
      CircularProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.invisibleModeOptionsController;
      // The target type is inferred from the variable's declared type, so changing a field's type
      // means changing both the field and the matching variable here.
      InvisibleModeOptionLayout invisibleModeOptionsController = ViewBindings.findChildViewById(rootView, id);
      if (invisibleModeOptionsController == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivVerify;
      ImageView ivVerify = ViewBindings.findChildViewById(rootView, id);
      if (ivVerify == null) {
        break missingId;
      }

      // Found among the root's descendants like the rest; its id is used as it stands.
      id = R.id.ll;
      ConstraintLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llFillProfile;
      LinearLayout llFillProfile = ViewBindings.findChildViewById(rootView, id);
      if (llFillProfile == null) {
        break missingId;
      }

      id = R.id.llNoAvatar;
      LinearLayout llNoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llNoAvatar == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.rlVipActivated;
      RelativeLayout rlVipActivated = ViewBindings.findChildViewById(rootView, id);
      if (rlVipActivated == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new ViewMyProfileHeaderItemBinding((RelativeLayout) rootView, circleProgressBar,
          invisibleModeOptionsController, ivAvatar, ivVerify, ll, llFillProfile, llNoAvatar,
          llProgress, rlAvatar, rlProgress, rlVipActivated, tvName, tvProgress, tvStatus);
    }
    // id holds the last id tried, which is the missing one; getResourceName turns it into
    // package:type/entry form, ending in id/tvStatus when tvStatus is the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
