package com.talbeza.ihbar;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
