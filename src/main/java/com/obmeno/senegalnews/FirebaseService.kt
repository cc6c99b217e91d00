/*
 * Turns each push message into a high-importance notification that opens CollapsibleActivity on
 * the article carried in the message data. The data map is logged first, then the notification
 * channel is registered on Android O and later. A FeedModel built from the data goes into the
 * intent, and one random id is used as both the PendingIntent request code and the notification
 * id.
 */
package com.obmeno.senegalnews

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.obmeno.senegalnews.model.FeedModel
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlin.random.Random

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class FirebaseService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        message.data.forEach {
            Log.d("news_message", "Key: ${it.key}, Value: ${it.value}")
        }

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // A fresh random id per message means a new notification normally stacks beside earlier
        // ones rather than replacing them.
        val notificationId = Random.nextInt()
        val channelID = getString(R.string.channel_id)

        //Version check
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs for every message; re-registering an existing channel id leaves its
            // importance unchanged and only updates name and description.
            val channel = NotificationChannel(
                channelID,
                getString(R.string.channel_name),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {

                description = getString(R.string.channel_description)
                enableLights(true)
            }

            notificationManager.createNotificationChannel(channel)
        }

        //so the notification opens the article sent in the message
        val intent = Intent(this, CollapsibleActivity::class.java).apply {
            // Every key except mediaContent is asserted non-null, so a message missing any of them
            // throws here and no notification is posted.
            val feedModel = FeedModel(
                message.data["created_at"]!!, message.data["description"]!!,
                message.data["mediaContent"], message.data["pubDate"]!!,
                message.data["title"]!!, message.data["tag"]!!, message.data["link"]!!
            )
            // This works because FeedModel is Serializable; the receiving side must read the extra
            // under the same key.
            putExtra("data", feedModel)
        }

        val pendingIntent = TaskStackBuilder.create(this).run {
            // Places the activity's declared parent chain beneath it, so navigating back from the
            // article stays inside the app's stack.
            addNextIntentWithParentStack(intent)
            // The notification's id as request code keeps each notification's article its own.
            getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        //Build notification
        val notificationBuilder = NotificationCompat.Builder(this, channelID).run {
            setContentTitle("Breaking News")
            // The title key was already required when building FeedModel, so it is present by this
            // point.
            setContentText(message.data["title"])
            setSmallIcon(R.mipmap.ic_launcher)

            //Setting notification to cancel itself after user clicks on it
            setAutoCancel(true)
            setContentIntent(pendingIntent)
        }

        val notification = notificationBuilder.build()

        //Pass the notification to notification manager
        notificationManager.notify(notificationId, notification)
    }
}
