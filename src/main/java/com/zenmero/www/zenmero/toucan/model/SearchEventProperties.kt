/*
 * Carries a search's origin and destination kinds plus optional country codes and a distance band.
 */
package com.zenmero.www.zenmero.toucan.model

data class SearchEventProperties(
  val searchOriginKind: String,
  val searchDestinationKind: String,
  val searchOriginCountryCode: String? = null,
  val searchDestinationCountryCode: String? = null,
  val distanceBand: String? = null
) {
  companion object {
    /**
     * EMPTY keeps all three optional fields null.
     */
    @JvmField val EMPTY = SearchEventProperties("", "")
  }
}
