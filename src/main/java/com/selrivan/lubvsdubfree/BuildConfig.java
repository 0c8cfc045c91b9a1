package com.selrivan.lubvsdubfree;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
