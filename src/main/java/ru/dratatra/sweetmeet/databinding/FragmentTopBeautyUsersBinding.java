/*
 * Gives typed access to the fragment_top_beauty_users layout, a FrameLayout root holding a Button
 * and a RecyclerView. Both inflate overloads end in bind, which finds each child by id in order
 * and throws on the first absent one. The constructor only runs once both are found.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentTopBeautyUsersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button beautyUsersBuyVip;

  @NonNull
  public final RecyclerView beautyUsersRv;

  private FragmentTopBeautyUsersBinding(@NonNull FrameLayout rootView,
      @NonNull Button beautyUsersBuyVip, @NonNull RecyclerView beautyUsersRv) {
    this.rootView = rootView;
    this.beautyUsersBuyVip = beautyUsersBuyVip;
    this.beautyUsersRv = beautyUsersRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopBeautyUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not fitted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopBeautyUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to size layout params, with attach false. The view is added only when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_top_beauty_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopBeautyUsersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The buy-VIP button is checked before the list, so if both are absent only
      // beauty_users_buy_vip is named.
      id = R.id.beauty_users_buy_vip;
      Button beautyUsersBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (beautyUsersBuyVip == null) {
        break missingId;
      }

      id = R.id.beauty_users_rv;
      RecyclerView beautyUsersRv = ViewBindings.findChildViewById(rootView, id);
      if (beautyUsersRv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both children were
      // found.
      return new FragmentTopBeautyUsersBinding((FrameLayout) rootView, beautyUsersBuyVip,
          beautyUsersRv);
    }
    // Example: with the button present and beauty_users_rv absent, id holds R.id.beauty_users_rv
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
