/*
 * Shows a compatibility summary for the user passed in the intent and lets the viewer start one of
 * the listed tests. onCreate reads the user and test data extras, then init fills the avatars, the
 * percentage, the result description and the adapter. Picking a template runs a coroutine in the
 * activity's MainScope that calls compatibilityTest.startTest, parses the reply into
 * CompatibilityTestData and opens TestActivity in place of this screen. The scope is cancelled in
 * onDestroy, so a reply that arrives after the screen has closed is dropped.
 */
package ru.dratatra.sweetmeet.activity.compatibility

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.adapter.compatibility.CompatibilityTestAdapter
import ru.dratatra.sweetmeet.databinding.ActivityCompatibilityTestSelectBinding
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.utils.OapiRequestSync
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityTestData

/**
 * Экран выбора теста
 */

class SelectTestActivity : BaseActivity() {

    private val binding by lazy { ActivityCompatibilityTestSelectBinding.inflate(layoutInflater) }
    var user: UserModel? = null
    var data: CompatibilityTestData? = null
    /**
     * Main-thread scope owned by this activity; every start request launched from the adapter runs
     * here.
     */
    private val scope = MainScope()

    override fun getLayoutResource() = 0

    override fun onDestroy() {
        // Cancelled before super so pending start requests stop before they touch the views of a
        // destroyed activity.
        scope.cancel()
        super.onDestroy()
    }

    override fun overrideBinding() = setContentView(binding.root)

    companion object {

        // Builds the intent that onCreate reads; the extra keys here must stay identical to the
        // ones used there.
        fun newInstance(
            activity: Context?, userModel: UserModel?,
            compatibilityTestDataModel: CompatibilityTestData?
        ): Intent {

            val intent = Intent(activity, SelectTestActivity::class.java)
            intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", userModel)
            intent.putExtra("PARAM_COMPATIBILITY_DATA_MODEL", compatibilityTestDataModel)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the user extra is missing, user stays null, and both the first avatar and the user_id
        // request parameter then get null.
        val model = intent.getParcelableExtra<UserModel?>("ModernChatFragment.PARAM_USER_MODEL")
        if (model != null) {
            user = model
        }

        data = intent.getSerializableExtra("PARAM_COMPATIBILITY_DATA_MODEL") as CompatibilityTestData

        init()

        // Loads the URL into avatar2 only when the status is DISPLAY and the photo id is positive;
        // a null photo counts as id 0 and is skipped.
        unsubscribeOnDestroy(PhotoManager.getInstance().avatarObs(), { update ->
            when (update.status) {
                PhotoManager.Status.DISPLAY -> if ((update.photo?.id ?: 0L) > 0L)
                    Picasso.get().load(update.photo?.url).into(binding.avatar2)
                else -> {}
            }
        }, { })

        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * With null data the header shows 0 percent and the list is empty. The description depends on
     * the tests_history size: 1, 2 or 3 picks the matching string, and any other count, including
     * 0, leaves the layout's text as it is.
     */
    fun init() {
        Picasso.get().load(user?.avatar?.medium).into(binding.avatar1)
        binding.rvTests.adapter = adapter

        // For example, a general_compatibility of 75 is passed as the format argument of
        // ct_percentage.
        binding.tvResult.text = getString(R.string.ct_percentage, data?.general_compatibility ?: 0)
        adapter.setItems(data?.templates ?: ArrayList(), data?.tests_history ?: HashMap())

        if ((data?.tests_history?.size ?: 0) == 1) {
            binding.tvResultDescription.text = getString(R.string.ct_compatibility_result_by_1)
        }

        if ((data?.tests_history?.size ?: 0) == 2) {
            binding.tvResultDescription.text = getString(R.string.ct_compatibility_result_by_2)
        }

        if ((data?.tests_history?.size ?: 0) == 3) {
            binding.tvResultDescription.text = getString(R.string.ct_compatibility_result_by_3)
        }
    }

    /**
     * Created on first access in init; the callback receives the chosen template id and starts a
     * test for it.
     */
    val adapter by lazy {
        CompatibilityTestAdapter { templateId ->
            scope.launch {
                val parameters = OapiRequest.Parameters()
                parameters.put("template_id", templateId)
                parameters.put("user_id", user?.id)
                // The loader is hidden only after the request returns while the scope is still
                // active.
                binding.loader.visibility = View.VISIBLE
                val result = OapiRequestSync("compatibilityTest.startTest", parameters)
                // The request itself can't be cancelled; a screen closed meanwhile stops here.
                ensureActive()

                binding.loader.visibility = View.GONE

                var compatibilityTestDataModel: CompatibilityTestData?
                if (result.success) {
                    try {
                        val resultObject = result.body

                        val mGson = Gson()
                        compatibilityTestDataModel = mGson.fromJson(
                            (resultObject as JsonObject).toString(),
                            CompatibilityTestData::class.java
                        )

                        if (compatibilityTestDataModel?.advert_info != null &&
                            compatibilityTestDataModel.advert_info!!.before_test
                        ) {
                            // Opens TestActivity with the parsed data and finishes this screen, so
                            // Back skips the selection.
                            startActivityWithReferrer(TestActivity.newInstance(this@SelectTestActivity, user, compatibilityTestDataModel))
                            finish()
                        } else {
                            startActivityWithReferrer(TestActivity.newInstance(this@SelectTestActivity, user, compatibilityTestDataModel))
                            finish()
                        }
                    } catch (e: Exception) {
                        Toast.makeText(this@SelectTestActivity, R.string.error, Toast.LENGTH_LONG)
                            .show()
                    }
                } else {
                    // A failed request shows the same error toast; the loader has already been
                    // hidden above.
                    Toast.makeText(this@SelectTestActivity, R.string.error, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
