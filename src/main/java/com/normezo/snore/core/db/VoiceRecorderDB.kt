/*
 * Room database with one table of recording entries, using converters for dates and voice types. A
 * single instance is built lazily under a lock in init, and the migration from version 1 adds the
 * uploaded column. clean runs the DAO's clean call in a fire-and-forget coroutine on the IO
 * dispatcher and ignores any failure.
 */
package com.normezo.snore.core.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.normezo.snore.core.db.dao.DateConvert
import com.normezo.snore.core.db.dao.VoiceRecorderDao
import com.normezo.snore.core.db.dao.VoiceTypeConvert
import com.normezo.snore.core.db.entity.VoiceRecorderEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The version must match the highest migration target, so a further schema change needs both a
 * bump here and a new Migration.
 */
@Database(entities = [VoiceRecorderEntity::class], version = 2, exportSchema = true)
@TypeConverters(DateConvert::class, VoiceTypeConvert::class)
abstract class VoiceRecorderDB : RoomDatabase() {

    abstract fun voiceRecorderDao(): VoiceRecorderDao

    fun clean() {
        // The coroutine is not tied to any lifecycle, so clean returns before the DAO call
        // finishes, and runCatching discards any exception it throws.
        GlobalScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                voiceRecorderDao().clean()
            }
        }
    }

    companion object {
        private const val DB_NAME = "snore_dream_talk_data.db"
        /**
         * Read and written only inside the synchronized block in init.
         */
        private var instance: VoiceRecorderDB? = null

        private fun create(context: Context): VoiceRecorderDB {
            return Room.databaseBuilder(context, VoiceRecorderDB::class.java, DB_NAME)
                .addMigrations(object : Migration(1, 2) {
                    // Version 2 adds the uploaded flag.
                    override fun migrate(database: SupportSQLiteDatabase) {
                        // DEFAULT 0 fills existing rows with uploaded = false, and NOT NULL
                        // matches the non-null Boolean field of the entity.
                        database.execSQL("ALTER TABLE voice_recorder_table ADD COLUMN uploaded INTEGER NOT NULL DEFAULT 0")
                    }
                })
                .allowMainThreadQueries().build()
        }

        /**
         * Only the context from the first call is used; later calls return the same instance and
         * ignore their argument.
         */
        fun init(context: Context): VoiceRecorderDB {
            synchronized(this) {
                if (instance == null) {
                    instance = create(context)
                }
                return instance!!
            }
        }

    }
}
