/*
 * View binding for a popup layout with an avatar, a title, a close icon, a clickable view and an
 * upload button. inflate adds the layout into a parent and binds from that parent. bind looks up
 * each child by id in turn and builds the binding only when all five are found. The labeled block
 * lets any missing view jump to a single error path that names its id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class DialogFocusPopupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final View click;

  @NonNull
  public final Button buttonUpload;

  private DialogFocusPopupBinding(@NonNull View rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvTitle, @NonNull ImageView icClose, @NonNull View click, @NonNull Button buttonUpload) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvTitle = tvTitle;
    this.icClose = icClose;
    this.click = click;
    this.buttonUpload = buttonUpload;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFocusPopupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout is attached to parent, so parent is required. The root the binding keeps is
    // parent itself, not the inflated layout.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.dialog_focus_popup, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogFocusPopupBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the id of the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.icClose;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.click;
      View click = ViewBindings.findChildViewById(rootView, id);
      if (click == null) {
        break missingId;
      }

      id = R.id.buttonUpload;
      Button buttonUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpload == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new DialogFocusPopupBinding(rootView, ivAvatar, tvTitle, icClose, click, buttonUpload);
    }
    // Turns the numeric id into its resource name; for example, a missing icClose gives a name
    // ending in id/icClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
