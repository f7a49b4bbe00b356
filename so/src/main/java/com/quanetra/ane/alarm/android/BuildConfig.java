package com.quanetra.ane.alarm.android;

/**
 * Alarm BuildConfig. Automatically generated file. DO NOT MODIFY
 *
 * This class contains constants from the project's build settings.
 */
public final class BuildConfig {
  public BuildConfig() {}
  public final static boolean DEBUG = true;
}
