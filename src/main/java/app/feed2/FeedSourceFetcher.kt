/*
 * Loads feed sources the same way: the FeedApi call suspends off the main thread, then
 * FeedSourceHandler is called on the main dispatcher.
 */
package app.feed2

import android.util.Log

import api.FeedApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import request.FeedSourceRequest

import retrofit2.await

class FeedSourceFetcher(
    private val service: FeedApi?,
    private val request: FeedSourceRequest,
    private val handler: FeedSourceHandler,
) {
    suspend fun fetch() {
        try {
            // A failed request makes await throw into the catch branch, while a null service
            // reaches the handler with both arguments null.
            val items = service?.getFeedSources(request)?.await()
            withContext(Dispatchers.Main) {
                handler.onResponse(response = items, error = null)
            }
        } catch (e: Exception) {
            e.localizedMessage?.let { Log.d("ddd", it) }
            withContext(Dispatchers.Main) {
                handler.onResponse(response = null, error = e)
            }
        }
    }
}
