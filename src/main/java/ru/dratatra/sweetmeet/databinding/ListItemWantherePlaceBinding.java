/*
 * Binds a row made of an avatar, a VIP icon and a name text under a LinearLayout root. inflate
 * produces the row from its layout and calls bind, which resolves the three children in the order
 * avatar, ic_vip, name. A holder is built only when every lookup succeeds. The first null stops
 * the search and becomes an exception naming that id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ListItemWantherePlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView icVip;

  @NonNull
  public final TextView name;

  private ListItemWantherePlaceBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView icVip, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icVip = icVip;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWantherePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWantherePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; when attachToParent is true it is
    // also dereferenced below, so it must be non-null then.
    View root = inflater.inflate(R.layout.list_item_wanthere_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWantherePlaceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // If this icon is missing, name is never looked up, so a row lacking both reports ic_vip.
      id = R.id.ic_vip;
      ImageView icVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icVip == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ListItemWantherePlaceBinding((LinearLayout) rootView, avatar, icVip, name);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
