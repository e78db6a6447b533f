/*
 * Gives typed access to the views of the game_card_listed_sub_additional_info_view layout: a
 * LinearLayout root holding two more LinearLayouts, two TextViews and a ChipGroup. Both inflate
 * overloads build the view tree and pass it to bind, which finds each view by id and throws a
 * NullPointerException naming the first one it cannot find.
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

import com.google.android.material.chip.ChipGroup;

import ru.dratatra.sweetmeet.R;

public final class GameCardListedSubAdditionalInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout infosRoot;

  @NonNull
  public final LinearLayout locationContainer;

  /**
   * Same object that getRoot returns, because bind casts the root itself instead of searching for
   * it.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView userCity;

  @NonNull
  public final ChipGroup userInfos;

  @NonNull
  public final TextView username;

  private GameCardListedSubAdditionalInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infosRoot, @NonNull LinearLayout locationContainer,
      @NonNull LinearLayout rootContainer, @NonNull TextView userCity,
      @NonNull ChipGroup userInfos, @NonNull TextView username) {
    this.rootView = rootView;
    this.infosRoot = infosRoot;
    this.locationContainer = locationContainer;
    this.rootContainer = rootContainer;
    this.userCity = userCity;
    this.userInfos = userInfos;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardListedSubAdditionalInfoViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams until a caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardListedSubAdditionalInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call and done below, so the returned view is the inflated
    // root and not the parent; the parent still lets LayoutInflater build LayoutParams for the
    // root. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.game_card_listed_sub_additional_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardListedSubAdditionalInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the missing view:
    // if only user_city is absent, two lookups pass and id is R.id.user_city at the throw.
    missingId: {
      id = R.id.infos_root;
      LinearLayout infosRoot = ViewBindings.findChildViewById(rootView, id);
      if (infosRoot == null) {
        break missingId;
      }

      id = R.id.location_container;
      LinearLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.user_city;
      TextView userCity = ViewBindings.findChildViewById(rootView, id);
      if (userCity == null) {
        break missingId;
      }

      id = R.id.user_infos;
      ChipGroup userInfos = ViewBindings.findChildViewById(rootView, id);
      if (userInfos == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new GameCardListedSubAdditionalInfoViewBinding((LinearLayout) rootView, infosRoot,
          locationContainer, rootContainer, userCity, userInfos, username);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
