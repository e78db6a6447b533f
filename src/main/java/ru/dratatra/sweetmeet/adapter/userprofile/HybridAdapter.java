/*
 * Shows an editable string choice as a list: row 0 is a free-text input, and the other rows are
 * fixed options taken from the item's list values. currentSelected marks one row, and each bind
 * styles that row as selected, shows the keyboard for the input row and attaches a text watcher to
 * it. The ViewHolder reports taps and typed text through OnItemClick with the adapter position and
 * a string. It never changes currentSelected itself, so the highlight moves only when the caller
 * calls setSelection. Layouts and option-row views depend on the personal assistant flag.
 */
package ru.dratatra.sweetmeet.adapter.userprofile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableStringWithSelector;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

public class HybridAdapter extends RecyclerView.Adapter<HybridAdapter.ViewHolder> {
    /**
     * The count includes the input row, so a list with 3 option values gives 4 rows.
     */
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * The row kind comes from the string itself: only the marker string is INPUT, and every other
     * value, option labels included, is SELECTOR.
     */
    public int getItemViewType(int position) {
        String element = mItems.get(position);
        if (element.equals("==||input||==")) {
            return INPUT;
        } else {
            return SELECTOR;
        }
    }


    /**
     * position is the adapter position. data is either the input text or an option label.
     */
    public interface OnItemClick {
        void onItemClick(int position, String data);
    }

    private final int INPUT = 0;
    private final int SELECTOR = 1;
    /**
     * Index of the highlighted row. It starts at 0, the input row, and only setSelection changes
     * it.
     */
    private int currentSelected = 0;

    /**
     * Replaces the rows with a new list. Binding still reads hint, text and length limits from the
     * item passed to the constructor.
     */
    public void setItem(MyProfileItemEditableStringWithSelector mItem) {
        mItems = new ArrayList<>();
        // the first row is the free-text input, the rest are selectable options
        mItems.add("==||input||==");
        // Options follow the iteration order of the values, so option k lands at row k + 1.
        mItems.addAll(mItem.getList().values());
        notifyDataSetChanged();
    }

    private List<String> mItems = new ArrayList<>();
    private MyProfileItemEditableStringWithSelector item;
    private OnItemClick listener;

    public HybridAdapter(OnItemClick listener, MyProfileItemEditableStringWithSelector item) {
        this.listener = listener;
        this.item = item;
    }

