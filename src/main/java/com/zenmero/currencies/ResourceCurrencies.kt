package com.zenmero.currencies

import android.app.Application
import androidx.collection.ArraySet
import com.zenmero.locales.Locales
import com.zenmero.www.zenmero.R
import java.util.Currency
import java.util.LinkedHashSet

class ResourceCurrencies constructor(app: Application) {
    private val suggestedCurrencyCodes by lazy { app.resources.getStringArray(R.array.suggested_currency_codes) }
    private val supportedCurrencyCodes by lazy { app.resources.getStringArray(R.array.supported_currency_codes) }

    /**
     * Parsed once per instance. Codes that Currency.getInstance rejects are dropped without
     * notice.
     */
    private val supportedCurrencies by lazy {
        supportedCurrencyCodes
            .mapNotNull { try { Currency.getInstance(it) } catch (e: IllegalArgumentException) { null } }
            .toSet()
    }

    /**
     * Exposes an ordered list of suggested [Currency]s: the user currencies first,
     * followed by those configured in R.array.suggested_currency_codes.
     */
    fun suggested(): Set<Currency> {
        // A LinkedHashSet keeps insertion order and drops duplicates. A user currency that is also
        // suggested appears once, at its user position.
        val set = LinkedHashSet<Currency>(suggestedCurrencyCodes.size + 2)

        set.addAll(user())
        set.addAll(suggestedCurrencyCodes.mapNotNull { try { Currency.getInstance(it) } catch (e: IllegalArgumentException) { null } })

        return set
    }

    /**
     * This contains the list of currencies that are allowed to be set as a user's currency.
     */
    fun supported(): Set<Currency> {
        // A fresh ArraySet is built on each call, so changes made by callers do not reach the
        // cached set.
        return ArraySet(supportedCurrencies)
    }

    /**
     * User currencies are guessed from the users native locales
     * See `R.array.supported_currency_codes` for a "whitelist" of
     * what codes from the user's locales are used.
     */
    fun user(): Set<Currency> {
        val set = LinkedHashSet<Currency>(Locales.locales().size + 2)

        // Currency.getInstance(Locale) throws or returns null for locales without a usable
        // country; those are skipped. The order follows Locales.locales(), and only supported
        // currencies are kept.
        set.addAll(Locales.locales().mapNotNull { try { Currency.getInstance(it) } catch (e: IllegalArgumentException) { null } }.filter { supportedCurrencies.contains(it) })

        return set
    }

    /**
     * The default currency is simply the first one of the user currencies
     * See `R.array.supported_currency_codes` for a "whitelist" of
     * what codes from the user's locales are used.
     *
     * EUR is used as the fallback
     */
    fun userDefault(): Currency {
        // user() is empty when no locale maps to a supported currency.
        return user().firstOrNull() ?: Currency.getInstance("EUR")
    }
}
