/*
 * Binds R.layout.view_beauty_users_text_header, whose root is a LinearLayout holding one required
 * TextView, beautyUsersTitle. inflate creates the tree, and bind resolves the title before
 * constructing the holder.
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

public final class ViewBeautyUsersTextHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beautyUsersTitle;

  private ViewBeautyUsersTextHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView beautyUsersTitle) {
    this.rootView = rootView;
    this.beautyUsersTitle = beautyUsersTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeautyUsersTextHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the view to parent only when attachToParent is true;
   * parent must be non-null in that case.
   */
  @NonNull
  public static ViewBeautyUsersTextHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_beauty_users_text_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the block either returns a holder or breaks with id set to
   * beauty_users_title. rootView must be a LinearLayout for the cast to succeed.
   */
  @NonNull
  public static ViewBeautyUsersTextHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beauty_users_title;
      TextView beautyUsersTitle = ViewBindings.findChildViewById(rootView, id);
      if (beautyUsersTitle == null) {
        break missingId;
      }

      return new ViewBeautyUsersTextHeaderBinding((LinearLayout) rootView, beautyUsersTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
