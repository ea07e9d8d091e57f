/*
 * Holds the permissions requested when configuring Facebook and exposes them through a static
 * getter.
 */
package com.zenmero.policy;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Policy set used to configure Facebook.
 */
public abstract class FacebookPolicy {
    public static final FacebookPolicy INSTANCE = null;

    /**
     * A read-only set with the single entry "email"; every getter call returns this same instance.
     */
    private static final Set<String> requestPermissions = SetsKt.setOf("email");

    public static final Set<String> getRequestPermissions() {
        return requestPermissions;
    }
}
