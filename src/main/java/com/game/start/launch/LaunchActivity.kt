/*
 * Runs four installers in turn inside onCreate, so the activity finishes creating only after
 * behaviors, resources, skins and maps are in place.
 */
package com.game.start.launch

import android.app.Activity
import android.os.Bundle

class LaunchActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each install() returns once its copy has ended.
        BehaviorsInstaller(this).install()
        ResourcesInstaller(this).install()
        SkinsInstaller(this).install()
        MapsInstaller(this).install()
    }
}
