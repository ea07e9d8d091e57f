/*
 * Persists feedback state in SharedPreferences: a survey rating, a play-rating flag and two
 * timestamps kept as epoch milliseconds. Each setter writes one key in its own edit block, and the
 * survey-finished time is read back as a Flow of Instant.
 */
package com.zenmero.store.feedback

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.threeten.bp.Instant

class SharedPreferencesFeedbackStore(
    private val preferences: SharedPreferences,
) {

    /**
     * These strings are the stored preference names, so renaming one leaves values saved under the
     * old name unread.
     */
    private companion object {
        const val KEY_DID_PROVIDE_PLAY_RATING = "KEY_DID_PROVIDE_PLAY_RATING"
        const val KEY_LAST_RATING_TIME = "KEY_LAST_RATING_TIME"
        const val KEY_EMOJI_SURVEY_RATING = "KEY_EMOJI_SURVEY_RATING"
        const val KEY_LAST_EMOJI_SURVEY_RESPONSE = "KEY_LAST_EMOJI_SURVEY_RESPONSE"
    }

    private val ratingChanges: Flow<Int?> =
        preferences
            .asOptionalIntFlow(KEY_EMOJI_SURVEY_RATING)

    fun setRating(rating: Int?) {
        preferences.edit {
            putOptionalInt(KEY_EMOJI_SURVEY_RATING, rating)
        }
    }

    fun setDidProvidePlayRating(didProvidePlayRating: Boolean) {
        preferences.edit {
            putBoolean(KEY_DID_PROVIDE_PLAY_RATING, didProvidePlayRating)
        }
    }

    fun setRatingInstant(instant: Instant?) {
        preferences.edit {
            // toEpochMilli drops sub-millisecond precision, and a null instant passes null on to
            // putOptionalLong.
            putOptionalLong(KEY_LAST_RATING_TIME, instant?.toEpochMilli())
        }
    }

    val surveyFinishedInstantChanges: Flow<Instant?> =
        preferences
            .asOptionalLongFlow(KEY_LAST_EMOJI_SURVEY_RESPONSE)
            .map { surveyFinishedMillis ->
                surveyFinishedMillis?.let(Instant::ofEpochMilli)
            }

    fun setSurveyFinishedInstant(instant: Instant?) {
        preferences.edit {
            putOptionalLong(KEY_LAST_EMOJI_SURVEY_RESPONSE, instant?.toEpochMilli())
        }
    }
}
