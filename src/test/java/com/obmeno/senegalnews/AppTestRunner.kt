/*
 * A Robolectric runner plus the Host helpers that the app tests share. The runner resets
 * process-wide androidx state before each test. Host starts the news server when it is not already
 * serving, launches MainActivity and turns the main looper until a condition holds.
 */
package com.obmeno.senegalnews

import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import app.feed.AllNewsFragment
import app.feed.TodayNewsFragment
import java.io.File
import java.lang.reflect.Method
import java.net.Socket
import java.net.URL
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Starts the manifest's content providers (androidx.startup, Picasso) as Android does, which
 * Robolectric leaves off, and clears the androidx statics that outlive a test's Application.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // The setter is looked up on the environment's runtime class and called by reflection,
        // which turns on content provider installation for the app about to be built.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.java).invoke(environment, true)
        // Host is loaded through the sandbox's class loader, so reset clears the statics that the
        // test code will actually see.
        sandbox.bootstrappedClass<Any>(Host::class.java).getMethod("reset").invoke(null)
        // Both steps come before super.beforeTest, which sets up the test's Application.
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

object Host {
    @JvmStatic
    fun reset() {
        // AppInitializer caches a static instance from the previous test. Clearing it makes
        // androidx.startup build a new one.
        field(AppInitializer::class.java, "sInstance").set(null, null)
        val owner = ProcessLifecycleOwner.get()
        // These values match a newly made owner: no started or resumed activities, pause and stop
        // already sent, and a fresh registry.
        val fresh = mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true,
            "registry" to LifecycleRegistry(owner))
        fresh.forEach { (name, value) -> field(ProcessLifecycleOwner::class.java, name).set(owner, value) }
    }

    /**
     * getDeclaredField also finds private fields, and isAccessible lifts the access check so get
     * and set work on them.
     */
    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

    /** Starts the news server, then MainActivity, and waits until both feeds have loaded. */
    fun startApp(): ActivityController<MainActivity> {
        startNewsServer()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Twelve is the all-news item count that the server gives. The today adapter only has to
        // exist at this point.
        loopUntil { allNews(controller.get()).adapter?.feedItems?.size == 12 && todayNews(controller.get()).adapter != null }
        return controller
    }

    fun allNews(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.all_news) as AllNewsFragment

    fun todayNews(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.today_news) as TodayNewsFragment

    /** Starts the news server stand-in on the port of news_server_url, unless it is running. */
    fun startNewsServer() {
        val port = URL(RuntimeEnvironment.getApplication().getString(R.string.news_server_url)).port
        // A server left running by an earlier test in the same JVM is reused.
        if (serving(port)) return
        val server = ProcessBuilder("python3", "stubs/news_server.py", "$port").redirectErrorStream(true)
            .redirectOutput(File("target/news-server.log")).start()
        // The server outlives single tests, so it is destroyed only when the JVM shuts down.
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
        loopUntil { serving(port) }
    }

    /**
     * Any failure to connect, such as a refused connection, counts as not serving.
     */
    private fun serving(port: Int) = try { Socket("localhost", port).close(); true } catch (e: Exception) { false }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    fun loopUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // The condition is checked before each pass, so one that already holds returns at once.
        // Each pass runs the queued main-looper tasks and sleeps 20 ms so background threads can
        // advance. After about 500 passes, check throws IllegalStateException.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
