/*
 * Forwards each call to a function in a native library, passing the stored Context along for the
 * boarding-pass call.
 */
package com.meizu.mstore.sdk.security

import android.content.Context
import androidx.annotation.Keep

@Keep
class SecurityGuard(private val context: Context) {

    @Keep
    fun enc(plainText: String): String {

        return encrypt(plainText)
    }

    @Keep
    fun getBoardingPass(a: String, b: String): String {
        return getBoardingPass(a, b, context)
    }

    @Keep
    private external fun encrypt(plainText: String): String

    @Keep
    private external fun getBoardingPass(a: String, b: String, context: Context): String

    /**
     * Runs for every instance; an external call before the library loads would fail to link.
     */
    init {
        System.loadLibrary("mstore_security-lib")
    }
}
