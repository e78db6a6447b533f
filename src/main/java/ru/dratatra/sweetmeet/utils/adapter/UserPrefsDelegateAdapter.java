/*
 * Lists profile preferences in a RecyclerView, using each preference's numeric id as its view
 * type. The constructor builds a holder delegate for each id from the preference type;
 * setCustomViewHolder can replace one, and setCustomOnClickListener attaches a tap callback by
 * alias. setItems fills a map from id to display text, keeping only preferences visible for the
 * chosen profile, and RecyclerView then creates and binds holders by looking the id up again.
 * Callbacks are read only in onCreateViewHolder, so they must be registered before holders are
 * created.
 */
package ru.dratatra.sweetmeet.utils.adapter;

import android.content.Context;
import android.text.Html;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.sweetmeet.utils.adapter.holders.EmptyViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.holders.UserPrefsCheckboxViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.holders.UserPrefsDateViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.holders.UserPrefsDiaposonViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.holders.UserPrefsRangeViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.holders.UserPrefsSelectorViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.holders.UserPrefsSeparatorViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.adapter.holders.UserPrefsStringViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;

public class UserPrefsDelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean isEditable = false;
    private Context mContext;
    /**
     * Keyed by preference id, which also serves as the view type.
     */
    private SparseArray<IViewHolderDelegate> mDelegates = new SparseArray<>();
    private HashMap<String, OnClickListener> mListeners;
    private List<BaseUserPrefs> mPrefs;
    /**
     * SparseArray keeps its keys sorted, so rows appear in ascending id order: ids 12, 3 and 7
     * show as 3, 7, 12, whatever order the input map had.
     */
    private SparseArray<String> mItems;
    private OnValueChangeListener mValueChangeListener;

    /**
     * Every preference id must parse as an integer or createDelegates throws
     * NumberFormatException; no rows exist until setItems is called.
     */
    public UserPrefsDelegateAdapter(Context context, List<BaseUserPrefs> prefs) {
        mContext = context;
        mPrefs = prefs;
        mDelegates = new SparseArray<>();
        mItems = new SparseArray<>();
        mListeners = new HashMap<>();
        createDelegates();
    }

    /**
     * Same setup, but the given flag is passed to every bind.
     */
    public UserPrefsDelegateAdapter(Context context, List<BaseUserPrefs> prefs, boolean isEditable) {
        mContext = context;
        mPrefs = prefs;
        mDelegates = new SparseArray<>();
        mItems = new SparseArray<>();
        mListeners = new HashMap<>();
        this.isEditable = isEditable;
        createDelegates();
    }

    private void createDelegates() {
        for (BaseUserPrefs pref : mPrefs) {
            int id = Integer.parseInt(pref.getId());

            // With duplicate ids the first preference's type decides the delegate. RANGE_ALT and
            // UNKNOWN have no case here, so they get no delegate and are shown with the empty
            // holder.
            if (mDelegates.get(id) != null) {
                continue;
            }

            switch (pref.getType()) {
                case STRING:
                    mDelegates.put(id, new UserPrefsStringViewHolderDelegate());
                    break;
                case CHECKBOX:
                    mDelegates.put(id, new UserPrefsCheckboxViewHolderDelegate());
                    break;
                case DATE:
                    mDelegates.put(id, new UserPrefsDateViewHolderDelegate());
                    break;
                case RANGE:
                    mDelegates.put(id, new UserPrefsRangeViewHolderDelegate());
                    break;
                case SELECTOR:
                    mDelegates.put(id, new UserPrefsSelectorViewHolderDelegate());
                    break;
                case DIAPASON:
                    mDelegates.put(id, new UserPrefsDiaposonViewHolderDelegate());
                    break;
                case SEPARATOR:
                    mDelegates.put(id, new UserPrefsSeparatorViewHolderDelegate());
                    break;
            }
        }
    }

    /**
     * Linear search that returns the first preference with an equal alias, or null when none
     * matches.
     */
    private BaseUserPrefs getUserPrefByAlias(String alias) {
        for (BaseUserPrefs pref : mPrefs) {
            if (pref.getAlias().equals(alias)) {
                return pref;
            }
        }
        return null;
    }

    /**
     * Parses every id on each call, so a lookup costs one pass over the list; create, bind and
     * setItems all use it.
     */
    private BaseUserPrefs getUserPrefById(int id) {
        for (BaseUserPrefs pref : mPrefs) {
            if (Integer.parseInt(pref.getId()) == id) {
                return pref;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Since the id is the view type, each preference gets its own holder pool, and a position
        // resolves to the id at that sorted index.
        return mItems.keyAt(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = mItems.keyAt(position);
        String value = mItems.valueAt(position);
        BaseUserPrefs pref = getUserPrefById(type);
        // Items without a delegate were given an empty holder and have nothing to bind
        if (pref == null || mDelegates.get(type) == null) {
            return;
        }

        mDelegates.get(type).onBindViewHolder(mContext, holder, position, pref, value, isEditable);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mDelegates.get(viewType) == null) {
            return new EmptyViewHolderDelegate().onCreateViewHolder(parent, viewType, null, null);
        }

        BaseUserPrefs pref = getUserPrefById(viewType);
        OnClickListener listener = null;
        // A tap callback is attached only if one was registered under this preference's alias.
        if (pref != null && mListeners.get(pref.getAlias()) != null) {
            listener = mListeners.get(pref.getAlias());
        }

        return mDelegates.get(viewType).onCreateViewHolder(parent, viewType, listener, mValueChangeListener);
    }

    /**
     * The first listener stored for a name is kept; later calls for that name, and null listeners,
     * are ignored.
     */
    public void setCustomOnClickListener(String prefName, OnClickListener listener) {
        if (mListeners.get(prefName) != null) {
            return;
        }

        if (listener != null) {
            mListeners.put(prefName, listener);
        }
    }

    /**
     * Replaces the delegate for the matching preference's id; an unknown alias or a null delegate
     * changes nothing. It affects only holders created after the call.
     */
    public void setCustomViewHolder(String prefAlias, IViewHolderDelegate viewHolder) {
        if (viewHolder == null) {
            return;
        }

        BaseUserPrefs pref = getUserPrefByAlias(prefAlias);
        if (pref != null) {
            int type = Integer.parseInt(pref.getId());
            mDelegates.put(type, viewHolder);
        }
    }

    /**
     * Rebuilds all rows from a map whose keys are preference ids as strings. For example, "5"
     * mapped to "<b>Yes</b>", with preference 5 visible on the user's own profile and isMyProfile
     * true, stores 5 as "Yes". Keys with no matching preference are skipped, and a key that is not
     * a number throws NumberFormatException.
     */
    public void setItems(HashMap<String, String> items, boolean isMyProfile) {
        mItems.clear();

        for (Map.Entry<String, String> item : items.entrySet()) {
            int id = Integer.parseInt(item.getKey());

            BaseUserPrefs pref = getUserPrefById(id);
            if (pref == null) {
                continue;
            }

            if (isMyProfile && !pref.isVisibleForMyProfile()) {
                continue;
            }

            if (!isMyProfile && !pref.isVisibleForOtherProfile()) {
                continue;
            }

            // Parses the value as HTML and keeps only its text, so rows hold plain strings.
            String value = Html.fromHtml(item.getValue(), Html.FROM_HTML_MODE_COMPACT).toString();

            mItems.put(id, value);
        }

        // Refreshes the whole list, because a new set of ids can move every position.
        notifyDataSetChanged();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        if (listener != null) {
            mValueChangeListener = listener;
        }
    }

    /**
     * Replaces the text at a position in sorted id order and redraws only that row; the id at that
     * position is not changed.
     */
    public void updateItem(int position, String alias, String value) {
        if (position >= getItemCount()) {
            return;
        }

        try {
            // The count check stops positions past the end; the catch logs any other bad index
            // instead of crashing.
            mItems.setValueAt(position, value);
            notifyItemChanged(position);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
