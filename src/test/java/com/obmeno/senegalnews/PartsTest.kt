/*
 * Builds the pieces on their own, without MainActivity, and drives them from the test thread.
 * Network work runs on an IO coroutine while Host.loopUntil turns the main looper. Results come
 * back through recording handlers, shadow intents or the Robolectric log.
 */
package com.obmeno.senegalnews

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.FeedApi
import app.concurrent.PriorityTask
import app.extras.CopiedExtras
import app.extras.DefaultExtras
import app.feed.ui.ArticleListAdapter
import app.feed.ui.ListItemViewHolder
import app.feed.ui.SummaryViewHolder
import app.feed2.FeedListFetcher
import app.feed2.FeedListHandler
import app.feed2.FeedSourceFetcher
import app.feed2.FeedSourceHandler
import app.security.cert.TrustRootIndex
import app.theme.ThemeWrapper
import app.threading.MainThreadExecutor
import com.obmeno.senegalnews.model.FeedModel
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PublicKey
import java.security.Security
import java.text.SimpleDateFormat
import java.util.Date
import javax.security.auth.x500.X500Principal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import news.FeedEntry
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.x509.X509V1CertificateGenerator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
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
import request.FeedListRequest
import request.FeedSourceRequest
import sections.SectionItem
import themed.ThemedContext

@RunWith(AppTestRunner::class)
class PartsTest {
    /**
     * A getter, so each use takes the Application of the running test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun fetch(fetch: suspend () -> Unit) {
        // Dispatchers.IO keeps the network call off the main thread. Waiting through loopUntil
        // idles the main looper meanwhile, so callbacks that the fetch posts there get run.
        val job = GlobalScope.launch(Dispatchers.IO) { fetch() }
        Host.loopUntil { job.isCompleted }
    }

    /**
     * Records every callback in arrival order, with responses and errors sharing an index.
     * onMainThread turns false for good once any call arrives off the main looper.
     */
    private class Received {
        val responses = mutableListOf<List<Any>?>()
        val errors = mutableListOf<Throwable?>()
        var onMainThread = true
        val list = object : FeedListHandler {
            override fun onResponse(response: List<FeedModel>?, error: Throwable?) = record(response, error)
        }
        val source = object : FeedSourceHandler {
            override fun onResponse(response: List<FeedEntry>?, error: Throwable?) = record(response, error)
        }

        fun record(response: List<Any>?, error: Throwable?) {
            onMainThread = onMainThread && Looper.myLooper() == Looper.getMainLooper()
            responses.add(response)
            errors.add(error)
        }
    }

    @Test
    fun fetchersHandTheServersItemsToTheHandlerOnTheMainThread() {
        // Needs the local server. The second fetch starts only after the first job completes, so
        // responses[0] is the list reply and responses[1] the sources reply.
        Host.startNewsServer()
        val received = Received()
        fetch { FeedListFetcher(FeedApi.create(context), FeedListRequest("all"), received.list).fetch() }
        fetch { FeedSourceFetcher(FeedApi.create(context), FeedSourceRequest("sport"), received.source).fetch() }
        assertEquals(12, received.responses[0]!!.size)
        assertTrue(received.responses[0]!![0] is FeedModel)
        // The sport tag gives these three titles in this order.
        assertEquals(listOf("Lions win the friendly in Diamniadio", "Parliament votes the budget", "Train line to the airport extended"),
            received.responses[1]!!.map { (it as FeedEntry).title })
        assertTrue(received.onMainThread)
    }

    @Test
    fun fetchersGiveNullForNoServiceAndTheErrorWhenTheCallFails() {
        val received = Received()
        // A null service must give a null response with a null error.
        fetch { FeedListFetcher(null, FeedListRequest("all"), received.list).fetch() }
        fetch { FeedSourceFetcher(null, FeedSourceRequest("sport"), received.source).fetch() }
        assertEquals(listOf(null, null), received.responses)
        // Nothing answers at this address, so both calls fail. The last two records must carry an
        // IOException while the first two errors stay null.
        val down = retrofit2.Retrofit.Builder().baseUrl("http://localhost:9/")
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build().create(FeedApi::class.java)
        fetch { FeedListFetcher(down, FeedListRequest("all"), received.list).fetch() }
        fetch { FeedSourceFetcher(down, FeedSourceRequest("sport"), received.source).fetch() }
        assertEquals(listOf(null, null, null, null), received.responses)
        assertTrue(received.errors.take(2).all { it == null } && received.errors.drop(2).all { it is java.io.IOException })
        assertTrue(received.onMainThread)
    }

