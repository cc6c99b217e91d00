/*
 * Prints every visible, non-empty TextView in the started app's window as an indented outline, two
 * spaces deeper per level of nesting.
 */
package com.obmeno.senegalnews

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Starts the app in its host, Robolectric, and prints the text that the screen shows once both
 * feeds have loaded from the news server. Not part of the test run: see README.
 */
@RunWith(AppTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        val activity = Host.startApp().get()
        // startApp waits only for the all-news items, so this also waits for the today feed to
        // stop refreshing.
        Host.loopUntil { Host.todayNews(activity).swipeRefreshLayout?.isRefreshing == false }
        print(activity.window.decorView, "")
    }

    private fun print(view: View, indent: String) {
        // A hidden view's whole subtree is skipped.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("$indent${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), "$indent  ") }
    }
}
