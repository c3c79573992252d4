package com.evvarel.android.core.models

/**
 * A category of shows. A category with a URL opens as a web page.
 */
class ShowCategory(
    val name: String?,
    val url: String?,
    val imageUrl: String?
)
