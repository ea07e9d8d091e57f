/*
 * Builds a SharedPreferencesFeedbackStore through Dagger, taking the SharedPreferences instance
 * once, at component creation, as an injectable binding.
 */
package com.zenmero.store.feedback

import android.content.SharedPreferences
import dagger.BindsInstance
import dagger.Component

@Component
interface FeedbackStoreComponent {

    fun feedbackStore(): SharedPreferencesFeedbackStore

    @Component.Factory
    interface Factory {

        /**
         * Each call returns a new component whose graph gets the given preferences.
         */
        fun create(
            @BindsInstance prefs: SharedPreferences
        ): FeedbackStoreComponent
    }

    companion object {
        fun factory(): Factory = DaggerFeedbackStoreComponent.factory()
    }
}
