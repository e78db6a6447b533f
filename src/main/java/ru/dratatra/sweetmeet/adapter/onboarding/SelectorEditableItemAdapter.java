/*
 * Lists the choices of an editable selector question: row 0 is a free-text input and the remaining
 * rows are the question's fixed options. setItem builds the rows and setSelection moves the single
 * checked row. Each bind styles its row, opens or hides the keyboard, and wires click, touch and
 * text callbacks. These callbacks report the row's adapter position and text through OnItemClick.
 * Hints and length limits come from the item given to the constructor.
 */
package ru.dratatra.sweetmeet.adapter.onboarding;

import android.content.Context;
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemSelectorEditable;

public class SelectorEditableItemAdapter extends RecyclerView.Adapter<SelectorEditableItemAdapter.ViewHolder>
{
    /**
     * View type codes returned by getItemViewType; the marker row maps to INPUT and every other
     * row to SELECTOR.
     */
    private final int INPUT = 0;
    private final int SELECTOR = 1;

    /**
     * Position of the checked row; starting at 0 means the input row is checked until setSelection
     * moves it.
     */
    private int currentSelected = 0;

    private OnItemClick listener;
    private OnboardingQuestionItemSelectorEditable item;
    /**
     * Empty until setItem runs, so the list shows no rows before that.
     */
    private List<String> mItems = new ArrayList<>();

    public interface OnItemClick
    {
        void onItemClick(int position, String value);
    }

