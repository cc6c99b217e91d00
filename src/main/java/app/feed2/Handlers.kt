/*
 * Callbacks for the two fetchers. On success they get a list with a null error; otherwise they get
 * a null list with the error, which is null when no service was given.
 */
package app.feed2

import com.obmeno.senegalnews.model.FeedModel
import news.FeedEntry

/** Gets what FeedListFetcher loaded for a category. */
interface FeedListHandler {
    fun onResponse(response: List<FeedModel>?, error: Throwable?)
}

/** Gets what FeedSourceFetcher loaded for a tag. */
interface FeedSourceHandler {
    fun onResponse(response: List<FeedEntry>?, error: Throwable?)
}
