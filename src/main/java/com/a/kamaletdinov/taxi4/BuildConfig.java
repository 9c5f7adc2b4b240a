package com.a.kamaletdinov.taxi4;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
