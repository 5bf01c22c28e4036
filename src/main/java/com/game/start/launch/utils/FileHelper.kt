package com.game.start.launch.utils

import java.io.File
import java.io.InputStream

object FileHelper {

    // Makes the file's missing parent folders first, then copies the stream into it; the stream
    // is left open for the caller.
    fun writeToFile(file: File, inputStream: InputStream) {
        file.parentFile?.mkdirs()
        file.outputStream().use { outputStream -> inputStream.copyTo(outputStream) }
    }
}
