/*
 * Moshi JSON qualifier, retained at runtime so Moshi can read it and choose a matching adapter.
 */
package com.zenmero.www.zenmero.store.history.internal;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface StringLocalDateTime {
}
