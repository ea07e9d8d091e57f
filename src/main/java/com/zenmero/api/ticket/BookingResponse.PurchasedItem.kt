package com.zenmero.api.ticket

data class PurchasedItem(
    val currency: String,
    val kind: String,
    val name: String,
    val quantity: Int,
    val totalAmount: Double,
    val unitAmount: Double
)
