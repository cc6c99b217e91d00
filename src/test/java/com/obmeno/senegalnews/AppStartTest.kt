package com.obmeno.senegalnews

import app.feed.AllNewsFragment
import app.feed.TodayNewsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class AppStartTest {
    @Test
    fun mainActivityShowsBothFeedsFromTheServer() {
        Host.startNewsServer()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val all = activity.supportFragmentManager.findFragmentById(R.id.all_news) as AllNewsFragment
        val today = activity.supportFragmentManager.findFragmentById(R.id.today_news) as TodayNewsFragment
        Host.loopUntil { all.adapter?.feedItems?.size == 12 && today.adapter?.feedItems?.size == 3 }
        assertTrue(all.recyclerView!!.childCount > 0 && today.recyclerView!!.childCount > 0)
    }
}
