/*
 * Binds the views of R.layout.fragment_sign_up_light_step01 to typed, non-null fields so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up each required child by id in a fixed order and passes them all to the
 * private constructor. Callers that already hold an inflated view call bind directly. If any one
 * id is absent, bind throws instead of returning a partly filled object, so every public field is
 * set once an instance exists.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.SweetEditText;

public final class FragmentSignUpLightStep01Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout birthdayContainer;

  @NonNull
  public final LinearLayout birthdayContainerAlt;

  @NonNull
  public final LinearLayout birthdayContainers;

  /**
   * Eight SweetEditText fields follow: two named for the day, two for the month and four (First to
   * Forth) for the year. Each needs its own id in the layout, or bind fails.
   */
  @NonNull
  public final SweetEditText birthdayDayFirst;

  @NonNull
  public final SweetEditText birthdayDaySecond;

  @NonNull
  public final TextView birthdayFieldAlt;

  @NonNull
  public final SweetEditText birthdayMonthFirst;

  @NonNull
  public final SweetEditText birthdayMonthSecond;

  @NonNull
  public final SweetEditText birthdayYearFirst;

  @NonNull
  public final SweetEditText birthdayYearForth;

  @NonNull
  public final SweetEditText birthdayYearSecond;

  @NonNull
  public final SweetEditText birthdayYearThird;

  @NonNull
  public final LinearLayout cityContainer;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final FrameLayout hidden;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final EditText nameView;

  @NonNull
  public final RelativeLayout root;

  /**
   * Private, so instances come only from bind, which has already found every argument. All
   * parameters are positional and several share a type (eight SweetEditText, five LinearLayout),
   * so a swapped argument here or in bind still compiles but wires the wrong view.
   */
  private FragmentSignUpLightStep01Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout birthdayContainer, @NonNull LinearLayout birthdayContainerAlt,
      @NonNull LinearLayout birthdayContainers, @NonNull SweetEditText birthdayDayFirst,
      @NonNull SweetEditText birthdayDaySecond, @NonNull TextView birthdayFieldAlt,
      @NonNull SweetEditText birthdayMonthFirst, @NonNull SweetEditText birthdayMonthSecond,
      @NonNull SweetEditText birthdayYearFirst, @NonNull SweetEditText birthdayYearForth,
      @NonNull SweetEditText birthdayYearSecond, @NonNull SweetEditText birthdayYearThird,
      @NonNull LinearLayout cityContainer, @NonNull TextView cityView,
      @NonNull FrameLayout hidden, @NonNull LinearLayout nameContainer,
      @NonNull EditText nameView, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.birthdayContainer = birthdayContainer;
    this.birthdayContainerAlt = birthdayContainerAlt;
    this.birthdayContainers = birthdayContainers;
    this.birthdayDayFirst = birthdayDayFirst;
    this.birthdayDaySecond = birthdayDaySecond;
    this.birthdayFieldAlt = birthdayFieldAlt;
    this.birthdayMonthFirst = birthdayMonthFirst;
    this.birthdayMonthSecond = birthdayMonthSecond;
    this.birthdayYearFirst = birthdayYearFirst;
    this.birthdayYearForth = birthdayYearForth;
    this.birthdayYearSecond = birthdayYearSecond;
    this.birthdayYearThird = birthdayYearThird;
    this.cityContainer = cityContainer;
    this.cityView = cityView;
    this.hidden = hidden;
    this.nameContainer = nameContainer;
    this.nameView = nameView;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpLightStep01Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params come from a parent and nothing is attached; the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpLightStep01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false but still passes parent, so the root gets layout params
    // from it. Attaching by hand below keeps root as the layout's own top view, because
    // LayoutInflater returns the parent instead when it attaches. A true attachToParent needs a
    // non-null parent, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sign_up_light_step01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpLightStep01Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view not found.
    // For example, if birthday_container exists but birthday_container_alt does not, id is
    // R.id.birthday_container_alt when the message is built.
    int id;
    // The labeled block acts as a forward jump: each failed lookup breaks to the error path below,
    // and full success returns from inside, so the code after the block runs only when a view is
    // missing.
    missingId: {
      id = R.id.birthday_container;
      // The generic result is cast to the declared widget type on assignment, so a view with this
      // id but another class fails with ClassCastException rather than null.
      LinearLayout birthdayContainer = ViewBindings.findChildViewById(rootView, id);
      if (birthdayContainer == null) {
        break missingId;
      }

      id = R.id.birthday_container_alt;
      LinearLayout birthdayContainerAlt = ViewBindings.findChildViewById(rootView, id);
      if (birthdayContainerAlt == null) {
        break missingId;
      }

      id = R.id.birthday_containers;
      LinearLayout birthdayContainers = ViewBindings.findChildViewById(rootView, id);
      if (birthdayContainers == null) {
        break missingId;
      }

      id = R.id.birthday_day_first;
      SweetEditText birthdayDayFirst = ViewBindings.findChildViewById(rootView, id);
      if (birthdayDayFirst == null) {
        break missingId;
      }

      id = R.id.birthday_day_second;
      SweetEditText birthdayDaySecond = ViewBindings.findChildViewById(rootView, id);
      if (birthdayDaySecond == null) {
        break missingId;
      }

      id = R.id.birthday_field_alt;
      TextView birthdayFieldAlt = ViewBindings.findChildViewById(rootView, id);
      if (birthdayFieldAlt == null) {
        break missingId;
      }

      id = R.id.birthday_month_first;
      SweetEditText birthdayMonthFirst = ViewBindings.findChildViewById(rootView, id);
      if (birthdayMonthFirst == null) {
        break missingId;
      }

      id = R.id.birthday_month_second;
      SweetEditText birthdayMonthSecond = ViewBindings.findChildViewById(rootView, id);
      if (birthdayMonthSecond == null) {
        break missingId;
      }

      id = R.id.birthday_year_first;
      SweetEditText birthdayYearFirst = ViewBindings.findChildViewById(rootView, id);
      if (birthdayYearFirst == null) {
        break missingId;
      }

      id = R.id.birthday_year_forth;
      SweetEditText birthdayYearForth = ViewBindings.findChildViewById(rootView, id);
      if (birthdayYearForth == null) {
        break missingId;
      }

      id = R.id.birthday_year_second;
      SweetEditText birthdayYearSecond = ViewBindings.findChildViewById(rootView, id);
      if (birthdayYearSecond == null) {
        break missingId;
      }

      id = R.id.birthday_year_third;
      SweetEditText birthdayYearThird = ViewBindings.findChildViewById(rootView, id);
      if (birthdayYearThird == null) {
        break missingId;
      }

      id = R.id.city_container;
      LinearLayout cityContainer = ViewBindings.findChildViewById(rootView, id);
      if (cityContainer == null) {
        break missingId;
      }

      id = R.id.cityView;
      TextView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
        break missingId;
      }

      id = R.id.hidden;
      FrameLayout hidden = ViewBindings.findChildViewById(rootView, id);
      if (hidden == null) {
        break missingId;
      }

      id = R.id.name_container;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.nameView;
      EditText nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RelativeLayout; nothing above
      // checks the root's type.
      RelativeLayout root = (RelativeLayout) rootView;

      return new FragmentSignUpLightStep01Binding((RelativeLayout) rootView, birthdayContainer,
          birthdayContainerAlt, birthdayContainers, birthdayDayFirst, birthdayDaySecond,
          birthdayFieldAlt, birthdayMonthFirst, birthdayMonthSecond, birthdayYearFirst,
          birthdayYearForth, birthdayYearSecond, birthdayYearThird, cityContainer, cityView,
          hidden, nameContainer, nameView, root);
    }
    // Turns the numeric id into its full resource name for the message; the NullPointerException
    // that follows carries that name rather than coming from a null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
