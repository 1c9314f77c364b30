package com.prilevio.coffemug.photoframe.photoeditor.gaw.photography.frames;

/**
 * Constant file to allow checking for debug/release build types and the application's
 * id and version.
 */
public final class BuildConfig {
  /**
   * Is this a debug build?
   */
  public static final boolean DEBUG = false;

  /**
   * Application ID.
   */
  public static final String APPLICATION_ID = "com.prilevio.coffeemugphotoframes";

  /**
   * Build type.
   */
  public static final String BUILD_TYPE = "release";

  /**
   * Version code.
   */
  public static final int VERSION_CODE = 4;

  /**
   * Version name.
   */
  public static final String VERSION_NAME = "1.4";
}
