/*
 * Binds the mutual_modern_activity layout, a FrameLayout root with close and send buttons, a
 * message field, two avatar images, titles and dividers. The inflate methods create the view and
 * then call bind, which resolves each child by id in field order. bind returns a binding only when
 * all nine are present, and otherwise throws with the name of the first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class MutualModernActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ImageView divider;

  /**
   * Typed as plain View, so any widget class with this id binds without a cast failure, unlike
   * divider, which must be an ImageView.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final EditText etMessage;

  /**
   * A plain ImageView here, whereas the other mutual layouts bind the same id as SimpleDraweeView;
   * code shared between the screens has to use the common ImageView type.
   */
  @NonNull
  public final ImageView mutualAvatarMy;

  @NonNull
  public final ImageView mutualAvatarOther;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  private MutualModernActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnSend, @NonNull ImageView divider, @NonNull View divider1,
      @NonNull EditText etMessage, @NonNull ImageView mutualAvatarMy,
      @NonNull ImageView mutualAvatarOther, @NonNull TextView title, @NonNull TextView title2) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.divider = divider;
    this.divider1 = divider1;
    this.etMessage = etMessage;
    this.mutualAvatarMy = mutualAvatarMy;
    this.mutualAvatarOther = mutualAvatarOther;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MutualModernActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MutualModernActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent afterwards only on request, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.mutual_modern_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MutualModernActivityBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so a break from the block below still knows which view
    // failed.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.etMessage;
      // Cast to EditText on assignment; a TextView under this id would throw ClassCastException
      // rather than be reported as missing.
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.mutual_avatar_my;
      ImageView mutualAvatarMy = ViewBindings.findChildViewById(rootView, id);
      if (mutualAvatarMy == null) {
        break missingId;
      }

      id = R.id.mutual_avatar_other;
      ImageView mutualAvatarOther = ViewBindings.findChildViewById(rootView, id);
      if (mutualAvatarOther == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      return new MutualModernActivityBinding((FrameLayout) rootView, btnClose, btnSend, divider,
          divider1, etMessage, mutualAvatarMy, mutualAvatarOther, title, title2);
    }
    // If title2 is the only view absent, every earlier lookup succeeds and the message names
    // id/title2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
