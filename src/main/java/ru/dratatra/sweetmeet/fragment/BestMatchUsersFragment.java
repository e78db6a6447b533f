/*
 * Shows a two-column grid of best-match users: a full-width header followed by user cards loaded
 * ten at a time from the popularity.getBeautyUsers call. onViewCreated reads the current user,
 * hides or wires the VIP button, builds the adapter and scroll listener, then requests the first
 * page. Later pages are requested when the endless scroll listener fires. Loaded users are
 * appended to mBeautyUsers, which is handed to the adapter as a whole and which click positions
 * index into. Whether the user is VIP decides if card clicks open chat, profile or gifts, or open
 * the VIP purchase screen, and onResume checks this again.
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
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.BaseGiftActivity;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GiftActivity;
import ru.dratatra.sweetmeet.activity.NewVipStatusActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.adapter.beautyusers.EndlessRecyclerViewScrollListener;
import ru.dratatra.sweetmeet.adapter.beautyusers.HeaderText;
import ru.dratatra.sweetmeet.adapter.beautyusers.IViewType;
import ru.dratatra.sweetmeet.adapter.beautyusers.TopBeautyUsersAdapter;
import ru.dratatra.sweetmeet.adapter.beautyusers.viewholders.CustomTextItemViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.beautyusers.viewholders.OnBeautyUserClickListener;
import ru.dratatra.sweetmeet.adapter.beautyusers.viewholders.PerfectMatchUserViewHolderDelegate;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsConstants;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;

public class BestMatchUsersFragment extends BaseFragment
{
    @BindView(R.id.beauty_users_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.beauty_users_buy_vip)
    Button mBuyVipBtn;

    private TopBeautyUsersAdapter mAdapter;
    private UserModelCurrent mUser;

    /**
     * Cached VIP flag. initData sets it and refreshListener updates it on every resume; it chooses
     * the click handlers and the button visibility.
     */
    private boolean isUserVip = false;

    /**
     * Offset of the last page requested. It grows by 10 per load-more and steps back by 10 when
     * that page fails, matching the limit of 10 sent with each request.
     */
    private int mCurrentOffset = 0;
    /**
     * Cleared once the server reports hasNext false; loadBeautyUsers then issues no more requests.
     */
    private boolean mHasNext = true;

    /**
     * The list behind the adapter. Index 0 holds the HeaderText and users follow in load order, so
     * a click position is also an index into this list.
     */
    private List<IViewType> mBeautyUsers = new ArrayList<>();

    /**
     * Card click handler, chosen by VIP state in initRecyclerView and replaced in refreshListener.
     */
    private OnBeautyUserClickListener mListener;

    @Override
    public int getLayoutResource()
    {
        return R.layout.fragment_bestmatch_users;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        readArgs(getArguments());
        // initData has to run before viewInit and initRecyclerView, which read the mUser and
        // isUserVip it sets. Loading goes last so that its results have an adapter to reach.
        initData();

        viewInit();
        initRecyclerView();
        loadBeautyUsers(mCurrentOffset);
    }

    private void readArgs(Bundle args)
    {

    }

    private void initData()
    {
        mUser = CurrentUserManager.getInstance().get();
        isUserVip = mUser.isVip();
        isUserVip = mUser.isVip();


        // Records the screen start, tagged by whether the user is VIP.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                StatisticsConstants.ACTIVITY_BEST_MATCH_USERS, isUserVip
                        ? "on_start_vip"
                        : "on_start_non_vip");
    }

    private void viewInit() {
        // VIP users get no purchase button, so no click listener is attached in that case.
        if (isUserVip) {
            mBuyVipBtn.setVisibility(View.GONE);
            return;
        }

        mBuyVipBtn.setOnClickListener(v -> {
            onNonVipUserClick();
        });
    }

    private void initRecyclerView()
    {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                // Position 0 is the header, which spans both columns; every other item takes one
                // of the two.
                return position == 0 ? 2 : 1;
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new TopBeautyUsersAdapter();

        // For non-VIP users every card click goes to the VIP purchase screen. VIP users get
        // handlers that open chat, profile or gifts for the tapped card.
        mListener = !isUserVip ? new OnBeautyUserClickListener()
        {
            @Override
            public void onMessageClick(int position)
            {
                onNonVipUserClick();
            }

            @Override
            public void onAvatarClick(int position)
            {
                onNonVipUserClick();
            }

            @Override
            public void onPresentClick(int position)
            {
                onNonVipUserClick();
            }
        } : new OnBeautyUserClickListener()
        {
            @Override
            public void onMessageClick(int position)
            {
                onSendMessageClick(position);
            }

            @Override
            public void onAvatarClick(int position)
            {
                onProfileClick(position);
            }

            @Override
            public void onPresentClick(int position)
            {
                onGiftClick(position);
            }
        };

        // The header text is picked by the current user's gender.
        mAdapter.addDelegate(IViewType.TYPE.TEXT_HEADER, new CustomTextItemViewHolderDelegate(CurrentUserManager.getInstance().get().isMale() ?
                getString(R.string.new_vip_bestmatch_subtitle_male) : getString(R.string.new_vip_bestmatch_subtitle_female)));
        mAdapter.addDelegate(IViewType.TYPE.USER, new PerfectMatchUserViewHolderDelegate(mListener, true));
        mRecyclerView.setAdapter(mAdapter);

        // The header is added before any user so that it sits at position 0, the item the span
        // lookup widens.
        mBeautyUsers.add(new HeaderText(mUser.isMale()));

        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Steps by the page size of 10 used in requestBeautyUsers, so pages go 0, 10, 20.
                // The page and count values the listener supplies are not used.
                mCurrentOffset += 10;
                loadBeautyUsers(mCurrentOffset);
            }
        };

        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private void onProfileClick(int position)
    {
        // Positions count the header at 0, so user cards start at 1, and the cast holds only for
        // those positions.
        UserModel user = (UserModel) mBeautyUsers.get(position);
        if (user != null)
        {
            HashMap statParams = new HashMap<>();
            statParams.put("name", "profile_enter");
            statParams.put("source", "best_match");
            Statistic.getInstance().incrementEvent(statParams);
            GlobalCounterProvider.getInstance().incrementStat("c_user_open");

            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            intent.putExtra("ProfileActivity.PARAM_USER_MODEL", user);
            intent.putExtra("ProfileActivity.PARAM_FROM_GAME", false);
            intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.ALL);
            intent.putExtra("source", "best_match");
            // Opens the profile with the chosen user, then records the view in several statistics
            // channels.
            startActivityWithReferrer(intent);

            new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.BEST_MATCH);

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    StatisticsConstants.ACTIVITY_BEST_MATCH_USERS, "on_profile_open");
        }
    }

    private void onSendMessageClick(int position)
    {
        // As in onProfileClick, the position indexes mBeautyUsers with the header included.
        UserModel user = (UserModel) mBeautyUsers.get(position);

        if (user != null)
        {
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user);
            intent.putExtra("ModernChatFragment.PARAM_USER_ID", user.getId());
            intent.putExtra("ModernChatFragment.FROM_SOURCE", "best_match");
            startActivityWithReferrer(intent);

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    StatisticsConstants.ACTIVITY_BEST_MATCH_USERS, "on_message_click");
        }
    }

    private void onGiftClick(int position) {
        UserModel user = (UserModel) mBeautyUsers.get(position);
        if (user != null) {
            Intent intent = new Intent(getContext(), GiftActivity.class);
            intent.putExtra("GiftActivity.PARAM_USER", user);
            intent.putExtra("GiftActivity.PARAM_REDIRECT_PLACE",
                    BaseGiftActivity.RedirectPlace.TOP_BEAUTY);
            startActivityWithReferrer(intent);

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    StatisticsConstants.ACTIVITY_BEST_MATCH_USERS, "on_gift_click");
        }
    }

    private void onNonVipUserClick() {
        // Opens the VIP purchase screen in its BEST_MATCH variant with a fixed source value of 19.
        // It goes through the base activity's goToActivity rather than starting the activity
        // directly.
        Intent intent = new Intent(getContext(), NewVipStatusActivity.class);
        intent.putExtra("NewVipStatusActivity.EXTRA_VARIANT", NewVipStatusActivity.VIP_VARIAT.BEST_MATCH.getId());
        intent.putExtra("param_vip_source", 19);
        getBaseActivity().goToActivity(this, intent);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                StatisticsConstants.ACTIVITY_BEST_MATCH_USERS, "on_vip_buy_open");
    }

    private void loadBeautyUsers(int offset) {
        // Stops once the server has reported that no further page exists. The request itself runs
        // on a pool thread from ExecutorsPoolProvider, not on the caller's thread.
        if (!mHasNext) return;

        ExecutorsPoolProvider.getInstance().submit(() -> requestBeautyUsers(offset));
    }

    private void requestBeautyUsers(int offset) {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("limit", 10);
        params.put("offset", offset);

        // Results go to handleGetUsersRequest. A failed page leaves the list as it was.
        new OapiRequest("popularity.getBeautyUsers", params).send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement json) {
                handleGetUsersRequest(json);
            }

            // The rollback happens only if no later load has moved the offset in the meantime. For
            // example, a failure for offset 20 while mCurrentOffset is already 30 leaves 30 in
            // place.
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                // Step the offset back so the next load asks for this page again.
                if (mCurrentOffset == offset) mCurrentOffset -= 10;
            }
        });
    }

    private void handleGetUsersRequest(JsonElement json) {
        JsonObject resp = json.getAsJsonObject();

        // hasNext is read only when it is present as a primitive; otherwise mHasNext keeps its
        // previous value. A response with no users field adds nothing.
        if (resp.has("hasNext") &&
                (resp.get("hasNext") instanceof JsonPrimitive))
        {
            mHasNext = resp.get("hasNext").getAsBoolean();
        }

        if (resp.has("users")) {
            parseUsersBlock(resp.get("users").toString());
        }
    }

    private void parseUsersBlock(String json) {
        List<UserModel> usersArray = new ArrayList<>();

        JsonObject jsonObject;

        // users is a JSON object whose values are the user records, and a LinkedHashMap keeps them
        // in the server's key order. Gson turns numbers inside such untyped maps into Double,
        // which is why ids need the repair below.
        Type hashmapType = new TypeToken<LinkedHashMap<String, Object>>() {}.getType();
        HashMap<String, Object> jsonMap = new Gson().fromJson(json, hashmapType);

        for (Map.Entry stringObjectEntry : jsonMap.entrySet()) {
            // Each value is turned back into a JsonObject for UserModel. A value that is not an
            // object makes getAsJsonObject throw.
            jsonObject = new Gson().toJsonTree(stringObjectEntry.getValue()).getAsJsonObject();

            if (jsonObject.has("id")) {
                // Ids without a dot, such as ids sent as strings, pass through unchanged.
                String uId = jsonObject.get("id").getAsString();
                // numeric ids come back from the generic map as doubles, drop the trailing ".0"
                if (uId.contains(".")) {
                    // Keeps the integer part. For example, "12345.0" becomes "12345", which
                    // is then written back as a string id.
                    uId = jsonObject.get("id").getAsBigDecimal().toBigInteger().toString();

                    jsonObject.remove("id");
                    jsonObject.addProperty("id", uId);
                }
            }

            UserModel user = new UserModel(jsonObject);

            usersArray.add(user);
        }

        Log.e("UsersArray", "size: " + usersArray.size());
        // New users are appended after the header and the earlier pages, and then the whole list
        // goes to the adapter.
        mBeautyUsers.addAll(usersArray);
        updateAdapter();
    }

    private void updateAdapter() {
        // setData runs in a later message on the looper of the thread that calls this method,
        // because new Handler() binds to that thread's looper.
        new Handler().post(() -> {
            mAdapter.setData(mBeautyUsers);
        });
    }

    /**
     * Factory that attaches the given arguments to a new fragment.
     */
    public static BestMatchUsersFragment newInstance(Bundle args) {
        BestMatchUsersFragment fragment = new BestMatchUsersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        refreshListener();
        // If the user is VIP by now, the purchase button is hidden. The null check guards against
        // an unbound view.
        if (CurrentUserManager.getInstance().get().isVip() && mBuyVipBtn != null)
            mBuyVipBtn.setVisibility(View.GONE);
    }

    private void refreshListener() {
        // The condition also updates isUserVip from the current user. Only a VIP user gets new
        // handlers: the USER delegate is registered again with a listener that opens chat, profile
        // or gifts, and the list is redrawn so that existing cards use it. A non-VIP user keeps
        // the listener from initRecyclerView.
        if (isUserVip = CurrentUserManager.getInstance().get().isVip()) {
            mListener = new OnBeautyUserClickListener() {
                @Override
                public void onMessageClick(int position) {
                    onSendMessageClick(position);
                }

                @Override
                public void onAvatarClick(int position) {
                    onProfileClick(position);
                }

                @Override
                public void onPresentClick(int position) {
                    onGiftClick(position);
                }
            };

            mAdapter.addDelegate(IViewType.TYPE.USER, new PerfectMatchUserViewHolderDelegate(mListener, false));
            mAdapter.notifyDataSetChanged();
        }
    }
}
