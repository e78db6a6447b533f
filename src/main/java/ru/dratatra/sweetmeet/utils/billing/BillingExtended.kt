/*
 * Connects the app's purchase screens to a GalbeLioManagerExtended and to the app's OAPI backend.
 * The manager is built with callbacks that post purchase data to "billing.androidIAP" and sync
 * subscription token hashes with "billing.androidSyncSubs". Both go through OapiRequestSync, which
 * turns the callback-based OapiRequest into a suspend call. The public methods pass product ids,
 * Meta and the current user's ids to the manager and route its results through private adapters.
 * Those adapters move callbacks onto the main scope, log failures to statistics, or refresh the
 * current user before reporting success. The companion object holds one shared instance.
 */
package ru.dratatra.sweetmeet.utils.billing

import android.app.Activity
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.galbelio.GalbeLioManagerExtended
import com.galbelio.pojo.InApp
import com.galbelio.pojo.Meta
import com.galbelio.pojo.Product
import com.galbelio.pojo.Purchase
import com.galbelio.pojo.RequestResponse
import com.galbelio.pojo.Subscription
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.utils.Billing
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

open class BillingExtended (): Billing() {
    /**
     * Each BillingExtended builds its own manager, so every instance, including the one in the
     * companion, carries its own callbacks.
     */
    private val billingManager: GalbeLioManagerExtended =

        GalbeLioManagerExtended(
            context = SweetMeet.getAppContext(),
            getMeta = ::billingManagerMeta,
            sendPurchaseData = { purchase: Purchase, _: Product, meta: Meta? ->
                val purchaseData = purchase.originalJson
                val dataSignature = purchase.signature

                val parameters = OapiRequest.Parameters()

                parameters.put("purchaseData", purchaseData)
                parameters.put("dataSignature", dataSignature)

                val googleAid = SweetMeet.getGoogleAid()
                if (googleAid != null)
                    parameters.put("adv_id", googleAid)

                if (meta != null) {
                    // A key present with a null value is skipped by the ?.also, so the request
                    // carries "source" only when it maps to a real value; "placement_id" below
                    // works the same way.
                    if (meta.additionalParams.containsKey("source"))
                        meta.additionalParams["source"]?.also {
                            parameters.put("source", it)
                        }
                    if (meta.additionalParams.containsKey("placement_id"))
                        meta.additionalParams["placement_id"]?.also {
                            parameters.put("placement_id", it)
                        }
                }

                OapiRequestSync("billing.androidIAP", parameters)
            },
            restorePurchases = { purchases: List<Purchase>, _: Meta? ->
                val crcList: ArrayList<Long?> = ArrayList()
                for (purchase in purchases)
                    if (purchase.isAutoRenewing)
                        crcList.add(getCrc32(purchase.token))

                val crcString = TextUtils.join(",", crcList)
                val parameters = OapiRequest.Parameters()

                parameters.put("hashList", crcString)

                val oapiResponse = OapiRequestSync("billing.androidSyncSubs", parameters)

                if (oapiResponse.success) {
                    // OapiRequestSync always stores a JsonObject as the body on success, so this
                    // cast holds inside the success branch.
                    val body = oapiResponse.body as JsonObject
                    if (body.has("not_found")) {
                        val notFound: String = body.asJsonObject.get("not_found").asString
                        if (notFound.isNotEmpty()) {
                            // Send the full purchase data for subscriptions the server did not recognise
                            val subsData = JsonArray()
                            // dropLastWhile removes trailing empty pieces, so "12,34," gives
                            // ["12", "34"]; each remaining piece must parse as a Long.
                            for (crc in notFound.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                                for (purchase in purchases)
                                    // Every purchase is matched against the hash here, not only
                                    // the auto-renewing ones that were hashed above.
                                    if (getCrc32(purchase.token) == crc.toLong())
                                        subsData.add(purchase.originalJson)
                            }

                            // If no purchase matched any reported hash, control falls through and
                            // the first sync response is returned.
                            if (subsData.size() > 0) {
                                val parametersExtra = OapiRequest.Parameters()

                                parametersExtra.put("subsData", subsData.toString())
                                // The labelled return makes the second sync's response the
                                // callback's result instead of the first one.
                                return@GalbeLioManagerExtended OapiRequestSync("billing.androidSyncSubs", parametersExtra)
                            }
                        }
                    }
                }

                oapiResponse
            },
            onGotTrialStatus = ::billingManagerAck
        )

