/*
 * Holds one purchase line as immutable data: item identity, descriptive text, unit, unit price,
 * quantity and total, with no check that total equals price times quantity.
 */
package com.meizu.mstore.sdk.payandsign

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Keep stops code shrinking from removing or renaming the class and its fields.
 */
@Keep
data class ProductInfo(
        //商品ID
        val productId: String,
        //商品名称
        val productName: String,
        //商品body(详细说明)
        val productBody: String,
        //商品单位
        val productUnit: String,
        //商品单价
        val productPerPrice: BigDecimal,
        //购买数量
        val buyAmount: Int,
        //商品总价
        val totalFee: BigDecimal) {

}