    /**
     * An unchanged position returns without a rebind. Otherwise every row is rebound, so both the
     * old and the new selected rows restyle. For example, moving from 0 to 2 unhighlights the
     * input row and highlights the second option.
     */
    public void setSelection(int position) {
        if (position == currentSelected) return;
        currentSelected = position;
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case INPUT:
                holder.bind(mItems.get(position), item, position == currentSelected);
                break;
            case SELECTOR:
                holder.bindRadioItem(mItems.get(position), item, position == currentSelected);
                break;
        }
    }

    @NonNull
    @Override
    public HybridAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated layout depends on the assistant flag at creation time. bindRadioItem reads
        // the same flag again to pick which views to fill.
        switch (viewType) {
            case INPUT:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ?
                                R.layout.list_item_personal_assistant_cusom_input_item :
                                R.layout.list_item_cusom_input_item, parent, false
                ), listener);
            case SELECTOR:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ?
                                R.layout.list_item_personal_assistant_basic_item_alt :
                                R.layout.list_item_basic_item_alt, parent, false
                ), listener);

            // getItemViewType only returns INPUT or SELECTOR, so this branch repeats the SELECTOR
            // layout.
            default:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ?
                                R.layout.list_item_personal_assistant_basic_item_alt :
                                R.layout.list_item_basic_item_alt, parent, false
                ), listener);
        }
    }

    /**
     * One holder class serves both layouts. findViewById returns null for ids a layout lacks,
     * which is why the binds null-check the views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        EditText editText;
        RadioButton radioButton;
        TextView text;
        RelativeLayout container;
        LinearLayout root;
        ImageView mark;
        FrameLayout hidden;
        private OnItemClick listener;
        /**
         * This flag records the last requested keyboard state. It flips at once, although the real
         * show or hide runs 300 ms later, so repeated binds in the same state post nothing.
         */
        private boolean isKeyboardShown;
        /**
         * The watcher is kept so it can be detached before a new one is made. Without this, a
         * recycled holder would pile up watchers reporting for earlier binds.
         */
        private TextWatcher watcher;
        private Drawable defaultRootBackground;

        public ViewHolder(@NonNull View itemView, OnItemClick listener) {
            super(itemView);
            editText = itemView.findViewById(R.id.etItem);
            radioButton = itemView.findViewById(R.id.rbItem);
            container = itemView.findViewById(R.id.container);
            hidden = itemView.findViewById(R.id.hidden);
            root = itemView.findViewById(R.id.root);
            text = itemView.findViewById(R.id.text);
            mark = itemView.findViewById(R.id.mark);
            // The root background is captured once from the inflated layout. It is restored later
            // for unselected rows in assistant mode.
            defaultRootBackground = root != null ? root.getBackground() : null;
            this.listener = listener;
        }

        /**
         * After 300 ms, focus moves from the EditText to the hidden view, and the soft keyboard is
         * closed with the EditText's window token.
         */
        private void hideKeyboard() {
            if (!isKeyboardShown) return;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                editText.clearFocus();
                hidden.requestFocus();
                InputMethodManager imm = (InputMethodManager) SweetMeet.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }, 300);
            isKeyboardShown = false;
        }

        /**
         * After 300 ms, the EditText takes focus and the soft input is toggled with SHOW_IMPLICIT.
         */
        private void showKeyboard() {
            if (isKeyboardShown) return;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) SweetMeet.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }, 300);
            isKeyboardShown = true;

        }

        public void bind(String el, MyProfileItemEditableStringWithSelector origin, boolean isSelected) {
            if (editText != null) {

                // The hint is white on the selected input row and bw20 otherwise.
                editText.setHintTextColor(isSelected ? ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_white) : ContextCompat.getColor(SweetMeet.getAppContext(), R.color.bw20));
                if (origin.getEditableHint() != null && origin.getEditableHint().length() > 0) {
                    editText.setHint(origin.getEditableHint());
                }
                // The text is only set when the origin has some. An empty or null value leaves
                // whatever the EditText already holds.
                if (origin.getText() != null && origin.getText().length() > 0) {
                    editText.setText(origin.getText());
                }
                // On finger lift this checks the radio and reports the origin's text, not the
                // typed text. Returning false lets the EditText still handle the touch for focus
                // and cursor.
                editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (radioButton != null) {
                                radioButton.setChecked(true);
                            }
                            if (listener != null) {
                                listener.onItemClick(getAdapterPosition(), origin.getText());
                            }
                        }
                        return false;
                    }
                });

                // Input is capped at origin.getMax() characters. setFilters replaces any filters
                // set before.
                InputFilter[] filterArray = new InputFilter[1];
                filterArray[0] = new InputFilter.LengthFilter(origin.getMax());
                editText.setFilters(filterArray);
                // The keyboard follows the selection state on every bind.
                if (!isSelected) {
                    hideKeyboard();
                } else {
                    showKeyboard();
                }
            }
            if (radioButton != null) {
                radioButton.setChecked(isSelected);
                // The radio reports what is currently typed in the EditText.
                radioButton.setOnClickListener(view -> {
                    listener.onItemClick(getAdapterPosition(), editText.getText().toString());
                });
            }
            if (container != null) {
                // A tap checks the radio, asks for the keyboard and sets the bw20 background, then
                // notifies. The gold stroke appears only on the rebind after setSelection marks
                // this row.
                container.setOnClickListener((view) -> {
                    radioButton.setChecked(true);

                    showKeyboard();

                    container.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg__bw80_bw20_stroked_radius_8));
                    listener.onItemClick(getAdapterPosition(), editText.getText().toString());

                });
                container.setBackground(isSelected ? ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg__bw80_gold_stroked_radius_8) : ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg__bw80_bw20_stroked_radius_8));
            }
            if (editText != null) {

                // The watcher from the previous bind of this holder is dropped first.
                if (watcher != null) {
                    editText.removeTextChangedListener(watcher);
                }
                watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Text is reported only once it reaches origin.getMin() characters. With a
                        // min of 2, typing "a" reports nothing, "ab" reports "ab", and each later
                        // change reports again.
                        if (listener != null && s.length() >= origin.getMin()) {
                            listener.onItemClick(getAdapterPosition(), s.toString());
                        }
                    }
                };

                // Only the selected input row listens for typing, so text in an unselected row
                // triggers no callbacks.
                if (isSelected) {
                    editText.addTextChangedListener(watcher);
                } else {
                    editText.removeTextChangedListener(watcher);
                }
            }
        }

        /**
         * Without the assistant, the option is a radio button. With it, a text view, a mark icon
         * and the root background show the option and its state.
         */
        public void bindRadioItem(String data, MyProfileItemEditableStringWithSelector origin, boolean isSelected) {
            if (!PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
                if (radioButton != null) {
                    radioButton.setChecked(isSelected);
                    // A null or empty label leaves the radio's existing text, so the click then
                    // reports that text.
                    if (data != null && data.length() > 0) {
                        radioButton.setText(data);
                    }
                    radioButton.setOnClickListener(view -> {
                        listener.onItemClick(getAdapterPosition(), radioButton.getText().toString());
                    });
                }
            } else {
                if (text != null) {
                    text.setText(data);
                }
                if (mark != null) {
                    mark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                }
                if (root != null) {
                    // The gold background is applied only to a selected row or on tap. Unselected
                    // rows get back the background they were inflated with.
                    Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg__dark_gray_gold_stroked_radius_14);
                    if (isSelected) {
                        root.setBackground(drawable);
                    } else {
                        root.setBackground(defaultRootBackground);
                    }
                    // A tap shows the gold background and mark at once, before the callback and
                    // before any setSelection rebind, then reports the shown label.
                    root.setOnClickListener(v -> {
                        root.setBackground(drawable);
                        if (mark != null) mark.setVisibility(View.VISIBLE);
                        listener.onItemClick(getAdapterPosition(), text.getText().toString());
                    });
                }
            }
        }
    }
}
