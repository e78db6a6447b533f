/*
 * Default handler that ignores the purchase list and meta and always returns RequestResponse(true,
 * null).
 */
package com.galbelio

import com.galbelio.pojo.Meta
import com.galbelio.pojo.Purchase
import com.galbelio.pojo.RequestResponse

internal val purchasesHandler: suspend (
    List<Purchase>,
    Meta?
) -> RequestResponse =
    { _, _ -> RequestResponse(true, null) }
