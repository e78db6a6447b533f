/*
 * Renders the gifts row of the user's own profile as a title above a nested RecyclerView of gift
 * tiles. onCreateViewHolder inflates a single fixed layout, and onBindViewHolder casts the item to
 * MyProfileGifts. bind maps each gift item into a MyProfileGift and hands the list to a
 * sub-adapter that has only the gift delegate registered.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.UserProfileSubDelegateAdapter;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemGiftDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileGift;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileGifts;

public class MyProfileItemGiftsDelegate implements IUserProfileViewHolderDelegate {

    /**
     * Assumes the holder was created by this delegate and the item is a MyProfileGifts; any other
     * type throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, IUserProfileViewType viewType, int position) {
        ((ViewHolder) viewHolder).bind((MyProfileGifts) viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the inflated view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_profile_gifts_item, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private RecyclerView rvGifts;

        public ViewHolder(View itemView) {
            super(itemView);

            this.rvGifts = itemView.findViewById(R.id.rvGifts);
            this.tvTitle = itemView.findViewById(R.id.tvTitle);
        }

        public void bind(MyProfileGifts model){
            tvTitle.setText(model.getTitle());
            // A fresh adapter is created on every bind, replacing the one left by whatever item
            // this recycled holder showed before.
            UserProfileSubDelegateAdapter<ISubUserProfileViewType> adapter = new UserProfileSubDelegateAdapter<>()
                    .addDelegate(ISubUserProfileViewType.TYPE.GIFT, new MyProfileSubItemGiftDelegate())
                    .setItems(getList(model.getList()));
            rvGifts.setHasFixedSize(true);
            rvGifts.setAdapter(adapter);
        }

        /**
         * Maps items one to one in their original order, copying url, user id, avatar and name; an
         * empty list yields an empty adapter, and a null list throws NullPointerException when
         * iterated.
         */
        private List<ISubUserProfileViewType> getList(List<MyProfileGifts.GiftItem> data) {
            List<ISubUserProfileViewType> list = new ArrayList<>();

            for (MyProfileGifts.GiftItem item: data){
                list.add(new MyProfileGift(item.getUrl(), item.getUserId(), item.getAvatar(), item.getName()));
            }

            return list;
        }
    }
}
