/*
 * Provides SharedPreferencesTutorialStore by building a TutorialStoreComponent from the
 * Application and reading the store through the concrete DaggerTutorialStoreComponent type.
 */
package com.zenmero.www.zenmero.data

import android.app.Application
import com.zenmero.store.tutorial.SharedPreferencesTutorialStore
import com.zenmero.store.tutorial.DaggerTutorialStoreComponent
import com.zenmero.store.tutorial.TutorialStoreComponent
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class TutorialStoreModule_TutorialStoreFactory(
  private val contextProvider: Provider<Application>
) : Factory<SharedPreferencesTutorialStore> {
  /**
   * The cast requires build() to return a DaggerTutorialStoreComponent and throws a
   * ClassCastException otherwise. That type's configStore() method is what yields the tutorial
   * store here.
   */
  override fun get(): SharedPreferencesTutorialStore = Preconditions.checkNotNull(
    (TutorialStoreComponent.builder().context(contextProvider.get()).build() as DaggerTutorialStoreComponent).configStore(),
    "Cannot return null from a non-@Nullable @Provides method"
  )
}
