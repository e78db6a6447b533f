/*
 * Renders a separator row in the prefs list that shows only a pref's title, with no icon, value or
 * click handling.
 */
package ru.dratatra.sweetmeet.utils.adapter.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.adapter.IViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.OnClickListener;
import ru.dratatra.sweetmeet.utils.adapter.OnValueChangeListener;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsSeparator;

public class UserPrefsSeparatorViewHolderDelegate implements IViewHolderDelegate {

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position, BaseUserPrefs pref, String value, boolean isEditable) {
        ((ViewHolder) holder).bind(context, (UserPrefsSeparator) pref, value, isEditable);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_user_pref_separator_item, parent, false);

        return new ViewHolder(view, listener, onValueChangeListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView value;

        /**
         * The click and value-change listeners are accepted to match the delegate's creation call
         * but are not kept, so the row sets no click handling.
         */
        public ViewHolder(@NonNull View itemView, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
            super(itemView);

            container = itemView.findViewById(R.id.user_pref_separator_container);
            value = itemView.findViewById(R.id.user_pref_separator_value);
        }

        public void bind(Context context, UserPrefsSeparator pref, String value, boolean isEditable) {
            // With a null pref or title, the text view keeps whatever it showed from this recycled
            // holder's previous bind.
            if (pref == null || pref.getTitle() == null) {
                return;
            }

            // The title is placed in the value view; context, value and isEditable play no part in
            // the result.
            this.value.setText(pref.getTitle());
        }
    }
}
