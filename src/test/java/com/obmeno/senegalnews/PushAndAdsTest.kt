/*
 * Robolectric tests that run the app's push and ad code against the stub ad and Firebase classes
 * and check the results through Robolectric shadows. A push goes straight into
 * FirebaseService.onMessageReceived and is checked as a posted notification. Ad loads go through
 * the stubs, whose LoadCallback.answer posts its result to the main looper, so each test runs the
 * looper before it reads an ad. MainActivity.interstitialAd and AppOpenAdManager.isShowingAd are
 * static and outlive a test, which is why the interstitial test clears the former first.
 */
package com.obmeno.senegalnews

import ads.AdLoadOptions
import ads.AdRequestWrapper
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.ads.AppOpenAdManager
import app.ads.InterstitialLoadCallback
import app.feed.ui.AdViewHolder
import banner.BannerAdView
import com.google.android.gms.internal.ads.InterstitialAd
import com.google.firebase.messaging.RemoteMessage
import com.obmeno.senegalnews.model.FeedModel
import java.time.Duration
import model.InterstitialHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(AppTestRunner::class)
class PushAndAdsTest {
    /**
     * Runs every task queued on the main looper; until then no ad load answered by the stub
     * LoadCallback has reached its callback.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun messagePostsANotificationThatOpensTheArticleAboveMainActivity() {
        val service = Robolectric.buildService(FirebaseService::class.java).create().get()
        val data = mapOf("created_at" to "2026-12-15T08:00:00", "description" to "Water rises.", "pubDate" to "Tue, 15 Dec 2026 08:00:00 +0000",
            "title" to "Flood in Dakar", "tag" to "sport", "link" to "https://news.example/f")
        // Adding a pair replaces the title key, so the two messages differ only in title; the
        // count of 2 below holds only if the posts don't share a tag and id, since
        // NotificationManager replaces a notification posted again under the same ones.
        for (title in listOf("Flood in Dakar", "Port reopens")) service.onMessageReceived(RemoteMessage(data + ("title" to title)))
        val notifications = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(2, notifications.size)
        // Pairs each notification's text with the FeedModel in its second saved intent, so an
        // intent carrying the other message's article fails here.
        for (posted in notifications) assertEquals(posted.extras.getString(Notification.EXTRA_TEXT),
            (shadowOf(posted.contentIntent).savedIntents[1].getSerializableExtra("data") as FeedModel).title)
        val notification = notifications.first { it.extras.getString(Notification.EXTRA_TEXT) == "Flood in Dakar" }
        assertEquals("Breaking News", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Flood in Dakar", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(service.getString(R.string.channel_id), notification.channelId)
        val intents = shadowOf(notification.contentIntent).savedIntents
        // MainActivity comes first and CollapsibleActivity second, so the article opens above the
        // main screen.
        assertEquals(listOf(MainActivity::class.java.name, CollapsibleActivity::class.java.name), intents.map { it.component!!.className })
        assertEquals("Flood in Dakar", (intents[1].getSerializableExtra("data") as FeedModel).title)
        // A message without a title ends in NullPointerException, and the next check shows it
        // posted nothing.
        assertThrows(NullPointerException::class.java) { service.onMessageReceived(RemoteMessage(data - "title")) }
        assertEquals(2, shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    @Test
    fun appOpenAdShowsOnTheNextStartAndIsRequestedAgainWhenClosed() {
        // setup() runs create, start and resume; the idle() after it delivers the app-open load
        // answer.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val manager = (RuntimeEnvironment.getApplication() as App).appOpenAdManager
        val ad = manager.appOpenAd
        assertNotNull(ad)
        controller.pause().stop()
        // Runs tasks due within a second, to show that nothing in that span shows the ad while the
        // activity is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(AppOpenAdManager.isShowingAd)
        controller.start()
        // Checked without idling, so the ad must be shown during start() itself.
        assertTrue(AppOpenAdManager.isShowingAd)
        val decor = controller.get().window.decorView as ViewGroup
        // FullScreenHolder.show adds its placeholder as the decor view's last child.
        val placeholder = decor.getChildAt(decor.childCount - 1) as TextView
        assertEquals("Ad", placeholder.text.toString())
        // The click removes the placeholder and reports dismissal; the manager must clear the ad
        // at once, and the next load's answer arrives only after idle(), so the new ad differs
        // from the old one.
        placeholder.performClick()
        assertFalse(AppOpenAdManager.isShowingAd)
        assertNull(manager.appOpenAd)
        idle()
        assertTrue(manager.appOpenAd != null && manager.appOpenAd !== ad)
    }

    @Test
    fun interstitialReachesHolderAndMainActivityAndAFailureIsLogged() {
        // Cleared so that an ad left by an earlier test can't satisfy the check after setup.
        MainActivity.interstitialAd = null
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        assertNotNull(MainActivity.interstitialAd)
        val holder = InterstitialHolder()
        // A non-empty id reaches onLoaded and the empty id reaches onFailedToLoad with "No ad unit
        // id.", so after the loop the failure must have cleared holder.ad and been logged under
        // "Admob".
        for (unitId in listOf("interstitial-unit", "")) {
            InterstitialAd.load(RuntimeEnvironment.getApplication(), unitId, AdRequestWrapper(AdLoadOptions(0)), InterstitialLoadCallback(holder))
            idle()
            // The same new ad must reach both the holder and MainActivity.
            if (unitId.isNotEmpty()) assertSame(MainActivity.interstitialAd, holder.ad)
        }
        assertNull(holder.ad)
        assertTrue(ShadowLog.getLogsForTag("Admob").any { it.msg == "No ad unit id." })
    }

    @Test
    fun adRowGetsOneBannerThatARecycledRowKeeps() {
        val all = Host.allNews(Host.startApp().get())
        val holder = all.adapter!!.createViewHolder(all.recyclerView!!, 1) as AdViewHolder
        // Binding twice, as a recycled row would be, must still leave one banner, whose "Ad" text
        // the stub sets only for a non-empty unit id.
        repeat(2) { all.adapter!!.bindViewHolder(holder, 10) }
        assertEquals(1, holder.adContainer.childCount)
        assertEquals("Ad", (holder.adContainer.getChildAt(0) as BannerAdView).text.toString())
    }
}
