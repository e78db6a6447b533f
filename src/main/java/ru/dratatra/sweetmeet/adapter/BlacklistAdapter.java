/*
 * List adapter that turns JSON arrays of user objects into UserModel rows. setData replaces the
 * list and addData appends a further page; both end in a refresh through addData's
 * notifyDataSetChanged. Each row shows the name, the city and the medium avatar.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.databinding.ListItemBlacklistBinding;
import ru.dratatra.sweetmeet.models.user.UserModel;

/**
 * The users of the blacklist as meeting.getBlacklist pages them.
 */
public class BlacklistAdapter extends BaseAdapter {

    private final List<UserModel> mUsers = new ArrayList<>();

    public void setData(JsonArray list) {
        mUsers.clear();
        addData(list);
    }

    public void addData(JsonArray list) {
        // A null array adds nothing but still notifies. Elements that are not JSON objects, such
        // as JSON null, are skipped.
        if (list != null) {
            for (JsonElement element : list) {
                if (element instanceof JsonObject) {
                    mUsers.add(new UserModel(element.getAsJsonObject()));
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mUsers.size();
    }

    @Override
    public UserModel getItem(int position) {
        return mUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is re-bound instead of being inflated again.
        ListItemBlacklistBinding binding = convertView == null
                ? ListItemBlacklistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                : ListItemBlacklistBinding.bind(convertView);

        UserModel user = getItem(position);
        binding.username.setText(user.getName());
        binding.city.setText(user.getCity());
        if (user.getAvatar() != null) {
            binding.avatar.setImageURI(user.getAvatar().getMedium());
        } else {
            // Rows are recycled, so the old picture must be cleared; without this, a user with no
            // avatar would show the avatar of the row this view last held.
            binding.avatar.setImageDrawable(null);
        }
        // The code offers no call that takes a user off the blacklist.
        binding.skip.setVisibility(View.GONE);

        return binding.getRoot();
    }
}
