package com.zenmero.navigator

data class Transaction(
  val toScreen: Screen,
  val args: Map<*, *> = emptyMap<Any?, Any?>(),
  val tag: String? = null
)
