/*
 * Gson-filled API form of a show category, converted by toShowCategory.
 */
package com.evvarel.android.core.models

import com.evvarel.android.util.GeneralUtils.getAbsoluteUrl
import com.google.gson.annotations.SerializedName

/**
 * A show category as the API returns it.
 */
class ShowCategoryResponse {

    @SerializedName("category_name")
    private var name: String? = null

    @SerializedName("category_url")
    private var url: String? = null

    @SerializedName("category_image")
    private var imageUrl: String? = null

    /**
     * The name is copied as sent; url and imageUrl both go through getAbsoluteUrl.
     */
    fun toShowCategory() = ShowCategory(name, getAbsoluteUrl(url), getAbsoluteUrl(imageUrl))
}
