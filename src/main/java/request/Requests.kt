/*
 * Defines the factory that gives each NewsViewModel its category, and the data classes that Gson
 * sends as FeedApi request bodies.
 */
package request

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feed2.NewsViewModel

/** Makes the NewsViewModel of one category. */
class NewsRequest : ViewModelProvider.Factory {
    var category: String? = null
    var context: Context? = null

    /**
     * category and context must be set before the provider calls create, or !! throws. Using the
     * application context keeps an activity out of the longer-lived view model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NewsViewModel(category!!, context!!.applicationContext) as T
}

/** The body of a feed list request. */
data class FeedListRequest(val category: String)

/** The body of a feed sources request. */
data class FeedSourceRequest(val tag: String)
