/*
 * Fixed set of five segment kinds, listed in declaration order.
 */
package com.zenmero.toco.model;

public enum SegmentKind {
    SCHEDULED,
    DIRECT,
    UNSCHEDULED,
    FLIGHT,
    OPERATOR
}
