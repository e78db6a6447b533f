/*
 * Binds the push-notification settings layout: a ScrollView holding four SwitchCompat toggles and
 * sound and vibration rows, each given as a LinearLayout with separate title and value text views.
 * bind resolves all ten children by id under the given root, in the order the fields are declared,
 * and builds the binding only after every lookup succeeds. A missing id stops the search and is
 * reported by resource name in a NullPointerException. inflate expands the layout resource,
 * optionally adds it to a parent, then delegates to bind, so both paths end with the same checks.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentSettingPushBinding implements ViewBinding {
  /**
   * Root reference cast from the view given to bind; getRoot hands it back unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView selectSignalSoundTitleTextView;

  @NonNull
  public final TextView selectSignalSoundValueTextView;

  /**
   * bind finds the row container and its title and value text views by three separate ids, so they
   * are independent references.
   */
  @NonNull
  public final LinearLayout selectSignalSoundView;

  @NonNull
  public final TextView selectSignalVibroTitleTextView;

  @NonNull
  public final TextView selectSignalVibroValueTextView;

  @NonNull
  public final LinearLayout selectSignalVibroView;

  /**
   * The four switches are found the same way and exposed only as views; this class neither reads
   * nor sets their checked state.
   */
  @NonNull
  public final SwitchCompat settingsPushMessagesSwitch;

  @NonNull
  public final SwitchCompat settingsPushMutualSwitch;

  @NonNull
  public final SwitchCompat settingsPushOtherSwitch;

  @NonNull
  public final SwitchCompat settingsPushWwmSwitch;

  /**
   * Private: the only caller is bind, which passes non-null views for all ten parameters after its
   * checks.
   */
  private FragmentSettingPushBinding(@NonNull ScrollView rootView,
      @NonNull TextView selectSignalSoundTitleTextView,
      @NonNull TextView selectSignalSoundValueTextView,
      @NonNull LinearLayout selectSignalSoundView,
      @NonNull TextView selectSignalVibroTitleTextView,
      @NonNull TextView selectSignalVibroValueTextView,
      @NonNull LinearLayout selectSignalVibroView,
      @NonNull SwitchCompat settingsPushMessagesSwitch,
      @NonNull SwitchCompat settingsPushMutualSwitch, @NonNull SwitchCompat settingsPushOtherSwitch,
      @NonNull SwitchCompat settingsPushWwmSwitch) {
    this.rootView = rootView;
    this.selectSignalSoundTitleTextView = selectSignalSoundTitleTextView;
    this.selectSignalSoundValueTextView = selectSignalSoundValueTextView;
    this.selectSignalSoundView = selectSignalSoundView;
    this.selectSignalVibroTitleTextView = selectSignalVibroTitleTextView;
    this.selectSignalVibroValueTextView = selectSignalVibroValueTextView;
    this.selectSignalVibroView = selectSignalVibroView;
    this.settingsPushMessagesSwitch = settingsPushMessagesSwitch;
    this.settingsPushMutualSwitch = settingsPushMutualSwitch;
    this.settingsPushOtherSwitch = settingsPushOtherSwitch;
    this.settingsPushWwmSwitch = settingsPushWwmSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching and from returning the parent, so the layout root itself
    // reaches bind; the parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_setting_push, parent, false);
    // addView is called on parent without a null check, so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingPushBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out so that id can be reported.
    int id;
    missingId: {
      // With ten lookups, the absent view that comes first here is the one reported; for instance,
      // if the whole vibration row were missing, select_signal_vibro_title_text_view would be
      // named, not the row container.
      id = R.id.select_signal_sound_title_text_view;
      TextView selectSignalSoundTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectSignalSoundTitleTextView == null) {
        break missingId;
      }

      id = R.id.select_signal_sound_value_text_view;
      TextView selectSignalSoundValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectSignalSoundValueTextView == null) {
        break missingId;
      }

      id = R.id.select_signal_sound_view;
      LinearLayout selectSignalSoundView = ViewBindings.findChildViewById(rootView, id);
      if (selectSignalSoundView == null) {
        break missingId;
      }

      id = R.id.select_signal_vibro_title_text_view;
      TextView selectSignalVibroTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectSignalVibroTitleTextView == null) {
        break missingId;
      }

      id = R.id.select_signal_vibro_value_text_view;
      TextView selectSignalVibroValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectSignalVibroValueTextView == null) {
        break missingId;
      }

      id = R.id.select_signal_vibro_view;
      LinearLayout selectSignalVibroView = ViewBindings.findChildViewById(rootView, id);
      if (selectSignalVibroView == null) {
        break missingId;
      }

      id = R.id.settings_push_messages_switch;
      SwitchCompat settingsPushMessagesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushMessagesSwitch == null) {
        break missingId;
      }

      id = R.id.settings_push_mutual_switch;
      SwitchCompat settingsPushMutualSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushMutualSwitch == null) {
        break missingId;
      }

      id = R.id.settings_push_other_switch;
      SwitchCompat settingsPushOtherSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushOtherSwitch == null) {
        break missingId;
      }

      id = R.id.settings_push_wwm_switch;
      SwitchCompat settingsPushWwmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushWwmSwitch == null) {
        break missingId;
      }

      // The cast requires a ScrollView root, otherwise ClassCastException is thrown.
      return new FragmentSettingPushBinding((ScrollView) rootView, selectSignalSoundTitleTextView,
          selectSignalSoundValueTextView, selectSignalSoundView, selectSignalVibroTitleTextView,
          selectSignalVibroValueTextView, selectSignalVibroView, settingsPushMessagesSwitch,
          settingsPushMutualSwitch, settingsPushOtherSwitch, settingsPushWwmSwitch);
    }
    // Reached only through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
