package org.weldefen.baselibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "org.weldefen.baselibrary";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "1.1";
  public static final int VERSION_CODE = 2;
}
