/*
 * Shows blurred user avatars with names built from a JSON array, and always presents at least four
 * rows. Rows past the loaded users bind a null model, which shows a more strongly processed stock
 * image and a name placeholder. Avatars load through Fresco with
 * BluringAndPixelationPostprocessor, and each load reuses the view's previous controller.
 */
package ru.dratatra.sweetmeet.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.my.target.LayoutInflaterHelper;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.BluringAndPixelationPostprocessor;

import sg.bigo.ads.a.HierarchyHelper;

public class UnlockSympathyAdapter extends RecyclerView.Adapter<UnlockSympathyAdapter.ViewHolder> {

    private List<UserModel> mDataSet = new ArrayList<>();

    public UnlockSympathyAdapter() {

    }

    /**
     * Appends to the users already held rather than replacing them. A null array adds nothing but
     * still triggers a full redraw. Each element must be a JSON object, or getAsJsonObject throws.
     */
    public void add(JsonArray jsonArray) {
        if (jsonArray != null) {
            for (JsonElement element : jsonArray) {
                mDataSet.add(new UserModel(element.getAsJsonObject()));
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // At least four rows: 0 to 3 users give 4, and more give the real count. With 2 users,
        // positions 2 and 3 bind null and show placeholders.
        return mDataSet.size() > 3 ? mDataSet.size() : 4;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflaterHelper.inflate(parent, R.layout.list_item_unlock_sympathy, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserModel userModel = null;
        // Any position past the loaded users leaves userModel null, which bind turns into a
        // placeholder row.
        if (mDataSet != null && mDataSet.size() > 0 && mDataSet.size() > position) {
            userModel = mDataSet.get(position);
        }

        holder.bind(userModel);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an id does not stay with a user if the list order changes.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View item;

        public TextView userName;
        public SimpleDraweeView avatar;

        public View usernamePlaceholder;

        public ViewHolder(View item) {
            super(item);

            this.item = item;

            this.item.setTag(this);

            userName  = item.findViewById(R.id.username);
            avatar = item.findViewById(R.id.avatar);
            usernamePlaceholder = item.findViewById(R.id.username_placeholder);
        }

        public void bind(UserModel userModel) {
            ImageRequest imageRequest = null;

            // Both name views are hidden first, so a recycled holder shows exactly one of them
            // after this bind.
            userName.setVisibility(View.GONE);
            usernamePlaceholder.setVisibility(View.GONE);

            if (userModel != null) {
                String userNameString = userModel.getName();
                userName.setText(userNameString);

                // A real user's small avatar URL is processed with arguments 20 and 0.01f. The
                // placeholder branch uses 35 instead of 20, with the same processor name.
                ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(userModel.getAvatar().getSmall()));
                imageRequestBuilder.setPostprocessor(new BluringAndPixelationPostprocessor("whoWannaMeetGuestsAvatarProcessor", 20, 0.01f));
                imageRequest = imageRequestBuilder.build();

                userName.setVisibility(View.VISIBLE);
            } else {
                ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.im_popularity_woman);
                imageRequestBuilder.setPostprocessor(new BluringAndPixelationPostprocessor("whoWannaMeetGuestsAvatarProcessor", 35, 0.01f));

                imageRequest = imageRequestBuilder.build();
                usernamePlaceholder.setVisibility(View.VISIBLE);
            }

            PipelineDraweeControllerBuilder draweeControllerBuilder = Fresco.getDraweeControllerBuilderSupplier().get();
            draweeControllerBuilder.setImageRequest(imageRequest);
            // Passing the old controller lets Fresco reuse it when a recycled view is bound again.
            draweeControllerBuilder.setOldController(avatar.getController());

            DraweeController avatarDraweeController = draweeControllerBuilder.build();

            HierarchyHelper.setFocusPoint(0.5f, 0.0f, avatar.getHierarchy());
            avatar.setController(avatarDraweeController);
        }
    }
}
