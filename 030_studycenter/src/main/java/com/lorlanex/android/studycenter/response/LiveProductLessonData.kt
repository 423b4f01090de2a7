/*
 * Carries one live product lesson parsed from server JSON: category ids and names, a title and the
 * optional nested product info. Serializable lets the whole object be written to an object stream.
 */
package com.lorlanex.android.studycenter.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so a key missing from the JSON keeps its default value.
 */
@Keep
data class LiveProductLessonData(
        @SerializedName("category_id") val categoryId: Int = 0,
        @SerializedName("category_name") val categoryName: String = "",
        @SerializedName("first_category") val firstCategory: Int = 0,
        @SerializedName("name") val name: String = "",
        @SerializedName("products_info") val productsInfo: ProductsInfo? = null,
        @SerializedName("second_category") val secondCategory: Int = 0,
        @SerializedName("second_category_name") val secondCategoryName: String = ""
) : Serializable
