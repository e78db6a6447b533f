/*
 * Shows a mixed list in which String entries become plain text rows and other entries become user
 * cards with an open-profile button. getItemViewType chooses the layout from each entry's class,
 * and one ViewHolder class serves both layouts. bind fills in whichever views the layout contains.
 * Tapping a card's button passes that card's user to the OnSearchItemClick listener given to the
 * constructor.
 */
package ru.dratatra.sweetmeet.adapter;

import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class SettingSearchUserAdapter extends RecyclerView.Adapter<SettingSearchUserAdapter.ViewHolder> {

    public interface OnSearchItemClick {
        void onProfileOpen(UserModel user);
    }

    /**
     * Holds String and UserModel entries mixed together; the element type decides each row's view
     * type.
     */
    private List<Object> mItems = new ArrayList<>();
    private OnSearchItemClick mListener;

    public SettingSearchUserAdapter(OnSearchItemClick mListener) {
        this.mListener = mListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        // 0 type
        TextView dummyText;

        // 1 type
        TextView city;
        LinearLayout btnOpen;
        Button btnGo;
        SimpleDraweeView avatar;
        ImageView online,
                vip,
                bannerLogo;
        TextView costOpenText;
        LinearLayout wrapper;
        TextView username;
        TextView age;

        OnSearchItemClick mListener;


       /**
        * All views are looked up in both layouts; views a layout lacks come back null, so a text
        * row has null user fields and a user row has a null dummyText.
        */
       public ViewHolder (@NonNull View itemView, OnSearchItemClick listener) {
           super(itemView);
           dummyText = itemView.findViewById(R.id.dummy_text);

           city = itemView.findViewById(R.id.city);
           btnOpen = itemView.findViewById(R.id.btn_open);
           btnGo = itemView.findViewById(R.id.btn_go);
           avatar = itemView.findViewById(R.id.avatar);
           online = itemView.findViewById(R.id.online);
           vip = itemView.findViewById(R.id.ic_vip);
           bannerLogo = itemView.findViewById(R.id.banner_logo);
           costOpenText = itemView.findViewById(R.id.cost_open_text);
           wrapper = itemView.findViewById(R.id.wrapper);
           username = itemView.findViewById(R.id.username);
           age = itemView.findViewById(R.id.age);

           mListener = listener;

       }

       /**
        * Entries that are neither String nor UserModel get view type 1 but leave the row's views
        * unchanged.
        */
       public void bind (Object item) {
           if (item instanceof String) {

               if (dummyText != null) {
                   dummyText.setText((String) item);
               }

           } else if (item instanceof UserModel) {

               final UserModel mUsr = (UserModel) item;

               // City, online, vip, username and avatar are used without null checks, so the
               // user-row layout must contain all of them, and the user's avatar must not be null.
               city.setText(mUsr.getCity());

               if (btnOpen != null) btnOpen.setVisibility(View.GONE);

               if (btnGo != null) btnGo.setVisibility(View.VISIBLE);
               online.setVisibility(mUsr.isOnline() ? View.VISIBLE : View.INVISIBLE);
               vip.setVisibility(mUsr.isVip() ? View.VISIBLE : View.GONE);

               String banName = mUsr.getName();
               // The age is appended only when positive; a name with age 25 becomes "Name, 25",
               // and an age of 0 shows the name alone.
               if (mUsr.getAge() > 0) {
                   banName = new StringBuilder()
                           .append(banName)
                           .append(", ")
                           .append(Integer.toString(mUsr.getAge())).toString();
               }

               username.setText(banName);

               final PointF pointF = new PointF(0.5f, 0);
               GenericDraweeHierarchy hierarchy = avatar.getHierarchy();
               hierarchy.setActualImageFocusPoint(pointF);
               avatar.setImageURI(Uri.parse(mUsr.getAvatar().getSmall()));

               // A new listener is set on each bind, so a recycled holder opens the user it
               // currently shows, not the one it was created for.
               if (mListener != null && btnGo != null) {
                   btnGo.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                            mListener.onProfileOpen(mUsr);
                       }
                   });
               }
           }
       }

    }

    @Override
    public int getItemViewType(int position) {
        // Only Strings map to type 0; every other entry, null included, maps to type 1 and the
        // user-row layout.
        if (mItems.get(position) instanceof String) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public SettingSearchUserAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;

        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_dummy_text_item, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_who_wanna_meet, parent, false);
                break;
        }

        // Both view types share this ViewHolder class and the same listener; view stays null only
        // for a view type other than 0 or 1, which getItemViewType never returns.
        return new SettingSearchUserAdapter.ViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingSearchUserAdapter.ViewHolder holder, int position) {
        if (holder != null)
            holder.bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * A null list keeps the current items, but the notify call still runs; a non-null list is
     * stored by reference, not copied.
     */
    public void setItems (List<Object> items) {
        if (items != null) {
            mItems = items;
        }
        notifyDataSetChanged();
    }
}
