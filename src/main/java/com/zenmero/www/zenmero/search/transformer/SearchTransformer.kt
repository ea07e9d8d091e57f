package com.zenmero.www.zenmero.search.transformer

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

internal fun <T1, T2, R> Observable<T1>.combineLatestWith(other: Observable<T2>, combiner: BiFunction<T1, T2, R>) = Observable.combineLatest<T1, T2, R>(this, other, combiner)
