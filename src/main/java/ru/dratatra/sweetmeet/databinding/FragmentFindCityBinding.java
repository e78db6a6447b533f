/*
 * Gives typed access to the views of the city search layout under a RelativeLayout root: a Button,
 * an EditText, a clear ImageView, a header LinearLayout and a RecyclerView. inflate builds the
 * layout and bind locates all five views, returning an instance only when each is present and
 * otherwise throwing with the first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentFindCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button agree;

  @NonNull
  public final EditText citySearchView;

  @NonNull
  public final ImageView clearIconView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private FragmentFindCityBinding(@NonNull RelativeLayout rootView, @NonNull Button agree,
      @NonNull EditText citySearchView, @NonNull ImageView clearIconView,
      @NonNull LinearLayout header, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.agree = agree;
    this.citySearchView = citySearchView;
    this.clearIconView = clearIconView;
    this.header = header;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params; attaching is done by hand below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_find_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindCityBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.agree;
      Button agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.city_search_view;
      EditText citySearchView = ViewBindings.findChildViewById(rootView, id);
      if (citySearchView == null) {
        break missingId;
      }

      id = R.id.clearIconView;
      ImageView clearIconView = ViewBindings.findChildViewById(rootView, id);
      if (clearIconView == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // rv is checked last, so it is named in the exception only when the other four views were
      // found.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, after all
      // lookups have succeeded.
      return new FragmentFindCityBinding((RelativeLayout) rootView, agree, citySearchView,
          clearIconView, header, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
