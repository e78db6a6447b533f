/*
 * Shows gift groups in a grid whose header rows span every column. It loads them from
 * meeting.getGifts when the view is created, and tells the host activity when loading ends. The
 * host is reached through instanceof checks: an OnGiftListLoadListener gets the loaded list or the
 * error, and a BaseGiftActivity gets each tapped gift. The host can later swap in an updated group
 * with updateGiftGroup, or move the selection with setSelectedGift. Both work through the adapter
 * and are ignored before the view exists. mGiftGroupList holds the list last given to the adapter.
 */
package ru.dratatra.sweetmeet.fragment.gift;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.BaseGiftActivity;
import ru.dratatra.sweetmeet.adapter.GiftGroupAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.models.gift.Gift;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.models.gift.GiftGroupList;
import ru.dratatra.sweetmeet.oapi.OapiRequest;

/**
 * The gift tab of the gift screen: loads the gift groups and passes a tapped gift to the host.
 */
public class SelectGiftFragment extends BaseFragment implements GiftGroupAdapter.OnGiftClickListener {

    public interface OnGiftListLoadListener {
        void onGiftListLoaded(GiftGroupList groupList);

        void onGiftListLoadError();
    }

    /**
     * Filled by SelectGiftFragment_ViewBinding and cleared by its unbind.
     */
    @BindView(R.id.gift_groups)
    RecyclerView mGiftGroupsView;
    @BindView(R.id.preloader)
    View mPreloaderView;

    private GiftGroupAdapter mAdapter;
    /**
     * Starts empty, so updateGiftGroup has a list to scan before the first load completes.
     */
    private GiftGroupList mGiftGroupList = new GiftGroupList();

    public static SelectGiftFragment newInstance() {
        return new SelectGiftFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_select_gift;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new GiftGroupAdapter(requireContext());
        mAdapter.setNeedSelectItems(true);
        mAdapter.setOnGiftClickListener(this);

        // A header takes the whole row; gifts fill the columns.
        final int colNum = getResources().getInteger(R.integer.giftroom_col_num);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), colNum);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, with 4 columns a header item takes span 4 and fills its row, while
                // each gift takes span 1, so four gifts share a row.
                return mAdapter.getItemViewType(position) == GiftGroupAdapter.ITEM_TYPE_HEADER ? colNum : 1;
            }
        });
        mGiftGroupsView.setLayoutManager(layoutManager);
        mGiftGroupsView.setAdapter(mAdapter);

        loadGifts();
    }

    public void loadGifts() {
        mPreloaderView.setVisibility(View.VISIBLE);
        new OapiRequest("meeting.getGifts", new OapiRequest.Parameters(), 2)
                .send(new OapiRequest.OapiCallbackArray() {
                    @Override
                    public void onSuccess(@NonNull JsonArray jsonArray) {
                        if (!isAdded()) {
                            return;
                        }
                        // Each successful load builds a new list, so a list handed to the host
                        // earlier is not changed by this load. Elements that are not JSON objects
                        // are skipped.
                        mGiftGroupList = new GiftGroupList();
                        for (JsonElement element : jsonArray) {
                            if (element instanceof JsonObject) {
                                mGiftGroupList.add(new GiftGroup(element.getAsJsonObject()));
                            }
                        }
                        mAdapter.setData(mGiftGroupList);
                        mPreloaderView.setVisibility(View.GONE);

                        // A host that does not implement the listener gets no notice, but the
                        // adapter is still filled.
                        if (getActivity() instanceof OnGiftListLoadListener) {
                            ((OnGiftListLoadListener) getActivity()).onGiftListLoaded(mGiftGroupList);
                        }
                    }

                    @Override
                    public void onError(@Nullable OapiRequest.OapiError error) {
                        if (!isAdded()) {
                            return;
                        }
                        mPreloaderView.setVisibility(View.GONE);
                        if (getActivity() instanceof OnGiftListLoadListener) {
                            ((OnGiftListLoadListener) getActivity()).onGiftListLoadError();
                        }
                    }
                });
    }

    @Override
    public void onGiftClick(GiftGroup group, Gift gift) {
        if (getActivity() instanceof BaseGiftActivity) {
            ((BaseGiftActivity) getActivity()).onGiftClick(group, gift);
        }
    }

    /**
     * Puts the group in place of the loaded one of the same kind (usual or expensive) and selects
     * the gift.
     */
    public void updateGiftGroup(GiftGroup giftGroup, Gift gift) {
        if (giftGroup == null || mAdapter == null) {
            return;
        }
        // Every loaded group with the same isExpensive value is replaced, so if two groups share
        // that value, both become this group. If none matches, nothing is added and the list stays
        // as it was.
        for (int i = 0; i < mGiftGroupList.size(); i++) {
            if (mGiftGroupList.get(i).isExpensive == giftGroup.isExpensive) {
                mGiftGroupList.set(i, giftGroup);
            }
        }
        // Hands the list to the adapter again even when nothing was replaced, and only then is the
        // selection applied.
        mAdapter.setData(mGiftGroupList);
        if (gift != null) {
            mAdapter.setSelection(giftGroup, gift);
        }
    }

    public void setSelectedGift(GiftGroup giftGroup, Gift gift) {
        if (mAdapter != null && giftGroup != null && gift != null) {
            mAdapter.setSelection(giftGroup, gift);
        }
    }
}
