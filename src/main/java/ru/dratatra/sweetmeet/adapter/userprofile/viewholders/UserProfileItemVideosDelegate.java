/*
 * Supplies a profile row with a title and a horizontal set of video thumbnails. Each bind clears
 * the container and inflates one thumbnail view per VideoFeedItem, loading the image with Glide.
 * Tapping a thumbnail reports that item and its index to the OnVideosClickListener passed through
 * the delegate into each holder.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemVideos;
import ru.dratatra.sweetmeet.models.videos.VideoFeedItem;

public class UserProfileItemVideosDelegate implements IUserProfileViewHolderDelegate {

    /**
     * Handed to every holder at creation, since the static ViewHolder cannot read this field
     * itself.
     */
    private OnVideosClickListener listener;

    public UserProfileItemVideosDelegate(OnVideosClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int position) {
        ((ViewHolder) holder).bind((UserProfileItemVideos) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_profile_videos_item,
                parent, false), listener);
    }

    public interface OnVideosClickListener{
        void onVideoClick(VideoFeedItem video, int position);
    }

    /**
     * Static, so the listener arrives through the constructor instead of from the enclosing
     * delegate.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private LinearLayout videosContainer;
        private OnVideosClickListener videosClickListener;

        public ViewHolder(@NonNull View itemView, OnVideosClickListener videosClickListener) {
            super(itemView);

            title = itemView.findViewById(R.id.videos_title);
            videosContainer = itemView.findViewById(R.id.videos_container);

            // With a null argument the field simply stays null.
            if (videosClickListener != null){
                this.videosClickListener = videosClickListener;
            }
        }

        public void bind(UserProfileItemVideos data){
            // A null title leaves the previous text in place.
            if (this.title != null && data.getTitle() != null){
                this.title.setText(data.getTitle());
            }

            // Убираем ранее добавленные вьюхи перед заполнением списка заново
            videosContainer.removeAllViews();

            // One thumbnail view per list entry, added in list order.
            for(int i = 0; i < data.getList().size(); i++){
                View view = LayoutInflater.from(SweetMeet.getAppContext()).inflate(R.layout.view_profile_video_one_item,
                        videosContainer, false);

                VideoFeedItem videoFeedItem = data.getList().get(i);
                RoundedImageView imageView = view.findViewById(R.id.video_thumbnail);
                // Glide is bound to the application context, so the load does not follow any
                // screen's lifecycle.
                Glide.with(SweetMeet.getAppContext()).load(videoFeedItem.getVideoThumbUrl()).into(imageView);

                // The lambda needs an effectively final copy of i. For example, the third
                // thumbnail reports position 2, which is an index within this row's list and not
                // an adapter position.
                int finalI = i;

                imageView.setOnClickListener(v -> {
                    // Each thumbnail captures its own VideoFeedItem, so taps stay correct after a
                    // rebind replaces the views.
                    videosClickListener.onVideoClick(videoFeedItem, finalI);
                });


                videosContainer.addView(view);
            }

        }
    }

}
