/*
 * Scope for bindings kept once per RouteComponent, such as the segment-click relay.
 */
package com.zenmero.www.zenmero.ui.route.detail;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RouteScope {}
