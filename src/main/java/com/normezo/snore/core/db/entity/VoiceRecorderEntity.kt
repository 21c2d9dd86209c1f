/*
 * Room row for one recording: a generated id, uid, length, voice type, start time and file path,
 * plus the uploaded flag added in schema version 2. The Date and VoiceType fields are stored
 * through the converters registered on the database.
 */
package com.normezo.snore.core.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import unnamed.VoiceType

@Entity(tableName = "voice_recorder_table")
data class VoiceRecorderEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var uid: String = "",
    var duration: Long = 0,
    var type: VoiceType = VoiceType.SNORE,
    @ColumnInfo(name = "start_time")
    var startTime: Date? = null,
    @ColumnInfo(name = "file_path")
    var filePath: String? = null,
    var uploaded: Boolean = false
) {
    override fun toString(): String {
        return "VoiceRecorderEntity(id=$id, uid=$uid, duration=$duration, type=$type, startTime=$startTime, filePath=$filePath, uploaded=$uploaded)"
    }
}
