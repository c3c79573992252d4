package com.evvarel.android.core.models

/**
 * The ids of the feeds that the home screen shows as rows, in order.
 */
class HomeInfo(val feedIds: List<String>)
