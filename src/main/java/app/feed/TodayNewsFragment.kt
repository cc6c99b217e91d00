/*
 * Shows the news list for the "today" category in a swipe-to-refresh RecyclerView. onCreateView
 * binds views from the news_feed layout, starts the first load and then registers the menu
 * provider, and onRefresh runs loadArticles again. Each load does one of two things: it observes a
 * NewsViewModel created through a NewsRequest factory, or, when no network is active, it shows the
 * no-connection message.
 */
package app.feed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.ui.NewsFeedAdapter
import app.feed2.NewsViewModel
import androidx.fragment.app.Fragment
import com.obmeno.senegalnews.R
import com.obmeno.senegalnews.model.FeedModel
import request.NewsRequest

class TodayNewsFragment : Fragment(), OnRefreshListener {

    /**
     * These are bound in onCreateView and are nullable because a lookup may find no view, so uses
     * go through null checks or safe calls.
     */
    var recyclerView: RecyclerView? = null
    var emptyView: TextView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var adapter: NewsFeedAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View? {

        val view: View = inflater.inflate(R.layout.news_feed, container, false)
        this.recyclerView = view.findViewById<View?>(R.id.recyclerView) as RecyclerView?
        this.emptyView = view.findViewById<View?>(R.id.empty_view) as TextView?
        this.swipeRefreshLayout = view.findViewById<View?>(R.id.swiperefresh) as SwipeRefreshLayout?
        swipeRefreshLayout?.setOnRefreshListener(this)


        // This runs before the menu provider is added and relies on the three views bound just
        // above.
        loadArticles()
        requireActivity().addMenuProvider(
            FeedCallback(1, this),
            viewLifecycleOwner
        )
        return view
    }

    fun loadArticles() {

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.isRefreshing = true
        }
        // The list is rebuilt empty on every load, including each refresh, and the observer below
        // fills it.
        val articleResponse = ArrayList<FeedModel>()
        val connMgr =
            requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // A missing network, or one not connected or connecting, leads to the no-connection branch.
    if (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnectedOrConnecting()) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.isRefreshing = true
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark
            )
        }


        //start to load
        var context = requireContext()
        val config = NewsRequest()
        config.category = "today"
        config.context = context
        // The provider returns the cached NewsViewModel for this fragment after the first call, so
        // the category and context set on config take effect only when the model is first created.
        val loader = ViewModelProvider(this, config);
        val currentNewsViewModel= loader.get(NewsViewModel::class.java)
        currentNewsViewModel.articles?.observe(
            viewLifecycleOwner,
            fun(news: FeedModel) {
                // Every emission is appended and the whole list is handed to a new adapter. Two
                // emissions give two items and two adapters, with the second one shown.
                articleResponse.add(news)
                swipeRefreshLayout?.isRefreshing = false
                adapter = NewsFeedAdapter(requireContext(), articleResponse)
                recyclerView?.adapter = adapter
            }
        )


    } else {

            // update empty view with error message
            if (this.emptyView != null) emptyView!!.visibility = View.VISIBLE
            if (this.emptyView != null) emptyView!!.setText(R.string.no_internet_connection)
            // This stops the spinner started at the top of loadArticles, since no observer will do
            // it in this branch.
            swipeRefreshLayout?.isRefreshing = false

    }

    }

    override fun onRefresh() {
        loadArticles()
    }
}
