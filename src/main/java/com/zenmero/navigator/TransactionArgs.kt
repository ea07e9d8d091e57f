package com.zenmero.navigator

/** The flag stored under [key] in a transaction's args; false when it is missing or not a Boolean. */
fun Map<*, *>.getBoolean(key: String): Boolean = this[key] as? Boolean ?: false
