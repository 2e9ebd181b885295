package com.lannevik.luca;

/**
 * Permission name constants, each prefixed with the com.lannevik.luca package name.
 */
public final class Manifest {
  public static final class permission {
      public static final String C2D_MESSAGE="com.lannevik.luca.permission.C2D_MESSAGE";
      public static final String RECEIVE_ADM_MESSAGE="com.lannevik.luca.permission.RECEIVE_ADM_MESSAGE";
      public static final String UA_DATA="com.lannevik.luca.permission.UA_DATA";
  }
}
