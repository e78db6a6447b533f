/*
 * Shows a date-valued profile preference as a RecyclerView row and lets the user pick a new date.
 * onCreateViewHolder inflates the row and passes the click and value-change listeners to the
 * holder. onBindViewHolder casts the preference to UserPrefsDate and calls bind. Each bind
 * rebuilds a DatePickerDialog, which starts on the stored date and is limited by the preference's
 * min and max timestamps, and also rebuilds a restriction dialog that can lead to it. A picked
 * date is formatted as yyyy-MM-dd, reported to the value-change listener, shown in the row and
 * written to the current user's card extension.
 */
package ru.dratatra.sweetmeet.utils.adapter.holders;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.utils.adapter.IViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.OnClickListener;
import ru.dratatra.sweetmeet.utils.adapter.OnValueChangeListener;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsDate;

public class UserPrefsDateViewHolderDelegate implements IViewHolderDelegate {

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int position, BaseUserPrefs prefs, String currentValue, boolean isEditable) {
        // Both casts depend on the adapter pairing this delegate with holders from
        // onCreateViewHolder and with UserPrefsDate items; any other pairing throws
        // ClassCastException here.
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.bind(context, (UserPrefsDate) prefs, currentValue, isEditable);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_pref_dummy_item, parent, false), listener, onValueChangeListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView icon;
        TextView title;
        TextView value;
        ImageButton edit;

        /**
         * Both listeners stay null when not supplied; a non-null clickListener takes over every
         * row click in bind.
         */
        OnClickListener clickListener;
        OnValueChangeListener onValueChangeListener;

        /**
         * Rebuilt at the end of each bind; its positive button either opens the date picker or
         * asks for the support chat.
         */
        private AlertDialog restrictionDialog;

        /**
         * Rebuilt on each bind; the restriction dialog reads this field when its button is tapped,
         * so it always opens the picker from the latest bind.
         */
        private DatePickerDialog datePickerDialog;

        public ViewHolder(@NonNull View itemView, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
            super(itemView);
            container = itemView.findViewById(R.id.user_pref_dummy_container);
            icon = itemView.findViewById(R.id.user_pref_dummy_icon);
            title = itemView.findViewById(R.id.user_pref_dummy_title);
            value = itemView.findViewById(R.id.user_pref_dummy_value);
            edit = itemView.findViewById(R.id.user_pref_dummy_edit);

            if (listener != null) {
                this.clickListener = listener;
            }

            if (onValueChangeListener != null) {
                this.onValueChangeListener = onValueChangeListener;
            }
        }

        /**
         * Warns that the field can be changed only once; confirming dismisses the warning and
         * opens the date picker, while cancel only closes it.
         */
        private void createRestrictionDialog(Context context, UserPrefsDate pref) {

            restrictionDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setTitle(pref.getTitle())
                    .setMessage(R.string.field_can_change_once_warning)
                    .setPositiveButton(R.string.change_email, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            datePickerDialog.show();
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();
        }

        /**
         * Confirming dismisses the dialog and asks the value-change listener to open the support
         * chat; with no listener the tap only closes the dialog.
         */
        private void createRestrictionDialogNavigateToSupport(Context context, UserPrefsDate pref) {

            restrictionDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                .setTitle(pref.getTitle())
                .setMessage(R.string.field_cant_change_navigate_to_support_warning)
                .setPositiveButton(R.string.change_email, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (onValueChangeListener != null) {
                            onValueChangeListener.onNavigateToSupportChat();
                        }
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .create();
        }

        public void bind(Context context, UserPrefsDate pref, String currentValue, boolean isEditable) {

            // Stays null when the value is missing or does not parse, so the picker then opens on
            // the current date.
            Date parsedDate = null;

            if (pref.getTitle() != null && title != null) {
                title.setText(pref.getTitle());
            }

            // A null or empty value shows the empty_field placeholder text instead.
            value.setText(currentValue != null && !currentValue.isEmpty() ? currentValue : context.getResources().getString(R.string.empty_field));

            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift between editable and read-only rows.
            edit.setVisibility(isEditable ? View.VISIBLE : View.INVISIBLE);

            if (currentValue != null) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                try {
                    // Expects yyyy-MM-dd, for example "1990-05-17". An empty or malformed string
                    // throws ParseException, which is only logged.
                    parsedDate = formatter.parse(currentValue);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Final because the date listener below captures it and writes the picked date back
            // into it.
            final Calendar calendar = Calendar.getInstance();
            if (parsedDate != null) {
                calendar.setTime(parsedDate);
            }

            int year = calendar.get(Calendar.YEAR);
            // Calendar months start at zero, as DatePickerDialog months do, so the value is passed
            // unchanged: "1990-05-17" gives year 1990, month 4 and day 17.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // The picker's zero-based month is written back directly; formatting then
                    // turns year 1990, month 4, day 17 into "1990-05-17" again.
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // Locale.US keeps ASCII digits whatever the device locale, so the stored
                    // string keeps the form that bind parses.
                    String dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());

                    if (onValueChangeListener != null) {
                        // Reports the holder's current adapter position, the preference id and the
                        // new string, with true as the last flag.
                        onValueChangeListener.onChange(getAdapterPosition(), pref.getId(), dateString, true);
                    }

                    value.setText(dateString);
                    // Also writes the date into the current user's card extension under the
                    // preference id.
                    CurrentUserManager.getInstance().get().updateCardExtension(pref.getId(), dateString);
                }
            };

            datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(context, R.style.DatePickerDialog), listener, year, month, day);

            // DatePicker limits are epoch milliseconds, so these timestamps bound the dates the
            // user can pick.
            datePickerDialog.getDatePicker().setMinDate(pref.getMinDateTimestamp());
            datePickerDialog.getDatePicker().setMaxDate(pref.getMaxDateTimestamp());

            // Rows become clickable only when they are editable and the preference allows changes;
            // otherwise handlers are cleared, so a recycled holder does not keep handlers from the
            // previous item.
            if (isEditable && pref.isCanChange()) {
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An external click listener takes over the click. Without one, a
                        // limited-change preference shows the warning first, and any other
                        // preference opens the picker directly.
                        if (clickListener == null) {
                            if (pref.isChangeHaveALimit()) {
                                restrictionDialog.show();
                            } else {
                                datePickerDialog.show();
                            }

                        } else {
                            clickListener.onClick();
                        }
                    }
                });
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same branching as the edit button, so tapping anywhere on the row acts
                        // like tapping the pencil.
                        if (clickListener == null) {
                            if (pref.isChangeHaveALimit()) {
                                restrictionDialog.show();
                            } else {
                                datePickerDialog.show();
                            }
                        } else {
                            clickListener.onClick();
                        }
                    }
                });
            } else {
                edit.setOnClickListener(null);
                container.setOnClickListener(null);
            }

            // A negative id hides the icon and a positive id loads its drawable; zero leaves the
            // icon visible with the drawable it already had.
            int iconResId = PrefIconHelper.getIconByAlias(pref.getAlias());
            icon.setVisibility(iconResId < 0 ? View.GONE : View.VISIBLE);

            if (iconResId > 0) {
                icon.setImageDrawable(ContextCompat.getDrawable(context, iconResId));
            }

            // A preference that is limited but still changeable gets the once-only warning; every
            // other case gets the support variant. The click handlers above show restrictionDialog
            // only when isChangeHaveALimit is true.
            if (pref.isChangeHaveALimit() && pref.isCanChange()){
                createRestrictionDialog(context, pref);
            } else {
                createRestrictionDialogNavigateToSupport(context, pref);
            }
        }
    }
}
