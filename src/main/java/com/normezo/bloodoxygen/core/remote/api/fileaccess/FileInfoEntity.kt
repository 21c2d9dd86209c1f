/*
 * Pairs a file's name and type with its OsaData time span and extras.
 */
package com.normezo.bloodoxygen.core.remote.api.fileaccess

data class FileInfoEntity(
    val fileName: String,
    val fileType: String,
    val osaData: OsaData
)
