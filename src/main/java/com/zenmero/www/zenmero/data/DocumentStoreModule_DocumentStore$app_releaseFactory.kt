/*
 * Provides an ExternalFilesDocumentStore that is constructed directly from the injected
 * Application, with no component in between.
 */
package com.zenmero.www.zenmero.data

import android.app.Application
import com.zenmero.store.document.ExternalFilesDocumentStore
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class `DocumentStoreModule_DocumentStore$app_releaseFactory`(
  private val appProvider: Provider<Application>
) : Factory<ExternalFilesDocumentStore> {

  /**
   * A new store object is constructed on every get(). checkNotNull enforces the binding's non-null
   * contract.
   */
  override fun get(): ExternalFilesDocumentStore = Preconditions.checkNotNull(
    ExternalFilesDocumentStore(appProvider.get()),
    "Cannot return null from a non-@Nullable @Provides method"
  )
}
