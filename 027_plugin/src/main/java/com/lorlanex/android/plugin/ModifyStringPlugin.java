/*
 * Registers the msconfig extension and, once the Android application plugin is present, adds the
 * string-rewriting transform to the build.
 */
package com.lorlanex.android.plugin;

import com.android.build.gradle.AppExtension;

import org.gradle.api.Plugin;
import org.gradle.api.Project;

public class ModifyStringPlugin implements Plugin<Project> {
    @Override
    public void apply(Project project) {
        // This may be null when this plugin is applied before the Android plugin, so the callback
        // looks the extension up again once that plugin exists.
        AppExtension appExtension = project.getExtensions().findByType(AppExtension.class);
        project.getExtensions().create("msconfig", ModifyStringExtension.class, project);

        // Runs now if the Android application plugin is already applied, otherwise once it is.
        project.getPluginManager().withPlugin("com.android.application", appliedPlugin -> {
            AppExtension androidExtension = appExtension != null
                    ? appExtension : project.getExtensions().getByType(AppExtension.class);
            androidExtension.registerTransform(new ModifyStringTransform(project));
        });
    }
}
