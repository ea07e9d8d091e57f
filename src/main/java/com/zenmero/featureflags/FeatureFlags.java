package com.zenmero.featureflags;

public interface FeatureFlags {
}
