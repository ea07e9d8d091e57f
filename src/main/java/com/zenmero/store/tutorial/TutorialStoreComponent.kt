/*
 * builder() returns a fresh Builder; context() must be called before build(), or build() throws.
 */
package com.zenmero.store.tutorial

import android.content.Context

interface TutorialStoreComponent {

  companion object {
    fun builder(): Builder = DaggerTutorialStoreComponent.Builder()
  }

  interface Builder {
    fun context(context: Context) : Builder
    fun build() : TutorialStoreComponent
  }

}