    public SelectorEditableItemAdapter(OnItemClick listener, OnboardingQuestionItemSelectorEditable item)
    {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public int getItemCount()
    {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // The marker entry stands for the custom input row
        return (!mItems.get(position).equals("==||input||==") ? SELECTOR : INPUT);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View mView;

        switch (viewType)
        {
            case INPUT:
                mView = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.list_item_cusom_input_item, parent, false);
            break;

            case SELECTOR:
                mView = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.list_item_basic_item_alt, parent, false);
            break;

            default:
                // Not reached in practice, since getItemViewType only returns INPUT or SELECTOR.
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_basic_item_alt, parent, false);
        }

        return new ViewHolder(mView, listener);
    }

    public void setItem(OnboardingQuestionItemSelectorEditable item)
    {
        // Rebuilds the rows as the marker followed by the map's values in its iteration order,
        // e.g. values A and B give rows marker, A, B; only the row texts come from this argument,
        // not the field used for hints and limits.
        this.mItems = new ArrayList<>();
        this.mItems.add("==||input||==");
        this.mItems.addAll(item.getListMap().values());
        notifyDataSetChanged();
    }

    public void setSelection(int position)
    {
        // Skips a redraw when the row is already checked.
        if (position == currentSelected)
            return;

        currentSelected = position;
        // A full refresh rebinds both the previously checked row and the new one.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        int type = getItemViewType(position);

        switch (type)
        {
            case INPUT:
                holder.bind(mItems.get(position), item, currentSelected == position);
            break;

            case SELECTOR:
                holder.bindRadioItem(mItems.get(position), item, currentSelected == position);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        EditText editText;
        RadioButton radioButton;
        RelativeLayout container;
        FrameLayout hidden;
        /**
         * Tracks the requested keyboard state per holder; it flips at once while the focus work
         * runs 300 ms later, so a repeat call within that delay is ignored.
         */
        private boolean isKeyboardShown;
        private TextWatcher textWatcher;

        private OnItemClick listener;

        public ViewHolder(@NonNull View itemView, OnItemClick listener)
        {
            super(itemView);
            this.editText = itemView.findViewById(R.id.etItem);
            this.radioButton = itemView.findViewById(R.id.rbItem);
            this.container = itemView.findViewById(R.id.container);
            this.hidden = itemView.findViewById(R.id.hidden);
            this.listener = listener;
        }

        private void hideKeyboard()
        {
            if (!isKeyboardShown)
                return;

            // Moving focus to the hidden frame takes it off the edit text before the soft keyboard
            // is hidden with the text's window token.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                editText.clearFocus();
                hidden.requestFocus();
                InputMethodManager imm = (InputMethodManager) SweetMeet.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }, 300);

            isKeyboardShown = false;
        }

        private void showKeyboard()
        {
            if (isKeyboardShown)
                return;

            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) SweetMeet.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard, so the isKeyboardShown guard keeps a repeat
                // call from closing it again.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }, 300);

            isKeyboardShown = true;
        }

        public void bind(String item, OnboardingQuestionItemSelectorEditable origin, boolean isCheked)
        {
            if (editText != null)
            {
                editText.setHintTextColor(isCheked ? ContextCompat.getColor(SweetMeet.getAppContext(), R.color.gray_3_5) :
                                                     ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_white));

                if (origin.getHint() != null && origin.getHint().length() > 0)
                    editText.setHint(origin.getHint());

                // Returning false leaves the touch to the EditText so it still gains focus and
                // places the cursor; on release the row is checked and reported.
                editText.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        if (event.getAction() == MotionEvent.ACTION_UP)
                        {
                            if (radioButton != null)
                                radioButton.setChecked(true);

                            if (listener != null)
                                listener.onItemClick(getAdapterPosition(), editText.getText().toString());
                        }

                        return false;
                    }
                });

                // Replaces any earlier filters with a cap of origin.getMax() characters.
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(origin.getMax());
                editText.setFilters(filters);

                // Only the checked input row keeps the keyboard open; binding it unchecked hides
                // it.
                if (!isCheked)
                    hideKeyboard();
                 else
                    showKeyboard();
            }

            if (radioButton != null)
            {
                radioButton.setChecked(isCheked);

                radioButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        listener.onItemClick(getAdapterPosition(), editText.getText().toString());
                    }
                });
            }


            if (container != null)
            {
                // Tapping the row outside the text checks it, opens the keyboard and outlines it
                // right away, before any rebind.
                container.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        radioButton.setChecked(true);
                        showKeyboard();
                        container.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(),
                                                                          R.drawable.my_profile_edit_text_background_outlined));

                        listener.onItemClick(getAdapterPosition(), editText.getText().toString());
                    }
                });

                container.setBackground(isCheked ? ContextCompat.getDrawable(SweetMeet.getAppContext(),
                                                                             R.drawable.my_profile_edit_text_background_outlined) :
                                                   ContextCompat.getDrawable(SweetMeet.getAppContext(),
                                                                             R.drawable.my_profile_edit_text_background));
            }

            if (editText != null)
            {
                // Drop the watcher added by the previous bind
                if (textWatcher != null)
                {
                    editText.removeTextChangedListener(textWatcher);
                    textWatcher = null;
                }

                TextWatcher watcher = new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }

                    @Override
                    public void afterTextChanged(Editable s)
                    {
                        // Reports only once the text reaches origin.getMin() characters, e.g. with
                        // a minimum of 2, typing a gives no callback and ab reports ab.
                        if (listener != null && s.length() >= origin.getMin())
                            listener.onItemClick(getAdapterPosition(), s.toString());
                    }
                };

                // The watcher is attached only while this row is checked, so typing in an
                // unchecked input row reports nothing.
                if (isCheked)
                {
                    textWatcher = watcher;
                    editText.addTextChangedListener(watcher);
                }
            }
        }

        public void bindRadioItem(String item, OnboardingQuestionItemSelectorEditable origin, boolean isCheked)
        {
            if (radioButton != null)
            {
                radioButton.setChecked(isCheked);

                // A null or empty text leaves the button's current label unchanged.
                if (item != null && item.length() > 0)
                    radioButton.setText(item);

                radioButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Reports the option's label as the value, read from the button at click
                        // time.
                        listener.onItemClick(getAdapterPosition(), radioButton.getText().toString());
                    }
                });
            }
        }
    }
}
