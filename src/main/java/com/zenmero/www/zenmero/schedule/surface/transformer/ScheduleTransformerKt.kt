/*
 * Adds a receiver form of Observable.combineLatest that merges the latest values of both streams
 * through the combiner.
 */
@file:JvmName("ScheduleTransformerKt")

package com.zenmero.www.zenmero.schedule.surface.transformer

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

internal fun <T1, T2, R> Observable<T1>.combineLatestWith(other: Observable<T2>, combiner: BiFunction<T1, T2, R>): Observable<R> {
    return Observable.combineLatest(this, other, combiner)
}
