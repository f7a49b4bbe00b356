package jp.dradavio.ane.sdcardmanager;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
