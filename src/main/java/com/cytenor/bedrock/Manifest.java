package com.cytenor.bedrock;

public final class Manifest {
  /**
   * Every permission name is scoped to the com.cytenor.medical package, matching
   * BuildConfig.APPLICATION_ID.
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "com.cytenor.medical.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.cytenor.medical.permission.JPUSH_MESSAGE";
    public static final String MESSAGE = "com.cytenor.medical.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.cytenor.medical.permission.MIPUSH_RECEIVE";
  }
}
