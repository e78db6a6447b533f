/*
 * Wraps the listener passed to this range bar so the two pins are kept at least three value units
 * apart. Each change is first forwarded unchanged to the caller's listener. Then, if the gap is
 * too narrow, one pin is pushed away. The end that is kept is the one the user seems not to have
 * moved, judged by comparing the left value with the last one seen. A flag stops the correction
 * from running again while the pins are being reset.
 */
package ru.dratatra.sweetmeet.widget

import android.content.Context
import android.util.AttributeSet

import com.appyvet.materialrangebar.RangeBar

class RangeBarExtended : RangeBar {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun setOnRangeBarChangeListener(listener: OnRangeBarChangeListener?) {
        val minRange: Int = 3
        super.setOnRangeBarChangeListener(object : OnRangeBarChangeListener {
            private var isUpdating = false   /* устанавливаем флаг для избежания рекурсии */
            // Seeded from the bar's current left pin when the listener is set, so the very first
            // event can still tell whether the left pin moved.
            private var lastLeftValue: Float? = this@RangeBarExtended.leftPinValue?.toFloatOrNull()

            override fun onRangeChangeListener(rangeBar: RangeBar, leftPinIndex: Int, rightPinIndex: Int, leftPinValue: String, rightPinValue: String) {
                listener?.onRangeChangeListener(rangeBar, leftPinIndex, rightPinIndex, leftPinValue, rightPinValue)

                // Checked after forwarding, so a callback fired while the pins are being reset
                // still reaches the caller but does not start a second correction.
                if (isUpdating) return

                val leftValue = leftPinValue.toFloatOrNull() ?: return
                val rightValue = rightPinValue.toFloatOrNull() ?: return
                val previousLeft = lastLeftValue
                lastLeftValue = leftValue

                val currentRange = rightValue - leftValue

                // Проверяем минимальный диапазон
                val isTooNarrow: Boolean = currentRange < minRange
                if (isTooNarrow) {

                    isUpdating = true

                    // Устанавливаем новые значения, сохраняем один конец, двигаем другой
                    if (previousLeft == null || leftValue == previousLeft) {
                        // если левый конец не изменился - двигаем правый
                        val newRightValue = leftValue + minRange
                            // Example: left 10, right 11 with the left pin unchanged gives right
                            // 13, capped at tickEnd so it never passes the end of the bar.
                            var newRight: Float = newRightValue.coerceAtMost(rangeBar.tickEnd)
                            rangeBar.setRangePinsByValue(leftValue, newRight)
                    } else {
                        // если двигаем левый конец
                        var newLeft: Float = (rightValue - minRange).coerceAtLeast(rangeBar.getTickStart())
                        rangeBar.setRangePinsByValue(newLeft, rightValue)
                        // Stored so the next event compares against the corrected left pin rather
                        // than the value the user dragged to.
                        lastLeftValue = newLeft
                    }
                    isUpdating = false
                }
            }

            override fun onTouchEnded(rangeBar: RangeBar) {
                listener?.onTouchEnded(rangeBar)
            }

            override fun onTouchStarted(rangeBar: RangeBar) {
                listener?.onTouchStarted(rangeBar)
            }
        })
    }
}
