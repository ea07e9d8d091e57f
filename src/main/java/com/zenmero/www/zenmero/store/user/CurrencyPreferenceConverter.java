package com.zenmero.www.zenmero.store.user;

public final class CurrencyPreferenceConverter {
}
