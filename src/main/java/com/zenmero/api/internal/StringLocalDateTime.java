/*
 * JSON qualifier for Moshi, retained at runtime so adapters can be chosen by it.
 */
package com.zenmero.api.internal;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@JsonQualifier
public @interface StringLocalDateTime {
}
