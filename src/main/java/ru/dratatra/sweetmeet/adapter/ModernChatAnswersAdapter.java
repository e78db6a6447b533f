/*
 * Shows the answer controls for the chat assistant's current question in a RecyclerView. setData
 * stores the message and its answers, and the message's bot answer type then picks both the row
 * layout (getItemViewType, onCreateViewHolder) and the binding (onBindViewHolder). Plain answers
 * each become one button row. Wheel and tags types keep the answer list empty and draw a single
 * row from the message's question item. Every user choice goes out through the OnAnswerClick
 * callback, which the adapter hands to each ViewHolder.
 */
package ru.dratatra.sweetmeet.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.materialrangebar.RangeBar;
import com.google.android.material.chip.ChipGroup;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.messages.AssistQuestionItem;
import ru.dratatra.sweetmeet.models.messages.UserMessage;
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper;

public class ModernChatAnswersAdapter extends RecyclerView.Adapter<ModernChatAnswersAdapter.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; SELECTOR
     * (0) is also the fallback when no message is set.
     */
    private final int SELECTOR = 0;
    private final int DIAPOSON = 1;
    private final int RANGE = 2;
    private final int DATE = 3;
    private final int STRING = 4;
    private final int TAGS = 5;

    /**
     * Current question message, set by setData and read by getItemViewType and onBindViewHolder,
     * so binding needs setData to have run first.
     */
    private UserMessage mMessage;
    /**
     * Answers shown as rows; this stays empty for range and tags types, whose single row reads the
     * message instead.
     */
    private List<AssistQuestionItem.AssistAnswerItem> mAnswers = new ArrayList<>();
    private OnAnswerClick mCallback;

    public ModernChatAnswersAdapter(OnAnswerClick callback) {
        mCallback = callback;
    }

    /**
     * Empties the list without notifying the RecyclerView, so the rows refresh only at the next
     * setData or notify call.
     */
    public void clearAnswers() {
        mAnswers.clear();
    }

    public List<AssistQuestionItem.AssistAnswerItem> getAnswers() {
        return mAnswers;
    }

    /**
     * Returns the text of the answer at pos, or null when pos is past the end, which includes the
     * placeholder row of an empty list.
     */
    public String getItem(int pos) {

        if (pos >= mAnswers.size()) {
            return null;
        }
        return mAnswers.get(pos).getText();


    }

    @Override
    public int getItemCount() {

        // An empty list still yields one row, so wheel and tags questions, whose answers setData
        // never copies, get a single row to bind.
        if(mAnswers.size() <= 0) {
            return 1;
        } else {
            return mAnswers.size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With no message or no type, the row falls back to SELECTOR (0); unknown types fall
        // through to the default branch and use TAGS.
        if(mMessage != null && mMessage.getBotAnswerType() != null) {

            Log.e("BotAnswerType", mMessage.getBotAnswerType());
            switch (mMessage.getBotAnswerType())
            {
                case "selector":
                case "done":
                case "photo":
                    return SELECTOR;
                case "diapason":
                    return DIAPOSON;
                case "range_selector":
                case "range_diapason":
                    return RANGE;
                case "date":
                    return DATE;
                case "string":
                    return STRING;
                case "tags":
                default:
                    return TAGS;
            }
        }

        return 0;
    }

    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case RANGE: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bot_answers_dialog_modern_wheel_item, parent, false);
                break;
            }
            case DIAPOSON: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bot_answer_diaposon_item, parent, false);
                break;
            }
            case STRING: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_answers_one_item, parent, false);
                // Inflating the free-text row asks the host to show its text input.
                if(mCallback != null) {
                    mCallback.showInput();
                }
                break;
            }
            case TAGS: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_answers_tags_one_item, parent, false);
                break;
            }
            // SELECTOR and DATE both use the plain button layout.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_modern_answers_one_item, parent, false);
        }

        return new ViewHolder(view, mCallback);
    }

    /**
     * A null message or null answers leave the previous state untouched; getBotAnswerType must be
     * non-null here, since equals is called on it.
     */
    public void setData(UserMessage message, List<AssistQuestionItem.AssistAnswerItem> answers) {
        if(answers == null || message == null) {
            return;
        }

        mMessage = message;
        mAnswers.clear();

        // Range and tags types take their options from the message's question item during binding,
        // so only the other types copy the answers.
        if(!message.getBotAnswerType().equals("range_diapason") && !message.getBotAnswerType().equals("range_selector") && !message.getBotAnswerType().equals("tags")) {
            mAnswers.addAll(answers);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bind method is picked by the raw type string, not by the view type code; for an
        // empty list the default branch passes null, and bind then skips the button.
        switch (mMessage.getBotAnswerType()) {

            case "range_diapason":
            case "range_selector": {
                holder.bindWheel(mMessage);
                break;
            }
            case "tags": {
                holder.bindTags(mMessage);
                break;
            }
            default:
                List<AssistQuestionItem.AssistAnswerItem> answers = mAnswers;
                holder.bind(answers != null && answers.size() > 0 ? mAnswers.get(position) : null);
        }
    }

    /**
     * Events reported to the host: a button position, free text, the joined tag selection with its
     * count, a wheel value, and the request to show the text input.
     */
    public interface OnAnswerClick {
        void onClick(int position);
        void onClick(String text);
        void onTagsSelected(String text, int count);
        void onWheelItemSelected(String value);
        void showInput();
    }

    /**
     * Holds every widget that any row layout may contain; findViewById leaves absent ones null, so
     * each bind method only acts on a layout that has its widgets.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mAnswerContainer;
        private TextView mButton;
        //tags
        private HashSet<String> tagsChecked = new HashSet<>();
        private ChipGroup tagsGroup;

        // wheel
        private NumberPicker mNumberPicker;

        private OnAnswerClick mCallback;

        // Diaposon
        TextView leftValue;
        TextView rightValue;
        RangeBar diaposon;

        public ViewHolder(@NonNull View itemView, OnAnswerClick callback) {
            super(itemView);
            if(callback != null) {
                this.mCallback = callback;
            }

            mAnswerContainer = itemView.findViewById(R.id.btn_container);
            mButton = itemView.findViewById(R.id.btn_text);
            tagsGroup = itemView.findViewById(R.id.answers_tags_interests_chip_group);
            mNumberPicker = itemView.findViewById(R.id.wheel_selector);

            leftValue = itemView.findViewById(R.id.user_pref_dummy_left_value);
            rightValue = itemView.findViewById(R.id.user_pref_dummy_right_value);
            diaposon = itemView.findViewById(R.id.user_pref_dummy_rangebar);

        }

        /**
         * Sets the button text and click handler for answer rows, and for the diapason layout
         * starts the range bar at 18 to 99 with matching labels.
         */
        public void bind(AssistQuestionItem.AssistAnswerItem answer) {
            if(mAnswerContainer != null && mButton != null && answer != null) {
                mButton.setText(answer.getText());

                mAnswerContainer.setOnClickListener(v -> {
                    // The position is read at click time, so it matches the row even after the
                    // list has changed.
                    mCallback.onClick(getAdapterPosition());
                });
            }

            if(diaposon != null) {
                diaposon.setTickEnd(99);
                diaposon.setTickStart(18);
                leftValue.setText("18");
                rightValue.setText("99");

                // Mirrors the pin values into the two labels as the range bar moves; nothing is
                // sent to the callback.
                diaposon.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                    @Override
                    public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                        if(leftValue != null) {
                            leftValue.setText(leftPinValue);
                        }
                        if(rightValue != null) {
                            rightValue.setText(rightPinValue);
                        }
                    }

                    @Override
                    public void onTouchStarted(RangeBar rangeBar) {

                    }

                    @Override
                    public void onTouchEnded(RangeBar rangeBar) {

                    }
                });
            }
        }

        /**
         * Rebuilds the chip group from the question item's answers, clearing old chips and
         * selections first, so a rebound holder starts with nothing selected.
         */
        public void bindTags(UserMessage message) {
            tagsChecked.clear();
            if (tagsGroup != null) {
                tagsGroup.removeAllViews();
            }

            for (AssistQuestionItem.AssistAnswerItem answer : message.getQuestionItem().getAnswers()) {
                View tagView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_assist_tag_interest_view, tagsGroup, false);
                LinearLayout tagInterestLayout = tagView.findViewById(R.id.chip_container);
                TextView tagInterestText = tagView.findViewById(R.id.tag_interest_text);
                ImageView tagInterestIcon = tagView.findViewById(R.id.tag_interest_icon);

                // The icon is set only when PrefIconHelper resolves one for the answer's icon
                // name; otherwise the layout's default stays.
                if (tagInterestIcon != null && answer.getIcon() != null && PrefIconHelper.getIconInSources(answer.getIcon()) != null) {
                    tagInterestIcon.setImageDrawable(PrefIconHelper.getIconInSources(answer.getIcon()));
                }

                if (tagInterestText != null) {
                    tagInterestText.setText(answer.getText());
                }

                // A tap toggles the tag by its text, so two answers with equal text share one
                // selection.
                tagView.setOnClickListener(v -> {
                    if (tagsChecked.contains(answer.getText())) {
                        tagsChecked.remove(answer.getText());
                    } else {
                        tagsChecked.add(answer.getText());
                    }

                    // No more than five tags may be selected
                    if (tagsChecked.size() > 5) {
                        // Example: with five tags selected, tapping a sixth makes the size 6, so
                        // it is removed again and the handler returns before recolouring or
                        // notifying.
                        tagsChecked.remove(answer.getText());
                        return;
                    }

                    if (tagInterestLayout != null) {
                        // An accent background marks a selected tag, a white one an unselected
                        // tag.
                        tagInterestLayout.setBackground(tagsChecked.contains(answer.getText()) ? ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg__accent_radius_90) : ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg__white_radius_90));
                    }
                    if (mCallback != null) {
                        // The callback gets all selected texts joined by commas, in HashSet
                        // iteration order, plus their count.
                        mCallback.onTagsSelected(TextUtils.join(",", tagsChecked), tagsChecked.size());
                    }
                });

                if (tagsGroup != null) {
                    tagsGroup.addView(tagView);
                }
            }
        }

        /**
         * Fills the wheel with either the answer texts (range_selector) or every integer from min
         * to max inclusive plus the postfix; for example min 18, max 20 and postfix "cm" give "18
         * cm", "19 cm", "20 cm".
         */
        public void bindWheel(UserMessage message) {
            AssistQuestionItem questionItem = message.getQuestionItem();
            ArrayList<String> displayedValues = new ArrayList<>();

            if(questionItem.getType().equals("range_selector")) {
                for(AssistQuestionItem.AssistAnswerItem item : questionItem.getAnswers()) {
                    displayedValues.add(item.getText());
                }
            } else {
                for (int i = questionItem.getMin(); i < questionItem.getMax() + 1; i++) {
                    displayedValues.add(String.format(Locale.getDefault(), "%d %s", i, questionItem.getPostfix()));
                }
            }

            String[] values = displayedValues.toArray(new String[0]);

            // Picker values run from 1 to values.length, so value v shows values[v - 1].
            mNumberPicker.setMinValue(1);
            mNumberPicker.setMaxValue(values.length);
            mNumberPicker.setDisplayedValues(values);

            // range_selector keeps the picker's current value, while numeric wheels start at the
            // default; with no default, min 18 and max 20 give (20 + 18) / 2 - 18 + 1 = 2, which
            // shows "19 cm".
            if(!questionItem.getType().equals("range_selector")) {
                // The default is found by rebuilding its display string (value, space, postfix)
                // and taking its index plus one.
                if(questionItem.getDefaultValue() != null) {
                    mNumberPicker.setValue(displayedValues.indexOf(questionItem.getDefaultValue() + " " + questionItem.getPostfix()) + 1);
                } else {
                    // Integer midpoint of min and max, turned into its 1-based picker value.
                    mNumberPicker.setValue((questionItem.getMax() + questionItem.getMin()) / 2 - questionItem.getMin() + 1);
                }
            }

            // Reports the starting value right away, so the host has a selection even if the user
            // never turns the wheel.
            if(mCallback != null) {
                mCallback.onWheelItemSelected(values[mNumberPicker.getValue() - 1]);
            }

            // Each later turn reports the newly shown text.
            mNumberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                String value = values[newVal - 1];
                if(mCallback != null) {
                    mCallback.onWheelItemSelected(value);
                }
            });
        }


    }
}
