/*
 * Mirrors the "resources" asset tree into games/com.mojang/resource_packs beside the app's files
 * directory. install blocks its caller until an IO-dispatcher coroutine has made the folder and
 * copied each asset. The copy recurses through subfolders, and any exception is only printed.
 */
package com.game.start.launch

import android.content.Context
import com.game.start.launch.utils.FileHelper
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ResourcesInstaller(private val context: Context) {

    fun install() {
        runBlocking {
            // A new scope on Dispatchers.IO does the disk work, and runBlocking together with the
            // join below makes install synchronous.
            val job = CoroutineScope(Dispatchers.IO).launch {
                try {
                    val targetFolder = File(context.filesDir.parentFile, "games/com.mojang/resource_packs")
                    if (!targetFolder.exists()) {
                        targetFolder.mkdirs()
                    }

                    val sourceFolder = "resources"
                    copyFolderFromAssets(sourceFolder, targetFolder)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            job.join() // Espera a que la coroutine termine
        }
    }

    private fun copyFolderFromAssets(sourceFolder: String, targetFolder: File) {
        try {
            val assetManager = context.assets
            // When the resources folder cannot be listed, nothing is copied and no error is
            // raised.
            val fileNames = assetManager.list(sourceFolder) ?: return

            for (fileName in fileNames) {
                val assetFilePath = "$sourceFolder/$fileName"
                val targetFile = File(targetFolder, fileName)

                val subFiles = assetManager.list(assetFilePath)
                // Entries with no listed children count as files and are streamed through
                // FileHelper.writeToFile; all other entries are folders.
                if (subFiles.isNullOrEmpty()) {
                    context.assets.open(assetFilePath).use { inputStream ->
                        FileHelper.writeToFile(targetFile, inputStream)
                    }
                } else {
                    targetFile.mkdirs()
                    // The folder is created before recursing, so its files have a parent to be
                    // written into.
                    copyFolderFromAssets(assetFilePath, targetFile)
                }
            }
        } catch (e: IOException) {
            // An IOException ends only the current folder's loop, because the caller one level up
            // keeps going with its next entry.
            e.printStackTrace()
        }
    }
}
