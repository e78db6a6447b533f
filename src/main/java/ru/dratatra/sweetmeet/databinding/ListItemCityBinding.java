/*
 * Gives typed access to the three text views of the list_item_city layout. The inflate overloads
 * build the layout and pass the root to bind. bind finds city, country and description in that
 * order, casts the root to LinearLayout and builds the binding. The first absent view ends bind
 * with a NullPointerException naming its id. Fields are final and set once by the private
 * constructor.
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

import ru.dratatra.sweetmeet.R;

public final class ListItemCityBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. It must be a LinearLayout, since bind casts it before
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView description;

  private ListItemCityBinding(@NonNull LinearLayout rootView, @NonNull TextView city,
      @NonNull TextView country, @NonNull TextView description) {
    this.rootView = rootView;
    this.city = city;
    this.country = country;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the false flag keeps the inflater from attaching,
    // so the add below is the only one.
    View root = inflater.inflate(R.layout.list_item_city, parent, false);
    // Setting attachToParent to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The checks stop at the first miss: with country and description both absent, only country
      // is named.
      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Reached only after all three lookups found their views.
      return new ListItemCityBinding((LinearLayout) rootView, city, country, description);
    }
    // id is the lookup that broke out, so the name, for example
    // "ru.dratatra.sweetmeet:id/country", points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
