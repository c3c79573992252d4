package com.evvarel.android;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide ids of the API's channels and radio stations.
 */
public final class Constants {

    /** Channel that the TV screen opens. */
    public static final Long DefaultTvChannelId = 1L;

    /** The only two radio stations that getRadioStations keeps. */
    public static final Long ClassicalFmId = 101L;
    public static final Long ZoomerRadioId = 201L;

    /** Station id to the drawable shown for it instead of the image from the API. */
    public static final Map<Long, Integer> RadioImageResourceOverride = new HashMap<>();

    static {
        RadioImageResourceOverride.put(ClassicalFmId, R.drawable.fm_logo);
        RadioImageResourceOverride.put(ZoomerRadioId, R.drawable.zr_logo);
    }

    private Constants() {
    }
}
