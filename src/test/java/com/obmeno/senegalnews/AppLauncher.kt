package com.obmeno.senegalnews

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.feed.AllNewsFragment
import app.feed.TodayNewsFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Starts the app in its host, Robolectric, and prints the text that the screen shows once both
 * feeds have loaded from the news server. Not part of the test run: see README.
 */
@RunWith(AppTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        Host.startNewsServer()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val all = activity.supportFragmentManager.findFragmentById(R.id.all_news) as AllNewsFragment
        val today = activity.supportFragmentManager.findFragmentById(R.id.today_news) as TodayNewsFragment
        Host.loopUntil { all.swipeRefreshLayout?.isRefreshing == false && today.swipeRefreshLayout?.isRefreshing == false }
        print(activity.window.decorView, "")
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("$indent${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), "$indent  ") }
    }
}
