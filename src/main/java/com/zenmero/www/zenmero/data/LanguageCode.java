package com.zenmero.www.zenmero.data;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Qualifier for the language code. */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface LanguageCode {
}
