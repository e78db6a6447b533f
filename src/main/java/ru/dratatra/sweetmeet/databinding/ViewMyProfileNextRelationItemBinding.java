/*
 * Binds the next relation item layout to typed fields: a title, an action text, an inner
 * llRelation group, and bgItem, which is the LinearLayout root itself. inflate builds the tree and
 * passes the root to bind. bind casts the root, looks up the three children in order and builds
 * the binding only if all are present.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewMyProfileNextRelationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind passes the cast root here, so bgItem and getRoot return one object.
   */
  @NonNull
  public final LinearLayout bgItem;

  @NonNull
  public final LinearLayout llRelation;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTitle;

  private ViewMyProfileNextRelationItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgItem, @NonNull LinearLayout llRelation, @NonNull TextView tvAction,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgItem = bgItem;
    this.llRelation = llRelation;
    this.tvAction = tvAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileNextRelationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the root stays outside any container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileNextRelationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the layout's own root with the
    // parent's layout params; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_my_profile_next_relation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyProfileNextRelationItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.llRelation;
      LinearLayout llRelation = ViewBindings.findChildViewById(rootView, id);
      if (llRelation == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and rootView2 are the same object, passed once as the root and once as bgItem.
      return new ViewMyProfileNextRelationItemBinding((LinearLayout) rootView, rootView2,
          llRelation, tvAction, tvTitle);
    }
    // If llRelation exists but tvAction does not, id is R.id.tvAction here and the exception names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
