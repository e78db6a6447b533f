/*
 * Shows a paged two-column grid of nearby users under a header, with actions that depend on
 * whether the current user is VIP. onViewCreated reads the current user, sets up the buy-VIP
 * button and grid, and loads the first page; load-more callbacks request the next page of 10. Each
 * page is requested on a background executor, the JSON reply is parsed into UserModel objects
 * appended to mBeautyUsers, and the adapter gets that list in a posted Handler task. For non-VIP
 * users every click opens the VIP purchase screen; onResume switches to profile, chat and gift
 * actions once the user is VIP.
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
import java.util.List;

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
import ru.dratatra.sweetmeet.adapter.beautyusers.viewholders.NearestUserViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.beautyusers.viewholders.OnBeautyUserClickListener;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsConstants;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;

public class NearbieUsersFragment extends BaseFragment {

    @BindView(R.id.beauty_users_buy_vip)
    Button mBuyVipBtn;
    @BindView(R.id.beauty_users_rv)
    RecyclerView mRecyclerView;

    private TopBeautyUsersAdapter mAdapter;
    private OnBeautyUserClickListener mListener;
    private UserModelCurrent mUser;
    /**
     * Cached VIP state of the current user; read in onViewCreated to pick the button setup and
     * click listener, and re-read on every onResume.
     */
    private boolean isUserVip = false;
    /**
     * Offset of the last requested page; starts at 0 and grows by 10 per load-more, matching the
     * limit sent with each request, so pages start at 0, 10, 20 and so on.
     */
    private int mCurrentOffset = 0;
    /**
     * Set from the server's "hasNext" flag; once false, loadBeautyUsers does nothing. A reply
     * without a primitive "hasNext" leaves it unchanged.
     */
    private boolean mHasNext = true;

    /**
     * Backing list for the adapter: index 0 is the header item, then users in the order pages
     * arrive. Click positions from the adapter index straight into it.
     */
    private List<IViewType> mBeautyUsers = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_nearbie_users;
    }

    public static NearbieUsersFragment newInstance(Bundle args) {
        NearbieUsersFragment f = new NearbieUsersFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * On first display this runs after onViewCreated, so mAdapter already exists when
     * refreshListener uses it. The null check on mBuyVipBtn covers a resume while the view is not
     * bound.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshListener();

        if (CurrentUserManager.getInstance().get().isVip() && mBuyVipBtn != null) {
            mBuyVipBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // readArgs has an empty body, so the arguments given to newInstance change nothing on this
        // screen.
        readArgs(getArguments());

        mUser = CurrentUserManager.getInstance().get();
        isUserVip = mUser.isVip();
        isUserVip = mUser.isVip();

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, StatisticsConstants.ACTIVITY_NEARBY_USERS, isUserVip ? "on_start_vip" : "on_start_non_vip");
        viewInit();
        initRecyclerView();
        // initRecyclerView must run first: it creates mAdapter and puts the header at index 0
        // before any users can be appended.
        loadBeautyUsers(mCurrentOffset);
    }

    private void readArgs(Bundle args) {

    }

    private void viewInit() {
        if (isUserVip) {
            mBuyVipBtn.setVisibility(View.GONE);
        } else {
            mBuyVipBtn.setOnClickListener(view -> onNonVipUserClick());
        }
    }

    private void initRecyclerView() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        // The header at position 0 spans both columns and every user takes one, so positions 1 and
        // 2 share the second row, 3 and 4 the third.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new TopBeautyUsersAdapter();

        // The listener is chosen once here from isUserVip; the non-VIP variant sends all three
        // actions to the purchase screen whatever the position.
        mListener = isUserVip ? new OnBeautyUserClickListener() {
            @Override
            public void onAvatarClick(int adapterPosition) {
                onProfileClick(adapterPosition);
            }

            @Override
            public void onMessageClick(int adapterPosition) {
                onSendMessageClick(adapterPosition);
            }

            @Override
            public void onPresentClick(int adapterPosition) {
                onGiftClick(adapterPosition);
            }
        } : new OnBeautyUserClickListener() {
            @Override
            public void onAvatarClick(int adapterPosition) {
                onNonVipUserClick();
            }

            @Override
            public void onMessageClick(int adapterPosition) {
                onNonVipUserClick();
            }

            @Override
            public void onPresentClick(int adapterPosition) {
                onNonVipUserClick();
            }
        };

        // The header delegate gets a text picked by the current user's gender; the matching
        // HeaderText entry is added to mBeautyUsers just below at index 0.
        mAdapter.addDelegate(IViewType.TYPE.TEXT_HEADER, new CustomTextItemViewHolderDelegate(CurrentUserManager.getInstance().get().isMale() ? getString(R.string.new_vip_nearbie_subtitle_male) : getString(R.string.new_vip_nearbie_subtitle_female)));
        mAdapter.addDelegate(IViewType.TYPE.USER, new NearestUserViewHolderDelegate(mListener, true));
        mRecyclerView.setAdapter(mAdapter);

        mBeautyUsers.add(new HeaderText(mUser.isMale()));

        // The page and count passed to onLoadMore are ignored; the offset is advanced by 10
        // instead. It advances even after mHasNext turns false, in which case the load simply
        // returns.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                mCurrentOffset += 10;
                loadBeautyUsers(mCurrentOffset);
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * When the user is now VIP, a listener routing to profile, chat and gift is built, a USER
     * delegate using it is registered, and all rows are rebound so visible cells pick up the new
     * actions. When not VIP, the listener from initRecyclerView stays. This runs on every resume
     * while VIP.
     */
    private void refreshListener() {
        isUserVip = CurrentUserManager.getInstance().get().isVip();
        if (isUserVip) {
            mListener = new OnBeautyUserClickListener() {
                @Override
                public void onAvatarClick(int adapterPosition) {
                    onProfileClick(adapterPosition);
                }

                @Override
                public void onMessageClick(int adapterPosition) {
                    onSendMessageClick(adapterPosition);
                }

                @Override
                public void onPresentClick(int adapterPosition) {
                    onGiftClick(adapterPosition);
                }
            };
            mAdapter.addDelegate(IViewType.TYPE.USER, new NearestUserViewHolderDelegate(mListener, false));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The item at adapterPosition is cast to UserModel; the listener is passed only to the USER
     * delegate, so positions come from user rows at index 1 and above.
     */
    private void onProfileClick(int adapterPosition) {
        UserModel user = (UserModel) mBeautyUsers.get(adapterPosition);
        if (user != null) {
            GlobalCounterProvider.getInstance().incrementStat("c_user_open");
            Intent intent = new Intent(getActivity(), ProfileActivity.class);

            intent.putExtra("ProfileActivity.PARAM_USER_MODEL", user);
            intent.putExtra("ProfileActivity.PARAM_FROM_GAME", false);
            intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.ALL);
            intent.putExtra("source", "nearbie");
            // After opening the profile, a profile-view event with the nearby source and a
            // statistics event are recorded.
            startActivityWithReferrer(intent);
            (new BIDashboardEvents()).sendApProfileView(BIDashboardProfileSourcesConst.NEARBY);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, StatisticsConstants.ACTIVITY_NEARBY_USERS, "on_profile_open");
        }
    }

    private void onSendMessageClick(int adapterPosition) {
        UserModel user = (UserModel) mBeautyUsers.get(adapterPosition);
        if (user != null) {
            Intent intent = new Intent(getContext(), ChatActivity.class);

            // The chat opens in the current task: an existing ChatActivity and everything above it
            // are cleared before ChatActivity starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user);
            intent.putExtra("ModernChatFragment.PARAM_USER_ID", user.getId());
            intent.putExtra("ModernChatFragment.FROM_SOURCE", "nearbie");
            startActivityWithReferrer(intent);

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, StatisticsConstants.ACTIVITY_NEARBY_USERS, "on_message_click");
        }
    }

    private void onGiftClick(int adapterPosition) {
        UserModel user = (UserModel) mBeautyUsers.get(adapterPosition);
        if (user != null) {
            Intent intent = new Intent(getContext(), GiftActivity.class);

            intent.putExtra("GiftActivity.PARAM_USER", user);
            intent.putExtra("GiftActivity.PARAM_REDIRECT_PLACE", BaseGiftActivity.RedirectPlace.TOP_BEAUTY);

            startActivityWithReferrer(intent);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, StatisticsConstants.ACTIVITY_NEARBY_USERS, "on_gift_click");
        }
    }

    /**
     * Returns at once when the last reply said there is no next page; otherwise building and
     * sending the request happens on a pool thread, so callers on the UI thread are not blocked.
     */
    private void loadBeautyUsers(int currentOffset) {
        if (!mHasNext) {
            return;
        }
        ExecutorsPoolProvider.getInstance().submit(() -> lambdaLoadBeautyUsers(currentOffset));
    }

    /**
     * Asks the "meeting.getPeopleNear" method for 10 users starting at currentOffset. Errors are
     * ignored, so a failed page is not retried by this class.
     */
    private void requestBeautyUsers(int currentOffset) {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("limit", 10);
        parameters.put("offset", currentOffset);

        OapiRequest request = new OapiRequest("meeting.getPeopleNear", parameters);
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement responseJson) {
                handleGetUsersRequest(responseJson);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
            }
        });
    }

    /**
     * Expects a JSON object with an optional boolean hasNext and an optional list array; a reply
     * without list updates only the flag and adds no users.
     */
    private void handleGetUsersRequest(JsonElement resultElement) {
        JsonObject resultObject = resultElement.getAsJsonObject();

        if (resultObject.has("hasNext") && resultObject.get("hasNext") instanceof JsonPrimitive) {
            mHasNext = resultObject.get("hasNext").getAsBoolean();
        }

        if (resultObject.has("list")) {
            parseUsersBlock(resultObject.get("list").toString());
        }
    }

    /**
     * The list array is turned back into a string and parsed with a TypeToken so Gson builds
     * UserModel elements rather than generic maps. Appending runs on the callback's thread, and
     * the adapter update is posted separately.
     */
    private void parseUsersBlock(String usersArray) {
        Type listType = new TypeToken<List<UserModel>>() {
        }.getType();
        List<UserModel> vipUsers = new Gson().fromJson(usersArray, listType);
        Log.e("UsersArray", "size: " + vipUsers.size());

        mBeautyUsers.addAll(vipUsers);
        updateAdapter();
    }

    private void updateAdapter() {
        (new Handler()).post(() -> lambdaUpdateAdapter());
    }

    /**
     * The adapter is handed the whole mBeautyUsers list, header included, so the positions it
     * reports match indexes in that list.
     */
    private void lambdaUpdateAdapter() {
        mAdapter.setData(mBeautyUsers);
    }

    /**
     * Opens the VIP purchase screen with the NEARBY variant id and source value 18 through the
     * base activity, then records the open.
     */
    private void onNonVipUserClick() {
        Intent showInfoActivity = new Intent(getContext(), NewVipStatusActivity.class);
        showInfoActivity.putExtra("NewVipStatusActivity.EXTRA_VARIANT", NewVipStatusActivity.VIP_VARIAT.NEARBY.getId());
        showInfoActivity.putExtra("param_vip_source", 18);
        getBaseActivity().goToActivity(this, showInfoActivity);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, StatisticsConstants.ACTIVITY_NEARBY_USERS, "on_vip_buy_open");
    }

    /**
     * Runs on the executor thread that loadBeautyUsers submits to.
     */
    private void lambdaLoadBeautyUsers(int offset) {
        requestBeautyUsers(offset);
    }
}
