/*
 * Holds one feed article: Gson maps JSON keys to fields, Keep protects it from shrinking, and
 * Serializable lets it travel in intents. Only mediaContent may be null.
 */
package com.obmeno.senegalnews.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class FeedModel(
    @SerializedName("created_at")
    val date: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("mediaContent")
    val mediaContent: String?,

    @SerializedName("pubDate")
    val pubDate: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("tag")
    var tag: String,

    @SerializedName("link")
    val link: String,

    ): Serializable
