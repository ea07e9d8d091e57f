/*
 * Checks that onboarding stays shown until it is saved as off, and that turning it off leaves the
 * book-with tutorial on. Each store() call builds a new component, so the loads after save read
 * what was stored.
 */
package com.zenmero.store

import android.app.Application
import com.zenmero.store.tutorial.DaggerTutorialStoreComponent
import com.zenmero.store.tutorial.SharedPreferencesTutorialStore
import com.zenmero.store.tutorial.TutorialStoreComponent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialStoreTest {

    // As the app's graph builds it (IsTabletModule_IsTabletFactory)
    private fun store(): SharedPreferencesTutorialStore =
        (TutorialStoreComponent.builder().context(RuntimeEnvironment.getApplication()).build()
            as DaggerTutorialStoreComponent).configStore()

    @Test
    fun onboardingShowsUntilItIsTurnedOffForGood() {
        assertTrue(store().load().showOnboarding)
        // Load, copy with one flag changed, save: the other flags keep their loaded values.
        store().save(store().load().copy(showOnboarding = false))
        assertFalse(store().load().showOnboarding)
        assertTrue(store().load().showBookWithTutorial)
    }
}
