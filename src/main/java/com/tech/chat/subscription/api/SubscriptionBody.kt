/*
 * Pairs an order with the device header in one object.
 */
package com.tech.chat.subscription.api

data class SubscriptionBody(var subscription: SubscriptionOrder, var phead: SubscriptionHeader)
