package com.zenmero.www.zenmero;

/** Marks the package-private constructors of the component's inner classes. */
final class DaggerReleaseAppComponent$1 {
}
