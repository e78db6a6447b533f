/*
 * Binds the dialog_ask_city layout: a LinearLayout root holding an upload button, a close icon, a
 * rounded avatar, an online indicator, title and description text, a view with ID click, and a
 * ConstraintLayout container. bind looks up these eight children by ID in a fixed order and throws
 * on the first one missing. helperWrapper is not looked up at all: it is the root itself, so
 * helperWrapper and getRoot return the same LinearLayout.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class DialogAskCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonUpload;

  /**
   * Typed as plain View, so a widget of any class under R.id.click satisfies the lookup, and
   * callers get only View methods on it.
   */
  @NonNull
  public final View click;

  @NonNull
  public final ConstraintLayout helperContainerParent;

  /**
   * The same object as rootView, so changing its properties changes the dialog's root.
   */
  @NonNull
  public final LinearLayout helperWrapper;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView online;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the constructor call in bind; helperWrapper receives the root a
   * second time.
   */
  private DialogAskCityBinding(@NonNull LinearLayout rootView, @NonNull Button buttonUpload,
      @NonNull View click, @NonNull ConstraintLayout helperContainerParent,
      @NonNull LinearLayout helperWrapper, @NonNull ImageView icClose,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView online, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonUpload = buttonUpload;
    this.click = click;
    this.helperContainerParent = helperContainerParent;
    this.helperWrapper = helperWrapper;
    this.icClose = icClose;
    this.ivAvatar = ivAvatar;
    this.online = online;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards only when asked, so bind gets the
    // LinearLayout root. parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_ask_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and id always holds the one just tried. Example: if ic_close is
      // missing, the first three lookups pass and the message names ic_close.
      id = R.id.button_upload;
      Button buttonUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpload == null) {
        break missingId;
      }

      id = R.id.click;
      View click = ViewBindings.findChildViewById(rootView, id);
      if (click == null) {
        break missingId;
      }

      id = R.id.helper_container_parent;
      ConstraintLayout helperContainerParent = ViewBindings.findChildViewById(rootView, id);
      if (helperContainerParent == null) {
        break missingId;
      }

      // Taken as the root instead of searched for, and id is not changed here. A later missing
      // view still reports its own ID. The cast fails with ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout helperWrapper = (LinearLayout) rootView;

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.online;
      ImageView online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as helperWrapper.
      return new DialogAskCityBinding((LinearLayout) rootView, buttonUpload, click,
          helperContainerParent, helperWrapper, icClose, ivAvatar, online, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
