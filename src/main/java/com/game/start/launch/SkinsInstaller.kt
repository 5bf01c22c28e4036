/*
 * Copies the bundled "skins" asset tree into a skin_packs folder beside the app's files directory,
 * recreating its subfolders. install blocks the caller while copyFolderFromAssets walks the tree
 * recursively, writing each leaf asset through FileHelper. Errors are printed and swallowed, so
 * callers get no failure signal.
 */
package com.game.start.launch

import android.content.Context
import android.content.res.AssetManager
import com.game.start.launch.utils.FileHelper
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SkinsInstaller(internal val context: Context) {

    fun install() {
        runBlocking {
            // The copy runs on the IO dispatcher, and join inside runBlocking holds the calling
            // thread until it ends, so the files exist once install returns.
            return@runBlocking CoroutineScope(Dispatchers.IO).launch {
                try {
                    val targetFolder = File(context.filesDir.parentFile, "games/com.mojang/skin_packs")

                    if (!targetFolder.exists()) {
                        targetFolder.mkdirs()
                    }
                    copyFolderFromAssets("skins", targetFolder)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.join()
        }
    }

    internal fun copyFolderFromAssets(sourceFolder: String, targetFolder: File) {
        try {
            val assetManager: AssetManager = context.assets
            // A null listing ends this level silently, and an empty one loops zero times.
            val files = assetManager.list(sourceFolder) ?: return

            for (file in files) {
                val sourcePath = "$sourceFolder/$file"
                val targetFile = File(targetFolder, file)
                // An asset path with no children is treated as a file
                if (assetManager.list(sourcePath)?.isEmpty() != false) {
                    context.assets.open(sourcePath).use { inputStream ->
                        FileHelper.writeToFile(targetFile, inputStream)
                    }
                } else {
                    // The folder is made before recursing so nested writes have a parent, e.g.
                    // skins/a/b.png lands in targetFolder/a/b.png.
                    targetFile.mkdirs()
                    copyFolderFromAssets(sourcePath, targetFile)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
