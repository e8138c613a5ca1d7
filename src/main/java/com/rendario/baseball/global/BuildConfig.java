package com.rendario.baseball.global;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.wildcaly.chbaseball.jkt";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "jkt";
    public static final int VERSION_CODE = 1006200;
    public static final String VERSION_NAME = "1.6.200";
}
