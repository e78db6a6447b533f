/*
 * Shows an editable age-range item in the profile list and reports the range the user picks. The
 * delegate inflates one of two layouts depending on the personal-assistant flag, and its view
 * holder fills a title, a subtitle, a range bar and a coloured summary line from a
 * MyProfileEditableTarget. While the user drags, the range bar's change listener rewrites the
 * summary. When the finger lifts, the touch listener passes the item's subtype and the current pin
 * values to the TargetSelectionListener given at construction.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.materialrangebar.RangeBar;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileEditableTarget;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

public class MyProfileItemEditableTargetDelegate implements IUserProfileViewHolderDelegate {

    private TargetSelectionListener listener;

    public MyProfileItemEditableTargetDelegate(TargetSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is checked each time a holder is created, so a change to it affects only holders
     * created afterwards.
     */
    private int getLayout() {
        return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ?
                R.layout.view_personal_assistant_my_profile_editable_target_item :
                R.layout.view_my_profile_editable_target_item;
    }

    /**
     * The cast only works if the adapter routes MyProfileEditableTarget items to this delegate;
     * any other item type throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int position) {
        ((ViewHolder) holder).bind((MyProfileEditableTarget) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvSubtitle;
        private RangeBar rangeBar;
        private TextView tvRangeSelector;

        public ViewHolder(View itemView) {
            super(itemView);

            tvRangeSelector = itemView.findViewById(R.id.tvRangeSelector);
            rangeBar = itemView.findViewById(R.id.rangeBar);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        }

        public void bind(MyProfileEditableTarget item) {
            tvTitle.setText(item.getTitle());
            tvSubtitle.setText(item.getAgeSubtitle());

            // With an interval of 1, every whole number between the item's min and max is a stop
            // the pins can land on.
            rangeBar.setTickInterval(1);
            rangeBar.setTickEnd(item.getMax());
            rangeBar.setTickStart(item.getMin());

            // Selected values are clamped into the bar's bounds before the pins are placed; with
            // min 18, max 60 and a selection of 16–70, the pins go to 18 and 60.
            rangeBar.setRangePinsByValue(Math.max(item.getSelectedMin(), item.getMin()),
                    Math.min(item.getSelectedMax(), item.getMax()));

            // The mask gets a single argument, the range text such as "25 - 35".
            String str = String.format(
                    item.getTargetAgeMask(),
                    String.format("%d - %d", item.getSelectedMin(), item.getSelectedMax())
            );
            // The range is wrapped in a font tag so that Html.fromHtml colours it after the target
            // text and a comma.
            str = item.getTargetText() + ", <font color=\"#FF596B\">" + str + "</font>";
            tvRangeSelector.setText(Html.fromHtml(str));

            // The listener is replaced on every bind, so a recycled holder updates the summary
            // only for the item it currently shows.
            rangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onTouchStarted(RangeBar rangeBar) {

                }

                @Override
                public void onTouchEnded(RangeBar rangeBar) {

                }

                @Override
                public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                    // Pin values arrive as strings, so they are joined directly, giving the same
                    // "from - to" shape used at bind time.
                    String str = String.format(item.getTargetAgeMask(), leftPinValue + " - " + rightPinValue);
                    str = item.getTargetText() + ", <font color=\"#FF596B\">" + str + "</font>";
                    tvRangeSelector.setText(Html.fromHtml(str));
                }
            });

            // Report the chosen range once the finger is lifted
            rangeBar.setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    listener.onTargetAgeSelected(item.getSubtype(),
                            rangeBar.getLeftPinValue(),
                            rangeBar.getRightPinValue()
                    );

                // Returning false leaves the event unconsumed, so the range bar still handles the
                // drag itself.
                return false;
            });
        }
    }

    /**
     * The subtype and both pin values are passed as strings, read from the bar at the moment the
     * finger lifts.
     */
    public interface TargetSelectionListener {
        void onTargetAgeSelected(String targetType, String from, String to);
    }
}
