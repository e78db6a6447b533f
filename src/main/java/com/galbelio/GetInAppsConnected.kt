package com.galbelio

import com.android.billingclient.api.BillingClient

/**
 * The function retrieves in-app purchases from a billing client and handles the success or failure
 * of the retrieval process.
 *
 * @param client The `client` parameter is an instance of the `BillingClient` class used for the
 * purchase query.
 * @param onSuccess A callback function passed on to the success handler.
 * @param onSendPurchaseResult A callback function passed on to the success handler.
 * @param onError A callback function that is invoked when an error occurs during the retrieval of
 * in-app purchases. It takes two parameters: the error code (an integer) and the error message (a
 * string).
 */
suspend fun GalbeLioManagerExtended.getInAppsConnected(
    client: BillingClient,
    onSuccess: (Any?) -> Unit,
    onSendPurchaseResult: (Any?) -> Unit,
    onError: (Int, String) -> Unit
) = fetchPurchasesSuspend(client, ContentType.INAPP).exec(
    success = {
        getInAppsSuccess(
            client,
            onSuccess,
            onSendPurchaseResult,
            onError
        )
    },
    fail = { code, message -> getInAppsFailure(client, onError, code, message) }
)
