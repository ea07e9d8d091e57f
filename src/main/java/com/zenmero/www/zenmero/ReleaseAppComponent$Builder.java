package com.zenmero.www.zenmero;

/** Builder for {@link ReleaseAppComponent}. */
public interface ReleaseAppComponent$Builder {
}
