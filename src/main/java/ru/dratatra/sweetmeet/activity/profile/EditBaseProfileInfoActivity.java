/*
 * Edits one base profile field (name, age, gender or city), chosen by the Type in the launching
 * intent. On first creation, onCreate finds the matching item in the passed editable info by
 * alias, logs an opened event and shows that field's editing fragment. onBaseInfoChanged, from
 * BaseInfoEditListener, logs the change, shows the progress overlay and sends user.updateMyInfo.
 * On success it refreshes the current user, invalidates the game card pool and closes. On error it
 * hides the progress and shows a connection toast.
 */
package ru.dratatra.sweetmeet.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.BaseGameFragment;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.profile.EditAgeMyProfileFragment;
import ru.dratatra.sweetmeet.fragment.profile.EditGenderMyProfileFragment;
import ru.dratatra.sweetmeet.fragment.profile.EditGeoMyProfileFragment;
import ru.dratatra.sweetmeet.fragment.profile.EditNameMyProfileFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileEditableUserInfo;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class EditBaseProfileInfoActivity extends BaseActivity implements BaseInfoEditListener {
    /**
     * Bound by the generated view binding. It stays visible while an update request is in flight.
     */
    @BindView(R.id.llProgress)
    LinearLayout llProgress;

    /**
     * The class name is appended to the extra keys so they do not clash with other screens'
     * extras.
     */
    private static final String EXTRA_TYPE = "extra_type_" + EditBaseProfileInfoActivity.class.getSimpleName();
    private static final String EXTRA_USER_INFO = "extra_user_info_" + EditBaseProfileInfoActivity.class.getSimpleName();

    /**
     * Filled only on first creation, so it stays null after the activity is recreated from saved
     * state.
     */
    private MyProfileEditableUserInfo info;

    /**
     * Both extras are read back with getSerializableExtra, so the info object must be
     * Serializable.
     */
    public static Intent getInstance(Context context, Type type, MyProfileEditableUserInfo info) {
        Intent intent = new Intent(context, EditBaseProfileInfoActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_USER_INFO, info);
        return intent;
    }

    public enum Type {
        NAME, AGE, GENDER, GEO
    }

    @Override
    public int getLayoutResource() {
        return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ? R.layout.activity_personal_assistant_edit_base_profile_info : R.layout.activity_edit_base_profile_info;
    }

    @Override
    public void onBaseInfoChanged(String subtype, String value) {
        HashMap<String, String> parameters = new HashMap<>();
        // Only the subtype is logged as the question; the new value is not sent to statistics.
        parameters.put("question", subtype);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_base_fields_value_changed", parameters);
        llProgress.setVisibility(View.VISIBLE);
        OapiRequest.Parameters parameters2 = new OapiRequest.Parameters();
        parameters2.put("subtype", subtype);
        parameters2.put("value", value);
        new OapiRequest("user.updateMyInfo", parameters2, 2)
            .send(new OapiRequest.OapiCallback() {
                @Override
                public void onError(@Nullable OapiRequest.OapiError oapiError) {
                    // The activity stays open on failure so the user can try again. The same toast
                    // shows for any error, including a null one.
                    llProgress.setVisibility(View.GONE);
                    Toast toast = Toast.makeText(EditBaseProfileInfoActivity.this, R.string.check_internet_connection, Toast.LENGTH_LONG);
                    toast.show();
                }

                @Override
                public void onSuccess(@NonNull JsonElement jsonElement) {
                    llProgress.setVisibility(View.GONE);
                    // The refresh is started with a no-op callback, and the screen closes without
                    // waiting for it.
                    CurrentUserManager.getInstance().refreshWithMainScope(user -> null);
                    BaseGameFragment.invalidateCardsPool();
                    finish();
                }
            });
    }

    /**
     * Linear search returning the first item whose alias equals the given one (case-sensitive), or
     * null if none matches.
     */
    private MyProfileEditableUserInfo.UserInfoItem getInfoItem(String alias) {
        for (MyProfileEditableUserInfo.UserInfoItem infoItem : info.getList()) {
            if (infoItem.getAlias().equals(alias)) {
                return infoItem;
            }
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager restores the fragment itself, so building it again
        // here would add a duplicate.
        if (savedInstanceState == null) {
            Type type = (Type) getIntent().getSerializableExtra(EXTRA_TYPE);
            info = (MyProfileEditableUserInfo) getIntent().getSerializableExtra(EXTRA_USER_INFO);

            BaseFragment fragment = null;
            MyProfileEditableUserInfo.UserInfoItem item = null;
            HashMap<String, String> parameters = new HashMap<>();
            // Each case looks up its alias: "name", "age" or "gender", while GEO maps to "city". A
            // missing item closes the screen before any fragment or statistic is added.
            switch (type) {
                case NAME:
                    item = getInfoItem("name");
                    if (item == null) {
                        finish();
                        return;
                    }
                    fragment = EditNameMyProfileFragment.newInstance(item);
                    parameters.put("question", item.getSubtype());
                    // The opened event reports the item's subtype as the question, the same key
                    // used later for the changed event.
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_base_fields_opened", parameters);

                    break;
                case AGE:
                    item = getInfoItem("age");
                    if (item == null) {
                        finish();
                        return;
                    }
                    fragment = EditAgeMyProfileFragment.newInstance(item);
                    parameters.put("question", item.getSubtype());
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_base_fields_opened", parameters);
                    break;
                case GENDER:
                    item = getInfoItem("gender");
                    if (item == null) {
                        finish();
                        return;
                    }
                    fragment = EditGenderMyProfileFragment.newInstance(item);
                    parameters.put("question", item.getSubtype());
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_base_fields_opened", parameters);
                    break;
                case GEO:
                    item = getInfoItem("city");
                    if (item == null) {
                        finish();
                        return;
                    }
                    fragment = EditGeoMyProfileFragment.newInstance(item);
                    parameters.put("question", item.getSubtype());
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_base_fields_opened", parameters);
                    break;
            }

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The fragment replaces whatever is in the upload_photo_rv container.
            // commitAllowingStateLoss lets the commit go through even if state has already been
            // saved.
            fragmentTransaction.replace(R.id.upload_photo_rv, fragment, null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
