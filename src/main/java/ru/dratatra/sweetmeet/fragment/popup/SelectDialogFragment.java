/*
 * Shows a titled AlertDialog whose list is either single- or multi-choice, with an optional extra
 * first row, and converts between 1-based item ids and row positions in that list. A caller sets
 * items, default row, selection and button texts through the setters before the dialog is built;
 * onCreateDialog reads those fields, and row clicks write back into mSelectedArray. The positive
 * and negative buttons are forwarded to the host activity when it implements NoticeDialogListener,
 * which can then read the result with getSelectedIds or getSelectedId. setItems must come before
 * setSelectedIds, because setSelectedIds sizes the selection array from the item count.
 */
package ru.dratatra.sweetmeet.fragment.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Arrays;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.utils.Utils;

public class SelectDialogFragment extends DialogFragment
{
    /**
     * Set in onAttach only when the activity implements the interface; while null, both buttons
     * just close the dialog.
     */
    private NoticeDialogListener mNoticeDialogListener;
    private String[] mItemsArray;
    private String mTitleText;
    private String mPositiveButtonText;
    private String mNegativeButtonText;
    private boolean mIsMultiSelect;
    /**
     * Checked state per displayed row. With a default row, index 0 is that row and id k sits at
     * index k; without one, id k sits at k-1. Null until ids are set or a row is clicked.
     */
    private boolean[] mSelectedArray;
    /**
     * The ids given to setSelectedIds, used only to choose the initial check marks; later clicks
     * change mSelectedArray but not this array.
     */
    private int[] mSelectedIdArray;
    /**
     * When non-null, a row with this text is shown before the items; it is never reported by
     * getSelectedIds.
     */
    private String mDefaultItemText;

    public interface NoticeDialogListener {
        void onDialogPositiveClick(SelectDialogFragment dialog);
        void onDialogNegativeClick(SelectDialogFragment dialog);
    }

