package com.zenmero.www.zenmero.util.func;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class Functions {
    /**
     * Predicate that will test not null on the input function's return
     */
    public static <T, R> Predicate<? super T> isNotNull(Function<? super T, ? extends R> function) {
        // Calls function once per test. Any exception it throws propagates out of test.
        return x -> function.apply(x) != null;
    }


    public static <T> Predicate<? super T> not(Predicate<? super T> predicate) {
        return x -> !predicate.test(x);
    }
}
