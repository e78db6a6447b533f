/*
 * Binds the my_profile_dialog_range_alt_item layout: a RelativeLayout root that holds an
 * AppCompatSeekBar and a TextView called postfix. inflate reads the layout and passes the root to
 * bind. bind looks up age_seek and then postfix, and builds the binding only when both exist;
 * otherwise it throws with the missing view's resource name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class MyProfileDialogRangeAltItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatSeekBar ageSeek;

  @NonNull
  public final TextView postfix;

  private MyProfileDialogRangeAltItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatSeekBar ageSeek, @NonNull TextView postfix) {
    this.rootView = rootView;
    this.ageSeek = ageSeek;
    this.postfix = postfix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyProfileDialogRangeAltItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProfileDialogRangeAltItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached afterwards just when the flag
    // is set, and then parent must be non-null.
    View root = inflater.inflate(R.layout.my_profile_dialog_range_alt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyProfileDialogRangeAltItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that the throw after the labelled block can report which
    // view was absent.
    int id;
    missingId: {
      id = R.id.age_seek;
      // Lookup order decides the message: if both views are missing, age_seek is the one reported.
      AppCompatSeekBar ageSeek = ViewBindings.findChildViewById(rootView, id);
      if (ageSeek == null) {
        break missingId;
      }

      id = R.id.postfix;
      TextView postfix = ViewBindings.findChildViewById(rootView, id);
      if (postfix == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new MyProfileDialogRangeAltItemBinding((RelativeLayout) rootView, ageSeek, postfix);
    }
    // Converts the numeric ID into its resource name so the exception reads as a view name rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
