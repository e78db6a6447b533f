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

/**
 * Typed access to the views of fragment_bestmatch_users. Every field is non-null once bind
 * returns, so callers need no null checks.
 */
public final class FragmentBestmatchUsersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button beautyUsersBuyVip;

  @NonNull
  public final RecyclerView beautyUsersRv;

  private FragmentBestmatchUsersBinding(@NonNull FrameLayout rootView,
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
  public static FragmentBestmatchUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBestmatchUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the layout root itself is returned and handed
    // to bind. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_bestmatch_users, parent, false);
    // If this flag is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBestmatchUsersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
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

      // This cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentBestmatchUsersBinding((FrameLayout) rootView, beautyUsersBuyVip,
          beautyUsersRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
