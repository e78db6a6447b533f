/*
 * Success flag with an untyped body and an error message defaulting to null.
 */
package com.galbelio.pojo

data class RequestResponse(
	val success:Boolean,
	val body:Any?,
	val errorMsg:String? = null
)
