/*
 * Connects the fragment_edit_age_my_profile layout to a holder with three fields: a save Button,
 * an EditText and a title TextView. inflate builds the tree and passes it to bind. bind looks up
 * each view by id in that order and throws on the first one that is missing. Otherwise it returns
 * a holder whose fields never change, rooted at a RelativeLayout.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentEditAgeMyProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etAge;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so a holder exists only after bind has found all three views.
   */
  private FragmentEditAgeMyProfileBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etAge, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAge = etAge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAgeMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAgeMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root instead of parent; parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_edit_age_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAgeMyProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The ids here use camelCase names such as btnSave, so the resource name in any failure
      // message shows that same camelCase form.
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etAge;
      // Assigning the lookup to EditText casts it, so a view of an unrelated type under etAge
      // throws ClassCastException.
      EditText etAge = ViewBindings.findChildViewById(rootView, id);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is only cast, not looked up, and must be a RelativeLayout or this line throws.
      return new FragmentEditAgeMyProfileBinding((RelativeLayout) rootView, btnSave, etAge,
          tvTitle);
    }
    // Resolves whichever of the three ids failed into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
