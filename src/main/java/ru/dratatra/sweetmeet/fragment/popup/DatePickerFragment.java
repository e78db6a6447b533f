/*
 * A date dialog whose selectable range depends on the age_min and age_max resources: the newest
 * allowed date is age_min years before today, the oldest is age_max years before today, and it
 * opens on the newest. The chosen date goes to a listener set through setListener, with the month
 * converted to 1-based. The listener is cleared when the fragment is destroyed.
 */
package ru.dratatra.sweetmeet.fragment.popup;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import ru.dratatra.sweetmeet.R;

public class DatePickerFragment
        extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    /**
     * Not stored in the arguments, so after recreation nothing is notified until setListener is
     * called again.
     */
    private DatePickerListener mListener;

    public static DatePickerFragment newInstance() {
        DatePickerFragment f = new DatePickerFragment();
        return f;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar cMin = Calendar.getInstance();
        Calendar cMax = Calendar.getInstance();

        int minAge =  getResources().getInteger(R.integer.age_min);
        int maxAge =  getResources().getInteger(R.integer.age_max);

        // Moves each calendar back by whole years, keeping month and day; e.g. age_min 18 turns
        // the 10 March of the current year into 10 March eighteen years earlier.
        cMin.set(cMin.get(Calendar.YEAR) - minAge, cMin.get(Calendar.MONTH), cMin.get(Calendar.DATE));
        cMax.set(cMax.get(Calendar.YEAR) - maxAge, cMax.get(Calendar.MONTH), cMax.get(Calendar.DATE));

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, cMin.get(Calendar.YEAR), cMin.get(Calendar.MONTH), cMin.get(Calendar.DAY_OF_MONTH));
        // cMax lies further in the past, so it is the lower bound and cMin the upper one.
        dialog.getDatePicker().setMinDate(cMax.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(cMin.getTimeInMillis());

        // The dialog is passed as its own click listener, so its built-in handling still runs and
        // the positive button reaches onDateSet.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getActivity().getString(R.string.date_time_picker_dialog_negative_button_title),
                dialog);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getActivity().getString(R.string.date_time_picker_dialog_positive_button_title),
                dialog);

        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Calendar months are 0-based; a picked January arrives as 0 and is passed on as 1.
        month += 1;
        if (mListener != null) {
            mListener.onDateSet(year, month, dayOfMonth);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the reference so the listener is not held after this fragment is destroyed.
        mListener = null;
        super.onDestroy();
    }

    public DatePickerFragment setListener(DatePickerListener listener) {
        mListener = listener;
        return this;
    }

    public interface DatePickerListener {
        void onDateSet(int year, int month, int day);
    }
}
