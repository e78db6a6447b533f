/*
 * A two-option gender picker built from the gender_choice layout, holding the current choice as
 * EMPTY, MALE or FEMALE. Taps on either text view go through setCurrentGender, which updates the
 * selected states and then notifies the listener. The state and views are set up only in
 * onFinishInflate, so the view is usable only after XML inflation.
 */
package ru.dratatra.sweetmeet.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.dratatra.sweetmeet.R;

public class GenderChoicerView extends FrameLayout {


    public enum Gender {
        EMPTY, MALE, FEMALE
    }

    private TextView maleView;
    private TextView femaleView;

    /**
     * Null until onFinishInflate sets it to EMPTY. Before that, isEmpty, isMale and isFemale all
     * return false.
     */
    private Gender mCurrentGender;

    private Listener mListener = null;

    public interface Listener {
        void onChoice(Gender currentGender);
    }

    public GenderChoicerView(Context context) {
        super(context);
    }

    public GenderChoicerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttrSet(attrs);
    }

    public GenderChoicerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttrSet(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GenderChoicerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttrSet(attrs);
    }

    private void applyAttrSet(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GenderChoicerView, 0, 0);
        a.getInt(R.styleable.GenderChoicerView_gender_choicer_mode, 0);
        a.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        View.inflate(getContext(), R.layout.gender_choice, this);

        maleView = findViewById(R.id.gender_male);
        femaleView = findViewById(R.id.gender_female);

        // The start state is set directly rather than through setCurrentGender, so the listener is
        // not called for it.
        mCurrentGender = Gender.EMPTY;

        maleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentGender(Gender.MALE);
            }
        });

        femaleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentGender(Gender.FEMALE);
            }
        });
    }

    public boolean isEmpty() {
        return getCurrentGender() == Gender.EMPTY;
    }

    public boolean isMale() {
        return getCurrentGender() == Gender.MALE;
    }

    public boolean isFemale() {
        return getCurrentGender() == Gender.FEMALE;
    }

    public Gender getCurrentGender() {
        return mCurrentGender;
    }

    /**
     * Notifies the listener on every call, including calls from code and repeats of the same
     * value. The views are updated first, so the listener sees them already changed. This needs
     * onFinishInflate to have run, and a null argument makes the switch in updateView throw
     * NullPointerException.
     */
    public void setCurrentGender(Gender currentGender) {
        mCurrentGender = currentGender;

        updateView();

        if (mListener != null) {
            mListener.onChoice(mCurrentGender);
        }
    }

    public void setChoiceListener(Listener listener) {
        mListener = listener;
    }

    /**
     * MALE and FEMALE each select exactly one of the two views, and EMPTY selects neither.
     */
    private void updateView() {
        switch (getCurrentGender()) {
            case MALE:
                maleView.setSelected(true);
                femaleView.setSelected(false);
                break;
            case FEMALE:
                maleView.setSelected(false);
                femaleView.setSelected(true);
                break;
            case EMPTY:
                maleView.setSelected(false);
                femaleView.setSelected(false);
                break;
        }
    }
}
