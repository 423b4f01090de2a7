package com.lorlanex.android.plugin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.build.gradle.AppExtension;

import org.gradle.api.Project;
import org.gradle.testfixtures.ProjectBuilder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModifyStringPluginTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void applyRegistersExtensionAndTransform() throws Exception {
        Project project = ProjectBuilder.builder().withProjectDir(tmp.newFolder("app")).build();
        project.getPluginManager().apply("com.android.application");
        project.getPluginManager().apply("com.lorlanex.android.modify-string");

        ModifyStringExtension ext = (ModifyStringExtension) project.getExtensions().getByName("msconfig");
        assertNotNull(ext.getModifyStringConfigs().create("Foo"));
        assertTrue(project.getExtensions().getByType(AppExtension.class).getTransforms().stream()
                .anyMatch(t -> t instanceof ModifyStringTransform));
    }
}
