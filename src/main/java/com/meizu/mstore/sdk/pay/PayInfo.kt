/*
 * Describes one purchase order for the payment API and can be passed between components as a
 * Parcelable. Builder is the validated path: build checks required fields and price precision,
 * then returns the PayInfo it holds. The public constructor and the Parcel constructor skip that
 * check. buildUpon starts a new Builder from this order's values so a changed order goes through
 * validation again. writeToParcel and the Parcel constructor must read and write fields in the
 * same order.
 */
package com.meizu.mstore.sdk.pay

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.Keep

import com.meizu.mstore.sdk.util.SdkLogger

import java.text.DecimalFormat

import kotlin.math.abs

/**
 * 支持序列化
 */
@Keep
class PayInfo : Parcelable {
  //订单创建时间
  val createTime: Long

  //开发者支付订单号
  val tradeNo: String

  //产品id
  val productId: String

  //产品名称
  val productName: String

  //产品关键词
  val productBody: String

  //产品单位
  val productUnit: String

  //购买数量
  val buyAmount: Int

  //产品单价
  val perPrice: Double

  //消费的钱数
  val totalFee: Double

  //获取支付结果的地址
  val notifyUrl: String

  //开发者的描述信息
  var attach: String

  /**
   * Stores values as given, with no validation; only Builder.build checks them.
   */
  constructor(
    createTime: Long,
    tradeNo: String,
    productId: String,
    productName: String,
    productBody: String,
    productUnit: String,
    buyAmount: Int,
    perPrice: Double,
    totalFee: Double,
    notifyUrl: String,
    attach: String = ""
  ) {
    this.createTime = createTime
    this.tradeNo = tradeNo
    this.productId = productId
    this.productName = productName
    this.productBody = productBody
    this.productUnit = productUnit
    this.buyAmount = buyAmount
    this.perPrice = perPrice
    this.totalFee = totalFee
    this.notifyUrl = notifyUrl
    this.attach = attach
  }

  /**
   * Rejects an empty tradeNo or notifyUrl and any price with more than two decimal places. Other
   * fields, and zero or negative prices, pass because the sign is dropped by abs.
   */
  private fun checkValidation() {
    if (TextUtils.isEmpty(tradeNo)) {
      SdkLogger.error("tradeNo can neither be null nor empty String")
      throw IllegalArgumentException("tradeNo can neither be null nor empty String")
    }
    if (TextUtils.isEmpty(notifyUrl)) {
      SdkLogger.error("notifyUrl can neither be null nor empty String")
      throw IllegalArgumentException("notifyUrl can neither be null nor empty String")
    }
    var string = DecimalFormat("#.#########").format(abs(perPrice))
    // DecimalFormat uses the default locale's decimal separator, so "12,5" is normalised to "12.5"
    // before counting. The pattern has no grouping, so no other commas appear.
    string = string.replace(",", ".")
    if (string.contains(".")) {
      val index = string.indexOf('.')
      // Counts the digits after the separator, and trailing zeros are already gone. For example,
      // 0.125 formats to "0.125": length 5, index 1, 5-1-1=3 > 2, so it is rejected. 12.5 gives 1
      // digit and passes.
      if (string.length - index - 1 > 2) {
        throw IllegalArgumentException("perPrice can only be retained up to 2 decimal places")
      }
    }
    // Applies the same rule to totalFee; nothing checks totalFee against perPrice times buyAmount.
    string = DecimalFormat("#.#########").format(abs(totalFee))
    string = string.replace(",", ".")
    if (string.contains(".")) {
      val index = string.indexOf('.')
      if (string.length - index - 1 > 2) {
        throw IllegalArgumentException("totalFee can only be retained up to 2 decimal places")
      }
    }
  }

  /**
   * Format to a builder
   */
  @Keep
  fun buildUpon(): Builder {
    return Builder(
      createTime, tradeNo, productId, productName, productBody, productUnit, buyAmount,
      perPrice, totalFee, notifyUrl
    )
  }

  override fun toString(): String {
    return "PayInfo(createTime=$createTime, tradeNo='$tradeNo', productId='$productId', productName='$productName', productBody='$productBody', productUnit='$productUnit', buyAmount=$buyAmount, perPrice=$perPrice, totalFee=$totalFee, notifyUrl='$notifyUrl', attach='$attach')"
  }

  ////////////////////////////////////////////////////////////////////////////////////
  /////////////////////////////// SERIALIZATION  /////////////////////////////////////
  ////////////////////////////////////////////////////////////////////////////////////
  constructor(parcel: Parcel) {
    // Reads in exactly the order writeToParcel writes, turning null strings into empty strings.
    createTime = parcel.readLong()
    tradeNo = parcel.readString() ?: ""
    productId = parcel.readString() ?: ""
    productName = parcel.readString() ?: ""
    productBody = parcel.readString() ?: ""
    productUnit = parcel.readString() ?: ""
    buyAmount = parcel.readInt()
    perPrice = parcel.readDouble()
    totalFee = parcel.readDouble()
    notifyUrl = parcel.readString() ?: ""
    attach = parcel.readString() ?: ""
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(createTime)
    parcel.writeString(tradeNo)
    parcel.writeString(productId)
    parcel.writeString(productName)
    parcel.writeString(productBody)
    parcel.writeString(productUnit)
    parcel.writeInt(buyAmount)
    parcel.writeDouble(perPrice)
    parcel.writeDouble(totalFee)
    parcel.writeString(notifyUrl)
    parcel.writeString(attach)
  }

  override fun describeContents(): Int {
    return 0
  }

  @Keep
  class Builder {
    /**
     * build returns this same object, so calling setAttach after build also changes the order
     * already handed out.
     */
    private val payInfo: PayInfo

    constructor(
      createTime: Long, tradeNo: String,
      productId: String, productName: String, productBody: String, productUnit: String, buyAmount: Int,
      perPrice: Double, totalFee: Double, notifyUrl: String
    ) {
      payInfo = PayInfo(
        createTime, tradeNo, productId, productName, productBody, productUnit, buyAmount,
        perPrice, totalFee, notifyUrl
      )
    }

    /**
     * set the attach
     * 开发者的描述信息
     */
    @Keep
    fun setAttach(attach: String) {
      payInfo.attach = attach
    }

    /**
     * validate and return the PayInfo, if you need modify the payInfo, please call buildUpon()
     */
    @Keep
    fun build(): PayInfo {
      // Throws IllegalArgumentException on invalid data; the builder keeps its object, so a later
      // build checks and returns that same instance.
      payInfo.checkValidation()
      return payInfo
    }
  }

  /**
   * Named CREATOR so the Android Parcelable machinery finds it as the class's static CREATOR
   * field.
   */
  companion object CREATOR : Parcelable.Creator<PayInfo> {
    override fun createFromParcel(parcel: Parcel): PayInfo {
      return PayInfo(parcel)
    }

    override fun newArray(size: Int): Array<PayInfo?> {
      return arrayOfNulls(size)
    }
  }
}
