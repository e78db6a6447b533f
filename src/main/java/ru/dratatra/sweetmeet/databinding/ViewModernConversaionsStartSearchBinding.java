/*
 * Binds the start-search layout, a RelativeLayout root holding one TextView, to typed fields. Both
 * inflate overloads finish in bind, which looks the title up once and either returns a binding or
 * throws naming the missing ID.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewModernConversaionsStartSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView searchTitle;

  private ViewModernConversaionsStartSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModernConversaionsStartSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModernConversaionsStartSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root, while parent still supplies
    // its layout params. Attaching happens manually below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_modern_conversaions_start_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModernConversaionsStartSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new ViewModernConversaionsStartSearchBinding((RelativeLayout) rootView, searchTitle);
    }
    // id still names the failed lookup, because break skips the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
