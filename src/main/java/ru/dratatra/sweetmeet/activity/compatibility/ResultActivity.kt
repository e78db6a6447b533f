/*
 * Shows the outcome of a compatibility test between the current user and the partner passed in the
 * intent, with both avatars side by side. onCreate reads the partner and test data from the
 * extras, fills the views through showResult, then either plays the progress animation through
 * showCalculation or shows the main layout at once, and last reports the result as seen. While the
 * partner's side is not completed the percentage stays a placeholder, the other-test button is
 * hidden and markResultSeen sends nothing. The animation runs in calculationScope, which onDestroy
 * cancels.
 */
package ru.dratatra.sweetmeet.activity.compatibility

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.databinding.ActivityCompatibilityTestResultBinding
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.utils.OapiRequestSync
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityTestData
import ru.dratatra.sweetmeet.utils.compatibility.CurrentTestData

/**
 * Result of a finished compatibility test with the chat partner. Opened from the test screen
 * (with the calculation shown first) and from the chat banner; it marks the result as seen.
 */
class ResultActivity : BaseActivity() {

    /**
     * The view comes from this binding through overrideBinding, which is why getLayoutResource
     * returns 0 rather than a layout id.
     */
    private val binding by lazy { ActivityCompatibilityTestResultBinding.inflate(layoutInflater) }

    /**
     * Both stay null when the extra is absent; a null data makes showResult take the waiting
     * branch, since a null test is never COMPLETED.
     */
    private var user: UserModel? = null
    private var data: CompatibilityTestData? = null
    /**
     * Owned by this activity, so cancelling it stops the progress loop before it can touch views
     * of a destroyed screen.
     */
    private val calculationScope = MainScope()

    override fun onDestroy() {
        calculationScope.cancel()
        super.onDestroy()
    }

    override fun getLayoutResource() = 0

    override fun overrideBinding() = setContentView(binding.root)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These keys must match the ones newInstance writes, or both values read back as null.
        user = intent.getParcelableExtra("ModernChatFragment.PARAM_USER_MODEL")
        data = intent.getSerializableExtra("PARAM_COMPATIBILITY_TEST_DATA_MODEL") as CompatibilityTestData?

        showResult()

        binding.ivClose.setOnClickListener { finish() }
        binding.btnRetry.visibility = View.GONE
        binding.btnAnotherTest.setOnClickListener {
            // The same partner and test data go on to the selection screen, and finish keeps Back
            // from returning to this result.
            startActivityWithReferrer(SelectTestActivity.newInstance(this, user, data))
            finish()
        }

        // Without the extra the default false shows the result at once.
        if (intent.getBooleanExtra(ResultActivityKt.PARAM_NEED_SHOW_CALCULATION, false)) {
            showCalculation()
        } else {
            binding.calculating.visibility = View.GONE
            binding.main.visibility = View.VISIBLE
        }

        // Runs on every onCreate, so a recreated activity reports a completed result again.
        markResultSeen()
    }

    private fun showResult() {
        Glide.with(this).load(PhotoManager.getInstance().avatarUrl).into(binding.avatar1)
        Glide.with(this).load(user?.avatar?.medium).into(binding.avatar2)

        val test = data?.current_test
        binding.tvResultDescription.text =
            getString(R.string.ct_testname_compatibility, data?.currentTestTemplate?.title)
        // Compares the partner's status only; a null data or test also lands here.
        if (test?.status_2 != CurrentTestData.Status.COMPLETED) {
            // Opened by the answer of the first to finish: the partner's answers are awaited, as on
            // the test screen.
            binding.tvResult.text = "?%"
            binding.tvWaiting.text = getString(R.string.ct_waiting_for_answer, user?.name)
            binding.btnAnotherTest.visibility = View.GONE
            return
        }
        // A missing percentage is shown as 0.
        binding.tvResult.text = getString(R.string.ct_percentage, test.compatibility ?: 0)
        binding.tvDescription.text = test.result_text ?: ""
        binding.tvWaiting.visibility = View.GONE
    }

    /**
     * Right after the last answer the result is revealed after a short calculation.
     */
    private fun showCalculation() {
        binding.main.visibility = View.GONE
        binding.calculating.visibility = View.VISIBLE
        calculationScope.launch {
            // The range 0..100 step 5 has 21 values, and each is followed by a 100 ms delay, so
            // the result appears after about 2.1 s.
            for (progress in 0..100 step 5) {
                binding.indicator.progress = progress
                delay(CALCULATION_STEP_MS)
            }
            // A screen that is already closing keeps its layers as they are.
            if (!isFinishing) {
                binding.calculating.visibility = View.GONE
                binding.main.visibility = View.VISIBLE
            }
        }
    }

    private fun markResultSeen() {
        // With no data or no current test nothing is reported.
        val test = data?.current_test ?: return
        // Only a result is seen; a test still awaiting the partner's answers is not one yet.
        if (test.status_2 != CurrentTestData.Status.COMPLETED) return
        val testId = test.id
        // A fresh MainScope rather than calculationScope, so onDestroy does not cancel this
        // report.
        MainScope().launch {
            val params = OapiRequest.Parameters()
            params.put("test_id", testId)
            OapiRequestSync("compatibilityTest.resultSeen", params)
        }
    }

    companion object {
        private const val CALCULATION_STEP_MS = 100L

        /**
         * Builds the intent that onCreate reads; needShowCalculation picks between the animated
         * reveal and the instant one.
         */
        fun newInstance(
            context: Context?, model: UserModel?, data: CompatibilityTestData?,
            needShowCalculation: Boolean
        ): Intent {
            val intent = Intent(context, ResultActivity::class.java)
            intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", model)
            intent.putExtra("PARAM_COMPATIBILITY_TEST_DATA_MODEL", data)
            intent.putExtra(ResultActivityKt.PARAM_NEED_SHOW_CALCULATION, needShowCalculation)
            return intent
        }
    }
}
