/*
 * Foreground service that records audio with LingoRecorder and registers a SnoreAudioProcessor
 * built from the passed config, then reports the outcome to the monitor screen by local broadcast.
 * onCreate posts the notification and enters the foreground. Each onStartCommand restarts
 * recording and stops any running session first. The two stop listeners share processFailed, so a
 * processor error is broadcast once and suppresses the later record-end report. startTime is set
 * once recording starts and gives the duration sent in sendFinish.
 */
package com.normezo.snore.core.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.normezo.kwatchmanager.component.R
import com.normezo.snore.ui.activity.SnoreMonitorActivity
import com.liulishuo.engzo.lingorecorder.LingoRecorder
import com.liulishuo.engzo.lingorecorder.RecordData
import com.liulishuo.engzo.lingorecorder.RecorderProcessor
import unnamed.DataScopes
import unnamed.KoinHolder
import unnamed.NotificationIconProvider
import unnamed.SnoreAudioProcessor
import unnamed.SnoreModelConfig
import java.util.Date

internal class SnoreRecordService : Service() {

    private var recorder: LingoRecorder? = null

    /**
     * The recorder is created once and reused by later start commands.
     */
    private fun startRecording(intent: Intent?) {
        if (recorder == null) {
            recorder = LingoRecorder()
        }
        // If the intent or its extra is missing, a default SnoreModelConfig is used.
        val config = (intent?.getSerializableExtra("recorder_config") ?: SnoreModelConfig()) as SnoreModelConfig
        recorder?.let { recorder ->
            if (recorder.isRecording) {
                recorder.stop()
            }

            // With a null intent, as on a system restart, these setters are skipped and the
            // recorder keeps its existing format; config.version is passed as the channel count.
            if (intent != null) {
                recorder.channels(config.version)
                recorder.bitsPerSample(16)
                recorder.sampleRate(16000)
            }
            recorder.setOnRecordStopListener(object : LingoRecorder.OnRecordStopListener {
                override fun onStopped(recordData: RecordData?) {
                    // A null recordData is reported as an error; nothing is sent if a processor
                    // error was already broadcast.
                    if (!processFailed) sendFinish(if (recordData == null) "record_error" else "record_end")
                }
            })
            recorder.setOnProcessStopListener(object : LingoRecorder.OnProcessStopListener {
                override fun onStopped(processor: RecorderProcessor?, error: Throwable?) {
                    // Only the first processor error in a session sends a broadcast.
                    if (error != null && !processFailed) {
                        processFailed = true
                        sendFinish("process_error")
                    }
                }
            })
            // Removing the key first means the new session uses a processor built from the current
            // config.
            recorder.remove("process1")
            recorder.put(
                "process1",
                SnoreAudioProcessor(this@SnoreRecordService.applicationContext, config)
            )
            // Reset before start so the listeners of this session can report again.
            processFailed = false
            recorder.start()
            // Set after start returns. For example, a start at 1,000 ms and a finish at 61,000 ms
            // report a total time of 60,000.
            startTime = System.currentTimeMillis()
        }
    }

    private var startTime = 0L
    private var processFailed = false

    /** Tells the monitor screen how the recording ended, how long it ran and when it began. */
    private fun sendFinish(type: String) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("snore_finish_action")
            .putExtra("finish_type", type)
            .putExtra("monitor_total_time", System.currentTimeMillis() - startTime)
            .putExtra("monitor_start_time", Date(startTime)))
    }

    override fun onCreate() {
        super.onCreate()
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val intent = Intent(this, SnoreMonitorActivity::class.java)
        // Tapping the notification opens the monitor screen; FLAG_UPDATE_CURRENT refreshes any
        // existing PendingIntent with the same request code.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Notification channels exist only from API 26; on older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "snore_record",
                applicationInfo.loadLabel(packageManager),
                NotificationManager.IMPORTANCE_HIGH
            )
            // The sound is cleared so the high-importance channel stays silent during recording.
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }
        // The small icon resource comes from the Koin-backed snore data scope.
        val iconProvider = DataScopes.getSnoreDataScope(KoinHolder.getKoinApplication())
            .to(NotificationIconProvider::class, null, null) as NotificationIconProvider
        val notification = NotificationCompat.Builder(this, "snore_record")
            .setSmallIcon(iconProvider.getIconRes())
            .setColor(Color.parseColor("#FF5A00"))
            .setContentTitle(applicationInfo.loadLabel(packageManager))
            .setContentText(resources.getString(R.string.snore_dream_talk_recording))
            .setContentIntent(pendingIntent).build()
        // Puts the service in the foreground with this notification; the id must be nonzero.
        startForeground(111, notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any active recording when the service ends.
        recorder?.stop()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startRecording(intent)
        // The default return value lets the system restart the service with a null intent, which
        // is why startRecording handles null.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        // The service is only started, never bound.
        return null
    }
}
