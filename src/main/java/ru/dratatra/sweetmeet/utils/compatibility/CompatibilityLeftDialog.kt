/*
 * Shows a hidden panel telling the user that a compatibility test was cancelled, and lets them
 * dismiss it. The panel inflates its own layout at construction and stays hidden until setData
 * receives a current test whose status is "cancelled". It then shows the title of the matching
 * template. setUser fills in the opponent's avatar and name. Tapping the button reports the result
 * as seen and hides the panel. setData must run before that tap so the report can include the test
 * id.
 */
package ru.dratatra.sweetmeet.utils.compatibility

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding

import com.squareup.picasso.Picasso

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.ViewCompatibilityTestCancelledBinding
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.utils.OapiRequestSync

class CompatibilityLeftDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr){

    private val viewBindingDelegate: ViewBindingProperty<CompatibilityLeftDialog, ViewCompatibilityTestCancelledBinding> =
        if (isInEditMode) {
            // In edit mode the binding is made at once from the inflated children, instead of
            // through the lazy delegate.
            EagerViewBindingProperty(ViewCompatibilityTestCancelledBinding.bind(this))
        } else {
            viewBinding(ViewCompatibilityTestCancelledBinding::bind)
        }

    private val viewBinding: ViewCompatibilityTestCancelledBinding
        get() = viewBindingDelegate.getValue(this, ::viewBinding)


    private var opponentModel: UserModel? = null
    /**
     * Kept so the dismiss request can read the current test id.
     */
    private var data: CompatibilityTestData? = null


    init {
        initView()
    }

    private fun closeCancelled() {
        // The request runs in a new coroutine that nothing waits for, so the panel hides right
        // away. If data or current_test is null, test_id is sent as null.
        MainScope().launch {
            val params = OapiRequest.Parameters()
            params.put("test_id", data?.current_test?.id)
            OapiRequestSync("compatibilityTest.resultSeen", params)
        }
        visibility = View.GONE
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        inflater.inflate(R.layout.view_compatibility_test_cancelled, this, true)
        // The panel starts hidden, and only setData makes it visible.
        visibility = View.GONE

        viewBinding.btnLeft.setOnClickListener {
            closeCancelled()
        }
    }

    fun setData(data: CompatibilityTestData?) {
        this.data = data

        data?.current_test?.let {
            // Any other status, or a null test, leaves visibility unchanged, so this method never
            // hides the panel.
            if (it.status == "cancelled") {
                visibility = View.VISIBLE

                // Every template whose id matches template_id overwrites the text, so the last
                // match wins. If nothing matches, the old text stays.
                data.let { data ->
                    data.templates.forEach { template ->
                        data.current_test?.let { currentTest ->
                            if (template.id == currentTest.template_id) {
                                viewBinding.tvDescriptionLeft.text = context.getString(
                                    R.string.compatibility_test_left_test,
                                    template.title
                                )
                            }
                        }

                    }
                }
            }
        }

    }

    fun setUser(user: UserModel) {
        opponentModel = user
        // If there is no medium avatar URL, the previous image stays.
        user.avatar?.medium?.let {
            Picasso.get().load(it).into(viewBinding.avatarLeft)
        }
        opponentModel?.usernameAgeString?.let { usernameAge ->
            viewBinding.tvTitleLeft.text = usernameAge
        }

    }
}
