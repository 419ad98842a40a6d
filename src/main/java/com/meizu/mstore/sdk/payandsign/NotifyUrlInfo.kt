/*
 * Holds the two callback URLs, one for payment, one for signing.
 */
package com.meizu.mstore.sdk.payandsign

import androidx.annotation.Keep

@Keep
data class NotifyUrlInfo (val payNotifyUrl: String, val signNotifyUrl: String)
