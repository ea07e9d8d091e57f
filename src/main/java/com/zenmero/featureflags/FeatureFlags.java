/*
 * Reads all flags and experiments as string maps, exposes typed accessors for individual flags and
 * exit strategies, and supports overriding a flag by key and clearing those overrides.
 */
package com.zenmero.featureflags;

import java.util.Map;

public interface FeatureFlags {
    /** Every flag with its current value. */
    Map<String, String> getAll();

    Map<String, String> getExperiments();

    void overrideFeatureFlag(String key, String value);

    void clearOverrides();

    boolean getCanShowRatePrompt();

    ExitStrategy getHotelExitStrategy();

    ExitStrategy getTicketExitStrategy();

    boolean isShowingTroniconTimelines();

    boolean isFeedbackEnabled();

    boolean isZenmeroLoginEnabled();

    boolean isFacebookLoginEnabled();

    boolean isGoogleLoginEnabled();
}
