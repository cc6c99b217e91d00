/*
 * Fetches the feed list through an optional FeedApi and reports to FeedListHandler on the main
 * thread: items with a null error on success, or a null response with the caught exception on
 * failure.
 */
package app.feed2

import android.util.Log

import api.FeedApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import request.FeedListRequest

import retrofit2.await

class FeedListFetcher(
    private val service: FeedApi?,
    private val request: FeedListRequest,
    private val handler: FeedListHandler,
) {
    suspend fun fetch() {
        try {
            // If service is null, the call is skipped and the handler gets null for both response
            // and error; await throws when the call fails.
            val items = service?.getFeedList(request)?.await()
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
