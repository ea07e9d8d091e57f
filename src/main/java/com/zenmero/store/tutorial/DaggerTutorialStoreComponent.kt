/*
 * Supplies a tutorial store from a Context: the Builder keeps the Context given to context(), and
 * build() passes it to the component.
 */
package com.zenmero.store.tutorial

import android.content.Context

class DaggerTutorialStoreComponent internal constructor(
  private val context: Context

) : TutorialStoreComponent {

  internal class Builder(
    private var context: Context? = null
  ) : TutorialStoreComponent.Builder {

    override fun build(): TutorialStoreComponent {
      // Throws IllegalStateException when context() was never called before build().
      checkNotNull(context) { Context::class.java.canonicalName + " must be set" }
      return DaggerTutorialStoreComponent(context!!)
    }

    override fun context(context: Context): TutorialStoreComponent.Builder {
      this.context = context
      return this
    }

  }

  /**
   * Each call returns a new store over the same private preferences file.
   */
  fun configStore() = SharedPreferencesTutorialStore(
    context.getSharedPreferences("com.zenmero.store.tutorial", Context.MODE_PRIVATE)
  )

}
