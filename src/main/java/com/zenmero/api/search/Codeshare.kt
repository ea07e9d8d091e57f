/*
 * Pairs an Int carrier reference with a code string; both are required.
 */
package com.zenmero.api.search

data class Codeshare(
        val carrier: Int,
        val code: String
)
