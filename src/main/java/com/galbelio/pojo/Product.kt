package com.galbelio.pojo

/**
 * A store product known by its id; InApp and Subscription add the offers.
 */
open class Product {
  var id: String? = null
}
