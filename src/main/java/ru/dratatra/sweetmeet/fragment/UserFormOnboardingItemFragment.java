/*
 * Builds one onboarding page for a single user preference: it picks a title from the preference
 * alias, fills a RecyclerView through a delegate adapter, and turns the adapter's value callbacks
 * into maps passed to an OnOnboardingNextStepListener. Single values go out as one-entry maps,
 * while checkbox selections build up per alias in a shared map that is sent whole on every change.
 * One partner age callback also saves the chosen range to the server. The listener must be set
 * through setOnNextListener for any callback or save-button update to reach it, and onResume
 * resets the save-button state each time the page comes back.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.adapter.OnOnboardingNextStepListener;
import ru.dratatra.sweetmeet.utils.adapter.OnValueChangeListener;
import ru.dratatra.sweetmeet.utils.adapter.OnboardingUserPrefsDelegateAdapter;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsCheckbox;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsDiaposon;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsRange;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsRangeAlt;

public class UserFormOnboardingItemFragment extends Fragment {

    /**
     * The preference this page edits; it is set only through newInstance and read when the view is
     * built and on resume.
     */
    private BaseUserPrefs mUserPref;
    private OnOnboardingNextStepListener mListener;

    /**
     * Selected checkbox values keyed by alias, each stored as a String array; it lives as long as
     * the fragment, so selections from separate callbacks add up.
     */
    private HashMap<String, Object> checkItems = new HashMap<>();
    private HashMap<String, Object> rangeItem = new HashMap<>();

    /**
     * The preference is stored directly on the new instance, so viewInit already sees it when
     * onCreateView runs.
     */
    public static UserFormOnboardingItemFragment newInstance(BaseUserPrefs userPrefs) {
        UserFormOnboardingItemFragment fragment = new UserFormOnboardingItemFragment();
        fragment.setUserPref(userPrefs);
        return fragment;
    }

    private void setUserPref(BaseUserPrefs mUserPref) {
        this.mUserPref = mUserPref;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_user_form_onboarding_fragment, container, false);
        viewInit(v);

        return v;
    }

    /**
     * Sets the title and wires up the list adapter; a null mUserPref leaves the title text
     * unchanged but is still passed to the adapter.
     */
    private void viewInit(View v) {
        TextView title = v.findViewById(R.id.user_form_onboarding_fragment_title);
        if (title != null && mUserPref != null) {
            String value = "";
            // An alias not listed here keeps value empty, so the title is cleared; the age case
            // uses fixed text instead of a string resource.
            switch (mUserPref.getAlias()) {
                case "age":
                    value = "Ваш возраст";
                    break;
                case "height":
                    value = getString(R.string.onboarding_height);
                    break;
                case "weight":
                    value = getString(R.string.onboarding_weight);
                    break;
                case "bodytype":
                    value = getString(R.string.onboarding_body);
                    break;
                case "smoking":
                    value = getString(R.string.onboarding_smoking);
                    break;
                case "alcohol":
                    value = getString(R.string.onboarding_alchocol);
                    break;
                case "car":
                    value = getString(R.string.onboarding_car);
                    break;
                case "childs":
                    value = getString(R.string.onboarding_children);
                    break;
                case "education":
                    value = getString(R.string.onboarding_education);
                    break;
                case "financial":
                    value = getString(R.string.onboarding_financial);
                    break;
                case "accomodation":
                    value = getString(R.string.onboarding_live);
                    break;
                case "sociability":
                    value = getString(R.string.onboarding_social);
                    break;
                case "interests":
                    value = getString(R.string.onboarding_interests);
                    break;
                case "purpose":
                    value = getString(R.string.onboarding_purpose);
                    break;
                case "partnerage":
                    value = getString(R.string.onboarding_partnerage);
                    break;
            }
            title.setText(value);
        }

        RecyclerView rv = v.findViewById(R.id.user_form_onboarding_fragment_rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setItemViewCacheSize(16);
        OnboardingUserPrefsDelegateAdapter adapter = new OnboardingUserPrefsDelegateAdapter(getContext(), mUserPref);
        adapter.setOnValueChangeListener(new OnValueChangeListener() {
            @Override
            public void onChange(int id, String alias, String value, boolean isNext) {
                // A single value is wrapped in a fresh one-entry map, e.g. alias "height" with
                // "175" becomes {height=175}; isNext decides whether the listener advances with
                // onNext or only records with onChange.
                if (mListener != null) {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put(alias, value);
                    if (isNext) {
                        mListener.onNext(item);
                    } else {
                        mListener.onChange(item);
                    }
                }
                // Only range-type preferences turn the save button on after a plain value change;
                // other types keep the state onResume set.
                if (mUserPref instanceof UserPrefsRange || mUserPref instanceof UserPrefsRangeAlt) {
                    if (mListener != null) {
                        mListener.showSaveBtn(true);
                    }
                }

            }

            @Override
            public void onPartnerAgeChange(int id, String alias, String[] value) {
                HashMap<String, Object> item = new HashMap<>();
                item.put(alias, value);
                // Both bounds are parsed before the listener is called, so a non-numeric value or
                // an array shorter than two throws, and then neither onNext nor the request
                // happens.
                int ageFrom = Integer.parseInt(value[0]);
                int ageTo = Integer.parseInt(value[1]);

                if (mListener != null) {
                    mListener.onNext(item);
                }

                // The range is also sent as "meeting.setSettings" with integer ageFrom and ageTo,
                // whether or not a listener is set.
                OapiRequest.Parameters parameters = new OapiRequest.Parameters();
                parameters.put("ageFrom", ageFrom);
                parameters.put("ageTo", ageTo);

                OapiRequest requestSave = new OapiRequest("meeting.setSettings", parameters);
                requestSave.send();
            }

            @Override
            public void onChange(int id, String alias, String[] values, boolean isNext) {
                // An id of -1 means removal: every stored value equal to values[0] is dropped,
                // e.g. stored {"a","b"} with values {"a"} leaves {"b"}; if nothing was stored for
                // the alias, the map is left as it was.
                if (id == -1) {
                    String[] oldValues = (String[]) checkItems.get(alias);
                    if(oldValues != null) {
                        String value = values[0];
                        ArrayList<String> oldCheckItems = new ArrayList<>();
                        for (String old:oldValues){
                            if (!value.equals(old)) {
                                oldCheckItems.add(old);
                            }
                        }

                        // The save button is switched off only when the removal leaves the alias
                        // with no values, e.g. stored {"a"} minus "a".
                        if (mListener != null && oldCheckItems.size() <= 0) {
                            mListener.showSaveBtn(false);
                        }

                        checkItems.put(alias, oldCheckItems.toArray(new String[oldCheckItems.size()]));
                    }

                } else {
                    // Any other id adds values: they are appended after the stored ones without
                    // removing duplicates, so {"a"} plus {"b"} gives {"a","b"}, and a first
                    // selection stores the array as given.
                    if (mListener != null) {
                        mListener.showSaveBtn(true);
                    }
                    String[] oldValues = (String[]) checkItems.get(alias);
                    if(oldValues != null) {
                        String[] newArray = new String[oldValues.length + values.length];
                        System.arraycopy(oldValues, 0, newArray, 0, oldValues.length);
                        System.arraycopy(values, 0, newArray, oldValues.length, values.length);
                        checkItems.put(alias, newArray);
                    } else {
                        checkItems.put(alias, values);
                    }
                }
                // The whole map for all aliases is sent, not just the entry that changed.
                if (mListener != null) {
                    mListener.onChange(checkItems);
                }
            }

            @Override
            public void onPartnerAgeChange(int id, String alias, String[] value, boolean isRangeListener) {
                // Unlike the other partner age callback, this one sends nothing to the server; it
                // always turns the save button on, then routes by isRangeListener: false records
                // the range with onChange, true advances with onNext.
                HashMap<String, Object> item = new HashMap<>();
                item.put(alias, value);
                if (mListener != null) {
                    mListener.showSaveBtn(true);
                }
                if (!isRangeListener && mListener != null) {
                    mListener.onChange(item);
                } else {
                    if (mListener != null) {
                        mListener.onNext(item);
                    }
                }
            }

            @Override
            public void onNavigateToSupportChat() {
            }
        });

        rv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read from shared preferences and false when absent; it decides whether a
        // UserPrefsDiaposon page is handled like the range types.
        boolean offboardingPartnerAgeAlt = SharedPrefs.getInstance().getBoolean("onboardingPartnerAgeAltTest", false);
        // Range, checkbox and range-alt pages, plus diaposon pages when the flag is set, get
        // showSaveBtn(false); all other types get hideSaveBtn, and nothing happens without a
        // listener.
        if (mUserPref instanceof UserPrefsRange || mUserPref instanceof UserPrefsCheckbox
                || mUserPref instanceof UserPrefsRangeAlt || (mUserPref instanceof UserPrefsDiaposon && offboardingPartnerAgeAlt)) {
            // Элементы диапазона меняют видимость кнопки сохранить
            if (mListener != null) {
                mListener.showSaveBtn(false);
            }
        } else if (mListener != null){
            mListener.hideSaveBtn();
        }

        // For a flagged diaposon page this runs after the branch above, so it ends enabled:
        // showSaveBtn(false) followed by showSaveBtn(true).
        if (mUserPref instanceof UserPrefsDiaposon && offboardingPartnerAgeAlt && mListener != null) {

            mListener.showSaveBtn(true);
        }

    }

    /**
     * May receive null; every callback checks for it, so events that arrive with no listener are
     * dropped, except the server save in the four-argument partner age callback.
     */
    public void setOnNextListener(OnOnboardingNextStepListener mListener) {
        this.mListener = mListener;
    }

}
