/*
 * Default purchase handler that ignores its purchase, product and meta and always returns
 * RequestResponse(true, null).
 */
package com.galbelio

import com.galbelio.pojo.Meta
import com.galbelio.pojo.Product
import com.galbelio.pojo.Purchase
import com.galbelio.pojo.RequestResponse

internal val purchaseHandler: suspend (
    Purchase,
    Product,
    Meta?
) -> RequestResponse = { _, _, _ -> RequestResponse(true, null) }
