/*
 * Binds the paid chatters coins offer layout, a ConstraintLayout root with a Button, a
 * RecyclerView and a title TextView, to typed fields. inflate builds the tree and passes it to
 * bind, which resolves the three children by ID in order before the private constructor stores
 * them; any missing child makes bind throw instead of returning.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewPaidChattersCoinsOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cta;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  private ViewPaidChattersCoinsOfferBinding(@NonNull ConstraintLayout rootView, @NonNull Button cta,
      @NonNull RecyclerView rv, @NonNull TextView title) {
    this.rootView = rootView;
    this.cta = cta;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaidChattersCoinsOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaidChattersCoinsOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here since attachToRoot is false; with attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_paid_chatters_coins_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaidChattersCoinsOfferBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      // cta is checked first, then rv, then title, so when several are missing, the earliest in
      // that order is named.
      id = R.id.cta;
      Button cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups pass, and it throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ViewPaidChattersCoinsOfferBinding((ConstraintLayout) rootView, cta, rv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
