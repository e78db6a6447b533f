/*
 * Shows a two-ended numeric range preference as a RecyclerView row with a RangeBar and two value
 * labels. bind sets the title and sets the bar span to the preference's min and max. It then
 * places the pins from a stored "left;right" string; when that string is malformed, both pins fall
 * back to the full span. While the user drags, the labels and the current user's card extension
 * update on every range change. When the touch ends, both pin values go to the value-change
 * listener. The bar is enabled only for editable rows whose preference allows changes.
 */
package ru.dratatra.sweetmeet.utils.adapter.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.materialrangebar.RangeBar;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.utils.adapter.IViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.OnClickListener;
import ru.dratatra.sweetmeet.utils.adapter.OnValueChangeListener;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsDiaposon;

public class UserPrefsDiaposonViewHolderDelegate implements IViewHolderDelegate {

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int position, BaseUserPrefs prefs, String currentValue, boolean isEditable) {
        // Both casts depend on the adapter pairing this delegate with holders from
        // onCreateViewHolder and with UserPrefsDiaposon items.
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.bind(context, (UserPrefsDiaposon) prefs, currentValue, isEditable);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_pref_diaposon_item, parent, false), listener, onValueChangeListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView icon;
        TextView title;
        TextView leftValue;
        TextView rightValue;
        RangeBar diaposon;

        OnClickListener listener;
        OnValueChangeListener onValueChangeListener;

        public ViewHolder(@NonNull View itemView, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
            super(itemView);
            container = itemView.findViewById(R.id.user_pref_dummy_container);
            icon = itemView.findViewById(R.id.user_pref_dummy_icon);
            title = itemView.findViewById(R.id.user_pref_dummy_title);
            leftValue = itemView.findViewById(R.id.user_pref_dummy_left_value);
            rightValue = itemView.findViewById(R.id.user_pref_dummy_right_value);
            diaposon = itemView.findViewById(R.id.user_pref_dummy_rangebar);

            if (listener != null) {
                this.listener = listener;
            }

            if (onValueChangeListener != null) {
                this.onValueChangeListener = onValueChangeListener;
            }
        }

        public void bind(Context context, UserPrefsDiaposon pref, String currentValue, boolean isEditable) {
            if (pref.getTitle() != null && title != null) {
                title.setText(pref.getTitle());
            }

            // The labels first show the full span; the parsing below replaces them when a stored
            // value is usable.
            if (leftValue != null) {
                leftValue.setText(String.valueOf(pref.getMinValue()));
            }

            if (rightValue != null) {
                rightValue.setText(String.valueOf(pref.getMaxValue()));
            }

            // The bar's ticks cover exactly the preference's min to max, so pin values stay in
            // that span.
            diaposon.setTickEnd(pref.getMaxValue());
            diaposon.setTickStart(pref.getMinValue());

            if (currentValue != null) {
                try {
                    // The stored form is "left;right". With min 20 and max 30, "18;35" clamps to
                    // 20 and 30. Only left is raised and only right is lowered, so a left above
                    // max or a right below min is passed on unchanged.
                    String[] values = currentValue.split(";");
                    int leftCurrentValue = Integer.parseInt(values[0]);
                    // A value without a semicolon, such as "25", gives a one-element array and
                    // throws ArrayIndexOutOfBoundsException here. "a;b" or an empty string throws
                    // NumberFormatException instead.
                    int rightCurrentValue = Integer.parseInt(values[1]);

                    if (rightCurrentValue > pref.getMaxValue()) {
                        rightCurrentValue = pref.getMaxValue();
                    }

                    if (leftCurrentValue < pref.getMinValue()) {
                        leftCurrentValue = pref.getMinValue();
                    }

                    if (leftValue != null) {
                        leftValue.setText(String.valueOf(leftCurrentValue));
                    }

                    if (rightValue != null) {
                        rightValue.setText(String.valueOf(rightCurrentValue));
                    }

                    diaposon.setRangePinsByValue(leftCurrentValue, rightCurrentValue);

                } catch (NumberFormatException e) {
                    if (leftValue != null) {
                        leftValue.setText(String.valueOf(pref.getMinValue()));
                    }

                    if (rightValue != null) {
                        rightValue.setText(String.valueOf(pref.getMaxValue()));
                    }

                    diaposon.setRangePinsByValue(pref.getMinValue(), pref.getMaxValue());

                } catch (NullPointerException e) {
                    if (leftValue != null) {
                        leftValue.setText(String.valueOf(pref.getMinValue()));
                    }

                    if (rightValue != null) {
                        rightValue.setText(String.valueOf(pref.getMaxValue()));
                    }

                    diaposon.setRangePinsByValue(pref.getMinValue(), pref.getMaxValue());
                } catch (IndexOutOfBoundsException e) {
                    if (leftValue != null) {
                        leftValue.setText(String.valueOf(pref.getMinValue()));
                    }

                    if (rightValue != null) {
                        rightValue.setText(String.valueOf(pref.getMaxValue()));
                    }

                    diaposon.setRangePinsByValue(pref.getMinValue(), pref.getMaxValue());
                }
            } else {
                // A null value also selects the full span; the labels already show min and max
                // from above.
                diaposon.setRangePinsByValue(pref.getMinValue(), pref.getMaxValue());
            }

            // The listener is replaced on each bind, so a recycled holder writes under the id of
            // the preference it now shows.
            diaposon.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onTouchStarted(RangeBar rangeBar) {

                }

                @Override
                public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                                  int rightPinIndex, String leftPinValue,
                                                  String rightPinValue) {

                    // Pin values arrive as strings and are shown as they are, so the labels follow
                    // the pins while dragging.
                    if (leftValue != null) {
                        leftValue.setText(leftPinValue);
                    }

                    if (rightValue != null) {
                        rightValue.setText(rightPinValue);
                    }

                    // Uses the same "left;right" form that bind parses, for example "20;30", and
                    // is written on every range change rather than only when dragging ends.
                    CurrentUserManager.getInstance().get().updateCardExtension(pref.getId(), String.format(Locale.getDefault(), "%s;%s", leftPinValue, rightPinValue));
                }

                @Override
                public void onTouchEnded(RangeBar rangeBar) {
                    // Reports once per touch, with a two-element String array of the left and
                    // right pin values instead of the joined string, and false as the last flag.
                    if (onValueChangeListener != null) {
                        onValueChangeListener.onChange(getAdapterPosition(), pref.getId(), new String[] {rangeBar.getLeftPinValue(), rangeBar.getRightPinValue()}, false);
                    }
                }
            });

            // A disabled bar ignores dragging, so rows that are read-only or cannot change never
            // reach the listener above through touch.
            diaposon.setEnabled(pref.isCanChange() && isEditable);

            // A negative id hides the icon and a positive id loads its drawable; zero leaves the
            // icon visible with its previous drawable.
            int iconResId = PrefIconHelper.getIconByAlias(pref.getAlias());
            icon.setVisibility(iconResId < 0 ? View.GONE : View.VISIBLE);

            if (iconResId > 0) {
                icon.setImageDrawable(ContextCompat.getDrawable(context, iconResId));
            }
        }
    }
}
