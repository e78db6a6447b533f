/*
 * Contract for one kind of preference widget: it builds a RecyclerView holder wired to tap and
 * value-change callbacks, then fills that holder from a preference, its display string and an
 * editable flag.
 */
package ru.dratatra.sweetmeet.utils.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;

public interface IViewHolderDelegate {
    RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType,
            OnClickListener listener,
            OnValueChangeListener onValueChangeListener
    );
    void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position, BaseUserPrefs pref, String value, boolean isEditable);
}
