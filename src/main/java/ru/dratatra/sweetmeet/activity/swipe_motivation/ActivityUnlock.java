/*
 * Shows the sympathy-unlock screen. It records in SharedPrefs that the claim screen was shown,
 * displays the current and maximum swipe counts, and loads likes from meeting.getLikesToOpen into
 * an inner adapter. Tapping any row sends meeting.openLike. If the response carries an openedUser
 * object with an id, the screen opens ActivityUnlocked with that id and closes itself. The
 * preloader is visible while a request runs and is hidden in every callback path shown, except
 * when that request's success handling throws before reaching it. The inner adapter uses the
 * activity's preloader and navigation methods, so it is an inner class tied to this activity.
 */
package ru.dratatra.sweetmeet.activity.swipe_motivation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ActivityUnlock extends BaseActivity {

    @BindView(R.id.rlOpenSympathy)
    RecyclerView rlOpenSympathy;
    @BindView(R.id.preloader)
    FrameLayout preloader;
    @BindView(R.id.tvSwipesCount)
    TextView tvSwipesCount;
    @BindView(R.id.tvSwipesMax)
    TextView tvSwipesMax;

    /**
     * Filled with users once the likes request returns.
     */
    private UnlockAdapter mAdapter;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_swipe_motivation_unlock;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set on every creation before the request is sent, so the flag is stored even if loading
        // later fails.
        SharedPrefs.getInstance().set("isClaimScreenShowed", true);

        mAdapter = new UnlockAdapter();
        rlOpenSympathy.setAdapter(mAdapter);
        tvSwipesCount.setText(FeedConfigProvider.getInstance().getCurrentSwipesToUnlock() + "");
        tvSwipesMax.setText("/" + FeedConfigProvider.getInstance().getMaxSwipesToUnlock());


        final OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        final OapiRequest request = new OapiRequest("meeting.getLikesToOpen", parameters);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject object) {

                // Without "list" the method hides the preloader and returns early.
                if (!object.has("list")) {
                    preloader.setVisibility(View.GONE);
                    return;
                }

                JsonArray array = object.get("list").getAsJsonArray();

                int likesCount = array.size();

                // Parsed users go into the adapter before the statistics event, which reports the
                // raw array size.
                mAdapter.add(array);


                HashMap<String, Object> params = new HashMap<>();
                // Sends the number of likes, for example 3 for a three-element list.
                params.put("count_sympathies", likesCount);
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "SWIPE_MOTIVATOR", "popup_list_for_open_shown", params);


                preloader.setVisibility(View.GONE);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                preloader.setVisibility(View.GONE);
            }
        });
    }


    @OnClick(R.id.up_back_arrow)
    public void onGoSwipe() {
        finish();
    }

    /**
     * onBindViewHolder only attaches the click handler and puts no user data in the row, so every
     * row behaves as the same tappable slot.
     */
    public class UnlockAdapter extends RecyclerView.Adapter<UnlockAdapter.ViewHolder> {

        /**
         * Grows with each add call and is never cleared, so repeated calls append.
         */
        private List<UserModel> mDataSet = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_sympathy_to_open, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Every position gets the same handler, and neither position nor view selects which
            // user is opened.
            holder.itemView.setOnClickListener(view -> onSympathyClicked(view));
        }

        private void onSympathyClicked(View view) {

            StatisticsManager.getInstance().send("SWIPE_MOTIVATOR", "open_sympathy_clicked");

            // Shown before the request; the callbacks below hide it again.
            preloader.setVisibility(View.VISIBLE);
            OapiRequest.Parameters parameters = new OapiRequest.Parameters();

            OapiRequest request = new OapiRequest("meeting.openLike", parameters);
            request.send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onSuccess(@NonNull JsonObject object) {
                    try {
                        // The instanceof checks guard the casts. A missing or non-object
                        // openedUser, or a missing or non-primitive id, skips navigation and only
                        // hides the preloader.
                        if (object.has("openedUser") && object.get("openedUser") instanceof com.google.gson.JsonObject) {
                            JsonObject openedUser = object.get("openedUser").getAsJsonObject();
                            if (openedUser.has("id") && openedUser.get("id") instanceof JsonPrimitive) {
                                String id = openedUser.get("id").getAsString();

                                Intent intent = new Intent(ActivityUnlock.this, ActivityUnlocked.class);
                                // The extra key is a literal string, so whatever reads it must use
                                // exactly the same text.
                                intent.putExtra("ActivityUnlocked.PARAM_USER_ID", id);
                                goToActivity(intent);
                                // Closing here means back navigation from the next screen does not
                                // return to this one.
                                finish();
                            }
                        }
                    } catch (Exception ignore) {
                    }

                    // Also runs after navigation has started, and after any exception caught
                    // above.
                    preloader.setVisibility(View.GONE);
                }

                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {
                    preloader.setVisibility(View.GONE);
                    if (error != null) {
                        // With no error object, the failure shows nothing beyond hiding the
                        // preloader.
                        Toast.makeText(ActivityUnlock.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });

        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public int getItemCount() {

            // At least four rows are always reported: 0 to 3 users give a count of 4, and 5 users
            // give 5.
            return mDataSet.size() > 3 ? mDataSet.size() : 4;
        }

        public void add(JsonArray array) {
            // A null array adds nothing but still triggers a refresh.
            if (array != null) {
                for (JsonElement jsonElement : array) {
                    // Each element must be a JSON object, since getAsJsonObject throws on anything
                    // else and stops the loop partway.
                    mDataSet.add(new UserModel(jsonElement.getAsJsonObject()));
                }
            }
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View v) {
                super(v);
            }
        }
    }

}
