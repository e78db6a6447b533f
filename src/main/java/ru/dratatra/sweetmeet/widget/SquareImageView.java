/*
 * An ImageView that measures normally, then forces its measured size to a square whose side is the
 * measured width, the measured height or the smaller of the two, as chosen by a sizing mode from
 * XML or setSizing.
 */
package ru.dratatra.sweetmeet.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import ru.dratatra.sweetmeet.R;

/**
 * Квадратный ImageView: сторона берётся по ширине, по высоте или по меньшей из них.
 */
public class SquareImageView extends ImageView {

    /**
     * Default mode; the one-argument constructor reads no attributes, so views built that way keep
     * it until setSizing is called.
     */
    private SquareView.Sizing sizing = SquareView.Sizing.USE_MIN;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);

        parseStyleAttrs(context, attrs, defStyleAttrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttrs, int defStyleRes) {
        super(context, attrs, defStyleAttrs, defStyleRes);

        parseStyleAttrs(context, attrs, defStyleAttrs, defStyleRes);
    }

    private void parseStyleAttrs(Context context, AttributeSet attrs, int defStyleAttrs, int defStyleRes){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareView, defStyleAttrs, defStyleRes);
        // A missing sizing_type attribute falls back to USE_MIN's id; turning the id into a mode
        // is left to SquareView.Sizing.fromId.
        sizing = SquareView.Sizing.fromId(typedArray.getInt(R.styleable.SquareView_sizing_type, SquareView.Sizing.USE_MIN.id));
        typedArray.recycle();
    }

    public SquareView.Sizing getSizing() {
        return sizing;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width;
        // e.g. measured 300 by 200: USE_WIDTH gives 300 by 300, USE_HEIGHT 200 by 200, and any
        // other mode also 200 by 200; a width-based side can exceed the height the parent allowed.
        switch (sizing) {
            case USE_WIDTH:
                width = getMeasuredWidth();
                break;
            case USE_HEIGHT:
                width = getMeasuredHeight();
                break;
            default:
                width = Math.min(getMeasuredWidth(), getMeasuredHeight());
                break;
        }
        setMeasuredDimension(width, width);
    }

    /**
     * Stores the mode only; it takes effect at the next measure pass, which this method does not
     * request.
     */
    public void setSizing(SquareView.Sizing sizing) {
        this.sizing = sizing;
    }
}
