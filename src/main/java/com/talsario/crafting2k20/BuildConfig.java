package com.talsario.crafting2k20;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
