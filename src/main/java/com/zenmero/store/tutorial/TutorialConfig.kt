/*
 * Holds which tutorials to show; only the ticket-exit flag defaults to true.
 */
package com.zenmero.store.tutorial

data class TutorialConfig(
  val showOnboarding: Boolean,
  val showBookWithTutorial: Boolean,
  val showTicketExitTutorial: Boolean = true,
)
