/*
 * A text field with a live "characters left" counter and an indicator image, built from the
 * edit_limited layout. Attributes give the maximum length and the hint. onFinishInflate builds the
 * children and registers this view as their TextWatcher, so every edit reaches updateLimitText.
 * The counter turns red and the indicator switches level once 10 or fewer characters remain.
 */
package ru.dratatra.sweetmeet.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.dratatra.sweetmeet.R;

public class EditLimited extends FrameLayout implements TextWatcher {

    @ColorInt private int mDefaultColor;
    private TextView mLimitTextView;
    private EditText mTextEditText;
    private ImageView mIndicatorImageView;
    private int mMaxLength;
    private String mHintText;

    /**
     * This constructor skips parseStyleAttrs, so the maximum length stays 0 and the hint stays
     * null.
     */
    public EditLimited(Context context) {
        super(context);
    }

    public EditLimited(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseStyleAttrs(context, attrs, 0, 0);
    }

    public EditLimited(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseStyleAttrs(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EditLimited(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseStyleAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    private void parseStyleAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditLimited, defStyleAttr, defStyleRes);

        // A missing edit_max_length gives 0. A LengthFilter of 0 then accepts no characters, and
        // the counter reads 0.
        mMaxLength = a.getInt(R.styleable.EditLimited_edit_max_length, 0);
        mHintText = a.getString(R.styleable.EditLimited_edit_hint);

        a.recycle();
    }

    /**
     * The child views exist only after onFinishInflate, so setText, setSelection and getText
     * depend on inflation having finished.
     */
    public void setText(String text) {
        mTextEditText.setText(text);
    }

    public void setSelection(int position) {
        mTextEditText.setSelection(position);
    }

    public String getText() {
        return mTextEditText.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including programmatic setText, and recounts from the final text.
        updateLimitText(s);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The children are added here, not in the constructor, so anything declared inside this
        // view in XML is already attached before they are appended.
        View.inflate(getContext(), R.layout.edit_limited, this);

        mLimitTextView = findViewById(R.id.limit);
        mDefaultColor = ContextCompat.getColor(mLimitTextView.getContext(), R.color.my_profile_edit_about_color);
        mTextEditText = findViewById(R.id.text);
        mTextEditText.setTextColor(mDefaultColor);
        mTextEditText.setHint(mHintText);
        mTextEditText.setHintTextColor(ContextCompat.getColor(mTextEditText.getContext(), R.color.gray));
        // The filter caps input at mMaxLength, so the remaining count computed later does not drop
        // below zero through typing.
        mTextEditText.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(mMaxLength),
        });
        // The watcher is registered before the first updateLimitText call, so later edits keep the
        // counter current.
        mTextEditText.addTextChangedListener(this);
        mIndicatorImageView = findViewById(R.id.indicator);
        updateLimitText();
    }

    private void updateLimitText() {
        updateLimitText(null);
    }

    private void updateLimitText(@Nullable Editable s) {
        // With no Editable given, as on the first call from onFinishInflate, the length is read
        // from the field itself.
        int count = s == null ? mTextEditText.length() : s.length();
        // Remaining characters. For example, with max 200 and 195 typed this gives 5, which also
        // selects the plural form and takes the red branch.
        int chars = mMaxLength - count;

        mLimitTextView.setText(getResources().getQuantityString(R.plurals.edit_limit, chars, chars));

        if (chars <= 10) {
            mLimitTextView.setTextColor(ContextCompat.getColor(mLimitTextView.getContext(), R.color.sm_red));
            // Level 1 and level 0 pick the indicator drawable's level state for the near-limit and
            // normal cases.
            mIndicatorImageView.setImageLevel(1);
        } else {
            mLimitTextView.setTextColor(mDefaultColor);
            mIndicatorImageView.setImageLevel(0);
        }
    }
}
