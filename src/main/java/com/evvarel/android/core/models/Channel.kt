package com.evvarel.android.core.models

/**
 * A TV channel. Its programme comes from one feed per day of the week.
 */
class Channel(
    val id: Long?,
    val name: String?,
    val imageUrl: String?,
    private val feedIds: List<String>
) {
    /**
     * @param dayOfWeek Calendar.DAY_OF_WEEK, 1 (Sunday) to 7 (Saturday)
     */
    fun getFeedId(dayOfWeek: Int): String? = feedIds.getOrNull(dayOfWeek - 1)
}
