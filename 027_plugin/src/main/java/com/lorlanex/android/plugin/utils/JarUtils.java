package com.lorlanex.android.plugin.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Rewrites jar files entry by entry.
 */
public final class JarUtils {

    private JarUtils() {
    }

    /**
     * Writes a copy of {@code jar} into {@code tempDir} in which every ".class" entry is replaced
     * by what {@code transform} returns for its entry path (e.g. "com/a/Foo.class") and its bytes;
     * other entries are copied unchanged. The source jar is left as it is.
     *
     * @return the new jar; its name is derived from the source jar's path and does not end in
     *     ".jar", so it never overwrites an input. It is deleted when the JVM exits.
     */
    public static File modifyJarFile(File jar, File tempDir, BaseTransform transform) throws IOException {
        File out = new File(tempDir, jar.getName() + "." + Integer.toHexString(jar.getAbsolutePath().hashCode()) + ".modified");
        out.deleteOnExit();
        try (ZipFile zip = new ZipFile(jar);
             ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out))) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                byte[] bytes;
                try (InputStream in = zip.getInputStream(entry)) {
                    bytes = in.readAllBytes();
                }
                if (!entry.isDirectory() && entry.getName().endsWith(".class")) {
                    bytes = transform.process(entry.getName(), bytes);
                }
                ZipEntry copy = new ZipEntry(entry.getName());
                copy.setTime(entry.getTime());
                zos.putNextEntry(copy);
                zos.write(bytes);
                zos.closeEntry();
            }
        }
        return out;
    }
}
