/*
 * A TextView that applies a typeface through SweetMeet.setRobotoMediumTypeface at the end of any
 * of its constructors, except in the layout editor, where it keeps the default font.
 */
package ru.dratatra.sweetmeet.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import ru.dratatra.sweetmeet.SweetMeet;

/**
 * Класс для создания текстового поля с кастомным шрифтом Medium
 */
public class MediumTextView extends TextView {

    public MediumTextView(Context context) {
        super(context);
        init();
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediumTextView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MediumTextView(Context context, AttributeSet attrs, int defStyleAttrs, int defStyleRes) {
        super(context, attrs, defStyleAttrs, defStyleRes);
        init();
    }

    /**
     * Runs after TextView has applied its XML attributes; returning early in edit mode skips both
     * the application cast and the typeface call, so editor previews render without them.
     */
    private void init(){
        if(isInEditMode()){
            return;
        }

        SweetMeet application = (SweetMeet) getContext().getApplicationContext();
        SweetMeet.setRobotoMediumTypeface(this);
    }
}
