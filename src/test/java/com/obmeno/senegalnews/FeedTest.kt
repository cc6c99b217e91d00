/*
 * Drives the feed fragments and NewsFeedAdapter as a user would, mostly against the local news
 * server through Host. The tests read fragment fields, and private library fields by reflection,
 * to see the result. The server gives twelve all-news items, three of them dated today.
 */
package com.obmeno.senegalnews

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.FrameLayout
import android.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.ui.NewsFeedAdapter
import app.feed.ui.NewsViewHolder
import app.feed2.NewsViewModel
import com.obmeno.senegalnews.model.FeedModel
import dates.DateFormatter
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class FeedTest {
    /**
     * Casts the adapter's raw feedItems to FeedModel; !! fails when the adapter is null.
     */
    private fun items(adapter: NewsFeedAdapter?) = adapter!!.feedItems.map { it as FeedModel }

    @Test
    fun allNewsRowsShowTitleDateAndReadMoreWithBannerEveryTenth() {
        val all = Host.allNews(Host.startApp().get())
        val first = items(all.adapter)[0]
        val row = all.recyclerView!!.findViewHolderForAdapterPosition(0) as NewsViewHolder
        assertEquals(first.title, row.titleView.text.toString())
        assertEquals(DateFormatter.formatPubDate(first.pubDate), row.dateView.text.toString())
        // A shown date that differs from the raw pubDate proves that the date parsed and was
        // reformatted.
        assertTrue(row.dateView.text.toString() != first.pubDate && row.readMoreView.hasOnClickListeners())
        // Twelve items give thirteen rows, one of which is an ad row of view type 1. Its position
        // divided by 10 gives 1, so it sits somewhere from position 10 to 19.
        assertEquals(13, all.adapter!!.itemCount)
        assertEquals(listOf(1), (0 until 13).filter { all.adapter!!.getItemViewType(it) == 1 }.map { it / 10 })
    }

    @Test
    fun todayShowsTheItemsDatedToday() {
        val activity = Host.startApp().get()
        // LocalDate.toString gives yyyy-MM-dd, so the expected list keeps, in all-news order, the
        // items whose date starts with today's day.
        val today = LocalDate.now().toString()
        Host.loopUntil { Host.todayNews(activity).adapter?.feedItems?.size == 3 }
        val expected = items(Host.allNews(activity).adapter).filter { it.date.startsWith(today) }
        assertEquals(expected, items(Host.todayNews(activity).adapter))
    }

    @Test
    fun noConnectionShowsTheMessageAndLoadsNothing() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)
        // With no active network, the fragments must show the no-connection text and create no
        // adapter; no server is started here.
        shadowOf(connectivity as ConnectivityManager).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (feed in listOf(Host.allNews(activity).emptyView!!, Host.todayNews(activity).emptyView!!)) {
            assertEquals(View.VISIBLE, feed.visibility)
            assertEquals(activity.getString(R.string.no_internet_connection), feed.text.toString())
        }
        assertNull(Host.allNews(activity).adapter)
        assertTrue(!Host.allNews(activity).swipeRefreshLayout!!.isRefreshing && !Host.todayNews(activity).swipeRefreshLayout!!.isRefreshing)
    }

    @Test
    fun pullToRefreshReloadsOnceAndStopsTheSpinner() {
        val all = Host.allNews(Host.startApp().get())
        val layout = all.swipeRefreshLayout!!
        // SwipeRefreshLayout keeps its listener in the private mListener, and calling it directly
        // does what a pull gesture triggers.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // Two rounds check that a second refresh also stops the spinner and replaces the items
        // rather than appending, leaving twelve.
        repeat(2) {
            assertTrue(!layout.isRefreshing)
            (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            assertTrue(layout.isRefreshing)
            Host.loopUntil { !layout.isRefreshing }
            assertEquals(12, all.adapter!!.feedItems.size)
        }
    }

    @Test
    fun aFeedWhoseViewIsGoneStopsObservingItsItems() {
        val activity = Host.startApp().get()
        val all = Host.allNews(activity)
        // ViewModelProvider on the same fragment returns the instance the fragment already uses.
        // Its private current is the LiveData that articles last handed out.
        val model = ViewModelProvider(all)[NewsViewModel::class.java]
        val items = NewsViewModel::class.java.getDeclaredField("current").apply { isAccessible = true }.get(model) as LiveData<*>
        assertTrue(items.hasObservers())
        // Detaching destroys the fragment's view, and the observer must go with it.
        activity.supportFragmentManager.beginTransaction().detach(all).commitNow()
        assertFalse(items.hasObservers())
    }

    @Test
    fun everyItemGetsARowAndARecycledRowShowsItsImage() {
        val context = RuntimeEnvironment.getApplication()
        // There are 92 items. Item 0 has an empty image URL, and the others use a port where, as
        // the failure case in PartsTest shows, calls fail.
        val models = (0 until 92).map { FeedModel("2026-12-15T08:00:00", "", if (it == 0) "" else "http://localhost:9/$it.png", "", "Item $it", "", "") }
        val adapter = NewsFeedAdapter(context, ArrayList(models))
        val row = adapter.createViewHolder(FrameLayout(context), 0) as NewsViewHolder
        // The last row of view type 0 must show the last item, so ad rows push items down without
        // dropping any.
        adapter.bindViewHolder(row, (0 until adapter.itemCount).last { adapter.getItemViewType(it) == 0 })
        assertEquals("Item 91", row.titleView.text.toString())
        // Rebinding one holder from the item without an image to one with a URL checks that
        // binding resets visibility instead of keeping the row's earlier state.
        adapter.bindViewHolder(row, 0)
        assertEquals(View.GONE, row.imageView.visibility)
        adapter.bindViewHolder(row, 1)
        assertEquals(View.VISIBLE, row.imageView.visibility)
    }

    @Test
    fun searchNarrowsTheRowsAndClearingBringsThemBack() {
        val activity = Host.startApp().get()
        val adapter = Host.allNews(activity).adapter!!
        // Item 0 of the options menu is the first search item added, which here filters the
        // all-news adapter.
        val search = shadowOf(activity).optionsMenu.getItem(0).actionView as SearchView
        // The lower-case query keeping only titles with Dakar shows that matching ignores case.
        // Filtering is asynchronous, hence the waiting loops.
        search.setQuery("dakar", false)
        Host.loopUntil { adapter.feedItems.size == 2 }
        assertTrue(items(adapter).all { it.title.contains("Dakar") })
        // An empty query matches every title and brings back all twelve rows.
        search.setQuery("", false)
        Host.loopUntil { adapter.feedItems.size == 12 }
    }

    @Test
    fun rowAndReadMoreOpenTheArticleAndBackReturns() {
        val activity = Host.startApp().get()
        val all = Host.allNews(activity)
        val row = all.recyclerView!!.findViewHolderForAdapterPosition(0) as NewsViewHolder
        for (view in listOf(row.itemView, row.readMoreView)) {
            // Both the row and its read-more view must start CollapsibleActivity with the first
            // item. nextStartedActivity removes the intent it returns, so each round sees only its
            // own.
            view.performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(CollapsibleActivity::class.java.name, intent.component!!.className)
            assertEquals(items(all.adapter)[0], intent.getSerializableExtra("data"))
        }
        row.itemView.performClick()
        // The article activity is built from the intent that a row click started, as the system
        // would start it.
        val article = Robolectric.buildActivity(CollapsibleActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(items(all.adapter)[0].title, article.findViewById<android.widget.TextView>(R.id.articleTitle).text.toString())
        // onBackPressed finishes the activity, which is how back returns to the feed.
        article.onBackPressed()
        assertTrue(article.isFinishing)
    }
}
