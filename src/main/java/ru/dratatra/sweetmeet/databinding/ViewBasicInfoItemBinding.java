/*
 * Holds the RelativeLayout from R.layout.view_basic_info_item together with its nine required
 * children: three ImageViews, two LinearLayouts (llEmpty and llFull) and four TextViews. The
 * inflate overloads create the tree and pass it to bind. bind resolves each id and constructs the
 * holder only once all nine are found, so an instance never has a null field. Callers that already
 * hold an inflated view can call bind directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewBasicInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final ImageView ivItemIconFull;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llFull;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleFull;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so bind is the only way to obtain an instance; it only stores the views it is given.
   */
  private ViewBasicInfoItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivItemIcon, @NonNull ImageView ivItemIconFull,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llFull, @NonNull TextView tvSelect,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleFull, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivItemIcon = ivItemIcon;
    this.ivItemIconFull = ivItemIconFull;
    this.llEmpty = llEmpty;
    this.llFull = llFull;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
    this.tvTitleFull = tvTitleFull;
    this.tvValue = tvValue;
  }

  /**
   * Returns the RelativeLayout root, which is the same view bind received, not one of the
   * children.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the returned root is detached and has no
   * parent-derived LayoutParams.
   */
  @NonNull
  public static ViewBasicInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so parent is used only to build the root's LayoutParams unless
   * attachToParent is true. In that case, a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static ViewBasicInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_basic_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids in field order from ivIcon through tvValue, and the first null leaves the labeled
   * block before the return, so only a full set of nine reaches the constructor. A found view of
   * the wrong type, such as a TextView under llEmpty's id, makes the assignment throw
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static ViewBasicInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivItemIcon;
      ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.ivItemIconFull;
      ImageView ivItemIconFull = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIconFull == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llFull;
      LinearLayout llFull = ViewBindings.findChildViewById(rootView, id);
      if (llFull == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleFull;
      TextView tvTitleFull = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFull == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ViewBasicInfoItemBinding((RelativeLayout) rootView, ivIcon, ivItemIcon,
          ivItemIconFull, llEmpty, llFull, tvSelect, tvTitle, tvTitleFull, tvValue);
    }
    // Reached only through break; id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
