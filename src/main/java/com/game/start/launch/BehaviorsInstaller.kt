/*
 * Copies the "behaviors" asset tree into games/com.mojang/behavior_packs under the app's data
 * directory. install holds the calling thread while a coroutine on Dispatchers.IO creates the
 * target folder and walks the assets. Errors are printed, not rethrown, so install returns
 * normally even if the copy stopped early.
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

class BehaviorsInstaller(private val context: Context) {

    fun install() {
        runBlocking {
            val job = CoroutineScope(Dispatchers.IO).launch {
                try {
                    // filesDir.parentFile is the app's data directory, so the packs land beside
                    // files, in games/com.mojang/behavior_packs.
                    val targetFolder = File(context.filesDir.parentFile, "games/com.mojang/behavior_packs")
                    if (!targetFolder.exists()) targetFolder.mkdirs()

                    val sourceFolder = "behaviors"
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
            // A null listing leaves the target empty and returns quietly.
            val fileNames = assetManager.list(sourceFolder) ?: return

            for (fileName in fileNames) {
                val assetFilePath = "$sourceFolder/$fileName"
                val targetFile = File(targetFolder, fileName)

                val subFiles = assetManager.list(assetFilePath)
                // AssetManager lists no children for a plain file, so an entry with none is copied
                // as a file and any other entry is treated as a subfolder.
                if (subFiles.isNullOrEmpty()) {
                    context.assets.open(assetFilePath).use { inputStream ->
                        FileHelper.writeToFile(targetFile, inputStream)
                    }
                } else {
                    targetFile.mkdirs()
                    // The recursion mirrors the asset path, so behaviors/x/y.json becomes
                    // behavior_packs/x/y.json.
                    copyFolderFromAssets(assetFilePath, targetFile)
                }
            }
        } catch (e: IOException) {
            // Each recursion level catches its own IOException, so a failure inside a subfolder
            // skips the rest of that subfolder while the parent loop carries on.
            e.printStackTrace()
        }
    }
}
