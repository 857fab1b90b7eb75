/*
 * Carries the order id, token, package name and product id of one order.
 */
package com.tech.chat.subscription.api

data class SubscriptionOrder(
        var orderId: String,
        var token: String,
        var packageName: String,
        var productId: String
)
