/*
 * Reads the device's system locale list and, in Default, derives language and country codes from
 * its first entry, preferring the network country reported by a TelephonyManager for countryCode.
 * locales() is the common source: languageCode and userCountryCode each call it again, and
 * countryCode falls back to userCountryCode when telephony gives nothing usable. Problems are
 * logged through Timber and returned to the caller as null rather than thrown.
 */
package com.zenmero.www.zenmero.data.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/** Queries the user's locale to provide language and country codes. */
@Deprecated
public interface LocaleProvider {
  /** Returns the user's locales, in priority order. */
  List<Locale> locales();

  /** Returns the user's country code, null in case of errors. */
  @Nullable
  String userCountryCode();

  /** Returns the user's language code, null in case of errors. */
  @Nullable
  String languageCode();

  /** Returns the country code based on the Telephony Manager or user's locale as a backup. */
  @Nullable
  String countryCode();

  class Default implements LocaleProvider {
    /**
     * May be null when no TelephonyManager was supplied; countryCode checks for that before using
     * it.
     */
    @Nullable private TelephonyManager telephonyManager;

    @Inject
    Default(@Nullable TelephonyManager telephonyManager) {
      this.telephonyManager = telephonyManager;
    }

    @Override
    public List<Locale> locales() {
      Configuration config = Resources.getSystem().getConfiguration();
      // LocaleList exists from API 24 (N); older releases expose one locale, so the list returned
      // there has exactly one element.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        LocaleList localeList = config.getLocales();
        List<Locale> locales = new ArrayList<Locale>(localeList.size());

        for (int i = 0; i < localeList.size(); i++) {
          locales.add(localeList.get(i));
        }

        return locales;
      } else {
        //noinspection deprecation
        return Collections.singletonList(config.locale);
      }
    }

    @Nullable
    @Override
    public String languageCode() {
      // Relies on locales() holding at least one entry; only the first, highest-priority locale is
      // consulted.
      String language = locales().get(0).getLanguage();
      if (language.isEmpty()) {
        Timber.w("Language code is empty.");
        return null;
      } else {
        return language;
      }
    }

    @Nullable
    @Override
    public String countryCode() {
      String telephonyCountryCode = null;

      if (telephonyManager != null) {
        // A CDMA phone's network country is skipped, which leaves the code null so the locale
        // fallback below is taken.
        if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
          telephonyCountryCode = telephonyManager.getNetworkCountryIso();
        } else {
          Timber.e("Phone Type was CDMA - unreliable network country code");
        }
      } else {
        Timber.e("Telephony Manager unavailable.");
      }

      String countryCode;

      if (telephonyCountryCode == null || telephonyCountryCode.isEmpty()) {
        Timber.e("Telephony Manager did not provide valid country code.");
        countryCode = userCountryCode();
      } else {
        // Upper-cases with a fixed English locale so the result does not depend on the device
        // language, e.g. "de" becomes "DE"; a mismatch with the locale's country is only logged,
        // and the telephony value is still returned.
        countryCode = telephonyCountryCode.toUpperCase(Locale.ENGLISH);
        String localeCountryCode = locales().get(0).getCountry();

        if (!countryCode.equalsIgnoreCase(localeCountryCode)) {
          Timber.e(
              "Telephony Country Code and do not match. Telephony: %s Locale: %s",
              countryCode, localeCountryCode);
        }
      }

      return countryCode;
    }

    @Nullable
    @Override
    public String userCountryCode() {
      String countryCode = locales().get(0).getCountry();

      if (countryCode.isEmpty()) {
        Timber.e("Country code is empty. Locales: %s", TextUtils.join(", ", locales()));
        return null;
      } else if (countryCode.length() > 2) {
        Timber.e("Country code is three characters: %s", countryCode);
        return null;
      } else {
        return countryCode;
      }
    }
  }
}
