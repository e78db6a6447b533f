/*
 * Exposes three views of the pseudo advert layout under a RelativeLayout root: two typed as plain
 * View and one as LinearLayout. inflate creates the layout, and bind resolves the children in
 * order, throwing if any is absent. A binding that is returned therefore has all three fields set.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewAdvertListEmbdedPseudoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so bind does no cast for it and callers get only View methods; the same
   * holds for pseudoIcon.
   */
  @NonNull
  public final View pseudoCta;

  @NonNull
  public final View pseudoIcon;

  @NonNull
  public final LinearLayout pseudoImage;

  private ViewAdvertListEmbdedPseudoBinding(@NonNull RelativeLayout rootView,
      @NonNull View pseudoCta, @NonNull View pseudoIcon, @NonNull LinearLayout pseudoImage) {
    this.rootView = rootView;
    this.pseudoCta = pseudoCta;
    this.pseudoIcon = pseudoIcon;
    this.pseudoImage = pseudoImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdvertListEmbdedPseudoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdvertListEmbdedPseudoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the inflated root itself. The parent only lends
    // its layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.view_advert_list_embded_pseudo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdvertListEmbdedPseudoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pseudo_cta;
      View pseudoCta = ViewBindings.findChildViewById(rootView, id);
      if (pseudoCta == null) {
        break missingId;
      }

      id = R.id.pseudo_icon;
      View pseudoIcon = ViewBindings.findChildViewById(rootView, id);
      if (pseudoIcon == null) {
        break missingId;
      }

      id = R.id.pseudo_image;
      LinearLayout pseudoImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pseudoImage == null) {
        break missingId;
      }

      return new ViewAdvertListEmbdedPseudoBinding((RelativeLayout) rootView, pseudoCta, pseudoIcon,
          pseudoImage);
    }
    // Reached only through a break. The resource name of the last ID tried goes into the
    // NullPointerException message, for example ending in :id/pseudo_icon when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
