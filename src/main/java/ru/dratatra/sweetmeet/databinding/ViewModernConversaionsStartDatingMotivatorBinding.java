/*
 * Wraps a layout under a RelativeLayout root with a title, description and hint, an ImageView
 * emodji, an upload button and a placeholder image. inflate turns the layout resource into views,
 * attaches them to a parent only on request, and passes the root to bind. bind resolves six
 * children by id in a fixed order and constructs the binding with all of them, or throws naming
 * the first absent id, so no field is ever null.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewModernConversaionsStartDatingMotivatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView emodji;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button uploadBtn;

  @NonNull
  public final ImageView uploadPlaceholder;

  /**
   * Private and reached only from bind. Arguments are positional and three are TextViews, so
   * swapping desc, hint and title in the call would still compile yet bind the wrong views.
   */
  private ViewModernConversaionsStartDatingMotivatorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView desc, @NonNull ImageView emodji, @NonNull TextView hint,
      @NonNull TextView title, @NonNull Button uploadBtn, @NonNull ImageView uploadPlaceholder) {
    this.rootView = rootView;
    this.desc = desc;
    this.emodji = emodji;
    this.hint = hint;
    this.title = title;
    this.uploadBtn = uploadBtn;
    this.uploadPlaceholder = uploadPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so nothing is attached and the inflater has no parent to resolve the root's
   * layout attributes against.
   */
  @NonNull
  public static ViewModernConversaionsStartDatingMotivatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModernConversaionsStartDatingMotivatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.view_modern_conversaions_start_dating_motivator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModernConversaionsStartDatingMotivatorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run desc, emodji, hint, title, upload_btn, upload_placeholder. If hint and
    // upload_btn are both missing, only hint is reported, because the break happens at the third
    // lookup.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.emodji;
      ImageView emodji = ViewBindings.findChildViewById(rootView, id);
      if (emodji == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      // The assignment casts to Button, so a view with this id but another class fails with
      // ClassCastException rather than the missing-view message.
      Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      id = R.id.upload_placeholder;
      ImageView uploadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (uploadPlaceholder == null) {
        break missingId;
      }

      return new ViewModernConversaionsStartDatingMotivatorBinding((RelativeLayout) rootView, desc,
          emodji, hint, title, uploadBtn, uploadPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
