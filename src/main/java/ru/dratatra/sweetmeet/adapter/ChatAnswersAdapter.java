/*
 * Shows the answer choices for a bot chat message and reports the user's pick through
 * OnAnswerClick. setData stores the message and copies the candidate strings into one list that
 * the adapter keeps for its whole life. The message's bot answer type picks one view type for
 * every row, the view type picks the layout, and each ViewHolder wires up whichever controls that
 * layout contains. Button rows report their adapter position, while number picker and range rows
 * report a string value from a send button. With no candidates, one row is still shown and bound
 * with null.
 */
package ru.dratatra.sweetmeet.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.materialrangebar.RangeBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.messages.UserMessage;

public class ChatAnswersAdapter extends RecyclerView.Adapter<ChatAnswersAdapter.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; every row
     * of one message gets the same code, because it comes from the message and not from the
     * answer.
     */
    private final int SELECTOR = 0;
    private final int DIAPOSON = 1;
    private final int RANGE = 2;
    private final int DATE = 3;
    private final int STRING = 4;

    /**
     * Created once and only cleared or refilled, so the list returned by getAnswers follows later
     * setData and clearAnswers calls.
     */
    private List<String> mAnswers = new ArrayList<>();
    private UserMessage mMessage;
    private OnAnswerClick mCallback;

    public ChatAnswersAdapter(OnAnswerClick callback) {

        mCallback = callback;
    }

    public void clearAnswers() {

        mAnswers.clear();
    }

    public List<String> getAnswers() {
        return mAnswers;
    }

    /**
     * Returns null instead of throwing for positions past the list, for example position 0 of the
     * single placeholder row shown when there are no answers.
     */
    public String getItem(int position) {
        return position < mAnswers.size() ? mAnswers.get(position) : null;
    }

    @Override
    public int getItemCount() {

        // An empty list still reports one row so the answer area shows one control, which
        // onBindViewHolder binds with null; 0 answers gives a count of 1, and 3 answers gives 3.
        return mAnswers.size() <= 0 ? 1 : mAnswers.size();
    }

    @Override
    public int getItemViewType(int position) {

        // With no message or no answer type, and for any type string not matched below, the code
        // is 0, which selects the selector layout.
        if (mMessage == null || mMessage.getBotAnswerType() == null) {
            return 0;
        }

        Log.e("BotAnswerType", mMessage.getBotAnswerType());

        switch (mMessage.getBotAnswerType()) {
            case "selector":
                return SELECTOR;
            case "diapason":
                return DIAPOSON;
            case "range":
                return RANGE;
            case "date":
                return DATE;
            case "string":
                return STRING;
        }

        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // The date code has no case of its own here, so it falls to the default single-button
        // layout, the same one selector uses.
        switch (viewType) {
            case SELECTOR:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_answers_one_item, parent, false);
                break;
            case DIAPOSON:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bot_answer_diaposon_item, parent, false);
                break;
            case RANGE:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bot_answers_dialog_wheel_item, parent, false);
                break;
            // Creating a string-type holder also asks the callback to show text input, so this
            // happens each time the list creates such a holder, not on each bind.
            case STRING:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_answers_one_item, parent, false);
                if (mCallback != null)
                    mCallback.showInput();
                break;
            default:
                view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_answers_one_item, parent, false);
                break;
        }


        return new ViewHolder(view, mCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A non-empty list binds its entry at the position; the empty case binds null, which
        // leaves a button row's text and click listener unset.
        holder.bind(mAnswers != null && mAnswers.size() > 0 ?
            mAnswers.get(position) : null);
    }

    /**
     * The candidates list must be non-null, since addAll is called on it; the whole list is
     * redrawn after the swap.
     */
    public void setData(UserMessage message, List<String> candidates) {

        mMessage = message;
        mAnswers.clear();
        mAnswers.addAll(candidates);

        notifyDataSetChanged();
    }

    /**
     * onClick(int) receives the position of a tapped button row, onClick(String) receives a value
     * from a picker or range row, and showInput is called when a string-type holder is created.
     */
    public interface OnAnswerClick {
        void onClick(int position);

        void onClick(String value);

        void showInput();
    }

    /**
     * Views are looked up by id in whichever layout was inflated, so ids absent from that layout
     * leave their fields null, and bind uses those null checks to decide which controls to set up.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mAnswerContainer;
        private TextView mButton;
        private NumberPicker mNumberPicker;
        private Button mPickerSend;

        private OnAnswerClick mCallback;

        TextView leftValue;
        TextView rightValue;
        RangeBar diaposon;


        public ViewHolder(@NonNull View itemView, OnAnswerClick callback) {
            super(itemView);

            if (callback != null) {
                mCallback = callback;
            }

            mAnswerContainer = itemView.findViewById(R.id.btn_container);
            mButton = itemView.findViewById(R.id.btn_text);
            mNumberPicker = itemView.findViewById(R.id.answers_wheel_picker);
            mPickerSend = itemView.findViewById(R.id.answers_send);
            leftValue = itemView.findViewById(R.id.user_pref_dummy_left_value);
            rightValue = itemView.findViewById(R.id.user_pref_dummy_right_value);
            diaposon = itemView.findViewById(R.id.user_pref_dummy_rangebar);
        }

        public void bind(String value) {

            // A button row needs both its text view and a value, so the null placeholder row gets
            // no click listener.
            if (mButton != null && value != null) {
                mButton.setText(value);

                mButton.setOnClickListener(v -> mCallback.onClick(getAdapterPosition()));
            }

            if (mNumberPicker != null && mPickerSend != null) {
                // The picker offers 18 through 255, and its send button reports the chosen number
                // as text, for example "30".
                mNumberPicker.setMinValue(18);
                mNumberPicker.setMaxValue(255);

                mPickerSend.setOnClickListener(v -> {

                    mCallback.onClick(String.valueOf(mNumberPicker.getValue()));
                });
            }

            // A layout with a range bar and a send button shows a range from 18 to 99; the two
            // labels start at those ends and follow the pins as they move.
            if (diaposon != null && mPickerSend != null) {
                diaposon.setTickEnd(99);
                diaposon.setTickStart(18);

                leftValue.setText(String.valueOf(18));
                rightValue.setText(String.valueOf(99));

                diaposon.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {


                    @Override
                    public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                        if (leftValue != null) {
                            leftValue.setText(leftPinValue);
                        }
                        if (rightValue != null) {
                            rightValue.setText(rightPinValue);
                        }

                    }

                    @Override
                    public void onTouchEnded(RangeBar rangeBar) {

                    }

                    @Override
                    public void onTouchStarted(RangeBar rangeBar) {

                    }


                });

                mPickerSend.setOnClickListener(v -> {
                    // Sends both pin values joined by a hyphen, so pins at 25 and 40 give "25-40".
                    mCallback.onClick((String.format(Locale.getDefault(), "%s-%s", diaposon.getLeftPinValue(), diaposon.getRightPinValue())));
                });
            }

        }


    }
}
