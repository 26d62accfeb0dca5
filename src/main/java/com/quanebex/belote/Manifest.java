package com.quanebex.belote;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission name built from the application id, not the Java package.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.quanebex.solitaire.permission.C2D_MESSAGE";
  }
}
