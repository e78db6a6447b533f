/*
 * Holds direct references to the views of the fragment_settings_app layout, whose root is a
 * RelativeLayout, so callers can reach them without repeated id lookups. Either inflate overload
 * creates the view tree and hands it to bind, or bind is called on a tree that is already
 * inflated. bind resolves every required child by id and builds the instance only when all eleven
 * are present. A missing child stops construction with a NullPointerException that names the first
 * missing id, so a caller never gets a partly filled binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentSettingsAppBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class; callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonAgreement;

  @NonNull
  public final TextView buttonBlacklist;

  @NonNull
  public final TextView buttonExit;

  @NonNull
  public final TextView buttonMail;

  @NonNull
  public final TextView buttonManageSubscription;

  @NonNull
  public final TextView buttonPolicy;

  @NonNull
  public final TextView buttonPush;

  @NonNull
  public final TextView buttonRate;

  @NonNull
  public final TextView buttonRemoveAccount;

  @NonNull
  public final LinearLayout exitLoaderWrapper;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; nine parameters share the TextView type, so swapping two at the call in bind would still
   * compile and bind the wrong view to a field.
   */
  private FragmentSettingsAppBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonAgreement, @NonNull TextView buttonBlacklist,
      @NonNull TextView buttonExit, @NonNull TextView buttonMail,
      @NonNull TextView buttonManageSubscription, @NonNull TextView buttonPolicy,
      @NonNull TextView buttonPush, @NonNull TextView buttonRate,
      @NonNull TextView buttonRemoveAccount, @NonNull LinearLayout exitLoaderWrapper,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.buttonAgreement = buttonAgreement;
    this.buttonBlacklist = buttonBlacklist;
    this.buttonExit = buttonExit;
    this.buttonMail = buttonMail;
    this.buttonManageSubscription = buttonManageSubscription;
    this.buttonPolicy = buttonPolicy;
    this.buttonPush = buttonPush;
    this.buttonRate = buttonRate;
    this.buttonRemoveAccount = buttonRemoveAccount;
    this.exitLoaderWrapper = exitLoaderWrapper;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentSettingsAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static FragmentSettingsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for that parent without
    // attaching; the addView below does the attaching instead.
    View root = inflater.inflate(R.layout.fragment_settings_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAppBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id it is about to look up into id before the lookup, so a break out of
    // this labeled block leaves id naming the view that was not found; lookups run in declaration
    // order and the first gap wins.
    missingId: {
      id = R.id.button_agreement;
      TextView buttonAgreement = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgreement == null) {
        break missingId;
      }

      id = R.id.button_blacklist;
      TextView buttonBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlacklist == null) {
        break missingId;
      }

      id = R.id.button_exit;
      TextView buttonExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonExit == null) {
        break missingId;
      }

      id = R.id.button_mail;
      TextView buttonMail = ViewBindings.findChildViewById(rootView, id);
      if (buttonMail == null) {
        break missingId;
      }

      id = R.id.button_manage_subscription;
      TextView buttonManageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (buttonManageSubscription == null) {
        break missingId;
      }

      id = R.id.button_policy;
      TextView buttonPolicy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPolicy == null) {
        break missingId;
      }

      id = R.id.button_push;
      TextView buttonPush = ViewBindings.findChildViewById(rootView, id);
      if (buttonPush == null) {
        break missingId;
      }

      id = R.id.button_rate;
      TextView buttonRate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRate == null) {
        break missingId;
      }

      id = R.id.button_remove_account;
      TextView buttonRemoveAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveAccount == null) {
        break missingId;
      }

      id = R.id.exit_loader_wrapper;
      LinearLayout exitLoaderWrapper = ViewBindings.findChildViewById(rootView, id);
      if (exitLoaderWrapper == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; binding any other root type fails
      // here with a ClassCastException rather than with a missing-view error.
      return new FragmentSettingsAppBinding((RelativeLayout) rootView, buttonAgreement,
          buttonBlacklist, buttonExit, buttonMail, buttonManageSubscription, buttonPolicy,
          buttonPush, buttonRate, buttonRemoveAccount, exitLoaderWrapper, scrollView);
    }
    // Reached only through a break. For example, if button_agreement is found but button_blacklist
    // is not, id is R.id.button_blacklist and the message ends with a name in the form
    // package:id/button_blacklist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
