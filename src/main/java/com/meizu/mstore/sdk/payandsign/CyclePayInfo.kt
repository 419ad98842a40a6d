/*
 * Holds the terms of a recurring payment agreement and checks two of them. A Builder takes the
 * required terms and creates the instance at once, with totalAmount and totalPayments at zero
 * until its setters change them. build hands out that one instance. The two enums print as the
 * text codes they carry. isValidExecuteTime and isValidPeriod only report validity, and a caller
 * acts on a false result.
 */
package com.meizu.mstore.sdk.payandsign

import androidx.annotation.Keep

import com.meizu.mstore.sdk.util.SdkLogger

import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The constructor is private, so Builder is the only way to create an instance. totalAmount and
 * totalPayments stay var so the builder can set them after construction.
 */
@Keep
class CyclePayInfo private constructor(
    val merchantName: String, val merchantServiceName: String, val body: String,
    val signScene: SignScene, val cpSignNo: String,
    val periodType: PeriodType, val period: Int, val singleAmount: BigDecimal, val executeTime: String,
    var totalAmount: BigDecimal, var totalPayments: Int
) {

    @Keep
    class Builder(
        merchantName: String, merchantServiceName: String, body: String,
        signScene: SignScene, cpSignNo: String,
        periodType: PeriodType, period: Int, singleAmount: BigDecimal, executeTime: String
    ) {
        /**
         * The object is made here, so every build call returns this same instance, and a setter
         * called after build still changes it.
         */
        private val cyclePayInfo =
            CyclePayInfo(
                merchantName, merchantServiceName, body, signScene, cpSignNo,
                periodType, period, singleAmount, executeTime, BigDecimal.ZERO, 0
            )

        @Keep
        fun build(): CyclePayInfo {
            return cyclePayInfo
        }

        @Keep
        fun setTotalAmount(totalAmount: BigDecimal) {
            this.cyclePayInfo.totalAmount = totalAmount
        }

        @Keep
        fun setTotalPayments(totalPayments: Int) {
            this.cyclePayInfo.totalPayments = totalPayments
        }
    }

    @Keep
    enum class SignScene(val scene: String) {
        LOTTERY("INDUSTRY|LOTTERY"),
        SOCIALIZATION("INDUSTRY|SOCIALIZATION"),
        MEDICAL("INDUSTRY|MEDICAL"),
        APPSTORE("INDUSTRY|APPSTORE"),
        APP_STORE("INDUSTRY|APP_STORE"),
        SUPERMARKET("INDUSTRY|SUPERMARKET"),
        B2B_TICKET_AGENT("INDUSTRY|B2B_TICKET_AGENT"),
        CARRENTAL("INDUSTRY|CARRENTAL"),
        GENERAL_TRAVEL("INDUSTRY|GENERAL_TRAVEL"),
        CATERING("INDUSTRY|CATERING"),
        PURCHASE("INDUSTRY|PURCHASE"),
        REPAYMENT("INDUSTRY|REPAYMENT"),
        DIGITAL_MEDIA("INDUSTRY|DIGITAL_MEDIA"),
        GAME_CHARGE("INDUSTRY|GAME_CHARGE"),
        BADGE_CONSUMPTION("INDUSTRY|BADGE_CONSUMPTION"),
        PARKING("INDUSTRY|PARKING"),
        MOBILE("INDUSTRY|MOBILE"),
        TV("INDUSTRY|TV"),
        LEASE("INDUSTRY|LEASE"),
        EDU("INDUSTRY|EDU"),
        VOICEPAY("INDUSTRY|VOICEPAY"),
        FOREX_PLAT_PURCHASE("INDUSTRY|FOREX_PLAT_PURCHASE"),
        ALIPAYGO("INDUSTRY|ALIPAYGO"),
        TICKET("INDUSTRY|TICKET"),
        METRO("INDUSTRY|METRO"),
        VRPAY("INDUSTRY|VRPAY");

        /**
         * String templates therefore yield the prefixed code: LOTTERY prints as INDUSTRY|LOTTERY.
         */
        override fun toString(): String {
            return scene
        }
    }

    @Keep
    enum class PeriodType(val type: String) {
        MONTH("MONTH"),
        DAY("DAY");

        override fun toString(): String {
            return type
        }
    }

    companion object {
        private const val EXECUTE_TIME_FORMAT = "yyyy-MM-dd"
    }


    /**
     * Passes only a date that parses as yyyy-MM-dd and falls strictly after the current moment.
     * For MONTH it must also be on day 28 or earlier. A ParseException returns false.
     */
    fun isValidExecuteTime(): Boolean {
        val executeTimeFormat = SimpleDateFormat(EXECUTE_TIME_FORMAT, Locale.CHINA)
        return try {
            val executeDate = executeTimeFormat.parse(executeTime)

            val nowCal = Calendar.getInstance()
            val executeCal = Calendar.getInstance()
            // The parsed date sits at midnight local time, so an executeTime of today is already
            // before now and fails, while tomorrow passes.
            executeCal.timeInMillis = executeDate.time
            executeCal.set(Calendar.MINUTE, 0)
            executeCal.set(Calendar.SECOND, 0)
            var dayOfMonthValid = true
            if (periodType === PeriodType.MONTH) {
                val dayOfMonth = executeCal.get(Calendar.DAY_OF_MONTH)
                SdkLogger.logger.log("periodType is MONTH, dayOfMonth = [$dayOfMonth]")

                // A day ending in -29 gives 29 here and makes the result false, even for a future
                // date.
                if (dayOfMonth > 28) {
                    dayOfMonthValid = false
                }
            }
            executeCal.after(nowCal) && dayOfMonthValid
        } catch (e: ParseException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * MONTH accepts any period value. DAY needs at least 7, so DAY with period 6 returns false.
     */
    fun isValidPeriod(): Boolean {
        return (periodType === PeriodType.MONTH ||
                (periodType === PeriodType.DAY && period >= 7))
    }
}
