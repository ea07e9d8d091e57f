/*
 * Persists a TutorialConfig as three booleans in SharedPreferences: load() reads each key and
 * save() writes all three in one edit.
 */
package com.zenmero.store.tutorial

import android.content.SharedPreferences

class SharedPreferencesTutorialStore(
  private val preferences: SharedPreferences
) {


  companion object {
    const val SHOW_ONBOARDING = "KEY_SHOW_ONBOARDING"
    const val SHOW_BOOK_WITH_TUTORIAL = "KEY_SHOW_BOOK_WITH_TUTORIAL"
    const val SHOW_TICKET_EXIT_TUTORIAL = "KEY_SHOW_TICKET_EXIT_TUTORIAL"
  }

  fun load(): TutorialConfig {
    // Any key not yet stored reads as true, so every tutorial shows until save() records
    // otherwise.
    return TutorialConfig(
      showOnboarding = preferences.getBoolean(SHOW_ONBOARDING, true),
      showBookWithTutorial = preferences.getBoolean(SHOW_BOOK_WITH_TUTORIAL, true),
      showTicketExitTutorial = preferences.getBoolean(SHOW_TICKET_EXIT_TUTORIAL, true)
    )
  }

  fun save(config: TutorialConfig) {
    val prefEditor = preferences.edit()
    prefEditor.putBoolean(SHOW_ONBOARDING, config.showOnboarding)
    prefEditor.putBoolean(SHOW_BOOK_WITH_TUTORIAL, config.showBookWithTutorial)
    prefEditor.putBoolean(SHOW_TICKET_EXIT_TUTORIAL, config.showTicketExitTutorial)
    // apply() writes to disk asynchronously and reports no failure.
    prefEditor.apply()
  }

}
