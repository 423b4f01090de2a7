/*
 * Startup task that, when the dispatcher runs it, makes the given CommonModuleConfig the config
 * RepositoryApiConfig returns.
 */
package com.lorlanex.android.repository

import com.lorlanex.android.repository.config.CommonModuleConfig
import com.lorlanex.android.starttask.dispatcher.Task

class RepositoryStartTask(
    private val config: CommonModuleConfig
) : Task(){

    override fun run() {
        RepositoryApiConfig.setConfig(config)
    }
}
