/*
 * Holds the order's tradeNo and its createTime as a Long.
 */
package com.meizu.mstore.sdk.payandsign

import androidx.annotation.Keep

@Keep
data class OrderInfo (val tradeNo: String, val createTime: Long)
