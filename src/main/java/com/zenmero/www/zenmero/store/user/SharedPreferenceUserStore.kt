package com.zenmero.www.zenmero.store.user

import android.content.SharedPreferences
import androidx.core.content.edit
import com.zenmero.currencies.ResourceCurrencies
import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.uidgenerator.Uid
import com.zenmero.www.zenmero.store.user.model.User
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel

internal class SharedPreferenceUserStore(
        private val sharedPreference: SharedPreferences,
        private val currencies: ResourceCurrencies
) : UserStore {

    // The converters must exist before readUser() runs below.
    private val currencyConverter = CurrencyPreferenceConverter()
    private val distanceConverter = DistanceUnitPreferenceConverter()
    private val emailAddressConverter = EmailAddressPreferenceConverter()

    private val _sessionId = ConflatedBroadcastChannel(sharedPreference.getString("USER_SESSION_ID", null))
    private val _user = ConflatedBroadcastChannel(readUser())
    private val _provider = ConflatedBroadcastChannel(sharedPreference.getString("PROVIDER", null)?.let {
        UserStore.Provider.valueOf(it)
    })

    private fun readUser(): User {
        if (!sharedPreference.contains("USER_CURRENCY")) {
            sharedPreference.edit {
                putString("USER_CURRENCY", currencies.userDefault().currencyCode)
            }
        }

        if (!sharedPreference.contains("USER_DISTANCE")) {
            sharedPreference.edit {
                putString("USER_DISTANCE", DistanceUnit.default.name)
            }
        }

        return User(
                fullName = sharedPreference.getString("USER_FULL_NAME", null),
                emailOptIn = sharedPreference.getBoolean("USER_OPT_IN", false),
                currency = sharedPreference.getString("USER_CURRENCY", null)?.let(currencyConverter::deserialize)
                        ?: currencies.userDefault(),
                units = sharedPreference.getString("USER_DISTANCE", null)?.let(distanceConverter::deserialize)
                        ?: DistanceUnit.default,
                emailAddresses = sharedPreference.getString("USER_EMAIL_ADDRESSES", null)?.let(emailAddressConverter::deserialize)
                        ?: emptyList()
        )
    }

    override val uid get() = sharedPreference.getString("USER_UUID_V2", null)?.let { Uid(it) }

    override val sessionId get() = _sessionId.openSubscription()

    override val user get() = _user.openSubscription()

    override val currentUser get() = _user.value

    override val provider: ReceiveChannel<UserStore.Provider?> get() = _provider.openSubscription()

    override fun setUid(uid: Uid?) {
        sharedPreference.edit { putString("USER_UUID_V2", uid?.value) }
    }

    override fun setCurrentUser(user: User) {
        sharedPreference.edit {
            putString("USER_FULL_NAME", user.fullName)
            putString("USER_CURRENCY", user.currency.currencyCode)
            putString("USER_DISTANCE", user.units.name)
            putBoolean("USER_OPT_IN", user.emailOptIn)
            putString("USER_EMAIL_ADDRESSES", emailAddressConverter.serialize(user.emailAddresses))
        }

        _user.offer(user)
    }
}
