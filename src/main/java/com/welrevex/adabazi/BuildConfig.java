package com.welrevex.adabazi;

/**
 * Written by hand in place of the class Android's build generates: the fields the built classes
 * read, with the values of src/main/AndroidManifest.xml for the version.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welrevex.adabazi";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 72;
  public static final String VERSION_NAME = "4.0.3";
  /** Version of the older content database (Utilities/Database); a raise makes it re-copy the asset. */
  public static final int CONTENT_DATABASE_NEW_VERSION_CODE = 1;
  /** Port of the older TransportDriver's server: the game server's port (same protocol). */
  public static final Integer ServerPort = 5485;
}
