/*
 * Provides SharedPreferencesFeedbackStore by passing the bound SharedPreferences into
 * FeedbackStoreComponent's factory and reading the store from the resulting component.
 */
package com.zenmero.www.zenmero.data

import android.content.SharedPreferences
import com.zenmero.store.feedback.FeedbackStoreComponent
import com.zenmero.store.feedback.SharedPreferencesFeedbackStore
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class FeedbackStoreModule_FeedbackStoreFactory(
  private val preferencesProvider: Provider<SharedPreferences>
) : Factory<SharedPreferencesFeedbackStore> {

  /**
   * The preferences come from a provider rather than a context, so the feedback data lives in
   * whatever SharedPreferences instance that binding supplies.
   */
  override fun get(): SharedPreferencesFeedbackStore = Preconditions.checkNotNull(
    FeedbackStoreComponent.factory().create(preferencesProvider.get()).feedbackStore(),
    "Cannot return null from a non-@Nullable @Provides method"
  )
}