    @Test
    fun articleListShowsEntriesAndCardsAndOpensTheirLinks() {
        // A bare Activity hosts the RecyclerView so that ArticleListAdapter is tested apart from
        // the app's screens. Idling the main looper lets it lay out the rows.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        // Mode 0 shows FeedEntry rows from items.
        list.adapter = ArticleListAdapter(0).apply {
            items = listOf(FeedEntry("Budget", "2026-12-15T08:30:00", "https://news.example/b"), FeedEntry("Port", "today", "https://news.example/p"))
        }
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.findViewHolderForAdapterPosition(0) as ListItemViewHolder
        assertEquals("Budget", row.titleView.text.toString())
        // A date in yyyy-MM-dd'T'HH:mm:ss form is shown as Date.toString of the parsed value,
        // while text that does not parse, like today, is shown unchanged.
        assertEquals(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse("2026-12-15T08:30:00").toString(), row.dateView.text.toString())
        assertEquals("today", (list.findViewHolderForAdapterPosition(1) as ListItemViewHolder).dateView.text.toString())
        // Share must send an ACTION_SEND whose text holds the title and the link, and a row click
        // opens the link as the intent's data.
        row.shareView.performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.let { it.contains("Budget") && it.contains("https://news.example/b") })
        row.itemView.performClick()
        assertEquals("https://news.example/b", shadowOf(activity).nextStartedActivity.dataString)

