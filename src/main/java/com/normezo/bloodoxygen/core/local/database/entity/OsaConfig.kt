package com.normezo.bloodoxygen.core.local.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A user's blood-oxygen (OSA) settings, kept as one JSON text per user. Listed in the database;
 * no DAO reads it yet.
 */
@Entity(tableName = "osa_config")
data class OsaConfig(
    @PrimaryKey
    var userId: String = "",
    var config: String = ""
)
