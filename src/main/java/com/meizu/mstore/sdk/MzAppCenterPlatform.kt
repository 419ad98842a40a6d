/*
 * Holds one process-wide platform object that gates payment and subscription calls behind a Meizu
 * device check and a prior call to login. init creates the instance once under a lock, and
 * getInstance then returns it or throws if init never succeeded. login lazily creates the account
 * helper, and payV2, payAndSign and unSign each refuse to run until that helper exists.
 * Controllers are created on first use with the Activity passed at that moment, and onDestroy
 * drops them so the next call builds fresh ones.
 */
package com.meizu.mstore.sdk

import android.app.Activity
import android.app.Application
import android.content.Intent

import androidx.annotation.Keep

import com.meizu.mstore.sdk.account.ILoginResultListener
import com.meizu.mstore.sdk.account.FlymeAccountHelper
import com.meizu.mstore.sdk.util.lifecycle.SdkLifecycle
import com.meizu.mstore.sdk.util.MeizuDeviceChecker
import com.meizu.mstore.sdk.util.SdkLogger
import com.meizu.mstore.sdk.pay.IPayResultListener
import com.meizu.mstore.sdk.pay.PayInfo
import com.meizu.mstore.sdk.pay.controller.PayController
import com.meizu.mstore.sdk.payandsign.ICancelSignResultListener
import com.meizu.mstore.sdk.payandsign.IPayAndSignResultListener
import com.meizu.mstore.sdk.payandsign.PayAndSignInfo
import com.meizu.mstore.sdk.payandsign.controller.PayAndSignController

/**
 * Meizu AppCenter Platform, it contains pay and subscribe API.
 * Call MzAppCenterPlatform.init(...) first,
 * then use MzAppCenterPlatform.getInstance() to get same instance to use API.
 **/
@Keep //勿删
class MzAppCenterPlatform private constructor(private val appKey: String) {
  /**
   * Set only by login; the payment methods check that it exists, not that a login actually
   * completed.
   */
  private var flymeAccountHelper: FlymeAccountHelper? = null
  private var payAndSignController: PayAndSignController? = null
  private var payController: PayController? = null

  @Keep
  fun payV2(activity: Activity, payInfo: PayInfo, listener: IPayResultListener) {
    // Throws IllegalStateException if login was never called.
    check(flymeAccountHelper != null) { "Please call MzAppCenterPlatform.login() first!" }

    // Only the first call's activity is kept; later calls reuse this controller with that activity
    // until onDestroy clears it.
    if (payController == null) {
      payController = PayController(appKey, activity)
    }
    // The account id is read on every payment, with an empty string passed when the helper has
    // none.
    payController?.pay(flymeAccountHelper?.accountId() ?: "", payInfo, listener)
  }

  @Keep
  fun payAndSign(
    activity: Activity, payAndSignInfo: PayAndSignInfo,
    listener: IPayAndSignResultListener,
  ) {
    check(flymeAccountHelper != null) { "Please call MzAppCenterPlatform.login() first!" }

    // Creates the controller, or refreshes its account id so it follows the current login.
    initInternalPnsController(activity)
    payAndSignController?.pay(payAndSignInfo, listener)
  }

  @Keep
  fun unSign(
    activity: Activity,
    cpSignNo: String,
    listener: ICancelSignResultListener,
  ) {
    check(flymeAccountHelper != null) { "Please call MzAppCenterPlatform.login() first!" }

    initInternalPnsController(activity)
    payAndSignController?.unsign(cpSignNo, listener)
  }

  @Keep
  fun onDestroy() {
    // Releases both controllers and clears the lifecycle state, but keeps the account helper and
    // the singleton, so login need not be repeated.
    if (payController != null) {
      payController!!.release()
      payController = null
    }

    if (payAndSignController != null) {
      payAndSignController!!.release()
      payAndSignController = null
    }

    SdkLifecycle.clear()
  }

  @Keep
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    // Returns true only for RESULT_OK with the helper's login request code; data is not inspected
    // here.
    if (flymeAccountHelper != null && requestCode == flymeAccountHelper!!.loginRequestCode()
      && resultCode == Activity.RESULT_OK
    ) {
      return true
    }
    return false
  }

  @Keep
  fun login(
    requestCode: Int,
    activity: Activity,
    listener: ILoginResultListener,
  ) {
    // The helper is built once with the first activity, and later logins reuse it.
    if (flymeAccountHelper == null) {
      flymeAccountHelper = FlymeAccountHelper(activity)
    }
    flymeAccountHelper?.login(requestCode, listener)
  }

  private fun initInternalPnsController(activity: Activity) {
    val accountId = flymeAccountHelper?.accountId() ?: ""

    // The account id is only a constructor argument on first creation, so later calls must push it
    // with updateAccountId.
    if (payAndSignController == null) {
      payAndSignController = PayAndSignController(accountId, appKey, activity)
    } else {
      payAndSignController?.updateAccountId(accountId)
    }
  }

  companion object {
    /**
     * Stays null if createPlatform throws, so init can be called again.
     */
    private var INSTANCE: MzAppCenterPlatform? = null

    @Keep
    @JvmStatic
    fun getInstance(): MzAppCenterPlatform? {
      // Throws instead of returning null, so callers never actually receive null despite the
      // nullable type.
      if (INSTANCE == null) {
        throw IllegalStateException(
          "MzAppCenterPlatform INSTANCE is null, have you called MzAppCenterPlatform.init() before?"
        )
      }
      return INSTANCE
    }

    @Keep
    @JvmStatic
    @JvmOverloads
    fun init(application: Application, appKey: String, isDebug: Boolean = false): MzAppCenterPlatform {
      // After the first successful call, later calls return the existing instance and ignore their
      // appKey and isDebug.
      return obtainInstance(application, appKey, isDebug)
    }

    private fun obtainInstance(
      application: Application,
      appKey: String,
      isDebug: Boolean,
    ): MzAppCenterPlatform {
      // The outer test skips the lock once the instance exists, and the inner test stops two
      // racing threads from each creating one.
      if (INSTANCE == null) {
        synchronized(this) {
          if (INSTANCE == null) {
            INSTANCE = createPlatform(application, appKey, isDebug)
          }
        }
      }
      return INSTANCE!!
    }

    private fun createPlatform(
      application: Application,
      appKey: String,
      isDebug: Boolean,
    ): MzAppCenterPlatform {
      // 这里我们检查是否是魅族，如果非魅族，抛异常，并且终止后续流程
      if (!MeizuDeviceChecker.isMeizuDevice()) {
        // Thrown before logging is configured and before any instance is stored.
        throw IllegalStateException(
          "MzAppCenterPlatform 2.1.6 can only run on Meizu phone, please contact your app's vendor."
        )
      }
      SdkLogger.enable(isDebug)
      return MzAppCenterPlatform(appKey)
    }
  }
}
