/*
 * Declares the two POST calls the app makes to the news server and builds a Retrofit service for
 * them. Gson writes each request data class as the JSON body and reads the JSON array in the reply
 * into the returned list.
 */
package api

import android.content.Context
import com.obmeno.senegalnews.R
import com.obmeno.senegalnews.model.FeedModel
import news.FeedEntry
import request.FeedListRequest
import request.FeedSourceRequest
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/** The news server's API; its base URL is the string news_server_url. */
interface FeedApi {
    @POST("feeds")
    fun getFeedList(@Body request: FeedListRequest): Call<List<FeedModel>>

    @POST("sources")
    fun getFeedSources(@Body request: FeedSourceRequest): Call<List<FeedEntry>>

    companion object {
        // Every call builds a new Retrofit instance. Retrofit rejects a base URL whose path does
        // not end in a slash.
        fun create(context: Context): FeedApi = Retrofit.Builder()
            .baseUrl(context.getString(R.string.news_server_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(FeedApi::class.java)
    }
}
