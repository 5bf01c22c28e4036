/*
 * Extracts the bundled mapas/worlds.zip into games/com.mojang/minecraftWorlds, using the context
 * of the given MapsInstaller. The archive is first written to the cache directory, because
 * ZipHelper.unzip is handed a File, not the asset stream.
 */
package com.game.start.launch

import com.game.start.launch.utils.FileHelper
import com.game.start.launch.utils.ZipHelper
import java.io.File

internal class MapsInstallerCoroutine(private val installer: MapsInstaller) {

    fun run() {
        try {
            val zipFile = File(installer.context.cacheDir, "worlds.zip")
            val targetFolder = File(installer.context.filesDir.parentFile, "games/com.mojang/minecraftWorlds")
            if (!targetFolder.exists()) targetFolder.mkdirs()

            installer.context.assets.open("mapas/worlds.zip").use { inputStream ->
                FileHelper.writeToFile(zipFile, inputStream)
            }

            ZipHelper.unzip(zipFile, targetFolder)
            // The delete is reached only after a successful unzip, so a failure leaves worlds.zip
            // in the cache.
            zipFile.delete()
        } catch (e: Exception) {
            e.printStackTrace() // Imprimir el error para diagnosticar cualquier problema
        }
    }
}
