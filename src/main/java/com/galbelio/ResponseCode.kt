package com.galbelio

class ResponseCode {
  companion object {
    // Unidentified errors
    const val ERROR_UNIDENTIFIED = 0
    const val ERROR_RESPONSE_FORMAT = 1
    const val ERROR_RESPONSE_NO_REDIRECT =
      2
    const val ERROR_NOT_CONSUMED = 3   //error consuming
    const val ERROR_NO_PRODUCT = 4 //product wasn't added
    const val INIT_ERROR_NO_INAPP_ITEMS = 5//init error, no in app products in initialization
    const val INIT_ERROR_NO_SUBS_ITEMS = 6//init error, no subscription items in initialization
    const val INIT_ERROR_NO_ENDPOINT = 7//init error, no endpoint in initialization
    const val ERROR_CLIENT_DISCONNECTED = 8 //client is disconnected
    const val ERROR_CLIENT_FINISHED_WITH_UNEXPECTED_CODE =
      9
    const val ERROR_CLIENT_FETCH_PURCHASES_ERROR =
      10 //purchases call returned error
    const val ERROR_PURCHASE_NOT_SENDED = 11
    const val ERROR_PENDING = 12
    /**
     * No code 13 is defined; values jump from 12 to 14.
     */
    const val ERROR_EMPTY_LIST_IN_REQUEST = 14 //can not purchase with empty product list in request

    /**
     * The only negative code, kept apart from the non-negative error range 0 to 14.
     */
    const val ERROR_CANCELED = -1
  }
}
