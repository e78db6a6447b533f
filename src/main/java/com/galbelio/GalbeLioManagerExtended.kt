/*
 * Runs Google Play Billing operations as coroutines and reports their results through plain
 * callbacks. Each public entry point launches a coroutine that connects through
 * initConnectionSuspend and then fetches purchases or product details. The steps are chained with
 * Result.exec, so the first step that fails goes to onError and the later steps are skipped.
 * Purchases that are found or completed pass through sendPurchaseDataSuspend, which hands them to
 * the injected sendPurchaseData callback and then consumes in-app items or, when enabled,
 * acknowledges subscriptions. The buy methods register a purchase listener when they connect; the
 * listener later reads the client and product details that the same call stores after connecting
 * and fetching.
 */
package com.galbelio

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.galbelio.pojo.InApp
import com.galbelio.pojo.Meta
import com.galbelio.pojo.Product
import com.galbelio.pojo.RequestResponse
import com.galbelio.pojo.Subscription
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Safe resume Coroutine
 */
fun <T> CancellableContinuation<T>.safeResume(value: T) {
    // Resumes only while the continuation is active, so a value that arrives after completion or
    // cancellation is dropped.
    if (isActive) resume(value)
}

/**
 * The injected callbacks carry results out of this class: getMeta supplies the metadata for
 * purchases sent by getInApps and getSubs, sendPurchaseData and restorePurchases do the
 * server-side work, and acknowledgeSubscriptionOnClient decides whether subscriptions are
 * acknowledged here after a successful send. The default sendPurchaseData returns success = false,
 * so with it every sent purchase takes the failure branch of sendPurchaseDataSuspend: the purchase
 * is consumed and Error(1) is returned.
 */
