/*
 * Shows up to eight user avatars in a RecyclerView and overlays a "+N" count on the eighth when
 * more users exist than are shown. setData fills the list and records the full total.
 * onBindViewHolder computes how many users are hidden and marks only position 7 as the last item.
 */
package ru.dratatra.sweetmeet.adapter;

import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class ResultBoostRvAdapter extends RecyclerView.Adapter<ResultBoostRvAdapter.ViewHolder> {

    private List<UserModel> mUsers = new ArrayList<>();
    /**
     * Total number of users handed in, which can exceed mUsers.size(); their difference is the
     * hidden count shown on the last avatar.
     */
    private int mCount;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        FrameLayout overlay;
        TextView countText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.boost_avatar);
            overlay = itemView.findViewById(R.id.boost_overlay);
            countText = itemView.findViewById(R.id.boost_count);
        }

        /**
         * Views missing from the inflated layout come back null from findViewById, so every view
         * is null-checked before use. The user's avatar must not be null, since its medium URL is
         * read directly.
         */
        public void bind(UserModel user, int count, boolean lastItem) {
            if (user != null && avatar != null) {
                final PointF pointF = new PointF(0.5f, 0);
                GenericDraweeHierarchy hierarchy = avatar.getHierarchy();
                hierarchy.setActualImageFocusPoint(pointF);
                avatar.setImageURI(Uri.parse(user.getAvatar().getMedium()));
            }
            // Both branches set visibility explicitly, so a recycled holder that last showed the
            // count hides it again when bound to another position.
            if (lastItem) {
                if (countText != null) {
                    countText.setVisibility(View.VISIBLE);
                    countText.setText("+" + count);
                }
                if (overlay != null)
                    overlay.setVisibility(View.VISIBLE);
            } else {
                if (countText != null)
                    countText.setVisibility(View.GONE);
                if (overlay != null)
                    overlay.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public ResultBoostRvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_result_boost_user_one_item, parent, false);
        return new ResultBoostRvAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Example: with 12 users, mUsers holds 8 and mCount is 12, so position 7 shows "+4" with
        // the overlay. With 8 or fewer, mCount equals the list size and no overlay appears.
        if (holder != null)
            holder.bind(mUsers.get(position), mCount - mUsers.size(), position == 7 && mCount > mUsers.size());
    }

    /**
     * Appends to the existing list rather than replacing it. Past eight users, only the first
     * eight are kept and mCount records the full size; at eight or fewer, mCount is the
     * accumulated list size.
     */
    public void setData(List<UserModel> data) {
        if (data.size() <= 8) {
            mUsers.addAll(data);
            mCount = mUsers.size();
        } else {
            for (int i = 0; i < 8; i++) {
                mUsers.add(data.get(i));
            }
            mCount = data.size();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }
}
