/*
 * Wraps the fragment_nearbie_users layout and exposes typed references to its FrameLayout root, a
 * Button and a RecyclerView. Both inflate overloads end in bind, and bind can also be called on a
 * tree that was inflated elsewhere. bind looks up every required child once and fails fast if one
 * is absent, so each field is final and is set only through the private constructor.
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

public final class FragmentNearbieUsersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button beautyUsersBuyVip;

  @NonNull
  public final RecyclerView beautyUsersRv;

  private FragmentNearbieUsersBinding(@NonNull FrameLayout rootView,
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
  public static FragmentNearbieUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the inflated root detached, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbieUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent;
    // any attaching is done by the addView below, which lets bind receive the same root in both
    // cases.
    View root = inflater.inflate(R.layout.fragment_nearbie_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbieUsersBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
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

      // rootView must really be a FrameLayout, otherwise this cast throws ClassCastException.
      return new FragmentNearbieUsersBinding((FrameLayout) rootView, beautyUsersBuyVip, beautyUsersRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
