/*
 * A RelativeLayout that forces itself into a square whose side comes from its measured width, its
 * measured height, or the smaller of the two, capped at a maximum pixel size. The sizing mode and
 * the cap are read from XML styled attributes by the constructors that receive an AttributeSet;
 * the one-argument constructor keeps the defaults. onMeasure first measures normally to learn the
 * natural size, then measures again with exact square specs so the children are laid out inside
 * the square.
 */
package ru.dratatra.sweetmeet.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ru.dratatra.sweetmeet.R;

public class SquareView extends RelativeLayout {
    /**
     * Used when the view is built in code or the XML attribute is absent.
     */
    private Sizing sizing = Sizing.USE_MIN;
    /**
     * Integer.MAX_VALUE means no cap, since Math.min(MAX_VALUE, x) is always x.
     */
    private int maxSize = Integer.MAX_VALUE;

    public Sizing getSizing() {
        return sizing;
    }

    /**
     * Only stores the mode; it takes effect at the next measure pass.
     */
    public void setSizing(Sizing sizing) {
        this.sizing = sizing;
    }

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseStyleAttrs(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseStyleAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    private void parseStyleAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareView, defStyleAttr, defStyleRes);

        // index 1: sizing mode, index 0: maximum side size
        sizing = Sizing.fromId(typedArray.getInt(R.styleable.SquareView_sizing_type, Sizing.USE_MIN.id));
        // A missing max_size leaves the side uncapped.
        maxSize = typedArray.getDimensionPixelSize(R.styleable.SquareView_max_size, Integer.MAX_VALUE);

        // The TypedArray must be recycled after use, so both values are read before this call.
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This pass only supplies getMeasuredWidth/Height under the parent's constraints.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int calculated;
        switch (sizing) {
            case USE_WIDTH:
                calculated = getMeasuredWidth();
                break;
            case USE_HEIGHT:
                calculated = getMeasuredHeight();
                break;
            case USE_MIN:
            default:
                calculated = Math.min(getMeasuredWidth(), getMeasuredHeight());
        }
        // Example: measured 300x500 with USE_MIN gives 300, and a maxSize of 250 then lowers it to
        // 250.
        calculated = Math.min(maxSize, calculated);
        setMeasuredDimension(calculated, calculated);
        // Measuring again with EXACTLY on both axes makes the children lay out against the square
        // side rather than the first-pass size.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(calculated, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(calculated, MeasureSpec.EXACTLY)
        );
    }

    public enum Sizing {
        USE_MIN(0),
        USE_WIDTH(1),
        USE_HEIGHT(2);

        int id;

        Sizing(int id) {
            this.id = id;
        }

        /**
         * Unknown ids, such as 7, fall back to USE_MIN.
         */
        public static Sizing fromId(int id) {
            for (Sizing sizing : values()) {
                if (sizing.id == id) {
                    return sizing;
                }
            }
            return USE_MIN;
        }
    }
}
