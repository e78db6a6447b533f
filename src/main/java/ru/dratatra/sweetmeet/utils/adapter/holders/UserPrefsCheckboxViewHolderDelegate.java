/*
 * Builds and binds a RecyclerView row for a multi-choice user preference. The row shows the stored
 * choices as readable text. When editing is allowed, tapping the row or its edit button either
 * defers to an external click listener or opens a multi-choice dialog, sometimes preceded by a
 * restriction dialog. Stored values are ids joined by ";", which the preference maps to display
 * values and back. On OK the checked values become ids that are saved to the current user's card
 * extension and reported to the value-change listener. bind rebuilds both dialogs each time so
 * they start from the value being bound.
 */
package ru.dratatra.sweetmeet.utils.adapter.holders;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.utils.adapter.IViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.OnClickListener;
import ru.dratatra.sweetmeet.utils.adapter.OnValueChangeListener;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsCheckbox;

public class UserPrefsCheckboxViewHolderDelegate implements IViewHolderDelegate {

    public UserPrefsCheckboxViewHolderDelegate() {
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int index,
                                 BaseUserPrefs item, String userValue, boolean canChange) {
        // The cast assumes the holder came from this delegate's onCreateViewHolder and the item is
        // a UserPrefsCheckbox.
        ViewHolder genderHolder = (ViewHolder) holder;
        genderHolder.bind(context, (UserPrefsCheckbox) item, userValue, canChange);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int index, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_user_pref_dummy_item, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view, listener, onValueChangeListener);
        return viewHolder;
    }

    public static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        @Nullable
        OnClickListener listener;
        @Nullable
        OnValueChangeListener onValueChangeListener;
        RelativeLayout container;
        ImageView icon;
        TextView title;
        TextView value;
        ImageButton edit;

        /**
         * Holds the display values checked in the dialog and is shared by the dialog's item, OK
         * and reset handlers. Being a HashSet, it drops duplicates and its join order follows hash
         * iteration, not the order of the values array.
         */
        HashSet<CharSequence> choices = new HashSet<>();

        private AlertDialog alertDialog;

        private AlertDialog restrictionDialog;

        public ViewHolder(@NonNull View view, @Nullable OnClickListener listener, @Nullable OnValueChangeListener onValueChangeListener) {
            super(view);

            container = view.findViewById(R.id.user_pref_dummy_container);
            icon = view.findViewById(R.id.user_pref_dummy_icon);
            title = view.findViewById(R.id.user_pref_dummy_title);
            value = view.findViewById(R.id.user_pref_dummy_value);
            edit = view.findViewById(R.id.user_pref_dummy_edit);

            if(listener != null) {
                this.listener = listener;
            }
            if(onValueChangeListener != null) {
                this.onValueChangeListener = onValueChangeListener;
            }

        }

        /**
         * Rebuilds choices and the dialog from scratch. Checked states come from the preference
         * defaults when userValue is null or empty, otherwise from the ids split on ";". The loop
         * reads states[i] for each value, so the states array must be at least as long as the
         * values array.
         */
        private void createDialog(Context context, UserPrefsCheckbox pref, String userValue) {
            CharSequence[] values = pref.getValuesAsArray();
            choices.clear();

            boolean[] states;
            if(userValue == null || userValue.isEmpty()) {
                states = pref.getDefaultStates();
            } else {
                states = pref.getStatesByUserChoice(userValue.split(";"));
            }

            // For example, with values [A, B, C] and states [true, false, true], choices ends up
            // holding A and C.
            for (int i = 0; i < values.length; ++i) {
                if (states[i]) {
                    choices.add(values[i]);
                }
            }

            alertDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setTitle(pref.getTitle())
                    .setCancelable(true)
                    .setMultiChoiceItems(values, states, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i, boolean isChecked) {
                            if (isChecked) {
                                choices.add(values[i]);
                            }
                            else {
                                choices.remove(values[i]);
                            }

                            // The row text previews the current selection while the dialog is
                            // open, before OK is pressed.
                            value.setText("");
                            value.setText(TextUtils.join(", ", choices));
                        }
                    })
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Each checked display value is mapped back to its id; with choices
                            // {A, C} and ids 1 and 3 the saved string would be "1;3", in set
                            // iteration order.
                            String paramValue[] = new String[choices.size()];
                            for (int n = 0; n < paramValue.length; n++)
                                paramValue[n] = pref.getIdByValue((String) choices.toArray()[n]);
                            CurrentUserManager.getInstance().get().updateCardExtension(pref.getId(), TextUtils.join(";", paramValue));
                            if(onValueChangeListener != null) {
                                // The listener receives the id array rather than the joined
                                // string.
                                onValueChangeListener.onChange(getAdapterPosition(), pref.getId(), paramValue, true);
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Reset shows the userValue captured when this dialog was built and
                            // rebuilds the dialog, so unconfirmed checks are dropped from both the
                            // states and choices.
                            resetDialog(context, pref, userValue);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            resetDialog(context, pref, userValue);
                        }
                    })
                    .create();
            // Touching outside counts as a cancel, so it also goes through the cancel listener and
            // resets the selection.
            alertDialog.setCanceledOnTouchOutside(true);

        }

        private void resetDialog(Context context, UserPrefsCheckbox pref, String userValue) {
            value.setText(getHumanReadableValues(context, userValue, pref));
            createDialog(context, pref, userValue);
        }

        /**
         * A warning shown before the choice dialog; its positive button reads the alertDialog
         * field at click time, so it opens the most recently built dialog.
         */
        private void createRestrictionDialog(Context context, UserPrefsCheckbox pref) {
            restrictionDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setTitle(pref.getTitle())
                    .setMessage(R.string.field_can_change_once_warning)
                    .setPositiveButton(R.string.change_email, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            alertDialog.show();
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();
        }

        /**
         * For fields that cannot be changed here; the positive button only closes the dialog and
         * asks the listener to open the support chat, and does nothing more when there is no
         * listener.
         */
        private void createRestrictionDialogNavigateToSupport(Context context, UserPrefsCheckbox pref) {
            restrictionDialog = new AlertDialog.Builder(context, R.style.RoundedAlertDialog)
                    .setTitle(pref.getTitle())
                    .setMessage(R.string.field_cant_change_navigate_to_support_warning)
                    .setPositiveButton(R.string.change_email, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (onValueChangeListener != null)
                                onValueChangeListener.onNavigateToSupportChat();
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create();
        }

        /**
         * Maps each ";"-separated id to its display value and joins them with ", ", so "1;3" could
         * become "A, C". Null or empty input, or any exception from a lookup, yields the
         * empty-field string instead.
         */
        private String getHumanReadableValues(Context context, String userValue, UserPrefsCheckbox pref) {
            if(userValue != null && !userValue.isEmpty()) {
                ArrayList<String> list = new ArrayList<>();

                try {
                    String[] array = userValue.split(";");
                    for(String it : array) {
                        String value = pref.getValueById(it);
                        list.add(value);
                    }
                } catch(Exception ex) {
                    return context.getResources().getString(R.string.empty_field);
                }

                return TextUtils.join(", ", list);
            }

            return context.getResources().getString(R.string.empty_field);
        }

        public void bind(Context context, UserPrefsCheckbox pref, String userValue, boolean canChange) {
            if(pref.getTitle() != null && title != null) {
                title.setText(pref.getTitle());
            }

            value.setText(getHumanReadableValues(context, userValue, pref));
            // INVISIBLE keeps the button's space, so the layout does not shift when editing is
            // disabled.
            edit.setVisibility(canChange ? View.VISIBLE : View.INVISIBLE);

            // An external click listener takes priority over both dialogs. Without one, a limited
            // preference shows the restriction dialog first, otherwise the choice dialog opens
            // directly.
            if (canChange) {
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener == null) {
                            if (pref.isChangeHaveALimit()) {
                                restrictionDialog.show();
                            } else {
                                alertDialog.show();
                            }
                        } else {
                            listener.onClick();
                        }
                    }
                });

                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener == null) {
                            if (pref.isChangeHaveALimit()) {
                                restrictionDialog.show();
                            } else {
                                alertDialog.show();
                            }
                        } else {
                            listener.onClick();
                        }
                    }
                });
            } else {
                // Clearing both handlers stops a recycled holder from keeping clicks set by an
                // earlier bind.
                container.setOnClickListener(null);
                edit.setOnClickListener(null);
            }

            int iconId = PrefIconHelper.getIconByAlias(pref.getAlias());

            icon.setVisibility(iconId < 0 ? View.GONE : View.VISIBLE);
            if(iconId > 0) {
                icon.setImageDrawable(ContextCompat.getDrawable(context, iconId));
            }

            // The dialogs must exist before any click, since the click handlers show them without
            // checking. A limited, changeable preference gets the one-time-change warning; every
            // other case gets the support-chat dialog, which a click shows only when the
            // preference is limited.
            createDialog(context, pref, userValue);
            if (pref.isChangeHaveALimit() && pref.isCanChange()) {
                createRestrictionDialog(context, pref);
            } else {
                 createRestrictionDialogNavigateToSupport(context, pref);
            }
        }
    }
}
