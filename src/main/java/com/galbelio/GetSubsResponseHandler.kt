package com.galbelio

import com.galbelio.pojo.RequestResponse

/**
 * Holds no state, so one instance can be shared by every caller.
 */
internal object GetSubsResponseHandler : ((RequestResponse) -> Unit) {
    // Default result callback: ignores the response.
    override fun invoke(it: RequestResponse) {
    }

}
