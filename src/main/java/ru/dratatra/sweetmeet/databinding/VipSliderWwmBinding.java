/*
 * Binds the vip_slider_wwm layout: a LinearLayout root holding two SimpleDraweeView avatars and a
 * counter text view. inflate creates the hierarchy and delegates to bind. bind looks up the three
 * children in a fixed order and builds the binding only when all of them exist; otherwise it
 * throws, naming the first absent id.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class VipSliderWwmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView wwmAvatar1;

  @NonNull
  public final SimpleDraweeView wwmAvatar2;

  @NonNull
  public final TextView wwmCounter;

  /**
   * Invoked only from bind, once all three children have been found.
   */
  private VipSliderWwmBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView wwmAvatar1, @NonNull SimpleDraweeView wwmAvatar2,
      @NonNull TextView wwmCounter) {
    this.rootView = rootView;
    this.wwmAvatar1 = wwmAvatar1;
    this.wwmAvatar2 = wwmAvatar2;
    this.wwmCounter = wwmCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSliderWwmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSliderWwmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true the root is added to parent afterwards,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.vip_slider_wwm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSliderWwmBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight past the return, and id still holds
    // the id just tried. So if wwm_avatar_2 and wwm_counter are both absent, the message names
    // wwm_avatar_2.
    missingId: {
      id = R.id.wwm_avatar_1;
      SimpleDraweeView wwmAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (wwmAvatar1 == null) {
        break missingId;
      }

      id = R.id.wwm_avatar_2;
      SimpleDraweeView wwmAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (wwmAvatar2 == null) {
        break missingId;
      }

      id = R.id.wwm_counter;
      TextView wwmCounter = ViewBindings.findChildViewById(rootView, id);
      if (wwmCounter == null) {
        break missingId;
      }

      return new VipSliderWwmBinding((LinearLayout) rootView, wwmAvatar1, wwmAvatar2, wwmCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