class GalbeLioManagerExtended(
    context: Context,
    val getMeta: () -> Meta?,
    val sendPurchaseData: suspend (purchase: com.galbelio.pojo.Purchase, product: Product, meta: Meta?) -> RequestResponse = { purchase, product, meta ->
        Log.d(
            GalbeLioManagerExtended::class.java.name,
            "Default sendPurchaseData $purchase, $product. You need to implement this workflow"
        )
        RequestResponse(success = false, body = "Cancelled", errorMsg = "You need to implement sendPurchaseData workflow")
    },
    val restorePurchases: suspend (purchases: List<com.galbelio.pojo.Purchase>, meta: Meta?) -> RequestResponse = { purchases, meta ->
        Log.d(
            GalbeLioManagerExtended::class.java.name,
            "Default restorePurchases($purchases, $meta). You need to implement this workflow"
        )
        RequestResponse(success = false, body = "Cancelled", errorMsg = "You need to implement restorePurchases workflow")
    },
    val onGotTrialStatus: (hasTrial: Boolean?) -> Unit = { hasTrial ->
        Log.d(
            GalbeLioManagerExtended::class.java.name,
            "Default onGotTrialStatus($hasTrial). You need to implement this workflow"
        )
    },
    val acknowledgeSubscriptionOnClient: Boolean = false
) : GalbeLioManager(context) {

    // Connects, fetches every purchase of the given type without filtering by state, and passes
    // them to restorePurchasesSuspend with a Meta built from source and billingParams; onSuccess
    // receives the response body of the restorePurchases callback.
    fun restorePurchases(
        coroutineScope: CoroutineScope,
        contentType: ContentType,
        source: String,
        billingParams: String,
        onSuccess: (restorePurchasesResult: Any?) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        // Each of the three nested steps forwards its own code and message to onError, so onError
        // fires at most once and onSuccess fires only when every step succeeds.
        coroutineScope.launch {
            initConnectionSuspend().exec({ client ->
                fetchPurchasesSuspend(client, contentType).exec({ purchases ->
                    restorePurchasesSuspend(ArrayList(purchases), Meta(source, billingParams)).exec({ data ->
                        onSuccess.invoke(data)
                    }, { code, msg ->
                        onError.invoke(code, msg)
                    })
                }, { code, msg ->
                    onError.invoke(code, msg)
                })
            }, { code, msg ->
                onError.invoke(code, msg)
            })
        }
    }

    // Returns purchases of the given type converted to pojo Purchase objects; unlike getInApps and
    // getSubs, nothing is sent, consumed or acknowledged.
    fun getPurchases(
        coroutineScope: CoroutineScope,
        contentType: ContentType,
        onSuccess: (purchasesResult: Any?) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        coroutineScope.launch {
            initConnectionSuspend().exec({
                fetchPurchasesSuspend(it, contentType).exec({ purchases ->
                    onSuccess.invoke(purchases.map { purchase -> com.galbelio.pojo.Purchase(purchase) })
                }) { code, msg ->
                    onError.invoke(code, msg)
                }
            }, { code, msg ->
                onError.invoke(code, msg)
            })
        }
    }

    // onSuccess receives every in-app purchase, pending ones included, before any of them is
    // processed. Each purchase is then looked up and sent, one after another, inside the same
    // coroutine. onSendPurchaseResult fires once per purchase with either the Result of
    // sendPurchaseDataSuspend or an Error from the product lookup. Only the first product details
    // found are used, and a pending purchase comes back as Error(12) and is not consumed.
    fun getInApps(
        coroutineScope: CoroutineScope,
        onSuccess: (inAppsResult: Any?) -> Unit,
        onError: (Int, String) -> Unit,
        onSendPurchaseResult: (sendPurchaseResult: Any?) -> Unit = { sendPurchaseResult ->
            Log.d(GalbeLioManagerExtended::class.java.name, "Got callback $sendPurchaseResult. You might want to implement access revoke workflow")
        }
    ) {
        coroutineScope.launch {
            initConnectionSuspend().exec({ client ->
                fetchPurchasesSuspend(client, ContentType.INAPP).exec({ purchases ->
                    onSuccess.invoke(purchases.map { com.galbelio.pojo.Purchase(it) })
                    // Every found purchase is reported to the backend
                    purchases.forEach { purchase ->
                        fetchProductsSuspend(client, ArrayList(purchase.products), ContentType.INAPP).exec({ productDetailsList ->
                            onSendPurchaseResult.invoke(
                                sendPurchaseDataSuspend(client, ContentType.INAPP, purchase, productDetailsList.firstOrNull(), getMeta.invoke())
                            )
                        }, { code, msg ->
                            onSendPurchaseResult.invoke(Error(code, msg))
                        })
                    }
                }, { code, msg ->
                    onError.invoke(code, msg)
                })
            }, { code, msg ->
                onError.invoke(code, msg)
            })
        }
    }

    // Follows the same flow as getInApps for subscriptions, except that only purchases in the
    // PURCHASED state are kept, so pending purchases reach neither onSuccess nor
    // sendPurchaseDataSuspend; getMeta is called again for each purchase that is sent.
    fun getSubs(
        coroutineScope: CoroutineScope,
        onSuccess: (subsResult: Any?) -> Unit,
        onError: (Int, String) -> Unit,
        onSendPurchaseResult: (sendPurchaseResult: Any?) -> Unit = { sendPurchaseResult ->
            Log.d(GalbeLioManagerExtended::class.java.name, "Got callback $sendPurchaseResult. You might want to implement access restore workflow")
        }
    ) {
        coroutineScope.launch {
            initConnectionSuspend().exec({ client ->
                fetchPurchasesSuspend(client, ContentType.SUBS).exec({ it ->
                    val purchases = it.filter { purchase -> purchase.purchaseState == Purchase.PurchaseState.PURCHASED }
                    // The filtered list drives both the callback and the sending loop, so both see
                    // the same purchases.
                    onSuccess.invoke(purchases.map { purchase -> com.galbelio.pojo.Purchase(purchase) })
                    purchases.forEach { purchase ->
                        fetchProductsSuspend(client, ArrayList(purchase.products), ContentType.SUBS).exec({ productDetailsList ->
                            onSendPurchaseResult.invoke(
                                sendPurchaseDataSuspend(client, ContentType.SUBS, purchase, productDetailsList.firstOrNull(), getMeta.invoke())
                            )
                        }, { code, msg ->
                            onSendPurchaseResult.invoke(Error(code, msg))
                        })
                    }
                }, { code, msg ->
                    onError.invoke(code, msg)
                })
            }, { code, msg ->
                onError.invoke(code, msg)
            })
        }
    }

    // Flattens the subscription offers of all fetched products into one list of raw
    // ProductDetails.SubscriptionOfferDetails. Products without offers add nothing, so a request
    // that finds no offers yields an empty list rather than an error.
    fun getAllSubscriptionOptions(
        coroutineScope: CoroutineScope,
        productIds: ArrayList<String>,
        contentType: ContentType,
        onSuccess: (subscriptionsResult: Any?) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        coroutineScope.launch {
            initConnectionSuspend().exec({
                fetchProductsSuspend(it, productIds, contentType).exec({ productDetailsList ->
                    onSuccess.invoke(
                        productDetailsList.flatMap { details -> details.subscriptionOfferDetails ?: emptyList() }
                    )
                }, { code, msg ->
                    onError.invoke(code, msg)
                })
            }, { code, msg ->
                onError.invoke(code, msg)
            })
        }
    }

    // String entry point; getType resolves the type, so only the exact string "subs" selects
    // subscriptions.
    fun getPrices(
        coroutineScope: CoroutineScope,
        productIds: ArrayList<String>,
        contentType: String,
        onSuccess: (pricesResult: ArrayList<Product>) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        getPrices(coroutineScope, productIds, getType(contentType), onSuccess, onError)
    }

    // Wraps each fetched ProductDetails according to the requested type rather than its own: InApp
    // for INAPP and Subscription otherwise, keeping the fetch order. An empty fetch result reaches
    // onSuccess as an empty list.
    private fun getPrices(
        coroutineScope: CoroutineScope,
        productIds: ArrayList<String>,
        contentType: ContentType,
        onSuccess: (pricesResult: ArrayList<Product>) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        coroutineScope.launch {
            initConnectionSuspend().exec({
                fetchProductsSuspend(it, productIds, contentType).exec({ productDetailsList ->
                    val products = arrayListOf<Product>()
                    productDetailsList.forEach { details ->
                        products.add(
                            if (contentType == ContentType.INAPP) InApp(details.productId, details)
                            else Subscription(details.productId, details)
                        )
                    }
                    onSuccess.invoke(products)
                }, { code, msg ->
                    onError.invoke(code, msg)
                })
            },
                { code, msg ->
                    onError.invoke(code, msg)
                })
        }
    }

    // Starts a one-time product purchase by connecting with a purchase listener, fetching the
    // product and launching the flow. Launching only opens the purchase screen; the outcome
    // arrives later through the listener. The listener sends each purchase and calls onSuccess
    // once per purchase, with a single-element list and the send result. The default context comes
    // from a new MainScope on each call.
    fun buyIAP(
        coroutineContext: CoroutineContext = MainScope().coroutineContext,
        activity: Activity?,
        productId: String,
        meta: Meta?,
        accountId: String?,
        profileId: String?,
        onSuccess: (purchases: List<com.galbelio.pojo.Purchase>, inAppFSData: Any?) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        // Shared between the listener and the connect step, and both stay null until the
        // connection succeeds and the product is fetched. A listener event before the connection
        // is skipped; one that arrives before the details are set is sent and ends as Error(11).
        var billingClient: BillingClient? = null
        var productDetails: ProductDetails? = null

        CoroutineScope(coroutineContext).launch {
            // Any non-OK result or null purchase list goes to onError with the billing library's
            // own code and debug message.
            initConnectionSuspend { billingResult, purchases ->
                // Completed purchases are sent to the backend
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    // A new coroutine is needed because the listener is a plain callback; the
                    // purchases in one update are sent one after another.
                    CoroutineScope(coroutineContext).launch {
                        val client = billingClient ?: return@launch
                        purchases.forEach { purchase ->
                            sendPurchaseDataSuspend(client, ContentType.INAPP, purchase, productDetails, meta).exec({
                                onSuccess.invoke(listOf(com.galbelio.pojo.Purchase(purchase)), it)
                            }, { code, msg ->
                                onError.invoke(code, msg)
                            })
                        }
                    }
                } else {
                    onError.invoke(billingResult.responseCode, billingResult.debugMessage)
                }
            }.exec({ client ->
                billingClient = client
                // Only the first details entry is used; an empty result gives onError(-1, "Cannot
                // find product") and no flow is launched.
                fetchProductsSuspend(client, arrayListOf(productId), ContentType.INAPP).exec({ productDetailsList ->
                    val details = productDetailsList.firstOrNull()
                    if (details == null) {
                        onError.invoke(-1, "Cannot find product")
                        return@exec
                    }
                    productDetails = details
                    val flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(details)
                                    .build()
                            )
                        )
                    // The account and profile ids are attached only when given.
                    accountId?.let { flowParams.setObfuscatedAccountId(it) }
                    profileId?.let { flowParams.setObfuscatedProfileId(it) }
                    // A null activity leaves launchResult null, which is reported as onError(-1,
                    // "Cannot launch billing flow"); a non-OK launch passes on the library's code
                    // and debug message.
                    val launchResult = activity?.let { client.launchBillingFlow(it, flowParams.build()) }
                    if (launchResult == null || launchResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        onError.invoke(
                            launchResult?.responseCode ?: -1,
                            launchResult?.debugMessage ?: "Cannot launch billing flow"
                        )
                    }
                }, { code, msg ->
                    onError.invoke(code, msg)
                })
            }, { code, msg ->
                onError.invoke(code, msg)
            })
        }
    }

    // Purchases the subscription with no meta, account id or profile id.
    fun buySub(
        coroutineContext: CoroutineContext = MainScope().coroutineContext,
        activity: Activity?,
        productId: String,
        offerId: String?,
        onSuccess: (product: Product?, purchases: List<com.galbelio.pojo.Purchase>, subscriptionFSData: Any?) -> Unit,
        onError: (Int, String) -> Unit

    ) = buySub(
        coroutineContext = coroutineContext,
        activity = activity,
        productId = productId,
        offerId = offerId,
        meta = null,
        accountId = null,
        profileId = null,
        onSuccess = onSuccess,
        onError = onError
    )

    // Same as the previous overload but with meta; the account and profile ids stay null.
    fun buySub(
        coroutineContext: CoroutineContext = MainScope().coroutineContext,
        activity: Activity?,
        productId: String,
        offerId: String?,
        meta: Meta?,
        onSuccess: (product: Product?, purchases: List<com.galbelio.pojo.Purchase>, subscriptionFSData: Any?) -> Unit,
        onError: (Int, String) -> Unit
    ) = buySub(
        coroutineContext = coroutineContext,
        activity = activity,
        productId = productId,
        offerId = offerId,
        meta = meta,
        accountId = null,
        profileId = null,
        onSuccess = onSuccess,
        onError = onError
    )

    fun buySub(
        coroutineContext: CoroutineContext = MainScope().coroutineContext,
        activity: Activity?,
        productId: String,
        offerId: String?,
        meta: Meta?,
        accountId: String?,
        profileId: String?,
        onSuccess: (product: Product?, purchases: List<com.galbelio.pojo.Purchase>, subscriptionFSData: Any?) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        // This overload only resolves an offer: with an offerId it forwards straight to the
        // offer-token variant, and otherwise it first looks the product up.
        if (offerId == null) {
            // Without an offer the preferred offer of the subscription is used
            getPrices(
                coroutineScope = CoroutineScope(coroutineContext),
                productIds = arrayListOf(productId),
                contentType = "subs",
                onSuccess = { list ->
                    when {
                        // getPrices with "subs" wraps every result as a Subscription, so this
                        // branch runs whenever at least one product comes back; an empty list
                        // gives onError(-1, "Cannot find offer").
                        list.size > 0 && list[0] is Subscription -> {
                            val subscription = list[0] as Subscription
                            // Re-enters this overload with the preferred offer's token as offerId,
                            // so the second pass takes the else branch.
                            buySub(
                                coroutineContext = coroutineContext,
                                activity = activity,
                                productId = productId,
                                offerId = subscription.preferredOffer.token,
                                meta = meta,
                                accountId = accountId,
                                profileId = profileId,
                                onSuccess = onSuccess,
                                onError = onError
                            )
                        }

                        else -> onError.invoke(-1, "Cannot find offer")
                    }
                },
                onError = fun(code: Int, error: String) {
                    onError.invoke(code, error)
                })
        } else {
            // offerId is passed on as the offer token, with no replacement of an existing
            // subscription.
            buySub(
                coroutineContext = coroutineContext,
                activity = activity,
                productId = productId,
                offerToken = offerId,
                oldPurchaseToken = null,
                prorationMode = null,
                meta = meta,
                accountId = accountId,
                profileId = profileId,
                onSuccess = onSuccess,
                onError = onError
            )
        }
    }

    // Core subscription purchase, following the same connect, fetch, launch and listener steps as
    // buyIAP, with the offer token set on the product params. onSuccess receives a Subscription
    // built from the fetched details, or null if the details are not set yet.
    fun buySub(
        coroutineContext: CoroutineContext = MainScope().coroutineContext,
        activity: Activity?,
        productId: String,
        offerToken: String,
        oldPurchaseToken: String?,
        prorationMode: Int?,
        meta: Meta?,
        accountId: String?,
        profileId: String?,
        onSuccess: (product: Product?, purchases: List<com.galbelio.pojo.Purchase>, subscriptionFSData: Any?) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        // Set by the connect and fetch steps below and read by the listener, as in buyIAP.
        var billingClient: BillingClient? = null
        var productDetails: ProductDetails? = null
        CoroutineScope(coroutineContext).launch {
            initConnectionSuspend { billingResult, purchases ->
                // Completed purchases of this product are sent to the backend
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    CoroutineScope(coroutineContext).launch {
                        val client = billingClient ?: return@launch
                        // Purchases of other products in the same update are ignored and produce
                        // no callback.
                        purchases.filter { it.products.contains(productId) }.forEach { purchase ->
                            sendPurchaseDataSuspend(client, ContentType.SUBS, purchase, productDetails, meta).exec({
                                onSuccess.invoke(productDetails?.let { Subscription(productId, it) }, listOf(com.galbelio.pojo.Purchase(purchase)), it)
                            }, { code, msg ->
                                onError.invoke(code, msg)
                            })
                        }
                    }
                } else {
                    // Any non-OK result or null purchase list is reported as ERROR_CANCELED (-1)
                    // with this fixed message, whatever code the library returned.
                    onError.invoke(ResponseCode.ERROR_CANCELED, "User canceled purchase")
                }
            }.exec({ client ->
                billingClient = client
                fetchProductsSuspend(client, arrayListOf(productId), ContentType.SUBS).exec({ productDetailsList ->
                    val details = productDetailsList.firstOrNull()
                    if (details == null) {
                        onError.invoke(-1, "Cannot find product")
                        return@exec
                    }
                    productDetails = details
                    val flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(details)
                                    .setOfferToken(offerToken)
                                    .build()
                            )
                        )
                    accountId?.let { flowParams.setObfuscatedAccountId(it) }
                    profileId?.let { flowParams.setObfuscatedProfileId(it) }
                    // Replaces an existing subscription when its token is given
                    if (oldPurchaseToken != null) {
                        // Used only when an old purchase token is given; prorationMode is set as
                        // the subscription replacement mode only when it is not null.
                        val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(oldPurchaseToken)
                        prorationMode?.let { updateParams.setSubscriptionReplacementMode(it) }
                        flowParams.setSubscriptionUpdateParams(updateParams.build())
                    }
                    // As in buyIAP, a null activity or a non-OK launch result goes to onError, and
                    // a successful launch only means the purchase screen opened.
                    val launchResult = activity?.let { client.launchBillingFlow(it, flowParams.build()) }
                    if (launchResult == null || launchResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        onError.invoke(
                            launchResult?.responseCode ?: -1,
                            launchResult?.debugMessage ?: "Cannot launch billing flow"
                        )
                    }
                }, { code, msg ->
                    onError.invoke(code, msg)
                })
            }, { code, msg ->
                onError.invoke(code, msg)
            })
        }
    }

    fun getPurchases(
        coroutineScope: CoroutineScope,
        contentType: String,
        onSuccess: (purchasesResult: Any?) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        getPurchases(coroutineScope, getType(contentType), onSuccess, onError)
    }

    // Builds the acknowledge params from the token. Success carries the OK response code, and
    // failure carries the code and debug message.
    private suspend fun acknowledge(client: BillingClient, purchaseToken: String): Result<Any> =
        suspendCancellableCoroutine { cont ->
            val builder = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken)
            client.acknowledgePurchase(builder.build()) { billingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    cont.resume(Success(billingResult.responseCode))
                } else {
                    cont.resume(Error(billingResult.responseCode, billingResult.debugMessage))
                }
            }
        }

    // Same as acknowledge, but takes params that are already built.
    private suspend fun acknowledgeSuspend(
        client: BillingClient,
        acknowledgePurchaseParams: AcknowledgePurchaseParams
    ): Result<Int> = suspendCancellableCoroutine { cont ->
        client.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                cont.resume(Success(billingResult.responseCode))
            } else {
                cont.resume(Error(billingResult.responseCode, billingResult.debugMessage))
            }
        }
    }

    /**
     * Consumes purchase
     */
    suspend fun consumeSuspend(
        client: BillingClient,
        purchaseToken: String
    ): Result<String> = suspendCancellableCoroutine { cont ->
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // On success, the Result holds the token returned with the consume callback.
        client.consumeAsync(params) { billingResult, token ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                cont.resume(Success(token))
            } else {
                cont.resume(Error(billingResult.responseCode, billingResult.debugMessage))
            }
        }
    }

    /**
     * Gets available products
     */
    suspend fun fetchProductsSuspend(
        client: BillingClient,
        productIds: ArrayList<String>,
        contentType: ContentType
    ): Result<List<ProductDetails>> = suspendCancellableCoroutine { cont ->
        client.fetchProducts(contentType, productIds, FetchProductsSuspendCallback(cont))
    }

    /**
     * Gets in-app or subscriptions purchases
     */
    suspend fun fetchPurchasesSuspend(
        client: BillingClient,
        contentType: ContentType
    ): Result<List<Purchase>> = suspendCancellableCoroutine { cont ->
        client.fetchPurchases(contentType, FetchPurchasesSuspendCallback(cont))
    }

    // Exact, case-sensitive match: "subs" gives SUBS, while "inapp", "SUBS" or any other text
    // gives INAPP.
    private fun getType(contentType: String) = when (contentType) {
        "inapp" -> ContentType.INAPP
        "subs" -> ContentType.SUBS
        else -> ContentType.INAPP
    }

    /**
     * Connects the billing client; purchase updates are passed to [function]
     */
    private suspend fun initConnectionSuspend(
        function: (billingResult: BillingResult, purchases: List<Purchase>?) -> Unit = { _, _ -> }
    ): Result<BillingClient> = suspendCancellableCoroutine { cont ->
        initConnection(GalbeLioManagerExtendedInitConnectionSuspendCallback(cont, function))
    }

    /**
     * Restores purchases with the restorePurchases callback
     */
    suspend fun restorePurchasesSuspend(purchases: ArrayList<Purchase>, meta: Meta?): Result<*> =
        try {
            // Purchases are converted to pojo objects before the callback sees them.
            val response = restorePurchases.invoke(purchases.map { com.galbelio.pojo.Purchase(it) }, meta)
            // A success carries the response body; a failed response becomes Error(0, "") with an
            // empty message.
            if (response.success) Success(response.body) else Error(0, "")
        } catch (e: Exception) {
            // A thrown exception becomes Error(0) with the exception text, so callers only ever
            // see Result values.
            Error(0, e.toString())
        }

    /**
     * Sends purchase data, then consumes or acknowledges the purchase
     */
    suspend fun sendPurchaseDataSuspend(
        client: BillingClient,
        productType: ContentType,
        purchase: Purchase?,
        productDetails: ProductDetails?,
        meta: Meta?
    ): Result<*> {
        // Code 11 matches ResponseCode.ERROR_PURCHASE_NOT_SENDED. Nothing is sent or consumed
        // here, which is what happens when a buy listener fires before the product details are
        // fetched.
        if (purchase == null || productDetails == null) {
            return Error(
                11,
                "Purchase not sent (purchase or product is empty)"
            )
        }

        return try {
            val fsPurchase = com.galbelio.pojo.Purchase(purchase)
            // Only the first product id is reported. A purchase with no products throws here and
            // ends in the catch branch, which consumes it and returns Error(0).
            val productId = purchase.products[0]
            val fsProduct: Product = if (productType == ContentType.INAPP) {
                InApp(productId, productDetails)
            } else
                Subscription(productId, productDetails)
            val requestResponse = sendPurchaseData.invoke(fsPurchase, fsProduct, meta)
            // Outcomes after the send: on success, an in-app purchase is consumed unless it is
            // pending. On success, a subscription is acknowledged only when
            // acknowledgeSubscriptionOnClient is set, and otherwise the method returns
            // Success(body). On a failed response, the purchase is consumed whatever its type.
            if (requestResponse.success) {
                if (productType == ContentType.INAPP) {
                    // A pending purchase is not consumed; Error(12), matching
                    // ResponseCode.ERROR_PENDING, carries its purchase token instead of a message.
                    if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                        Error(12, purchase.purchaseToken)
                    } else {
                        // The consume Result becomes the method's result, so a failed consume is
                        // reported even though the send succeeded.
                        consumeSuspend(client, purchase.purchaseToken)
                    }
                } else if (acknowledgeSubscriptionOnClient) {
                    // Likewise, the acknowledge Result is returned; on success it carries the OK
                    // response code rather than the response body.
                    acknowledge(client, purchase.purchaseToken)
                } else {
                    Success(requestResponse.body)
                }
            } else {
                // The consume result is ignored here; the caller always gets Error(1), matching
                // ResponseCode.ERROR_RESPONSE_FORMAT.
                consumeSuspend(client, purchase.purchaseToken)
                Error(1, "Wrong server response")
            }
        } catch (e: Exception) {
            // Handled like a failed response: the purchase is consumed, the consume result is
            // ignored, and Error(0) with the exception text is returned.
            consumeSuspend(client, purchase.purchaseToken)
            Error(0, e.toString())
        }
    }
}
