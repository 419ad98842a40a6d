/*
 * Generic Gson-mapped server response whose isSuccess treats only code 200 as success.
 */
package com.meizu.mstore.sdk.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep //勿删
data class ResultModel<T>(
  @SerializedName("code")
  val code: Int,
  @SerializedName("message")
  val message: String,
  @SerializedName("value")
  val value: T?,
  @SerializedName("redirect")
  val redirect: String = ""
) {
  fun isSuccess(): Boolean {
    return code == 200
  }
}
