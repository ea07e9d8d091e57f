/*
 * Pushes the ticket-exit screen onto the navigator, passing the given URL and the content type
 * fixed at construction as that screen's arguments.
 */
package com.zenmero.www.zenmero.ui.actions

import com.zenmero.featureflags.FeatureFlags
import com.zenmero.navigator.Navigator
import com.zenmero.www.zenmero.navigator.ConductorNavigator

class FindTicketAction(
  private val contentType: String,
  featureFlags: FeatureFlags,
  private val navigator: ConductorNavigator
) {
  fun launch(url: String) {
    navigator.push(
        Navigator.Transaction(
            Navigator.Screen.TicketExit,
            mapOf(
                "ARG_URL" to url,
                "ARG_CONTENT_TYPE" to contentType
            )
        )
    )
  }
}
