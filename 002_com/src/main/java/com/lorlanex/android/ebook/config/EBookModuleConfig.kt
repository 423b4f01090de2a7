/*
 * Holds one module-wide, replaceable CommonModuleConfig, starting from the builder's defaults.
 */
package com.lorlanex.android.ebook.config

import com.lorlanex.android.repository.config.CommonModuleConfig

object EBookModuleConfig {

    var config: CommonModuleConfig = CommonModuleConfig.Builder().create()

}
