package com.galbelio

import com.galbelio.pojo.RequestResponse

// No-op handler for purchase send results.
internal object IgnoreRequestResponse : (RequestResponse) -> Unit {
    /**
     * Every result is dropped, including unsuccessful sends.
     */
    override fun invoke(it: RequestResponse) {
    }
}
