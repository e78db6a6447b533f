/*
 * Shows a single preference as an onboarding list: the constructor picks one holder delegate from
 * the preference type, then builds the row strings that this delegate will bind. Selector and
 * checkbox preferences get one row per option label, range, alternate range and diapason types get
 * one empty row, and every other type gets no rows, so nothing is shown. All rows share the one
 * delegate and value-change listener. That listener is read only in onCreateViewHolder, so it must
 * be set before RecyclerView creates holders.
 */
package ru.dratatra.sweetmeet.utils.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.adapter.holders.EmptyViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.holders.OnboardingUserPrefsCheckboxViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.holders.OnboardingUserPrefsDiaposonAltViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.holders.OnboardingUserPrefsDiaposonViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.holders.OnboardingUserPrefsRangeAltViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.holders.OnboardingUserPrefsRangeViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.holders.OnboardingUserPrefsSelectorViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.holders.UserPrefsDateViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.holders.UserPrefsSeparatorViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.holders.UserPrefsStringViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsCheckbox;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsSelector;

public class OnboardingUserPrefsDelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Nothing in this class changes it, so every bind passes false.
     */
    private boolean isEditable = false;
    private Context mContext;
    private List<String> mItems;
    private IViewHolderDelegate mDelegate;
    /**
     * Stays null until setOnValueChangeListener receives a non-null listener.
     */
    private OnValueChangeListener mValueChangeListener;
    private BaseUserPrefs mPref;

    /**
     * For a null preference both steps return early, leaving mItems null, so getItemCount reports
     * zero and nothing is bound.
     */
    public OnboardingUserPrefsDelegateAdapter(Context context, BaseUserPrefs pref) {
        mContext = context;
        mPref = pref;
        createDelegates();
        createData();
    }

    /**
     * The casts require a SELECTOR or CHECKBOX type to be reported only by the matching prefs
     * class; otherwise they throw ClassCastException. Rows follow the option map's iteration order
     * and keep only the labels, so a selector with two options gives two rows and position 1 binds
     * the second label.
     */
    private void createData() {
        if (mPref == null) {
            return;
        }

        mItems = new ArrayList<>();

        switch (mPref.getType()) {
            case SELECTOR:
                UserPrefsSelector selector = (UserPrefsSelector) mPref;
                for (Map.Entry<String, String> entry : selector.getValues().entrySet()) {
                    mItems.add(entry.getValue());
                }
                break;
            case CHECKBOX:
                UserPrefsCheckbox checkbox = (UserPrefsCheckbox) mPref;
                for (Map.Entry<String, String> entry : checkbox.getValues().entrySet()) {
                    mItems.add(entry.getValue());
                }
                break;
            case RANGE:
            case RANGE_ALT:
            case DIAPASON:
                // One placeholder row makes the single widget for these types bind once, with an
                // empty string as its value.
                mItems.add("");
                break;
        }
    }

    private void createDelegates() {
        if (mPref == null) {
            return;
        }

        // Stored flag, defaulting to false, that chooses between the two diapason delegates; no
        // other type reads it.
        boolean isAltTest = SharedPrefs.getInstance().getBoolean("onboardingPartnerAgeAltTest", false);

        // UNKNOWN has no case and leaves mDelegate null; createData gives that type no rows, so
        // the null delegate is never bound.
        switch (mPref.getType()) {
            case STRING:
                mDelegate = new UserPrefsStringViewHolderDelegate();
                break;
            case SELECTOR:
                mDelegate = new OnboardingUserPrefsSelectorViewHolderDelegate();
                break;
            case CHECKBOX:
                mDelegate = new OnboardingUserPrefsCheckboxViewHolderDelegate();
                break;
            case RANGE:
                mDelegate = new OnboardingUserPrefsRangeViewHolderDelegate();
                break;
            case RANGE_ALT:
                mDelegate = new OnboardingUserPrefsRangeAltViewHolderDelegate();
                break;
            case DATE:
                mDelegate = new UserPrefsDateViewHolderDelegate();
                break;
            case DIAPASON:
                if (isAltTest) {
                    mDelegate = new OnboardingUserPrefsDiaposonAltViewHolderDelegate();
                } else {
                    mDelegate = new OnboardingUserPrefsDiaposonViewHolderDelegate();
                }
                break;
            case SEPARATOR:
                mDelegate = new UserPrefsSeparatorViewHolderDelegate();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only types that have a delegate get rows, so mDelegate is set whenever this line is
        // reached with a non-null preference.
        if (mPref == null) {
            return;
        }

        mDelegate.onBindViewHolder(mContext, holder, position, mPref, mItems.get(position), isEditable);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Fallback for types without a delegate; the empty holder receives no callbacks.
        if (mDelegate == null) {
            return new EmptyViewHolderDelegate().onCreateViewHolder(parent, viewType, null, null);
        }

        // The tap listener is always null here, and only the value-change listener held at this
        // moment is passed, so setting a listener later does not reach holders that already exist.
        return mDelegate.onCreateViewHolder(parent, viewType, null, mValueChangeListener);
    }

    /**
     * Null is ignored, so a listener once set cannot be cleared.
     */
    public void setOnValueChangeListener(OnValueChangeListener listener) {
        if (listener != null) {
            mValueChangeListener = listener;
        }
    }
}
