/*
 * Adds a search box to the options menu and sends every change of its text to the Filter of one
 * feed's adapter. The feed is picked by mode each time the text changes, not when the menu is
 * built.
 */
package app.feed

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import com.obmeno.senegalnews.R

/**
 * The feed fragment's menu: a search item whose text filters that fragment's rows.
 * Mode 0 is AllNewsFragment, 1 TodayNewsFragment.
 */
class FeedCallback(private val mode: Int, private val fragment: Fragment) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.search, menu)
        // Each feed adds its own search item, so take the one just added.
        val searchView = menu.getItem(menu.size() - 1).actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submission to SearchView's default handling, since the rows
            // already follow each keystroke.
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // Any mode other than 0 is cast to TodayNewsFragment. A null adapter, as when
                // nothing has loaded, skips filtering.
                val adapter = if (mode == 0) (fragment as AllNewsFragment).adapter else (fragment as TodayNewsFragment).adapter
                adapter?.filter?.filter(newText)
                return true
            }
        })
    }

    override fun onMenuItemSelected(menuItem: MenuItem) = false
}
