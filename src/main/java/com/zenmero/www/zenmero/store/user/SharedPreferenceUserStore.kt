/*
 * Keeps the signed-in user's profile, session id, login provider and UID in SharedPreferences and
 * mirrors session, user and provider into conflated broadcast channels. Each setter writes the
 * preference first, then emits the same value, so subscribers and later reads agree. Construction
 * reads all three values at once, filling in default currency and distance units if they are
 * absent. Sign-out clears only session and provider, and clear additionally wipes the profile keys
 * before rebuilding a default user.
 */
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

    /**
     * A conflated channel keeps only the latest value, so every new subscription first receives
     * the current state.
     */
    private val _sessionId = ConflatedBroadcastChannel(sharedPreference.getString("USER_SESSION_ID", null))
    /**
     * readUser() runs during construction and may write default currency and distance keys before
     * anyone subscribes.
     */
    private val _user = ConflatedBroadcastChannel(readUser())
    /**
     * valueOf throws if the stored name matches no Provider constant.
     */
    private val _provider = ConflatedBroadcastChannel(sharedPreference.getString("PROVIDER", null)?.let {
        UserStore.Provider.valueOf(it)
    })

    private fun readUser(): User {
        // Defaults are written back, so on a fresh install both keys exist after the first read;
        // e.g. USER_CURRENCY becomes currencies.userDefault().currencyCode.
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

        // Missing keys fall back: fullName null, opt-in false, no email addresses.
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

    override fun getUid() = sharedPreference.getString("USER_UUID_V2", null)?.let { Uid(it) }

    override fun getSessionId() = _sessionId.openSubscription()

    override fun getUser() = _user.openSubscription()

    override fun getCurrentUser() = _user.value

    override fun getProvider(): ReceiveChannel<UserStore.Provider?> = _provider.openSubscription()

    override fun setUid(uid: Uid?) {
        sharedPreference.edit { putString("USER_UUID_V2", uid?.value) }
    }

    override fun setCurrentUser(user: User) {
        sharedPreference.edit {
            putString("USER_FULL_NAME", user.fullName)
            putString("USER_CURRENCY", user.currency.currencyCode)
            putString("USER_DISTANCE", user.units.name)
            putBoolean("USER_OPT_IN", user.emailOptIn)
            // The address list is stored as a JSON string because preferences cannot hold
            // structured lists.
            putString("USER_EMAIL_ADDRESSES", emailAddressConverter.serialize(user.emailAddresses))
        }

        // Emitted after the edit, so a subscriber that reads preferences back sees the new user.
        _user.trySend(user)
    }

    override fun getCurrentSessionId(): String? = _sessionId.value

    override fun setCurrentSessionId(sessionId: String?) {
        sharedPreference.edit { putString("USER_SESSION_ID", sessionId) }
        _sessionId.trySend(sessionId)
    }

    override fun getCurrentProvider(): UserStore.Provider? = _provider.value

    override fun setCurrentProvider(provider: UserStore.Provider?) {
        sharedPreference.edit { putString("PROVIDER", provider?.name) }
        _provider.trySend(provider)
    }

    /**
     * Logged in means only that a session id is stored; the UID and profile are not checked.
     */
    override fun isLoggedIn() = currentSessionId != null

    /**
     * Both setters broadcast null, so session and provider subscribers see the sign-out; the UID
     * and profile stay stored.
     */
    override fun signOut() {
        currentSessionId = null
        currentProvider = null
    }

    override fun clear() {
        signOut()
        sharedPreference.edit {
            listOf("USER_FULL_NAME", "USER_OPT_IN", "USER_CURRENCY", "USER_DISTANCE", "USER_EMAIL_ADDRESSES").forEach { remove(it) }
        }
        // readUser() here rewrites default currency and distance, so subscribers get a default
        // user rather than an empty one.
        _user.trySend(readUser())
    }
}
