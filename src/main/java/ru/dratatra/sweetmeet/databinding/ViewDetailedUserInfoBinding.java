/*
 * Binds the detailed user info layout, a RelativeLayout root holding eight required children,
 * among them a RecyclerView and a nested RelativeLayout. inflate inflates
 * R.layout.view_detailed_user_info without attaching it, optionally adds it to parent, and passes
 * it to bind. bind looks up each child in a fixed order and returns a fully populated binding.
 * Otherwise it stops at the first absent id and throws with that id's resource name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewDetailedUserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView askSomethingTextView;

  @NonNull
  public final LinearLayout findYouContainer;

  @NonNull
  public final ImageView findYouIc;

  @NonNull
  public final LinearLayout hintContainer;

  @NonNull
  public final RelativeLayout hintInfoContainer;

  @NonNull
  public final LinearLayout infoConteiner;

  /**
   * Holds only the reference; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView userDetailInfoRv;

  @NonNull
  public final TextView whereFindView;

  /**
   * Private so instances exist only after bind has found all eight children.
   */
  private ViewDetailedUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView askSomethingTextView, @NonNull LinearLayout findYouContainer,
      @NonNull ImageView findYouIc, @NonNull LinearLayout hintContainer,
      @NonNull RelativeLayout hintInfoContainer, @NonNull LinearLayout infoConteiner,
      @NonNull RecyclerView userDetailInfoRv, @NonNull TextView whereFindView) {
    this.rootView = rootView;
    this.askSomethingTextView = askSomethingTextView;
    this.findYouContainer = findYouContainer;
    this.findYouIc = findYouIc;
    this.hintContainer = hintContainer;
    this.hintInfoContainer = hintInfoContainer;
    this.infoConteiner = infoConteiner;
    this.userDetailInfoRv = userDetailInfoRv;
    this.whereFindView = whereFindView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailedUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailedUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the manual addView below attaches instead
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_detailed_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailedUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each check overwrites id before searching, so a break carries the failing id out. For
    // example, if the first three views exist but hint_container does not, id is
    // R.id.hint_container and the message names it.
    missingId: {
      id = R.id.ask_something_text_view;
      TextView askSomethingTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (askSomethingTextView == null) {
        break missingId;
      }

      id = R.id.find_you_container;
      LinearLayout findYouContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (findYouContainer == null) {
        break missingId;
      }

      id = R.id.find_you_ic;
      ImageView findYouIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (findYouIc == null) {
        break missingId;
      }

      id = R.id.hint_container;
      LinearLayout hintContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.hint_info_container;
      // This child is a RelativeLayout like the root, but it is a separate view found by its own
      // id.
      RelativeLayout hintInfoContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (hintInfoContainer == null) {
        break missingId;
      }

      id = R.id.info_conteiner;
      LinearLayout infoConteiner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoConteiner == null) {
        break missingId;
      }

      id = R.id.user_detail_info_rv;
      // Casting to RecyclerView means a view with this id of another class throws
      // ClassCastException.
      RecyclerView userDetailInfoRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (userDetailInfoRv == null) {
        break missingId;
      }

      id = R.id.where_find_view;
      TextView whereFindView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (whereFindView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new ViewDetailedUserInfoBinding((RelativeLayout) rootView, askSomethingTextView,
          findYouContainer, findYouIc, hintContainer, hintInfoContainer, infoConteiner,
          userDetailInfoRv, whereFindView);
    }
    // Produces the package-qualified name of the missing view's id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
