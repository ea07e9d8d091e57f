package com.zenmero.www.zenmero.ui.misc

import java.util.Locale
import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Formats a templated deep link URL.
 *
 * The template patterns we see are:
 * - "{dropoffCity}"
 * - "{outMonth}"
 * - "{adults}"
 * - "{outDay}"
 * - "{pickupCity}"
 * - "{returnMonth}"
 * - "{pickupDestinationLat}"
 * - "{pickupDestinationLng}"
 * - "{currencyCode}"
 * - "{ampm}"
 * - "{hour}"
 * - "{year}"
 * - "{returnDay}"
 * - "{outHour24}"
 * - "{minuteRaw}"
 * - "{yearShort}"
 * - "{dropoffLat}"
 * - "{dropoffLng}"
 * - "{age}"
 * - "{day}"
 * - "{monthAbbreviated}"
 * - "{minute}"
 * - "{month}"
 * - "{returnHour24}"
 * - "{12hourRaw}"
 * - "{rooms}"
 * - "{outDate}"
 * - "{outYear}"
 * - "{infants}"
 * - "{pickupLat}"
 * - "{pickupLng}"
 * - "{returnDate}"
 * - "{returnYear}"
 * - "{children}"
 * - "{second}"
 * - "{12hour}"
 * - "{languageCode}"
 *
 * We provide the code for these values based on the current time, or default values from the app
 * environment, e.g. language code. We provide lang and city/lat/lng provided via the constructor.
 * Patterns without a value are left in the URL unchanged.
 */

class DeepLink(
  private val originName: String?,
  private val originLat: Double?,
  private val originLng: Double?,
  private val destinationName: String?,
  private val destinationLat: Double?,
  private val destinationLng: Double?,
  private val languageCode: String = "en",
  private val currencyCode: String = "EUR",
  private val clock: Clock = Clock.systemDefaultZone()
) {
  /**
   * Locale.ENGLISH keeps "MMM" and "a" output the same on every device, e.g. "Mar" and "PM". Each
   * formatter is built only when first used.
   */
  private val dateTime by lazy { DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH) }
  private val day by lazy { DateTimeFormatter.ofPattern("dd", Locale.ENGLISH) }
  private val month by lazy { DateTimeFormatter.ofPattern("MM", Locale.ENGLISH) }
  private val monthAbbreviated by lazy { DateTimeFormatter.ofPattern("MMM", Locale.ENGLISH) }
  private val year by lazy { DateTimeFormatter.ofPattern("yyyy", Locale.ENGLISH) }
  private val yearShort by lazy { DateTimeFormatter.ofPattern("yy", Locale.ENGLISH) }
  private val hour24 by lazy { DateTimeFormatter.ofPattern("HH", Locale.ENGLISH) }
  private val hour12 by lazy { DateTimeFormatter.ofPattern("hh", Locale.ENGLISH) }
  /**
   * The "Raw" variants drop zero padding. At 14:07, {12hour} gives "02", {12hourRaw} gives "2",
   * {minute} gives "07" and {minuteRaw} gives "7".
   */
  private val hour12Raw by lazy { DateTimeFormatter.ofPattern("h", Locale.ENGLISH) }
  private val minute by lazy { DateTimeFormatter.ofPattern("mm", Locale.ENGLISH) }
  private val minuteRaw by lazy { DateTimeFormatter.ofPattern("m", Locale.ENGLISH) }
  private val second by lazy { DateTimeFormatter.ofPattern("ss", Locale.ENGLISH) }
  private val ampm by lazy { DateTimeFormatter.ofPattern("a", Locale.ENGLISH) }

  fun url(url: String): String {
    // Read once so every placeholder in one URL reflects the same instant. Out and return dates
    // are therefore always equal.
    val now = LocalDateTime.now(clock)

    var result = url
    // The lazy ".*?" stops at the first closing brace, so each match is a single "{...}" token.
    // Matches come from the input URL, not from result, so inserted values are never rescanned as
    // placeholders.
    Regex("""\{.*?}""").findAll(url).forEach { match ->
      val replacement: String? = when (match.value) {
        "{dropoffCity}" -> destinationName
        "{outMonth}" -> month.format(now)
        "{adults}" -> "1"
        "{outDay}" -> day.format(now)
        "{pickupCity}" -> originName
        "{returnMonth}" -> month.format(now)
        "{pickupDestinationLat}" -> destinationLat?.toString()
        "{pickupDestinationLng}" -> destinationLng?.toString()
        "{currencyCode}" -> currencyCode
        "{ampm}" -> ampm.format(now)
        "{hour}" -> hour24.format(now)
        "{year}" -> year.format(now)
        "{returnDay}" -> day.format(now)
        "{outHour24}" -> hour24.format(now)
        "{minuteRaw}" -> minuteRaw.format(now)
        "{yearShort}" -> yearShort.format(now)
        "{dropoffLat}" -> destinationLat?.toString()
        "{dropoffLng}" -> destinationLng?.toString()
        "{age}" -> "30"
        "{day}" -> day.format(now)
        "{monthAbbreviated}" -> monthAbbreviated.format(now)
        "{minute}" -> minute.format(now)
        "{month}" -> month.format(now)
        "{returnHour24}" -> hour24.format(now)
        "{12hourRaw}" -> hour12Raw.format(now)
        "{rooms}" -> "1"
        "{outDate}" -> dateTime.format(now)
        "{outYear}" -> year.format(now)
        "{infants}" -> "0"
        "{pickupLat}" -> originLat?.toString()
        "{pickupLng}" -> originLng?.toString()
        "{returnDate}" -> dateTime.format(now)
        "{returnYear}" -> year.format(now)
        "{children}" -> "0"
        "{second}" -> second.format(now)
        "{12hour}" -> hour12.format(now)
        "{languageCode}" -> languageCode
        else -> null
      }

      // Null means an unknown token or a missing constructor value, such as a null latitude. Such
      // placeholders stay in the URL unchanged.
      if (replacement != null) {
        // This replaces every occurrence at once. A repeated token's later matches find nothing
        // left to replace.
        result = result.replace(match.value, replacement)
      }
    }

    return result
  }
}
