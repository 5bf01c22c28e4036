package com.game.start.launch

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MapsInstaller(internal val context: Context) {

    fun install() {
        // Blocks the caller until the world is unzipped; MapsInstallerCoroutine catches its own
        // errors, so join returns normally.
        runBlocking {
            CoroutineScope(Dispatchers.IO).launch {
                MapsInstallerCoroutine(this@MapsInstaller).run()
            }.join()
        }
    }
}