        // Mode 1 shows SectionItem cards from pairs, with title and date in separate views, and a
        // card click opens its link.
        list.adapter = ArticleListAdapter(1).apply { pairs = arrayListOf(SectionItem("Sport", "Monday", "https://news.example/s")) }
        shadowOf(Looper.getMainLooper()).idle()
        val card = list.findViewHolderForAdapterPosition(0) as SummaryViewHolder
        assertEquals("Sport Monday", "${card.titleView.text} ${card.dateView.text}")
        card.itemView.performClick()
        assertEquals("https://news.example/s", shadowOf(activity).nextStartedActivity.dataString)
    }

    /**
     * Builds a version 1 certificate with the given subject and issuer names, holding key and
     * signed with signer's private key through the BC provider. By default it is self-signed.
     */
    private fun cert(subject: String, signer: KeyPair, key: PublicKey = signer.public, issuer: String = subject) =
        X509V1CertificateGenerator().run {
            setSerialNumber(BigInteger.ONE)
            setIssuerDN(X500Principal(issuer))
            setSubjectDN(X500Principal(subject))
            setNotBefore(Date(0))
            setNotAfter(Date(4_000_000_000_000))
            setPublicKey(key)
            setSignatureAlgorithm("SHA256withECDSA")
            generate(signer.private, "BC")
        }

    @Test
    fun trustRootIndexFindsTheCaWhoseKeyVerifies() {
        // Registers BouncyCastle so that the BC provider name used when signing resolves.
        Security.addProvider(BouncyCastleProvider())
        val keys = KeyPairGenerator.getInstance("EC").apply { initialize(256) }
        val (key1, key2, key3, leafKey) = List(4) { keys.generateKeyPair() }
        // Two CA certificates share the subject CN=Root but hold different keys, so the index
        // cannot pick by name alone.
        val ca1 = cert("CN=Root", key1)
        val ca2 = cert("CN=Root", key2)
        val index = TrustRootIndex(ca1, ca2)
        // A leaf that names CN=Root as issuer and is signed with key2 must find ca2, the only CA
        // whose key verifies that signature.
        assertSame(ca2, index.findIssuer(cert("CN=Leaf", key2, leafKey.public, "CN=Root")))
        // The right name with a key that no CA holds gives null.
        assertNull(index.findIssuer(cert("CN=Root", key3)))
        // A key1 signature under a different name also gives null, so name and key must both
        // match.
        assertNull(index.findIssuer(cert("CN=Other", key1)))
        // Equality and hash code do not depend on the order in which the CAs are passed.
        assertEquals(index, TrustRootIndex(ca2, ca1))
        assertEquals(index.hashCode(), TrustRootIndex(ca2, ca1).hashCode())
    }

    @Test
    fun wrapWithStyleWrapsInTheStyleThenAppliesTheTheme() {
        // Helpers: one builds an AttributeSet from attribute-value pairs, and the other reads
        // isLightTheme from a context's resolved theme.
        fun attrs(vararg values: Pair<Int, String>) = Robolectric.buildAttributeSet().apply { values.forEach { addAttribute(it.first, it.second) } }.build()
        fun isLight(context: Context) = TypedValue().also { context.theme.resolveAttribute(android.R.attr.isLightTheme, it, true) }.data != 0
        // overlayStyle names the dark Material theme, and light is its Light variant.
        val style = R.attr.overlayStyle to "@android:style/Theme.Material"
        val light = "@android:style/Theme.Material.Light"
        // With both a style and android:theme, the wrapper is a ThemedContext built on the style's
        // theme, yet the light theme applied on top decides isLightTheme.
        val themed = ThemeWrapper.wrapWithStyle(context, attrs(style, android.R.attr.theme to light), 0, 0) as ThemedContext
        assertEquals(android.R.style.Theme_Material, themed.themeResId)
        assertTrue(isLight(themed))
        // overlayTheme works in place of android:theme.
        assertTrue(isLight(ThemeWrapper.wrapWithStyle(context, attrs(style, R.attr.overlayTheme to light), 0, 0)))
        // The style alone leaves the dark theme.
        assertFalse(isLight(ThemeWrapper.wrapWithStyle(context, attrs(style), 0, 0)))
        // With no style there is no wrapper, and the same context comes back.
        assertSame(context, ThemeWrapper.wrapWithStyle(context, attrs(), 0, 0))
        // An existing ThemedContext is returned as it is, even when a style is given.
        assertSame(themed, ThemeWrapper.wrapWithStyle(themed, attrs(style), 0, 0))
    }

    @Test
    fun priorityTaskLetsModesZeroAndOneThrowAndLogsTheRest() {
        val failing = Runnable { throw IllegalStateException("boom") }
        // Modes 0 and 1 let the task's exception propagate out of run.
        for (mode in 0..1) assertThrows(IllegalStateException::class.java) { PriorityTask(failing, mode).run() }
        // Mode 2 catches the exception and logs it under the tag Executor.
        PriorityTask(failing, 2).run()
        assertTrue(ShadowLog.getLogsForTag("Executor").any { it.throwable is IllegalStateException })
        val named = object : Runnable {
            override fun run() {}
            override fun toString() = "refresh feeds"
        }
        // Mode 1 takes its toString from the wrapped task, and mode 2 does not.
        assertEquals("refresh feeds", PriorityTask(named, 1).toString())
        assertFalse(PriorityTask(named, 2).toString() == "refresh feeds")
    }

    @Test
    fun mainThreadExecutorRunsTasksOnTheMainThread() {
        var ranOn: Thread? = null
        // execute is called from a new thread that is then joined, so the task is queued before
        // the test loops the main looper to run it.
        Thread { MainThreadExecutor.INSTANCE.delegate.execute { ranOn = Thread.currentThread() } }.apply { start(); join() }
        Host.loopUntil { ranOn != null }
        assertSame(Looper.getMainLooper().thread, ranOn)
    }

    @Test
    fun copiedExtrasHoldsTheDefaultsInAMapOfItsOwn() {
        // Writing into the shared DEFAULT map first shows that CopiedExtras copies its entries
        // into a map of its own rather than sharing DEFAULT's.
        DefaultExtras.DEFAULT.map["lang"] = "fr"
        val copy = CopiedExtras(0)
        assertEquals(mapOf("lang" to "fr"), copy.map)
        assertNotSame(DefaultExtras.DEFAULT.map, copy.map)
    }
}
