package com.evvarel.android;

import java.util.Date;

/**
 * Automatic build config file.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evvarel.android.newclassicalfm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "newclassicalFmProd";
  public static final int VERSION_CODE = 50;
  public static final String VERSION_NAME = "1.0043";
  public static final String FLAVOR_app = "newclassicalFm";
  public static final String BASE_URL = "https://streaming.example";
  public static final String VIDEO_URL = "https://video.example/live/index.m3u8";
  public static final boolean BINARY_PREVIEW = false;
  public static final Date BUILD_TIME = new Date(1699113781968L);
  public static final String FLAVOR_buildType = "prod";
}
