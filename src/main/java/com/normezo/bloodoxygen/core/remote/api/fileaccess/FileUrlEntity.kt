/*
 * Holds a file's name, type, object name, get and put URIs, and update time.
 */
package com.normezo.bloodoxygen.core.remote.api.fileaccess

data class FileUrlEntity(
    val fileName: String,
    val fileType: String,
    val getURI: String,
    val objectName: String,
    val putURI: String,
    val updateTime: Int
)
