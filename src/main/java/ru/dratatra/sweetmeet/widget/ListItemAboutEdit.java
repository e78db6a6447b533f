/*
 * A LinearLayout row for the profile editor that binds a title, a text and an icon to child views
 * with ids title, text and icon. The values come from the item_title, item_text and item_icon
 * attributes read in the constructors, and are applied to the children in onFinishInflate. The
 * setters store a value and push it to its child only once that child has been found.
 */
package ru.dratatra.sweetmeet.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.dratatra.sweetmeet.R;

/**
 * Представление для строки в редактировании анкеты
 */
public class ListItemAboutEdit extends LinearLayout {

    private Drawable mItemIconDrawable = null;
    private String mItemTitle = null;
    private String mItemText = null;

    private ImageView mIconImageView = null;
    private TextView mTitleTextView = null;
    private TextView mTextTextView = null;

    /**
     * No attributes are read here, so title, text and icon stay null until they are set.
     */
    public ListItemAboutEdit(Context context) {
        super(context);
    }

    public ListItemAboutEdit(Context context, AttributeSet attrs) {
        super(context, attrs);

        parseStyleAttrs(context, attrs, 0, 0);
    }

    public ListItemAboutEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        parseStyleAttrs(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument LinearLayout constructor requires API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ListItemAboutEdit(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        parseStyleAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    private void parseStyleAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ListItemAboutEdit, defStyleAttr, defStyleRes);

        // getString returns null for an unset attribute, which later shows as empty text.
        mItemTitle = typedArray.getString(R.styleable.ListItemAboutEdit_item_title);
        mItemText = typedArray.getString(R.styleable.ListItemAboutEdit_item_text);
        mItemIconDrawable = typedArray.getDrawable(R.styleable.ListItemAboutEdit_item_icon);

        typedArray.recycle();
    }

    public Drawable getItemIcon() {
        return mItemIconDrawable;
    }

    public String getItemTitle() {
        return mItemTitle;
    }

    public String getItemText() {
        return mItemText;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The three children must exist in this view's inflated content. Otherwise findViewById
        // returns null and the following set calls throw.
        mTitleTextView = (TextView) findViewById(R.id.title);
        mTitleTextView.setText(mItemTitle);
        mTextTextView = (TextView) findViewById(R.id.text);
        mTextTextView.setText(mItemText);
        mIconImageView = (ImageView)findViewById(R.id.icon);
        mIconImageView.setImageDrawable(mItemIconDrawable);
    }

    public void setItemIcon(Drawable drawable) {
        mItemIconDrawable = drawable;

        // Before onFinishInflate the drawable is only stored, and it is shown once the view is
        // bound.
        if (null != mIconImageView)
            mIconImageView.setImageDrawable(drawable);
    }

    public void setItemIcon(int resId) {
        // Resolved with this view's resources and passed to setItemIcon(Drawable), so the same
        // store-then-show rule applies.
        Drawable icon = getResources().getDrawable(resId);

        setItemIcon(icon);
    }

    public void setItemText(String text) {
        mItemText = text;

        if (null != mTextTextView)
            mTextTextView.setText(mItemText);
    }

    public void setItemTitle(String title) {
        mItemTitle = title;

        if (null != mTitleTextView)
            mTitleTextView.setText(mItemTitle);
    }
}
