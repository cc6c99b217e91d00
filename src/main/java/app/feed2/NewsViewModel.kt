/*
 * Each read of articles runs a FeedListFetcher in viewModelScope, with the view model itself as
 * the fetcher's handler. The handler feeds every returned item into the LiveData that the read
 * handed out.
 */
package app.feed2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.FeedApi
import com.obmeno.senegalnews.model.FeedModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import request.FeedListRequest

/**
 * Loads one category's items from the news server.
 */
class NewsViewModel(private val category: String, private val context: Context) : ViewModel(), FeedListHandler {
    private var current = MutableLiveData<FeedModel>()
    private var load: Job? = null

    /** Each read starts a fresh load; the LiveData it returns is set once for each item. */
    val articles: LiveData<FeedModel>
        get() {
            // onResponse writes to whatever current holds when the reply arrives, so a LiveData
            // handed out earlier gets nothing after a new read.
            current = MutableLiveData()
            load?.cancel()
            load = viewModelScope.launch {
                FeedListFetcher(FeedApi.create(context), FeedListRequest(category), this@NewsViewModel).fetch()
            }
            return current
        }

    override fun onResponse(response: List<FeedModel>?, error: Throwable?) {
        // Sets the value once per item, which the fetchers do on the main thread as LiveData
        // requires. LiveData keeps only the last value, so an observer that becomes active later
        // sees only the final item. A null response sets nothing, and error is not read.
        response?.forEach { current.value = it }
    }
}
