/*
 * Binds the twelve child views of the view_paid_main_local_notification layout, whose root is a
 * ConstraintLayout, to typed public fields. inflate creates the layout and passes its root to
 * bind, and bind can also be called on a view inflated elsewhere. bind checks the ids in field
 * order and throws on the first one that is absent, so an instance exists only when every view is
 * present. The binding holds no other state: it is a fixed set of references into one view tree.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;

import ru.dratatra.sweetmeet.R;

public final class ViewPaidMainLocalNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView btnTextCopy;

  /**
   * clickable is typed as plain View, so any view class with this id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View clickable;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final CardView cvIcon;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIcon;

  /**
   * ivOnline is bound as a CardView, so the generic lookup in bind casts to that type, and the
   * layout must declare a CardView or a subclass for this id.
   */
  @NonNull
  public final CardView ivOnline;

  /**
   * progress is a Material LinearProgressIndicator, so the view with this id must be that class or
   * a subclass, or the cast in bind throws.
   */
  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, once all twelve lookups have returned non-null
   * views.
   */
  private ViewPaidMainLocalNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAction, @NonNull TextView btnTextCopy, @NonNull View clickable,
      @NonNull ImageView close, @NonNull CardView cvAvatar, @NonNull CardView cvIcon,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivIcon, @NonNull CardView ivOnline,
      @NonNull LinearProgressIndicator progress, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnTextCopy = btnTextCopy;
    this.clickable = clickable;
    this.close = close;
    this.cvAvatar = cvAvatar;
    this.cvIcon = cvIcon;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.ivOnline = ivOnline;
    this.progress = progress;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaidMainLocalNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation and, when attachToParent is true, as
   * the target of addView; passing true with a null parent fails with a NullPointerException.
   */
  @NonNull
  public static ViewPaidMainLocalNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_paid_main_local_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first missing id stops the rest; for example, if both
   * cvIcon and tvTitle are absent, the error names only cvIcon.
   */
  @NonNull
  public static ViewPaidMainLocalNotificationBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below jumps past the return to the exception code, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnTextCopy;
      TextView btnTextCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnTextCopy == null) {
        break missingId;
      }

      id = R.id.clickable;
      View clickable = ViewBindings.findChildViewById(rootView, id);
      if (clickable == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cvAvatar;
      CardView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.cvIcon;
      CardView cvIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvIcon == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivOnline;
      CardView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the given root is a ConstraintLayout; it runs only after all twelve views
      // were found.
      return new ViewPaidMainLocalNotificationBinding((ConstraintLayout) rootView, btnAction,
          btnTextCopy, clickable, close, cvAvatar, cvIcon, ivAvatar, ivIcon, ivOnline, progress,
          tvDescription, tvTitle);
    }
    // Reached only after a break; id then holds the last id assigned, which is the one whose
    // lookup returned null, and getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
