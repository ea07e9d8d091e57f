/*
 * Implements every activity lifecycle callback as a no-op, so a subclass overrides only the events
 * it needs; the class is abstract, so it must be subclassed before it can be registered.
 */
package com.zenmero.www.zenmero.toucan

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class EmptyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
	override fun onActivityPaused(activity: Activity) = Unit
	override fun onActivityStarted(activity: Activity) = Unit
	override fun onActivityDestroyed(activity: Activity) = Unit
	override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit
	override fun onActivityStopped(activity: Activity) = Unit
	override fun onActivityResumed(activity: Activity) = Unit
	override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit
}
