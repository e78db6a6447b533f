/*
 * Keeps a growing list of users parsed from JSON arrays and binds each one into a list row showing
 * name with age, city, avatar and a message button. add appends parsed users and refreshes the
 * list. getView reuses recycled rows through a ViewHolder kept in the row's tag. It also wires row
 * and button taps to the registered OnActionClickListener.
 */
package ru.dratatra.sweetmeet.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class LikesAdapter extends BaseAdapter {

    private List<UserModel> mDataSet = new ArrayList<>();
    private OnActionClickListener mOnActionClickListener;

    public List<UserModel> getItems() {
        return mDataSet;
    }

    /**
     * Each element must be a JSON object, because getAsJsonObject is called on it. Users are only
     * appended, so repeated calls add up.
     */
    public void add(JsonArray likes) {
        for (JsonElement element : likes) {
            mDataSet.add(new UserModel(element.getAsJsonObject()));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    /**
     * Positions outside 0..count-1 return null instead of throwing, and getView checks for that
     * null before binding.
     */
    @Override
    public UserModel getItem(int position) {
        if (position >= 0 && position < getCount()) {
            return mDataSet.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        final ViewHolder holder;
        final UserModel user = getItem(position);

        // A new row gets its holder here, while a recycled row already carries one in its tag, so
        // both paths read the holder from the tag below.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_likes, parent, false);
            // The holder attaches itself to the view as its tag
            new ViewHolder(view);
        } else {
            view = convertView;
        }
        holder = (ViewHolder) view.getTag();

        if (user != null) {
            String name = user.getName();
            // Age is added only when positive: a user aged 25 shows "Name, 25", and one with age 0
            // shows just "Name".
            if (user.getAge() > 0) {
                name += ", " + user.getAge();
            }
            holder.userName.setText(name);
            holder.userInfo.setText(user.getCity());

            RoundingParams roundingParams = RoundingParams.fromCornersRadius(0.5f);
            holder.avatar.getHierarchy().setRoundingParams(roundingParams);

            // The button label picks a feminine or masculine string resource from the user's
            // gender.
            holder.button.setText(user.isFemale()
                                    ? R.string.btn_write_w
                                    : R.string.btn_write_m);

            holder.avatar.setImageURI(Uri.parse(user.getAvatar().getSmall()));
        }

        // Both listeners are set on every bind, so taps on a recycled row report this position and
        // user, not the ones the row was first bound to.
        holder.wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnActionClickListener.openProfile(v, position, user);
            }
        });

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnActionClickListener.openConversation(v, position, user);
            }
        });

        return view;
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        mOnActionClickListener = onActionClickListener;
    }

    public interface OnActionClickListener {
        void openConversation(View v, int position, UserModel user);
        void openProfile(View v, int position, UserModel user);
    }

    /**
     * Finds the row's child views once and stores itself as the row's tag, which getView reads
     * back for recycled rows.
     */
    public static class ViewHolder {
        public View item;
        public SimpleDraweeView avatar;
        public TextView userName;
        public TextView userInfo;
        public Button button;
        public LinearLayout wrapper;

        public ViewHolder(View item) {
            this.item = item;
            this.item.setTag(this);
            this.userName = item.findViewById(R.id.user_name);
            this.userInfo = item.findViewById(R.id.user_info);
            this.avatar = item.findViewById(R.id.avatar);
            this.button = item.findViewById(R.id.btn_message);
            this.wrapper = item.findViewById(R.id.item_wrapper);
        }
    }
}
