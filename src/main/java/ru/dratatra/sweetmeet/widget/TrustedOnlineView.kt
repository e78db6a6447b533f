/*
 * Status badge that inflates its own layout into itself and offers two states. Each state sets a
 * fixed tint on the status view and a matching string on the label.
 */
package ru.dratatra.sweetmeet.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.TrustedOnlineViewBinding

class TrustedOnlineView : ConstraintLayout {
    /**
     * Resolved from this view's children, which exist only after initView has inflated the layout,
     * as each constructor does.
     */
    private val viewBinding by viewBinding(TrustedOnlineViewBinding::bind)

    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    fun initView() {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.trusted_online_view, this,
            true
        )
    }

    /**
     * Both setters change the same two views, so whichever one was called last decides the state
     * that is shown.
     */
    fun setOnline() {
        viewBinding.status.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#4FC924"))
        viewBinding.textView.text = context.getString(R.string.trusted_online_online)
    }

    fun setRecently() {
        viewBinding.status.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#9D9DA3"))
        viewBinding.textView.text = context.getString(R.string.trusted_online_recently)
    }
}
