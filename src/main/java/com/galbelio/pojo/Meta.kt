/*
 * Holds the metadata passed to the purchase and restore callbacks. additionalParams lies outside
 * the constructor, so equals, hashCode, copy and toString leave it out.
 */
package com.galbelio.pojo

data class Meta(
  var advertising_id: String = "",
  var customer_user_id: String = "",
  var source: String? = null,
  var placement: String? = null,
  var data: String? = null,
  var device_id: String? = null,
  var attribution: String? = null,
  var introductory: Boolean? = null
) {
  var additionalParams: HashMap<String, Any> = HashMap()
}
