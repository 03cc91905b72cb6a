package com.welrevex.adabazi;

/**
 * Written by hand in place of the class Android's build generates: the fields the older Java
 * classes read.
 */
public final class BuildConfig {
  /** Version of the older content database (Utilities/Database); a raise makes it re-copy the asset. */
  public static final int CONTENT_DATABASE_NEW_VERSION_CODE = 1;
  /** Port of the older TransportDriver's server: the game server's port (same protocol). */
  public static final Integer ServerPort = 5485;
}