    public SelectDialogFragment() { }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof NoticeDialogListener) {
            mNoticeDialogListener = (NoticeDialogListener) activity;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = Utils.getBuilder(getActivity());
        builder.setTitle(mTitleText);

        if (mIsMultiSelect) {
            // Each click updates mSelectedArray by displayed position, which matches that array's
            // layout, default row included.
            builder.setMultiChoiceItems(getItems(), getMultiSelected(), new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    setSelected(which, isChecked);
                }
            });
        } else {
            builder.setSingleChoiceItems(getItems(), getSingleSelected(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Single-choice clicks clear every other row first, so picking the default row
                    // leaves nothing for getSelectedIds to report.
                    setSelected(which);
                }
            });
        }

        builder.setPositiveButton(mPositiveButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mNoticeDialogListener != null) {
                    mNoticeDialogListener.onDialogPositiveClick(SelectDialogFragment.this);
                }
            }
        });

        builder.setNegativeButton(mNegativeButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mNoticeDialogListener != null) {
                    mNoticeDialogListener.onDialogNegativeClick(SelectDialogFragment.this);
                }
            }
        });

        return builder.create();
    }

    public static SelectDialogFragment newInstance() {
        SelectDialogFragment frag = new SelectDialogFragment();
        return frag;
    }

    private String[] getItems() {
        if (haveDefaultItem()) {
            // Builds a new array with the default text first and the items shifted by one, e.g.
            // items {A,B} give {default,A,B}.
            String[] items = new String[mItemsArray.length + 1];
            items[0] = mDefaultItemText;
            System.arraycopy(mItemsArray, 0, items, 1, mItemsArray.length);
            return items;
        } else {
            return mItemsArray;
        }
    }

    private boolean[] getMultiSelected() {
        if (haveDefaultItem()) {
            boolean[] selected = new boolean[mItemsArray.length + 1];
            // With ids set, mSelectedArray already holds the default row at 0, so copying from
            // index 1 keeps positions aligned; with none set the default row starts checked.
            if (isSetSelected()) {
                selected[0] = false;
                System.arraycopy(mSelectedArray, 1, selected, 1, mItemsArray.length);
            } else {
                Arrays.fill(selected, false);
                selected[0] = true;
            }

            return selected;
        } else {
            // May be null here when nothing was preselected and no row was clicked.
            return mSelectedArray;
        }
    }

    private int getSingleSelected() {
        // -1 stands for no checked row. Only the first id is used: id 3 gives position 2 without a
        // default row (-1+3) and 3 with one (0+3); with a default row and no ids, the default row
        // (0) is checked.
        int selected = -1;
        if (haveDefaultItem()) {
            selected = 0;
        }

        if (isSetSelected()) {
            selected += mSelectedIdArray[0];
        }

        return selected;
    }

    private boolean haveDefaultItem() {
        return mDefaultItemText != null;
    }

    private boolean isSetSelected() {
        return mSelectedIdArray != null && mSelectedIdArray.length > 0;
    }

    private void setSelected(int selectedIndex) {
        setSelected(selectedIndex, true);
    }

    private void setSelected(int selectedIndex, boolean isSelect) {
        // Allocated on the first click when no ids were set, sized to every displayed row.
        if ((mSelectedArray == null) || (mSelectedArray.length == 0)) {
            int len = mItemsArray.length;
            if (haveDefaultItem()) {
                ++len;
            }
            mSelectedArray = new boolean[len];
        }
        // Rows are cleared only in single-choice mode and only when checking; unchecking in
        // multi-choice mode leaves the other rows alone.
        if ((!mIsMultiSelect) && isSelect) {
            Arrays.fill(mSelectedArray, false);
        }

        mSelectedArray[selectedIndex] = isSelect;
    }

    //---------------------- Public methods ------------------------------------
    public int getSelectedId() {
        // 0 means nothing is selected, the same value setSelectedId takes as "clear".
        int ids[] = getSelectedIds();
        if (ids != null && ids.length > 0) {
            return ids[0];
        } else {
            return 0;
        }
    }

    @Nullable
    public int[] getSelectedIds() {
        if ((mSelectedArray == null) || (mSelectedArray.length <= 0)) {
            return null;
        }

        // minId and firstId turn a position back into a 1-based id: with a default row, position i
        // is id i and position 0 is skipped; without one, position i is id i+1, so
        // {false,true,true} gives {2,3}.
        int minId = 0;
        if (!haveDefaultItem()) {
            minId = 1;
        }

        ArrayList<Integer> result = new ArrayList<Integer>();
        int firstId = 0;
        if (haveDefaultItem()) {
            firstId = 1;
        }
        for (int i = firstId; i < mSelectedArray.length; ++i) {
            if (mSelectedArray[i]) {
                result.add(minId + i);
            }
        }

        if (result.size() > 0) {
            int[] intArray = new int[result.size()];
            for (int i = 0; i < result.size(); ++i) {
                intArray[i] = result.get(i);
            }
            return intArray;
        }

        // Also null when only the default row is checked.
        return null;
    }

    public void setDefaultItem(@NonNull String defaultItem) {
        // Only the first call reshapes an existing array, inserting a slot at 0 that stays
        // unchecked if ids were set and is checked otherwise; later calls only replace the text.
        if (mDefaultItemText == null && mSelectedArray != null ) {
            boolean[] selected = new boolean[mSelectedArray.length + 1];

            if (isSetSelected()) {
                selected[0] = false;
                System.arraycopy(mSelectedArray, 0, selected, 1, mSelectedArray.length);
            } else {
                Arrays.fill(selected, false);
                selected[0] = true;
            }

            mSelectedArray = selected;
        }

        mDefaultItemText = defaultItem;
    }

    public void setItems(String[] items) {
        mItemsArray = items;
    }

    public void setItems(int itemsArrayId) {
        // Strings are read once through the application context when this is called.
        String[] itemsArray = SweetMeet.getAppContext().getResources().getStringArray(itemsArrayId);
        setItems(itemsArray);
    }

    public void setMultiSelect(boolean isMultiSelect) {
        mIsMultiSelect = isMultiSelect;
    }

    public void setNegativeButton(String text) {
        mNegativeButtonText = text;
    }

    public void setNegativeButton(int textId) {
        String text = SweetMeet.getAppContext().getResources().getString(textId);
        setNegativeButton(text);
    }

    public void setPositiveButton(String text) {
        mPositiveButtonText = text;
    }

    public void setPositiveButton(int textId) {
        String text = SweetMeet.getAppContext().getResources().getString(textId);
        setPositiveButton(text);
    }

    public void setSelectedId(int selectedId) {
        int[] sel = null;
        // 0 clears the selection arrays instead of selecting anything.
        if (selectedId != 0) {
            sel = new int[1];
            sel[0] = selectedId;
        }
        setSelectedIds(sel);
    }

    public void setSelectedIds(int[] ids) {
        if (ids == null || ids.length <= 0) {
            mSelectedIdArray = null;
            mSelectedArray = null;
            return;
        }
        mSelectedIdArray = ids;

        int firstId = 0;
        if (haveDefaultItem()) {
            firstId = 1;
        }

        // Each id must lie in 1..items length, because id k maps to position firstId+k-1; without
        // a default row id 0 would index -1 and throw.
        int arraySize = firstId + mItemsArray.length;
        mSelectedArray = new boolean[arraySize];
        Arrays.fill(mSelectedArray, false);

        for (int id: ids)
        {
            mSelectedArray[firstId + id - 1] = true;
        }
    }

    public void setTitle(String text) {
        mTitleText = text;
    }

    public void setTitle(int titleId) {
        String text = SweetMeet.getAppContext().getResources().getString(titleId);
        setTitle(text);
    }
}
