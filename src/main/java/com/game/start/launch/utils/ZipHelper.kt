package com.game.start.launch.utils

import java.io.File
import java.util.zip.ZipInputStream

object ZipHelper {

    // Extracts every entry below targetFolder at its own relative path; a read fault throws.
    fun unzip(zipFile: File, targetFolder: File) {
        ZipInputStream(zipFile.inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val targetFile = File(targetFolder, entry.name)
                if (entry.isDirectory) {
                    targetFile.mkdirs()
                } else {
                    FileHelper.writeToFile(targetFile, zip)
                }
                entry = zip.nextEntry
            }
        }
    }
}
