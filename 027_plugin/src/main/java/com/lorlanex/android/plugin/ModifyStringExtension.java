/*
 * Gradle extension exposing a named container of replacement rules, which the build script fills
 * through the modifyStringConfigs block and the transform reads later.
 */
package com.lorlanex.android.plugin;

import org.gradle.api.Action;
import org.gradle.api.NamedDomainObjectContainer;
import org.gradle.api.Project;

public class ModifyStringExtension {
    public NamedDomainObjectContainer<ModifyStringConfig> modifyStringConfigs;

    public ModifyStringExtension(Project project) {
        // Each entry is created by name through the config's single-argument constructor.
        this.modifyStringConfigs = project.container(ModifyStringConfig.class);
    }

    public void modifyStringConfigs(Action<NamedDomainObjectContainer<ModifyStringConfig>> action) {
        action.execute(this.modifyStringConfigs);
    }

    public NamedDomainObjectContainer<ModifyStringConfig> getModifyStringConfigs() {
        return modifyStringConfigs;
    }

}
