package com.galbelio

/**
 * Kind of store product: one-time (in-app) or subscription.
 */
enum class ContentType {
  INAPP,
  SUBS
}
