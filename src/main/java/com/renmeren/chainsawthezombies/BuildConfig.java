package com.renmeren.chainsawthezombies;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
