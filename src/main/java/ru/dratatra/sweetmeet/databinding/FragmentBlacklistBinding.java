package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * Binding for fragment_blacklist. bind either returns an instance with all three views present or
 * throws; it never yields a partial binding.
 */
public final class FragmentBlacklistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout blacklistEmpty;

  @NonNull
  public final ListView blacklistList;

  @NonNull
  public final LinearLayout preloader;

  private FragmentBlacklistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout blacklistEmpty, @NonNull ListView blacklistList,
      @NonNull LinearLayout preloader) {
    this.rootView = rootView;
    this.blacklistEmpty = blacklistEmpty;
    this.blacklistList = blacklistList;
    this.preloader = preloader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the view passed to bind is the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlacklistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.blacklist_empty;
      // The result is cast to the declared type. A view with this id but a different class throws
      // ClassCastException instead of being reported as missing.
      LinearLayout blacklistEmpty = ViewBindings.findChildViewById(rootView, id);
      if (blacklistEmpty == null) {
        break missingId;
      }

      id = R.id.blacklist_list;
      ListView blacklistList = ViewBindings.findChildViewById(rootView, id);
      if (blacklistList == null) {
        break missingId;
      }

      id = R.id.preloader;
      LinearLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      return new FragmentBlacklistBinding((RelativeLayout) rootView, blacklistEmpty, blacklistList,
          preloader);
    }
    // id still holds the lookup that failed, so the message names the first missing view in the
    // order checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
