/*
 * Builds a Picasso instance whose downloads go through the provided OkHttp client, so image
 * requests share that client's cache and interceptors. Failed loads are logged as warnings with
 * their URI.
 */
package com.zenmero.www.zenmero.data

import android.app.Application
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import timber.log.Timber

class `PicassoModule_ProvidesPicasso$app_releaseFactory`(
  private val applicationProvider: Provider<Application>,
  private val clientProvider: Provider<OkHttpClient>
) : Factory<Picasso> {
  override fun `get`(): Picasso {
    val application = applicationProvider.get()
    val client = clientProvider.get()
    return Picasso.Builder(application)
        .downloader(OkHttp3Downloader(client))
        .listener { _, uri, exception -> Timber.w(exception, "Failed to load image %s", uri) }
        .build()
  }
}
