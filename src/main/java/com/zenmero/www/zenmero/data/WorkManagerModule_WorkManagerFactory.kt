/*
 * Initializes WorkManager with the provided worker factory and returns the process instance, so
 * workers are created through that factory.
 */
package com.zenmero.www.zenmero.data

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import com.zenmero.worker.ZenmeroWorkerFactory
import dagger.internal.Factory
import javax.inject.Provider

class `WorkManagerModule_WorkManager$app_releaseFactory`(
  private val applicationProvider: Provider<Application>,
  private val workerFactoryProvider: Provider<ZenmeroWorkerFactory>
) : Factory<WorkManager> {
  override fun `get`(): WorkManager {
    val application = applicationProvider.get()
    val workerFactory = workerFactoryProvider.get()
    val configuration = Configuration.Builder()
        .setWorkerFactory(workerFactory)
        .build()
    // WorkManager.initialize throws IllegalStateException if WorkManager is already initialized in
    // the process, so this get may run only once.
    WorkManager.initialize(application.applicationContext, configuration)
    return WorkManager.getInstance(application.applicationContext)
  }
}
