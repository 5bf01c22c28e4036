/*
 * Robolectric test that starts the app through its manifest launcher intent, then checks byte for
 * byte that shipped assets and the worlds archive land under games/com.mojang, and that no
 * worlds.zip is left in the cache folder.
 */
package com.game.start.launch

import android.app.Activity
import java.io.File
import java.util.zip.ZipFile
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    /**
     * A relative path resolves against the working directory, so the test must run from the module
     * folder.
     */
    private val assets = File("src/main/assets")

    // Starts the app as its manifest names the launcher activity, on the shipped assets.
    @Test
    fun launchInstallsThePacksAndTheWorld() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        // setup() drives create, start and resume, so the blocking installers have all returned
        // before the checks below.
        Robolectric.buildActivity(activity, launch).setup()

        // games sits beside filesDir in the app's data folder, not inside files.
        val games = File(context.filesDir.parentFile, "games/com.mojang")
        assertSameFiles(File(assets, "behaviors"), File(games, "behavior_packs"))
        assertSameFiles(File(assets, "resources"), File(games, "resource_packs"))
        assertSameFiles(File(assets, "skins"), File(games, "skin_packs"))
        ZipFile(File(assets, "mapas/worlds.zip")).use { zip ->
            for (entry in zip.entries().asSequence().filterNot { it.isDirectory }) {
                // Entry names keep their folders, so each file is expected at the same relative
                // path under minecraftWorlds.
                val installed = File(games, "minecraftWorlds/${entry.name}")
                assertArrayEquals(entry.name, zip.getInputStream(entry).readBytes(), installed.readBytes())
            }
        }
        assertFalse(File(context.cacheDir, "worlds.zip").exists())
    }

    // Each file below source stands at the same relative path below target, byte for byte.
    private fun assertSameFiles(source: File, target: File) {
        // Only files are compared, so empty source folders go unchecked and extra files in target
        // still pass.
        for (file in source.walk().filter { it.isFile }) {
            val path = file.relativeTo(source).path
            assertArrayEquals(path, file.readBytes(), File(target, path).readBytes())
        }
    }
}
