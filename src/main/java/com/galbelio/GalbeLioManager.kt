/*
 * Wraps a Play Billing client: it builds one whose purchase-update listener is the supplied
 * GalbeLioCallback, starts the connection, and reports the setup outcome to that same callback.
 * Extension functions on BillingClient then consume a purchase token, query product details and
 * query owned purchases. Each turns the library's response code into a success call or an error
 * call carrying a numeric code. Callers get the client only through initSuccessful, so they must
 * wait for it before using the extensions.
 */
package com.galbelio

import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams

import com.galbelio.callback.GalbeLioCallback
import com.galbelio.callback.GalbeLioConsumeCallback
import com.galbelio.callback.GalbeLioFetchProductsCallback
import com.galbelio.callback.GalbeLioFetchPurchasesCallback

open class GalbeLioManager(private val context: Context) {

  val introductoryMap: HashMap<String, ProductDetails> = hashMapOf()

  private fun startBillingClient(
    context: Context,
    callback: GalbeLioCallback,
  ): BillingClient {
    // Declared before the listener so the listener can capture it; it is assigned before
    // startConnection runs, so the listener always sees it set.
    lateinit var client: BillingClient

    // The callback doubles as the purchases-updated listener, so purchase events and init results
    // go to one object; pending purchases are enabled for one-time products only.
    client =
      BillingClient
        .newBuilder(context)
        .enablePendingPurchases(
          PendingPurchasesParams
            .newBuilder()
            .enableOneTimeProducts()
            .build(),
        ).setListener(callback)
        .build()

    // Setup finishes asynchronously, so the client returned below may not be connected yet.
    client.startConnection(object : BillingClientStateListener {
      override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
          callback.initSuccessful(client)
        } else {
          // Setup failure is reported as code 9, with the library's response code as the message
          // text.
          callback.initError(9, billingResult.responseCode.toString())
        }
      }

      override fun onBillingServiceDisconnected() {
        // A later disconnect also arrives as init error 8, even after a successful setup; no
        // reconnect is attempted here.
        callback.initError(8, "onBillingServiceDisconnected")
      }
    })

    return client
  }

  internal fun initConnection(callback: GalbeLioCallback) {
    // The returned client is dropped, so initSuccessful is the only way a caller receives it.
    startBillingClient(context, callback)
  }

  fun BillingClient.closeConnection() {
    this.endConnection()
  }

  internal fun BillingClient.consume(
    token: String,
    galbeLioConsumeCallback: GalbeLioConsumeCallback,
  ) {
    val consumeParams =
      ConsumeParams.newBuilder().setPurchaseToken(token).build()

    // A non-OK result is reported as code 3 with a message such as "7: <debug message>".
    this.consumeAsync(consumeParams) { consumeResult, _ ->
      if (consumeResult.responseCode == BillingClient.BillingResponseCode.OK) {
        galbeLioConsumeCallback.onConsumeSuccess()
      } else {
        galbeLioConsumeCallback.onConsumeError(
          3,
          "${consumeResult.responseCode}: ${consumeResult.debugMessage}",
        )
      }
    }
  }

  internal fun BillingClient.fetchProducts(
    type: ContentType,
    productIds: ArrayList<String>,
    galbeLioFetchProductsCallback: GalbeLioFetchProductsCallback,
  ) {
    val params = QueryProductDetailsParams.newBuilder()
    try {
      // Both branches build the same product list and differ only in the product type set on each
      // entry.
      when (type) {
        ContentType.INAPP -> {
          val products =
            productIds.map {
              QueryProductDetailsParams.Product
                .newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            }
          params.setProductList(products)
        }

        ContentType.SUBS -> {
          val products =
            productIds.map {
              QueryProductDetailsParams.Product
                .newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            }
          params.setProductList(products)
        }
      }

      this.queryProductDetailsAsync(params.build()) {
          queryResult: BillingResult,
          productDetailsList: QueryProductDetailsResult,
        ->
        if (queryResult.responseCode == BillingClient.BillingResponseCode.OK) {
          val details = productDetailsList.productDetailsList

          // An OK response with no details is reported as the same error 4 as a failed query, so
          // callers cannot tell the two cases apart.
          if (details.isNotEmpty()) {
            galbeLioFetchProductsCallback.onFetchProductsSuccess(details)
          } else {
            galbeLioFetchProductsCallback.onFetchProductsError(
              4,
              "${queryResult.responseCode}: ${queryResult.debugMessage}",
            )
          }
        } else {
          galbeLioFetchProductsCallback.onFetchProductsError(
            4,
            "${queryResult.responseCode}: ${queryResult.debugMessage}",
          )
        }
      }
    } catch (e: Exception) {
      // Covers exceptions thrown while building the params or starting the query, and reports them
      // as code 14 with an empty message.
      galbeLioFetchProductsCallback.onFetchProductsError(
        14,
        "",
      )
    }
  }

  internal fun BillingClient.fetchPurchases(
    type: ContentType,
    galbeLioFetchPurchasesCallback: GalbeLioFetchPurchasesCallback,
  ) {
    val querySubscriptionPurchaseParams = QueryPurchasesParams.newBuilder()

    val productType =
      when (type) {
        ContentType.INAPP -> {
          BillingClient.ProductType.INAPP
        }

        ContentType.SUBS -> {
          BillingClient.ProductType.SUBS
        }
      }

    // Every non-OK response is reduced to code 10 with a fixed message; an OK response with an
    // empty list still counts as success.
    this.queryPurchasesAsync(
      querySubscriptionPurchaseParams.setProductType(productType).build(),
    ) { billingResult, purchases ->
      if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
        galbeLioFetchPurchasesCallback.onFetchPurchasesError(
          10,
          "Fetch purchases error",
        )
      } else {
        galbeLioFetchPurchasesCallback.onFetchPurchasesSuccess(purchases)
      }
    }
  }

  /**
   * Uses the same ContentType-to-product-type mapping that fetchPurchases writes out inline.
   */
  fun getType(type: ContentType): String =
    when (type) {
      ContentType.INAPP -> {
        BillingClient.ProductType.INAPP
      }

      ContentType.SUBS -> {
        BillingClient.ProductType.SUBS
      }
    }
}