    /**
     * Suspends until OapiRequest calls back, then resumes once with success or failure wrapped in
     * a RequestResponse. It is open so a subclass can replace the network call that both manager
     * callbacks use.
     */
    open suspend fun OapiRequestSync(method: String, parameters: OapiRequest.Parameters): RequestResponse = suspendCoroutine { continuation ->
        OapiRequest(method, parameters).send(object : OapiRequest.OapiCallbackObject() {
            override fun onError(error: OapiRequest.OapiError?) {
                continuation.resume(RequestResponse(false, error))
            }

            override fun onSuccess(result: JsonObject) {
                continuation.resume(RequestResponse(true, result))
            }
        })
    }

    /**
     * Always yields null, so the manager receives no Meta from this getter.
     */
    private fun billingManagerMeta() : Meta? {
        return null
    }

    /**
     * Launches on MainScope, so success runs on the main dispatcher rather than on the manager's
     * calling thread.
     */
    private fun getSkuDetailsProducts(success: (skuList: java.util.ArrayList<com.galbelio.pojo.Product>) -> kotlin.Unit, skuList: java.util.ArrayList<com.galbelio.pojo.Product>) {
        MainScope().launch {
            success(skuList)
        }
    }

    /**
     * A code of -1 is not logged; any other code is sent to the SNOW_PLOW provider with its string
     * form. An empty message is recorded as "empty". unavailable is called on the main scope in
     * both cases.
     */
    private fun getSkuDetailsUnavailable(unavailable: () -> kotlin.Unit, code: Int, additianalOutput: kotlin.String) {
        if (code != -1) {
            val params = HashMap<String, Any>()
            params["code"] = code
            params["code_string"] = getCodeString(code)
            params["debug_message"] = if (additianalOutput.isEmpty()) "empty" else additianalOutput
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "BILLING_EVENTS", "response", params)
        }
        MainScope().launch {
            unavailable()
        }
    }

    /**
     * refresh() is collected in MainScope, and success runs once for each value that flow emits,
     * so the caller sees the purchase only after the current user has been reloaded.
     * showProgressBar is ignored.
     */
    private fun launchIapBillingFlowSuccess(success: (listPurchase: kotlin.collections.List<com.galbelio.pojo.Purchase>) -> kotlin.Unit,listPurchase: kotlin.collections.List<com.galbelio.pojo.Purchase>, showProgressBar: Any?) {
        CurrentUserManager.getInstance().refresh().map {
            success(listPurchase)
        }.launchIn(MainScope())
    }

    /**
     * Passes only the response code to the caller and drops the message.
     */
    private fun launchIapBillingFlowCancel(cancel: (responseCode: kotlin.Int) -> kotlin.Unit, responseCode: kotlin.Int, responseAdditionalMessage: kotlin.String) {
        cancel(responseCode)
    }

    private fun launchSubBillingFlowSuccess(success: (purchase: kotlin.collections.List<com.galbelio.pojo.Purchase>) -> kotlin.Unit, productDetail: com.galbelio.pojo.Product?, purchase: kotlin.collections.List<com.galbelio.pojo.Purchase>, showProgressBar: Any?) {
        CurrentUserManager.getInstance().refresh().map {
            success(purchase)
        }.launchIn(MainScope())
    }

    /**
     * Only response code -1 reaches cancel; every other code ends the flow without notifying the
     * caller.
     */
    private fun launchSubBillingFlowCancel(cancel: () -> kotlin.Unit, responseCode: kotlin.Int, responseAdditionalMessage: kotlin.String) {
        if (responseCode == -1)
            cancel()
    }

    /**
     * Given to getInApps as onSendPurchaseResult; the result is dropped here.
     */
    private fun updateBillingDataResponse(response: Any?) {
        return
    }

    /**
     * The error callbacks for getInApps and getSubs, along with both list callbacks below, return
     * without acting on their arguments.
     */
    private fun updateBillingDataUnused(response: Int, responseMsg: kotlin.String) {
        return
    }

    private fun updateBillingDataList(products: Any?) {
        return
    }

    private fun updateBillingDataUnused2(response: Int, responseMsg: kotlin.String) {
        return
    }

    private fun updateBillingDataList2(products: Any?) {
        return
    }

    /**
     * Passed to the manager as onGotTrialStatus; the flag is ignored.
     */
    private fun billingManagerAck(normalConsumeMode: kotlin.Boolean?) {
        return
    }

    /**
     * An empty list returns at once, and neither success nor unavailable is called.
     */
    fun getSkuDetails(skuList: List<String>, success: (skuList: java.util.ArrayList<com.galbelio.pojo.Product>) -> kotlin.Unit, unavailable: () -> kotlin.Unit) {
        if (skuList.isEmpty()) return

        log("getting sku details")
        billingManager.getPrices(
            MainScope(),
            ArrayList(skuList), getTypeBySkuList(skuList),
            { t -> getSkuDetailsProducts(success, t); }) { i, a ->
            getSkuDetailsUnavailable(unavailable, i, a)
        }
    }

    /**
     * A null activity or product returns without calling either callback. The activity must also
     * be a LifecycleOwner for the cast below, and the purchase coroutine runs in its lifecycle
     * scope.
     */
    fun launchIapBillingFlow(activity: Activity?, additionalParams: Map<String, Any>, skuIap: InApp?, success: (listPurchase: List<Purchase>) -> kotlin.Unit, cancel: (responseCode: Int) -> kotlin.Unit) {
        if (activity == null || skuIap == null) return

        val meta = Meta()
        meta.additionalParams.putAll(additionalParams)
        val userId = SweetMeet.getUserIdString()
        // The current user's id is sent as accountId only when SweetMeet reports a user id string;
        // otherwise both ids are null.
        val userMsisdn = if (userId != null) CurrentUserManager.getInstance().get()?.id else null
        billingManager.buyIAP(
            coroutineContext = (activity as LifecycleOwner).lifecycleScope.coroutineContext,
            activity = activity,
            productId = skuIap.id ?: "",
            meta = meta,
            accountId = userMsisdn,
            profileId = userId,
            { t, i -> launchIapBillingFlowSuccess(success, t, i); }) { r, m ->
            launchIapBillingFlowCancel(cancel, r, m)
        }
    }

    /**
     * Mirrors the in-app flow, but for subscriptions. offerId is fixed to null, and the cancel
     * callback takes no response code.
     */
    fun launchSubBillingFlow(activity: Activity?, additionalParams: Map<String, Any>, productSubs: Subscription?, success: (purchase: List<Purchase>) -> kotlin.Unit, cancel: () -> kotlin.Unit) {
        if (activity == null || productSubs == null) return

        val meta = Meta()
        meta.additionalParams.putAll(additionalParams)
        val userId = SweetMeet.getUserIdString()
        val userMsisdn = if (userId != null) CurrentUserManager.getInstance().get()?.id else null
        billingManager.buySub(
            coroutineContext = (activity as LifecycleOwner).lifecycleScope.coroutineContext,
            activity = activity,
            productId = productSubs.id ?: "",
            offerId = null,
            meta = meta,
            accountId = userMsisdn,
            profileId = userId,
            { p, l, i -> launchSubBillingFlowSuccess(success, p, l, i); }) { r, m ->
            launchSubBillingFlowCancel(cancel, r, m)
        }
    }

    /**
     * Both requests start in the activity's lifecycleScope, so they are tied to that activity's
     * lifecycle. Their results reach only the no-op handlers above.
     */
    fun updateBillingData(activity: AppCompatActivity) {
        billingManager.getInApps(
            coroutineScope = activity.lifecycleScope,
            onSuccess = ::updateBillingDataList,
            onSendPurchaseResult =  ::updateBillingDataResponse,
            onError = ::updateBillingDataUnused
        )

        billingManager.getSubs(
            coroutineScope = activity.lifecycleScope,
            onSuccess = ::updateBillingDataList2,
            onError = ::updateBillingDataUnused2
        )
    }

    companion object{
        /**
         * A mutable shared instance; reassigning it replaces the object, and with it the billing
         * manager, that later callers reach.
         */
        var billingExtendedInstance: BillingExtended = BillingExtended()
    }
}
