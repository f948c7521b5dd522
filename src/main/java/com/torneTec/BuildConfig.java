package com.torneTec;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
