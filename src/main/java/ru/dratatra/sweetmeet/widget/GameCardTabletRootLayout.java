/*
 * Lays out a single child as a centred card whose height is ratio × width, fitted inside the space
 * left after optional top and bottom margins. onMeasure and onLayout repeat the same sizing
 * arithmetic, so a change to one must be mirrored in the other. init sets the margins from
 * attributes and resources. Callers may add extra top padding and a listener that receives the
 * computed size and margins on every layout pass. Only the child at index 0 is measured and
 * placed.
 */
package ru.dratatra.sweetmeet.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.BaseUtils;

public class GameCardTabletRootLayout extends ViewGroup {
    private OnViewParamsReadyListener mOnViewParamsReadyListener;

    /**
     * Receives height first, then width, followed by the horizontal and vertical centring margins.
     */
    public interface OnViewParamsReadyListener {
        void onViewParamsReady(int height, int width, int leftPadding, int topPadding);
    }

    private boolean mApplyMarginTop;
    /**
     * Multiplier from card width to card height. The default of 1.5 applies both here and as the
     * attribute fallback.
     */
    private float mWidthToHeightRatio = 1.5f;

    private boolean mToBottom;
    private int mGameBottomMargin;
    private int mMarginTop;
    private int mMinWidth;
    private int mAdditionalTopPadding = 0;

    public GameCardTabletRootLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public GameCardTabletRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public GameCardTabletRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GameCardTabletRootLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GameCardTabletRootLayout, defStyleAttr, 0);

        // If the attribute array is null, init stops here, so the margins and the minimum width
        // stay 0.
        if (typedArray == null) {
            return;
        }

        mApplyMarginTop = typedArray.getBoolean(R.styleable.GameCardTabletRootLayout_apply_margin_top, false);
        mToBottom = typedArray.getBoolean(R.styleable.GameCardTabletRootLayout_to_bottom, false);
        mWidthToHeightRatio = typedArray.getFloat(R.styleable.GameCardTabletRootLayout_width_to_height_ratio, 1.5f);

        typedArray.recycle();

        if (mApplyMarginTop) {
            int actionBarSize = BaseUtils.getThemeAttributeDimensionSize(context, android.R.attr.actionBarSize);
            // The top margin reserves room for an action bar plus the status bar, and applies only
            // when apply_margin_top is set.
            mMarginTop = actionBarSize + BaseUtils.getStatusBarHeight(context);
        }

        mGameBottomMargin = getResources().getDimensionPixelSize(R.dimen.game_photo_padding_bottom);

        // A 500dp floor on card width applies in the wide-parent branch. For example, at density 2
        // it is 1000px.
        mMinWidth = (int) (500 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }

        int parentWidth = r - l;
        // The space available to the card excludes the top margin and, in to_bottom mode, the
        // bottom game margin.
        int parentHeight = b - t - mMarginTop - (mToBottom ? mGameBottomMargin : 0);

        int width;
        int height;

        // In a wide parent the card fills the height and its width is height/ratio, raised to the
        // minimum width. For example, 2000×1200 with ratio 1.5 gives max(800, 1000) = 1000 wide by
        // 1200 high.
        if (parentWidth > parentHeight) {
            width = Math.max((int) (parentHeight / mWidthToHeightRatio), mMinWidth);
            height = parentHeight;
        } else {
            // In a tall or square parent the card fills the width. For example, 1000×1200 gives
            // 1000×1500, which is scaled down in the next step.
            width = parentWidth;
            height = (int) (mWidthToHeightRatio * parentWidth);
        }

        // Scaling both sides by the smaller fit ratio keeps the proportion. For example, 1000×1500
        // in 1000×1200 uses min(1.0, 0.8) and becomes 800×1200. The compound assignments truncate
        // to int.
        if (width > parentWidth || height > parentHeight) {
            float ratio = Math.min(
                    parentWidth / (float) width,
                    parentHeight / (float) height
            );

            width *= ratio;
            height *= ratio;
        }

        // Centring margins. In the 800×1200 example the horizontal margin is 100 and the vertical
        // margin is 0.
        int horizontalMargin = (int) ((parentWidth - width) / 2.0f);
        int verticalMargin = (int) ((parentHeight - height) / 2.0f);

        if (null != mOnViewParamsReadyListener) {
            mOnViewParamsReadyListener.onViewParamsReady(height, width, horizontalMargin, verticalMargin);
        }

        // In to_bottom mode the child is stretched from the extra top padding to the bottom edge,
        // and the card's offset is pushed into the child's top padding instead.
        if (mToBottom) {
            getChildAt(0).setPadding(0, mMarginTop + verticalMargin, 0, 0);
            getChildAt(0).layout(horizontalMargin, mAdditionalTopPadding, horizontalMargin + width, b - t);
        } else {
            // Otherwise the child gets exactly the card box, shifted down by the top margin. Its
            // top also moves by the extra padding, which is the amount onMeasure removed from its
            // height.
            getChildAt(0).layout(horizontalMargin, verticalMargin + mMarginTop + mAdditionalTopPadding, horizontalMargin + width, verticalMargin + mMarginTop + height);
        }
    }

    public void setOnViewParamsReadyListener(OnViewParamsReadyListener listener) {
        mOnViewParamsReadyListener = listener;
    }

    /**
     * The new value applies on the next measure and layout pass; this setter does not request one.
     */
    public void setAdditionalTopPadding(int padding) {
        mAdditionalTopPadding = padding;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec) - mMarginTop - (mToBottom ? mGameBottomMargin : 0);

        int width;
        int height;

        if (parentWidth > parentHeight) {
            width = Math.max((int) (parentHeight / mWidthToHeightRatio), mMinWidth);
            height = parentHeight;
        } else {
            width = parentWidth;
            height = (int) (mWidthToHeightRatio * parentWidth);
        }

        if (width > parentWidth || height > parentHeight) {
            float ratio = Math.min(
                    parentWidth / (float) width,
                    parentHeight / (float) height
            );

            width *= ratio;
            height *= ratio;
        }

        if (mToBottom) {
            // In to_bottom mode the child is measured to the full given height, matching the
            // bottom-reaching bounds used in onLayout.
            height = MeasureSpec.getSize(heightMeasureSpec);
        }

        // The child is measured at exactly the card width and at the height minus the extra top
        // padding.
        getChildAt(0).measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - mAdditionalTopPadding, MeasureSpec.EXACTLY));

        // The base measure gives this layout its own size from the specs after the child has been
        // measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
