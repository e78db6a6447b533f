/*
 * Renders a free-text preference row in a RecyclerView and lets the user edit its value in a
 * dialog with a text field. The delegate inflates the shared row layout and casts the pref to
 * UserPrefsString. Each bind fills the row, builds a new input view and edit dialog, and builds
 * one of two warning dialogs depending on whether the pref has a change limit and can change. Taps
 * on the row or its edit button go to the outer click listener if one was given; otherwise they
 * open the warning or go straight to the edit dialog. The dialog's OK button checks the text
 * length against the pref's bounds, and only then reports the text, shows it in the row and writes
 * it to the current user's card extension.
 */
package ru.dratatra.sweetmeet.utils.adapter.holders;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.utils.adapter.IViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.OnClickListener;
import ru.dratatra.sweetmeet.utils.adapter.OnValueChangeListener;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsString;

public class UserPrefsStringViewHolderDelegate implements IViewHolderDelegate {
    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position, BaseUserPrefs pref, String value, boolean isEditable) {
        ((ViewHolder) holder).bind(context, (UserPrefsString) pref, value, isEditable);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
        // Inflating with attachToRoot false lets RecyclerView attach the row; this is the same
        // dummy row layout the selector delegate uses.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_user_pref_dummy_item, parent, false);

        return new ViewHolder(view, listener, onValueChangeListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView icon;
        TextView title;
        TextView value;
        ImageButton  edit;

        /**
         * Null listeners passed in leave these null, and each use checks them before calling.
         */
        OnValueChangeListener onValueChangeListener;
        OnClickListener listener;

        AlertDialog dialog;
        AlertDialog restrictionDialog;

        /**
         * These belong to the input view built by the latest bind, and they are what the OK-button
         * check reads and marks with errors.
         */
        TextInputLayout layout;
        EditText field;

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

        public void bind(Context context, UserPrefsString pref, String value, boolean isEditable) {
            if (pref.getTitle() != null && title != null) {
                title.setText(pref.getTitle());
            }

            // A null or empty value shows the pref's title in place of a value.
            this.value.setText(value == null || value.isEmpty() ? pref.getTitle() : value);

            if (value != null && !value.isEmpty()) {
                this.value.setText(value);
            }

            // The input view is created before the dialog because createDialog embeds it and the
            // OK check reads the field and layout it sets.
            View view = createDialogView(context, pref, value);

            AlertDialog alertDialog = createDialog(context, pref, view);

            dialog = alertDialog;

            // Only a limited pref that can still change gets the warning leading to the edit
            // dialog; all others get the warning that offers the support chat.
            if (pref.isChangeHaveALimit() && pref.isCanChange()) {
                createRestrictionDialog(context, pref);
            } else {
                createRestrictionDialogNavigateToSupport(context, pref);
            }

            // INVISIBLE rather than GONE keeps the button's space in the layout.
            edit.setVisibility(isEditable ? View.VISIBLE : View.INVISIBLE);

            // Both click listeners capture this bind's pref and read listener, dialog and
            // restrictionDialog at tap time. They are attached only for an editable pref that can
            // change; otherwise any earlier ones are cleared.
            if (isEditable && pref.isCanChange()) {
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null == listener) {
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
                    public void onClick(View view) {
                        if (null == listener) {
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
            } else {
                edit.setOnClickListener(null);
                container.setOnClickListener(null);
            }

            // A negative resource id hides the icon, and a positive one loads its drawable.
            int iconResId = PrefIconHelper.getIconByAlias(pref.getAlias());
            icon.setVisibility(iconResId < 0 ? View.GONE : View.VISIBLE);
            if (iconResId > 0) {
                icon.setImageDrawable(ContextCompat.getDrawable(context, iconResId));
            }
        }

        private AlertDialog createDialog(Context context, UserPrefsString pref, View view) {
            // The positive button gets a null listener here and is rewired in onShow, because a
            // button listener set through the builder closes the dialog after every click.
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setView(view)
                    .setTitle(pref.getTitle())
                    .setPositiveButton(R.string.button_ok, null)
                    .setNegativeButton(R.string.btn_cancel, null);

            // Assigning the field here lets the onShow listener reach the button through it; bind
            // then stores the same dialog again.
            dialog = builder.create();

            DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // The positive button closes the dialog only when the input is valid
                    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    // getButton only returns the button once the dialog is shown, which is why the
                    // handler is installed in onShow. The new handler replaces the default
                    // dismiss-on-click behaviour, so invalid input keeps the dialog open.
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean isInputValid = handleOnPossitiveClick(pref);
                            if (isInputValid) {
                                dialogInterface.dismiss();
                            }
                        }
                    });
                }
            };

            dialog.setOnShowListener(onShowListener);

            return dialog;
        }

        private View createDialogView(Context context, UserPrefsString pref, String value) {
            // A new input view is inflated with a null parent on every bind, since the dialog
            // places it.
            View view = LayoutInflater.from(context).inflate(R.layout.view_user_pref_string_item, null);

            layout = view.findViewById(R.id.user_pref_string_input_layout);
            field = view.findViewById(R.id.user_pref_string_edit_text);

            // Prefills the current text and puts the cursor after its last character.
            if (value != null) {
                field.setText(value);
                field.setSelection(field.getText().length());
            }

            layout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            // The counter only displays the maximum; typing past it is still possible, so
            // handleOnPossitiveClick checks the length again.
            layout.setCounterMaxLength(pref.getMaxLength());

            return view;
        }

        private boolean handleOnPossitiveClick(UserPrefsString pref) {
            // Both bounds are inclusive. With minimum 2 and maximum 10, "a" fails this check,
            // eleven characters fail the next one, and five characters are saved. A failed check
            // sets an error on the input layout and returns false.
            if (field.length() < pref.getMinLength()) {
                // The message language follows SweetMeet.isInternational, and the number shown is
                // the bound that was broken.
                String message = SweetMeet.isInternational()
                        ? String.format(Locale.getDefault(), "Your text must to be not less %d!", pref.getMinLength())
                        : String.format(Locale.getDefault(), "Текст должен быть не меньше %d!", pref.getMinLength());
                layout.setError(message);
                return false;
            }

            if (field.length() > pref.getMaxLength()) {
                String message = SweetMeet.isInternational()
                        ? String.format(Locale.getDefault(), "Your text must to be less %d!", pref.getMaxLength())
                        : String.format(Locale.getDefault(), "Текст должен быть не больше %d!", pref.getMaxLength());
                layout.setError(message);
                return false;
            } else {
                // On valid input the text is first reported to the value-change listener with the
                // holder's current adapter position. It is then shown in the row and written to
                // the current user's card extension.
                String text = field.getText().toString();

                if (null != onValueChangeListener) {
                    onValueChangeListener.onChange(getAdapterPosition(), pref.getId(), text,true);
                }

                value.setText(text);

                CurrentUserManager
                        .getInstance()
                        .get()
                        .updateCardExtension(pref.getId(), text);

                return true;
            }
        }

        /**
         * Confirming closes the warning and opens the edit dialog, reading the dialog field at
         * click time, so it uses the one from the latest bind.
         */
        private void createRestrictionDialog(Context context, UserPrefsString pref) {
            restrictionDialog =
                    new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setTitle(pref.getTitle())
                    .setMessage(R.string.field_can_change_once_warning)
                    .setPositiveButton(R.string.change_email, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            dialog.show();
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();
        }

        /**
         * Confirming here never opens the edit dialog; it closes the warning and asks the
         * value-change listener, if any, to open the support chat.
         */
        private void createRestrictionDialogNavigateToSupport(Context context, UserPrefsString pref) {
            restrictionDialog =
                    new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                            .setTitle(pref.getTitle())
                            .setMessage(R.string.field_cant_change_navigate_to_support_warning)
                            .setPositiveButton(R.string.change_email, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    if (null != onValueChangeListener) {
                                        onValueChangeListener.onNavigateToSupportChat();
                                    }
                                }
                            })
                            .setNegativeButton(R.string.btn_cancel, null)
                            .create();
        }
    }
}
