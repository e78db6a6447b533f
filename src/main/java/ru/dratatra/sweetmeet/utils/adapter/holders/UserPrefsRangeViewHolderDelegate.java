/*
 * Shows a single-number profile preference as a RecyclerView row and edits it through a wheel
 * NumberPicker in an AlertDialog. bind shows the value with the preference's postfix and wires row
 * clicks. It then rebuilds both the picker dialog and one of two restriction dialogs, which the
 * click handlers read from fields when tapped. Confirming the picker reports the raw number to the
 * value-change listener, shows it with the postfix and writes it to the current user's card
 * extension. An external click listener, when supplied, takes over all row clicks.
 */
package ru.dratatra.sweetmeet.utils.adapter.holders;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.utils.adapter.IViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.OnClickListener;
import ru.dratatra.sweetmeet.utils.adapter.OnValueChangeListener;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsRange;

public class UserPrefsRangeViewHolderDelegate implements IViewHolderDelegate {

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int position, BaseUserPrefs prefs, String currentValue, boolean isEditable) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Both casts depend on the adapter pairing this delegate with holders from
        // onCreateViewHolder and with UserPrefsRange items.
        holder.bind(context, (UserPrefsRange) prefs, currentValue, isEditable);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_pref_dummy_item, parent, false), listener, onValueChangeListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView icon;
        TextView title;
        TextView value;
        ImageButton edit;

        /**
         * The picker dialog is rebuilt on each bind by createSelecteMyInfoWheelDialog and is
         * opened by the row clicks or by the restriction dialog's confirm button.
         */
        private AlertDialog dialog;
        private AlertDialog restrictionDialog;

       /**
        * Both listeners stay null when not supplied; a non-null listener takes over every row
        * click in bind.
        */
       OnClickListener listener;
       OnValueChangeListener onValueChangeListener;

        public ViewHolder(@NonNull View itemView, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
            super(itemView);
            container = itemView.findViewById(R.id.user_pref_dummy_container);
            icon = itemView.findViewById(R.id.user_pref_dummy_icon);
            title = itemView.findViewById(R.id.user_pref_dummy_title);
            value = itemView.findViewById(R.id.user_pref_dummy_value);
            edit = itemView.findViewById(R.id.user_pref_dummy_edit);

            if (listener != null) {
                this.listener = listener;
            }

            if (onValueChangeListener != null) {
                this.onValueChangeListener = onValueChangeListener;
            }
        }

        private void createRestrictionDialog(Context context, UserPrefsRange range) {

            // Warns that the field can be changed only once; confirming opens the picker dialog
            // and cancel only closes the warning.
            restrictionDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setTitle(range.getTitle())
                    .setMessage(R.string.field_can_change_once_warning)
                    .setPositiveButton(R.string.change_email, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The onClick parameter named dialog hides the field, so
                            // ViewHolder.this is needed to open the picker dialog rather than the
                            // warning just dismissed.
                            ViewHolder.this.dialog.show();
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();
        }

        private void createRestrictionDialogNavigateToSupport(Context context, UserPrefsRange range) {

            // Confirming dismisses the dialog and asks the value-change listener to open the
            // support chat; with no listener the tap only closes it.
            restrictionDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                .setTitle(range.getTitle())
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

        private void createSelecteMyInfoWheelDialog(Context context, UserPrefsRange pref, String currentValue) {

            // Inflated with no parent because the view is placed in the dialog through setView.
            View view = LayoutInflater.from(context).inflate(R.layout.my_profile_dialog_wheel_item, null);

            NumberPicker picker = view.findViewById(R.id.my_profile_wheel_picker);
            TextView postfix = view.findViewById(R.id.postfix);

            if (pref.getPostfix() != null) {
                postfix.setText(pref.getPostfix());
            }

            // Blocking descendant focus keeps the picker's inner text field from taking focus, so
            // values are chosen only by scrolling the wheel.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Label i stands for value min + i, so each wheel position shows its own number; min
            // 150 and max 152 give the labels "150", "151" and "152".
            picker.setDisplayedValues(generateNumberRange(pref.getMinValue(), pref.getMaxValue()));
            picker.setMinValue(pref.getMinValue());
            picker.setMaxValue(pref.getMaxValue());
            int defaultValue = pref.getDefaultValue();
            // currentValue must be a plain integer such as "175". parseInt has no handler here, so
            // any other non-empty text throws out of bind. With no stored value, the preference's
            // default is selected.
            if (currentValue != null && !currentValue.isEmpty()) {
                picker.setValue(Integer.parseInt(currentValue));
            } else {
                picker.setValue(defaultValue);
            }

            dialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setView(view)
                    .setTitle(pref.getTitle())
                    .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // getValue returns the number itself, not a label, and it is stored
                            // without the postfix; the postfix is added only for display.
                            String value = String.valueOf(picker.getValue());

                            if (onValueChangeListener != null) {
                                onValueChangeListener.onChange(getAdapterPosition(), pref.getId(), value, true);
                            }

                            // ViewHolder.this is needed because the local String named value hides
                            // the TextView field.
                            ViewHolder.this.value.setText(getValueString(value, pref));

                            // The card extension gets the bare number string under the preference
                            // id, the same form bind reads back as currentValue.
                            CurrentUserManager.getInstance().get().updateCardExtension(pref.getId(), value);
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();
        }

        private String[] generateNumberRange(int startAge, int endAge) {
            // The size includes both ends, so 18 to 21 gives "18", "19", "20" and "21". When end
            // equals start there is one entry; an end below start minus one makes the size
            // negative, and array creation throws NegativeArraySizeException.
            int size = endAge - startAge + 1;
            String[] ages = new String[size];
            for (int i = 0; i < ages.length; i++) {
                ages[i] = String.valueOf(startAge + i);
            }
            return ages;
        }

        private String getValueString(String value, UserPrefsRange range) {
            // Joins the number and the postfix with a space, so "70" with postfix "kg" gives "70
            // kg"; a null postfix is printed as "null".
            return String.format(Locale.getDefault(), "%s %s", value, range.getPostfix());
        }

        public void bind(Context context, UserPrefsRange pref, String currentValue, boolean isEditable) {
            if (pref.getTitle() != null && title != null) {
                title.setText(pref.getTitle());
            }

            // Null or empty shows the empty_field placeholder; anything else is shown with the
            // postfix.
            String valueString = currentValue != null && !currentValue.isEmpty() ? getValueString(currentValue, pref) : context.getResources().getString(R.string.empty_field);
            value.setText(valueString);

            edit.setVisibility(isEditable ? View.VISIBLE : View.INVISIBLE);

            // Rows become clickable only when they are editable and the preference allows changes;
            // otherwise handlers are cleared, so recycled holders do not keep the previous item's
            // handlers.
            if (isEditable && pref.isCanChange()) {
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An external click listener takes over the click. Without one, a limited
                        // preference shows the warning first, and any other preference opens the
                        // picker at once.
                        if (listener == null) {
                            if (pref.isChangeHaveALimit()) {
                                restrictionDialog.show();
                            } else {
                                dialog.show();
                            }
                        } else {
                            listener.onClick();
                        }
                    }
                });

                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) {
                            if (pref.isChangeHaveALimit()) {
                                restrictionDialog.show();
                            } else {
                                dialog.show();
                            }
                        }  else {
                            listener.onClick();
                        }
                    }
                });
            } else {
                edit.setOnClickListener(null);
                container.setOnClickListener(null);
            }

            // A negative id hides the icon and a positive id loads its drawable; zero leaves the
            // icon visible with its previous drawable.
            int iconResId = PrefIconHelper.getIconByAlias(pref.getAlias());
            icon.setVisibility(iconResId < 0 ? View.GONE : View.VISIBLE);

            if (iconResId > 0) {
                icon.setImageDrawable(ContextCompat.getDrawable(context, iconResId));
            }

            // The dialogs are built after the handlers are registered; this works because the
            // handlers read the fields only when tapped, after bind has returned.
            createSelecteMyInfoWheelDialog(context, pref, currentValue);

            // A preference that is limited but still changeable gets the once-only warning; every
            // other case gets the support variant. The click handlers show restrictionDialog only
            // when isChangeHaveALimit is true.
            if (pref.isChangeHaveALimit() && pref.isCanChange()) {
                createRestrictionDialog(context, pref);
            } else {
                createRestrictionDialogNavigateToSupport(context, pref);
            }
        }
    }
}
