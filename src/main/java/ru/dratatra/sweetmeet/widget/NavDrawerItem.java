/*
 * A navigation drawer row that inflates an icon, a title and two counter text views into itself
 * and fills them from styled XML attributes, which are read before inflation. setChecked switches
 * the icon's selected state and moves the title between the active and default colours. update
 * writes a plus-prefixed total into the regular counter. updateNewCounter hides that counter,
 * which nothing here shows again, and drives a separate one whose visibility isNewCounterVisible
 * reports.
 */
package ru.dratatra.sweetmeet.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;

public class NavDrawerItem extends FrameLayout {
    /**
     * Threshold for both counters: only counts above it are shown.
     */
    final static int DEFAULT_NOTIFICATION = 0;

    /**
     * Filled by parseStyleAttrs and copied into the inflated views by init; the drawable and
     * strings are null when their attribute is absent.
     */
    private Drawable mIconDrawable;
    private String mTitleText;
    private String mNotificationsText;

    /**
     * цвет активного пункта
     */
    @ColorInt
    private int mColor;

    /**
     * цвет пункта
     */
    @ColorInt
    private int mDefaultColor;

    private ImageView mIconImageView;
    private TextView mTitleTextView;
    private TextView mNotificationsTextView;
    private TextView mNotificationCounterNew;

    public NavDrawerItem(Context context) {
        this(context, null);
    }

    public NavDrawerItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavDrawerItem(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);

        // Attributes must be parsed before init, because init copies the parsed values into the
        // freshly inflated children.
        parseStyleAttrs(context, attrs, defStyleAttrs, 0);
        init(context);
    }

    private void init(Context context){
        // Attaches the layout's children directly to this FrameLayout, so the ids below are looked
        // up among them.
        LayoutInflater.from(context).inflate(R.layout.nav_drawer_item, this, true);

        mIconImageView = (ImageView) findViewById(R.id.icon);
        mTitleTextView = (TextView) findViewById(R.id.title);
        mNotificationsTextView = (TextView) findViewById(R.id.notifications);
        mNotificationCounterNew = (TextView) findViewById(R.id.notifications_new);

        mIconImageView.setImageDrawable(mIconDrawable);
        mTitleTextView.setText(mTitleText);
        // The item starts with the unchecked title colour.
        mTitleTextView.setTextColor(mDefaultColor);
        mNotificationsTextView.setText(mNotificationsText);
    }

    private void parseStyleAttrs(Context context, AttributeSet attrs, int defStyleAttrs, int defStyleRes){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavDrawerItem, defStyleAttrs, defStyleRes);
        mIconDrawable = typedArray.getDrawable(R.styleable.NavDrawerItem_icon_drawable);
        mTitleText = typedArray.getString(R.styleable.NavDrawerItem_title_text);
        // Both colours fall back to the same accent colour, so if neither attribute is set the
        // title looks the same checked and unchecked.
        mColor = typedArray.getColor(R.styleable.NavDrawerItem_color,
                ContextCompat.getColor(getContext(), R.color.color_accent));
        mDefaultColor = typedArray.getColor(R.styleable.NavDrawerItem_default_color,
                ContextCompat.getColor(getContext(), R.color.color_accent));
        mNotificationsText = typedArray.getString(R.styleable.NavDrawerItem_notifications_text);
        typedArray.recycle();
    }

    /**
     * отвечает за смену цвета, вызывается из setChecked
     * @param checked - нажата кнопка
     */
    private void updateViews(boolean checked){
        mIconImageView.setSelected(checked);
        mTitleTextView.setTextColor(checked ? mColor : mDefaultColor);
    }

    /**
     * Changes appearance only; the checked flag itself is not stored anywhere in this class.
     */
    public void setChecked(boolean checked){
        updateViews(checked);
    }

    public boolean isNewCounterVisible()
    {
        return mNotificationCounterNew.getVisibility() == VISIBLE;
    }

    public void setTitle(String title){
        // Null titles are ignored, keeping both the shown text and mTitleText.
        if(title != null && mTitleTextView != null){
            mTitleText = title;
            mTitleTextView.setText(title);
        }
    }

    /**
     * обновляет счетчик всех интересующих событий
     *
     * @param eventsCount - новый счетчик, в зависимости от текущего значения счетчика в этот метод
     * мы можем передать 0 (все события прочитаны) или написать + текущее число всех не прочитанных
     */
    @SuppressLint("SetTextI18n")
    public void update(int eventsCount){
        // e.g. 5 shows +5; 0 or any negative count clears the text instead of showing +0.
        if(eventsCount > DEFAULT_NOTIFICATION){
            mNotificationsTextView.setText(String.format(Locale.getDefault(),
                    "+%d", eventsCount));
        }else{
            mNotificationsTextView.setText("");
        }
    }

    /**
     * @param eventsCount - счетчик
     */
    public void updateNewCounter(int eventsCount)
    {
        // The regular counter is hidden on every call, even for 0, so later update calls change
        // text that stays hidden.
        mNotificationsTextView.setVisibility(GONE);
        // Shown first and hidden again below when the count is not positive, so after a call it is
        // visible only for counts above zero.
        mNotificationCounterNew.setVisibility(VISIBLE);
        if(eventsCount > DEFAULT_NOTIFICATION)
        {
            mNotificationCounterNew.setText(String.format(Locale.getDefault(),
                    "+%d", eventsCount));
        }else
        {
            mNotificationCounterNew.setVisibility(GONE);
            mNotificationCounterNew.setText("");
        }
    }
}
