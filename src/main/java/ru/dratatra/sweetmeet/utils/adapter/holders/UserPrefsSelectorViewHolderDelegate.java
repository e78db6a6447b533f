/*
 * Renders a single-choice preference row in a RecyclerView and lets the user pick one of its
 * values from a dialog. The delegate inflates the shared row layout and casts the bound pref to
 * UserPrefsSelector. The ViewHolder's bind fills the title, the readable value and the icon, then
 * rebuilds both dialogs for the current pref and value. A tap goes to the outer click listener
 * when one was given; otherwise it opens the selection dialog, or, for a pref with a change limit,
 * a warning dialog that leads to it. A chosen value is reported to the value-change listener and
 * written to the current user's card extension as its key.
 */
package ru.dratatra.sweetmeet.utils.adapter.holders;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.utils.adapter.IViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.OnClickListener;
import ru.dratatra.sweetmeet.utils.adapter.OnValueChangeListener;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsSelector;

public class UserPrefsSelectorViewHolderDelegate implements IViewHolderDelegate {
    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position, BaseUserPrefs pref, String value, boolean isEditable) {
        ((ViewHolder) holder).bind(context, (UserPrefsSelector) pref, value, isEditable);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself; this layout
        // is the same dummy row the string delegate uses.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_user_pref_dummy_item, parent, false);

        return new ViewHolder(view, listener, onValueChangeListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout container;
        ImageView icon;
        TextView title;
        TextView value;
        ImageButton edit;

        /**
         * These stay null when the delegate passes null, and each use checks them before calling.
         */
        OnValueChangeListener onValueChangeListener;
        OnClickListener listener;
        UserPrefsSelector pref;
        /**
         * Both dialogs are rebuilt on every bind, so after the holder is recycled they reflect the
         * newest pref and value.
         */
        AlertDialog dialog;
        AlertDialog restrictionDialog;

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

        public void bind(Context context, UserPrefsSelector pref, String value, boolean isEditable) {
            // With a null context or pref the holder keeps the texts, listeners and dialogs of its
            // previous bind.
            if (context == null || pref == null) {
                return;
            }

            this.pref = pref;

            if (pref.getTitle() != null && title != null) {
                title.setText(pref.getTitle());
            }

            // The row shows the display text mapped from the stored key, not the key itself.
            String readableValue = getHumanReadibleValue(context, value);
            this.value.setText(readableValue);

            // INVISIBLE rather than GONE keeps the button's space in the layout.
            edit.setVisibility(isEditable ? View.VISIBLE : View.INVISIBLE);

            // Clicks are wired only when the row is editable and the pref allows changes. An
            // editable row whose pref cannot change still shows the button but ignores taps.
            // Setting null clears listeners left by an earlier bind.
            if (isEditable && pref.isCanChange()) {
                edit.setOnClickListener(this);
                container.setOnClickListener(this);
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

            createAlertDialog(context, value);

            // Only a limited pref that can still change gets the warning that leads on to the
            // selection dialog; every other pref gets the warning that offers the support chat.
            if (pref.isChangeHaveALimit() && pref.isCanChange()) {
                createRestrictionDialog(context, pref);
            } else {
                createRestrictionDialogNavigateToSupport(context, pref);
            }
        }

        private void createAlertDialog(Context context, String value) {
            // -1 tells setSingleChoiceItems that no item starts checked.
            int selectedItem = -1;

            // The stored key is turned into display text and compared with each entry. For
            // example, key k1 mapping to "A", checked against entries ["B", "A"], gives
            // selectedItem 1. A null key, or a missing key whose placeholder text matches no
            // entry, leaves -1.
            if (value != null) {
                String readableValue = getHumanReadibleValue(context, value);
                for (int i = 0; i < pref.getValuesAsArray().length; i++) {
                    CharSequence v = pref.getValuesAsArray()[i];
                    if (readableValue.contentEquals(v)) {
                        selectedItem = i;
                        break;
                    }
                }
            }

            dialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setTitle(pref.getTitle())
                    .setCancelable(true)
                    .setSingleChoiceItems(pref.getValuesAsArray(), selectedItem, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The chosen display text is mapped back to its key, so the listener
                            // and the user's card receive the key while the row shows the text.
                            String value = String.format("%s", pref.getValuesAsArray()[i]);

                            String key = pref.getKeyByValue(value);

                            if (null != onValueChangeListener) {
                                onValueChangeListener.onChange(getAdapterPosition(), pref.getId(), key,true);
                            }

                            // ViewHolder.this is needed because the local value string hides the
                            // TextView field.
                            ViewHolder.this.value.setText(value);

                            CurrentUserManager
                                    .getInstance()
                                    .get()
                                    .updateCardExtension(pref.getId(), key);

                            dialogInterface.dismiss();
                        }
                    })
                    .create();

            // A touch outside the dialog closes it without changing the value.
            dialog.setCanceledOnTouchOutside(true);
        }

        /**
         * Returns "" without a context, and the empty_field placeholder for a null or unmapped
         * key. Otherwise it returns the map's display text for the key.
         */
        private String getHumanReadibleValue(Context context, String key) {
            if (context == null) {
                return "";
            }

            if (key == null || pref.getValues().get(key) == null) {
                return context.getResources().getString(R.string.empty_field);
            }

            return (String) pref.getValues().get(key);
        }

        /**
         * Confirming closes this warning and opens the selection dialog. The dialog field is read
         * at click time, so it is the one built by the latest bind. Cancel only closes.
         */
        private void createRestrictionDialog(Context context, UserPrefsSelector pref) {
            restrictionDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setTitle(pref.getTitle())
                    .setMessage(R.string.field_can_change_once_warning)
                    .setPositiveButton(R.string.change_email, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            ViewHolder.this.dialog.show();
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();
        }

        /**
         * Confirming here never opens the selection dialog; it closes the warning and asks the
         * value-change listener, if any, to open the support chat.
         */
        private void createRestrictionDialogNavigateToSupport(Context context, UserPrefsSelector pref) {
            restrictionDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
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

        @Override
        public void onClick(View v) {
            if (null != listener) {
                listener.onClick();
            } else if (pref.isChangeHaveALimit()) {
                restrictionDialog.show();
            } else {
                dialog.show();
            }
        }
    }
}
