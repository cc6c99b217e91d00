/*
 * Starts the app against the local news server and checks that both feeds laid out rows.
 */
package com.obmeno.senegalnews

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class AppStartTest {
    @Test
    fun mainActivityShowsBothFeedsFromTheServer() {
        val activity = Host.startApp().get()
        // The today feed may still be loading when startApp returns, so this waits for its three
        // items first.
        Host.loopUntil { Host.todayNews(activity).adapter?.feedItems?.size == 3 }
        assertTrue(Host.allNews(activity).recyclerView!!.childCount > 0 && Host.todayNews(activity).recyclerView!!.childCount > 0)
    }
}
