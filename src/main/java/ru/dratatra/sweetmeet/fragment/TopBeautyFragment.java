/*
 * Shows a two-column grid of the most beautiful users, fetched ten at a time from
 * popularity.getBeautyUsers on a pooled executor. The current user's VIP flag shapes the screen.
 * Non-VIPs get a full-width header row, a buy-VIP button, and clicks that all open the VIP screen.
 * VIPs get profile, chat and gift actions. Each response updates mHasNext, appends users to
 * mBeautyUsers, feeds the content-mapping point and reposts the list. Scrolling near the end loads
 * the next page until the server reports none.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.BaseGiftActivity;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GiftActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.adapter.beautyusers.EndlessRecyclerViewScrollListener;
import ru.dratatra.sweetmeet.adapter.beautyusers.HeaderText;
import ru.dratatra.sweetmeet.adapter.beautyusers.IViewType;
import ru.dratatra.sweetmeet.adapter.beautyusers.TopBeautyUsersAdapter;
import ru.dratatra.sweetmeet.adapter.beautyusers.viewholders.BeautyUserViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.beautyusers.viewholders.OnBeautyUserClickListener;
import ru.dratatra.sweetmeet.adapter.beautyusers.viewholders.TextItemViewHolderDelegate;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.content_mapping.MostBeautifulContentMappingPoint;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsConstants;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;

public class TopBeautyFragment extends BaseFragment implements MostBeautifulContentMappingPoint {

    @BindView(R.id.beauty_users_buy_vip)
    Button mBuyVipBtn;

    @BindView(R.id.beauty_users_rv)
    RecyclerView mRecyclerView;

    private boolean isUserVip = false;
    private TopBeautyUsersAdapter mAdapter;

    private UserModelCurrent mUser;
    /**
     * This is the offset of the last requested page. It grows in steps of 10 to match the request
     * limit, so pages go 0, 10, 20.
     */
    private int mCurrentOffset = 0;
    private boolean mHasNext = true;

    /**
     * The list is shared with the adapter through setData. For non-VIPs index 0 is the header, and
     * users follow in response order.
     */
    private List<IViewType> mBeautyUsers = new ArrayList<>();

    /**
     * A Handler built with no arguments binds to the calling thread's looper, so setData runs
     * later as a separate message on that thread.
     */
    private void updateAdapter() {
        new Handler().post(this::updateAdapterLambda);
    }

    private void updateAdapterLambda() {
        mAdapter.setData(mBeautyUsers);
    }

    /**
     * It is typed as Kotlin Unit so it can be passed as a no-argument callback to the advert
     * helper. The value it returns is null.
     */
    Unit showProgressLambda() {
        getBaseActivity().showProgress(getResources().getString(R.string.ad_preloader_text));
        return null;
    }

    Unit hideProgressLambda() {
        getBaseActivity().hideProgress();

        return null;
    }

    /**
     * Each request asks for 10 users from the given offset. The response is only handled while the
     * fragment is added, because parsing calls getString, which needs an attached fragment.
     */
    private void requestBeautyUsers(int offset) {

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("limit", 10);
        parameters.put("offset", offset);

        OapiRequest request = new OapiRequest("popularity.getBeautyUsers", parameters);
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement jsonElement) {
                if (!isAdded()) return;

                handleGetUsersRequest(jsonElement);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });
    }

    /**
     * A missing or non-primitive hasNext keeps the previous value. A response without users adds
     * nothing and leaves the adapter untouched.
     */
    private void handleGetUsersRequest(JsonElement data) {
        JsonObject object = data.getAsJsonObject();

        if (object.keySet().contains("hasNext")) {
            if (object.get("hasNext") instanceof JsonPrimitive) {
                mHasNext = object.get("hasNext").getAsBoolean();
            }
        }

        if(object.keySet().contains("users")) {
            parseUsersBlock(object.get("users").toString());
        }
    }

    // init

    private void readArgs(Bundle args) {

    }

    private void initRecyclerView() {

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);


        // Only a non-VIP list has the header at position 0, which spans both columns; every other
        // cell takes one. For example, header, u1, u2, u3 lays out as a full row, then u1 and u2,
        // then u3.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return !isUserVip && position == 0 ? 2 : 1;
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new TopBeautyUsersAdapter();

        // Non-VIP clicks ignore the position, so only the VIP listener indexes mBeautyUsers. VIP
        // lists have no header, so adapter positions map straight to users.
        OnBeautyUserClickListener listener;
        if (!isUserVip) {
            listener = new OnBeautyUserClickListener() {
                @Override
                public void onAvatarClick(int position) {
                    onNonVipUserClick();
                }

                @Override
                public void onMessageClick(int position) {
                    onNonVipUserClick();
                }

                @Override
                public void onPresentClick(int position) {
                    onNonVipUserClick();
                }
            };
        } else {
            listener = new OnBeautyUserClickListener() {
                @Override
                public void onAvatarClick(int position) {
                    onProfileClick(position);
                }

                @Override
                public void onMessageClick(int position) {
                    onSendMessageClick(position);
                }

                @Override
                public void onPresentClick(int position) {
                    onGiftClick(position);
                }
            };
        }


        mAdapter.addDelegate(IViewType.TYPE.TEXT_HEADER, new TextItemViewHolderDelegate());
        mAdapter.addDelegate(IViewType.TYPE.USER, new BeautyUserViewHolderDelegate(listener));
        mRecyclerView.setAdapter(mAdapter);

        // The header is added before the first page loads, so it stays at index 0 where the span
        // lookup expects it. A recreated view starts the list and paging again from the first page.
        mBeautyUsers.clear();
        mCurrentOffset = 0;
        mHasNext = true;
        if (!isUserVip) mBeautyUsers.add(new HeaderText(mUser.isMale()));

        // The next offset comes from mCurrentOffset, not from the page argument, so loads after
        // the first go to 10, then 20, and so on.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                mCurrentOffset += 10;
                loadBeautyUsers(mCurrentOffset);
            }
        };

        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private void loadBeautyUsers(int offset) {
        // Once the server has reported no more pages, this returns without requesting. Otherwise
        // the request runs on a pooled thread instead of the caller's.
        if (!mHasNext) return;

        ExecutorsPoolProvider.getInstance().submit(() -> requestBeautyUsers(offset));
    }

    private void viewInit() {
        // VIPs have no use for the purchase button, so it is hidden; for non-VIPs it leads to the
        // same VIP screen as a tap on a user.
        if (isUserVip) mBuyVipBtn.setVisibility(View.GONE);
        else mBuyVipBtn.setOnClickListener(view -> onNonVipUserClick());
    }

    public static TopBeautyFragment newInstance(Bundle bundle) {
        TopBeautyFragment fragment = new TopBeautyFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Opens the gift screen for the user at the position, with TOP_BEAUTY as the redirect place,
     * then logs the click.
     */
    private void onGiftClick(int position) {

        UserModel user = (UserModel) mBeautyUsers.get(position);
        if (user != null) {
            Intent intent = new Intent(getContext(), GiftActivity.class);
            intent.putExtra("GiftActivity.PARAM_USER", user);
            intent.putExtra("GiftActivity.PARAM_REDIRECT_PLACE", BaseGiftActivity.RedirectPlace.TOP_BEAUTY);
            startActivityWithReferrer(intent);

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, StatisticsConstants.ACTIVITY_TOP_BEAUTY_USERS, "on_gift_click");
        }
    }

    /**
     * Every non-VIP action ends here, including the buy-VIP button. It opens the VIP status screen
     * through the base activity and logs that it opened.
     */
    private void onNonVipUserClick() {
        Intent intent = new Intent(getContext(), VipStatusActivity.class);
        intent.putExtra("param_vip_source", 11);
        getBaseActivity().goToActivity(this, intent);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, StatisticsConstants.ACTIVITY_TOP_BEAUTY_USERS, "on_vip_buy_open");
    }

    private void onProfileClick(int position) {
        // Out-of-range positions are ignored. A valid one records the profile-entry event and the
        // user-open counter, opens the profile with all actions allowed and top_beauty as source,
        // then sends both view events.
        if (position >= 0 && position < mBeautyUsers.size()) {
            UserModel user = (UserModel) mBeautyUsers.get(position);
            if (user != null) {
                HashMap<String, String> eventVals = new HashMap<String, String>();
                eventVals.put("name", "profile_enter");
                eventVals.put("source", "beauty_users");
                Statistic.getInstance().incrementEvent(eventVals);

                GlobalCounterProvider.getInstance().incrementStat("c_user_open");

                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                intent.putExtra("ProfileActivity.PARAM_USER_MODEL", user);
                intent.putExtra("ProfileActivity.PARAM_FROM_GAME", false);
                intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.ALL);

                intent.putExtra("source", "top_beauty");
                startActivityWithReferrer(intent);

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, StatisticsConstants.ACTIVITY_TOP_BEAUTY_USERS, "on_profile_open");
                new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.TOP_BEAUTY);
            }
        }
    }

    /**
     * When the start-chat advert setting is on, the helper gets the chat intent plus the progress
     * callbacks and decides how to go on. Otherwise the chat opens directly. The click is logged
     * either way.
     */
    private void onSendMessageClick(int position) {

        UserModel user = (UserModel) mBeautyUsers.get(position);
        if (user != null) {
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user);
            intent.putExtra("ModernChatFragment.PARAM_USER_ID", user.getId());
            intent.putExtra("ModernChatFragment.FROM_SOURCE", "beauty_users");
            if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled())
                ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(intent, getBaseActivity(), this::showProgressLambda, this::hideProgressLambda);
            else {
                startActivityWithReferrer(intent);
            }


            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, StatisticsConstants.ACTIVITY_TOP_BEAUTY_USERS, "on_message_click");
        }
    }

    /**
     * The users value is a JSON object keyed by strings. Reading it into a LinkedHashMap keeps
     * users in response order. Gson reads untyped numbers as Double, so re-serializing would turn
     * an id such as 123 into 123.0. Reading it as an int and writing it back restores 123 before
     * UserModel is built. Each value must be a JSON object, or getAsJsonObject throws.
     */
    private void parseUsersBlock(String jsonString) {
        List<UserModel> mUsersList = new ArrayList<>();
        Gson gson;

        Type mapType = new TypeToken<LinkedHashMap<String, Object>>() {}.getType();
        gson = new Gson();
        HashMap<String, Object> jsonMap = gson.fromJson(jsonString, mapType);
        for (Map.Entry<String, Object> entry: jsonMap.entrySet()) {
            JsonObject obj = gson.toJsonTree(entry.getValue()).getAsJsonObject();
            if(obj.keySet().contains("id")) {
                int temp = obj.get("id").getAsInt();
                obj.remove("id");
                obj.addProperty("id", temp);
            }
            UserModel user = new UserModel(obj);
            mUsersList.add(user);
        }

        UserModelBase current = CurrentUserManager.getInstance().get();

        // The header texts name the opposite gender to the current user, so a male user gets the
        // female title and gender word.
        String title = getString(current.isMale()? R.string.top_beauty_toolbar_title_female : R.string.top_beauty_toolbar_title_men);
        String description =
                String.format(
                        Locale.getDefault(),
                        SweetMeet.getAppContext().getText(R.string.top_beauty_top_header_title).toString(),
                        current.isMale() ? SweetMeet.getAppContext().getString(R.string.top_beauty_female_gender_text): SweetMeet.getAppContext().getString(R.string.top_beauty_man_gender_text)
                );
        UserModel[] UsersArray = mUsersList.toArray(new UserModel[0]);

        updateContentMappingData(title, description, mUsersList);
        Log.e("UsersArray", "size: " + UsersArray.length);

        // New users are appended, not swapped in, so each page lands after the header and the
        // earlier pages.
        mBeautyUsers.addAll(mUsersList);

        updateAdapter();
    }

    // Base

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_top_beauty_users;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArgs(getArguments());

        // mUser and isUserVip must be set before viewInit and initRecyclerView, which branch on
        // the VIP flag and build the header from the user's gender. The first load comes last
        // because initRecyclerView resets the offset and the list.
        mUser = CurrentUserManager.getInstance().get();
        isUserVip = mUser.isVip();

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, StatisticsConstants.ACTIVITY_TOP_BEAUTY_USERS, isUserVip ? "on_start_vip" : "on_start_non_vip");

        viewInit();
        initRecyclerView();

        loadBeautyUsers(mCurrentOffset);
    }

    @Override
    public void onDestroy() {
        // The content-mapping point is destroyed before the fragment's own teardown, and it is
        // resumed only after super.onResume.
        destroyPoint();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePoint();
    }
}
