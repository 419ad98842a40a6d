/*
 * Bundles the order, product, notify URL and recurring-payment details for a pay-and-sign request,
 * and validates them as soon as it is constructed. The checks run in a fixed order: period,
 * execute date, price precision, then required strings. The first rule that fails decides which
 * exception is thrown. Schedule failures raise IllegalStateException, and the rest raise
 * IllegalArgumentException. attach is never checked.
 */
package com.meizu.mstore.sdk.payandsign

import android.text.TextUtils

import androidx.annotation.Keep

import com.meizu.mstore.sdk.util.SdkLogger

import java.text.DecimalFormat

@Keep
data class PayAndSignInfo (
    val orderInfo: OrderInfo,
    val productInfo: ProductInfo,
    val notifyUrlInfo: NotifyUrlInfo,
    val cyclePayInfo: CyclePayInfo,
    var attach: String = ""
){

    /**
     * Runs on every constructor call, including data-class copy, so any existing instance passed
     * these checks when it was created.
     */
    init {
        checkValidation()
    }

    private fun checkValidation() {
        if (!cyclePayInfo.isValidPeriod()) {
            throw IllegalStateException("pay period must be longer than 7 days")
        }
        if (!cyclePayInfo.isValidExecuteTime()) {
            throw IllegalStateException(
                "executeTime must be formatted as \"yyyy-MM-dd\"" +", the value must be later than today"
                        + ", and if periodType is MONTH" + ", the day of month value must be no more than 28."
            )
        }
        // Some locales format the decimal separator as ',', so normalise it before counting decimals
        val perPrice = productInfo.productPerPrice
        // Worked example: 12.345 formats as "12.345". The dot is at index 2, and 6 - 2 - 1 = 3
        // fraction digits, so it throws. 12.30 formats as "12.3" and passes. abs drops any minus
        // sign before formatting.
        val productPrunityStr = DecimalFormat("#.#########").format(perPrice.abs())
        val beautifiedStr = productPrunityStr.replace(",", ".")
        if (beautifiedStr.contains(".")) {
            val dotIndex = beautifiedStr.indexOf('.')
            if (beautifiedStr.length - dotIndex - 1 > 2) {
                throw IllegalArgumentException(
                    "perPrice can only be retained up to 2 decimal places"
                )
            }
        }
        val price = productInfo.totalFee
        val productPrunityStr2 = DecimalFormat("#.#########").format(price.abs())
        val beautifiedStr2 = productPrunityStr2.replace(",", ".")
        if (beautifiedStr2.contains(".")) {
            val dotIndex = beautifiedStr2.indexOf('.')
            if (beautifiedStr2.length - dotIndex - 1 > 2) {
                throw IllegalArgumentException(
                    "totalFee can only be retained up to 2 decimal places"
                )
            }
        }
        // TextUtils.isEmpty is true for null or zero length. Each failing string is logged before
        // its exception is thrown.
        if (TextUtils.isEmpty(orderInfo.tradeNo)) {
            SdkLogger.logger.log("tradeNo can neither be null nor empty String")
            throw IllegalArgumentException("tradeNo can neither be null nor empty String")
        }
        if (TextUtils.isEmpty(notifyUrlInfo.payNotifyUrl)) {
            SdkLogger.logger.log("payNotifyUrl can neither be null nor empty String")
            throw IllegalArgumentException("payNotifyUrl can neither be null nor empty String")
        }
        if (TextUtils.isEmpty(notifyUrlInfo.signNotifyUrl)) {
            SdkLogger.logger.log("signNotifyUrl can neither be null nor empty String")
            throw IllegalArgumentException("signNotifyUrl can neither be null nor empty String")
        }
    }

}
