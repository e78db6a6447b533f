/*
 * Binds the game_listed_card_filtes layout, a FrameLayout holding a Button and a TextView that are
 * located by id. inflate creates the view tree and hands it to bind, which resolves each required
 * child in turn and builds the binding only when every child is present. Otherwise it reports the
 * first absent child by its resource name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class GameListedCardFiltesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cardFiltersBtn;

  @NonNull
  public final TextView cardFiltersTitle;

  @NonNull
  public final FrameLayout root;

  /**
   * The constructor only stores references; every non-null guarantee comes from the checks in
   * bind.
   */
  private GameListedCardFiltesBinding(@NonNull FrameLayout rootView,
      @NonNull Button cardFiltersBtn, @NonNull TextView cardFiltersTitle,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.cardFiltersBtn = cardFiltersBtn;
    this.cardFiltersTitle = cardFiltersTitle;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameListedCardFiltesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameListedCardFiltesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView fails; the no-parent overload
    // always passes false.
    View root = inflater.inflate(R.layout.game_listed_card_filtes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameListedCardFiltesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to error reporting, while a full
    // success returns from inside it before the throw. The label and the local String share a
    // name, which Java allows because labels have their own namespace.
    missingId: {
      id = R.id.card_filters_btn;
      // findChildViewById looks among rootView's descendants; null means the layout has no view
      // with this id.
      Button cardFiltersBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardFiltersBtn == null) {
        break missingId;
      }

      id = R.id.card_filters_title;
      TextView cardFiltersTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardFiltersTitle == null) {
        break missingId;
      }

      // The cast is reached only after both children were found.
      FrameLayout root = (FrameLayout) rootView;

      return new GameListedCardFiltesBinding((FrameLayout) rootView, cardFiltersBtn,
          cardFiltersTitle, root);
    }
    // getResourceName turns the int id into its full name, for example
    // "ru.dratatra.sweetmeet:id/card_filters_title" if the title was missing, and the message
    // appends that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
