/*
 * Runs autocomplete queries through the lazily obtained service and publishes each outcome through
 * the base class's sendResult. Every non-blank query takes a sequence index and first publishes a
 * loading result. A successful answer is delivered only if no higher-indexed answer was already
 * delivered, so late, stale answers are dropped. Failed HTTP responses and thrown exceptions are
 * published as error results.
 */
package com.zenmero.interactor.autocomplete

import com.zenmero.api.autocomplete.AutocompleteResponse
import com.zenmero.api.autocomplete.AutocompleteService
import com.zenmero.interactor.ConflatedBroadcastChannelInteractor
import com.zenmero.locales.Locales
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

class AutocompleteInteractor @Inject constructor(
    private val autocompleteService: Lazy<AutocompleteService>
) : ConflatedBroadcastChannelInteractor<AutocompleteInteractor.Input, AutocompleteInteractor.Result>() {

    /**
     * Index of the newest delivered successful response; starts at MIN_VALUE so the first answer,
     * index 0, passes.
     */
    val lastIndex = AtomicInteger(Int.MIN_VALUE)
    val nextIndex = AtomicInteger()

    override suspend fun invoke(params: Input?) = withContext(Dispatchers.IO) {
        // A null params throws; a blank query publishes nothing, not even a loading state.
        if (params!!.query.isBlank()) return@withContext

        val index = nextIndex.getAndIncrement()
        sendResult(Result(query = params.query, isLoading = true))

        val result = try {
            autocompleteService.get().autocomplete(params.query, null, languageCode).run {
                // Only the newest answered request may move lastIndex forward and deliver its body
                var isValidResponse = false
                if (isSuccessful) {
                    do {
                        val last = lastIndex.get()
                        isValidResponse = last <= index
                    } while (isValidResponse && !lastIndex.compareAndSet(last, index))
                }
                // A stale success returns without sending; e.g. after index 2 was delivered, index
                // 1's answer is dropped.
                if (isValidResponse) Result(query = params.query, response = body()) else if (isSuccessful) return@withContext else Result(query = params.query, error = HttpException(this))
            }
        } catch (e: NullPointerException) {
            Timber.e(e)
            Result(query = params.query, error = e)
        } catch (e: Exception) {
            Result(query = params.query, error = e)
        }

        sendResult(result)
    }

    /**
     * Resolved once, on first use, then shared by every request.
     */
    private val languageCode: String? by lazy { Locales.languageCode() }

    data class Input(val query: String)
    data class Result(val query: String, val response: AutocompleteResponse? = null, val isLoading: Boolean = false, val error: Throwable? = null)
}
