/*
 * Runs a user search by the id typed into a field and lists the result so the found profile can be
 * opened. viewInit wires the clear icon, the text watcher, the search button and the list adapter
 * once onCreate has done the base setup. A search sends the field text to the "meeting.getUser"
 * request, and the callback replaces the adapter items with either a header string plus the parsed
 * UserModel or a single not-found string. Tapping the user in the list increments a stat counter,
 * opens ProfileActivity with the model and a source extra, and sends a profile-view dashboard
 * event.
 */
package ru.dratatra.sweetmeet.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.adapter.SettingSearchUserAdapter;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst;

public class SettingsUserSearchActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.search_clear) ImageView mClearTextView;
    @BindView(R.id.search_message_field) EditText mSearchField;
    @BindView(R.id.search_btn) Button mSeachBtn;
    @BindView(R.id.search_rv)
    RecyclerView mRecyclerView;

    /**
     * Set only in viewInit and only when the list view is bound; both request callbacks write
     * their results into it.
     */
    private SettingSearchUserAdapter mAdapter;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_settings_user_search;
    }

    private void onClearText(View v) {
        if (mSearchField != null) {
            mSearchField.getText().clear();
        }
        if (mClearTextView != null) {
            mClearTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called from the adapter's onProfileOpen; the "source" extra and the dashboard constant both
     * mark this screen as where the profile was opened.
     */
    private void onProfileClick(UserModel userModel) {
        GlobalCounterProvider.getInstance().incrementStat("c_user_open");
        Intent intent = new Intent(SettingsUserSearchActivity.this, ProfileActivity.class);
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", userModel);
        intent.putExtra("source", "settings_search");
        startActivityWithReferrer(intent);

        new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.SETTINGS_SEARCH);
    }

    /**
     * Does nothing for a missing field or empty text, so no request goes out with an empty id.
     */
    private void onSearchBtnClick(View v) {
        if (mSearchField == null || TextUtils.isEmpty(mSearchField.getText())) {
            return;
        }

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        // The raw text is sent as given, so leading or trailing spaces are part of the id.
        params.put("user_id", mSearchField.getText().toString());
        OapiRequest getUsersReq = new OapiRequest("meeting.getUser", params);
        getUsersReq.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject r) {
                UserModel user = new UserModel(r.getAsJsonObject());

                // The list mixes types: the String goes first as a header and the UserModel
                // follows, so the adapter must tell rows apart by type.
                ArrayList<Object> items = new ArrayList<>();
                items.add("Результат поиска");
                items.add(user);
                mAdapter.setItems(items);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                // Every error, not only an unknown id, ends here and replaces any earlier result
                // with this one message row.
                ArrayList<Object> items = new ArrayList<>();
                items.add("Пользователь не найден");
                mAdapter.setItems(items);
            }
        });
    }

    /**
     * Each view is null-checked, so any view left unbound is skipped rather than crashing setup.
     */
    private void viewInit() {
        if (mClearTextView != null) {
            mClearTextView.setOnClickListener(v -> onClearText(v));
        }

        if (mSearchField != null) {
            // Shows the clear button only while the field has text
            mSearchField.addTextChangedListener(new TextWatcher() {
                // Remembers the icon's current state so setVisibility runs only on a change.
                // Typing "a" into an empty field gives length 1 and shows the icon; deleting it
                // gives length 0 and hides it. Clearing through onClearText also fires this
                // watcher, so the flag resets to false.
                boolean isShown = false;
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!isShown && s.length() > 0) {
                        // If the icon is missing the flag stays false, so later edits keep
                        // retrying the show step.
                        if (mClearTextView != null) {
                            mClearTextView.setVisibility(View.VISIBLE);
                            isShown = true;
                        }
                    }

                    if (isShown && s.length() == 0) {
                        if (mClearTextView != null) {
                            mClearTextView.setVisibility(View.INVISIBLE);
                            isShown = false;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        if (mSeachBtn != null) {
            mSeachBtn.setOnClickListener(v -> onSearchBtnClick(v));
        }

        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new SettingSearchUserAdapter(new SettingSearchUserAdapter.OnSearchItemClick() {
                @Override
                public void onProfileOpen(UserModel user) {
                    onProfileClick(user);
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseUtils.setStatusBarElementColor(getWindow().getDecorView(),
                getResources().getBoolean(R.bool.window_light_status_bar));
        // Turns off the drawer icon so the toolbar home button acts as back through
        // onOptionsItemSelected.
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        viewInit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so this screen consumes all menu selections, not just home.
        return true;
    }
}
