/*
 * Runs as an Android build transform over project and library classes, copying every input to its
 * output location. Classes whose file names match a configured rule have their strings rewritten.
 * Rules are taken from the msconfig extension when transform runs. Directory inputs are changed in
 * place and then copied, while jar inputs are rebuilt through JarUtils with a callback.
 * filterClass picks the rule for each class, and ModifyStringClassVisitor changes the bytecode.
 */
package com.lorlanex.android.plugin;

import com.android.build.api.transform.DirectoryInput;
import com.android.build.api.transform.Format;
import com.android.build.api.transform.JarInput;
import com.android.build.api.transform.QualifiedContent;
import com.android.build.api.transform.Transform;
import com.android.build.api.transform.TransformException;
import com.android.build.api.transform.TransformInput;
import com.android.build.api.transform.TransformInvocation;
import com.android.build.api.transform.TransformOutputProvider;
import com.android.build.gradle.internal.pipeline.TransformManager;
import com.lorlanex.android.plugin.utils.BaseTransform;
import com.lorlanex.android.plugin.utils.JarUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.gradle.api.Project;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;

public class ModifyStringTransform extends Transform {

    private final Project mProject;
    /**
     * The list is filled in transform rather than in the constructor, because the constructor may
     * run before the build script has configured msconfig.
     */
    private final List<ModifyStringConfig> mConfigList = new ArrayList<>(0);

    public ModifyStringTransform(Project project) {
        this.mProject = project;
    }

    @Override
    public String getName() {
        return "ModifyStringTransform";
    }

    @Override
    public Set<QualifiedContent.ContentType> getInputTypes() {
        return TransformManager.CONTENT_CLASS;
    }

    @Override
    public Set<? super QualifiedContent.Scope> getScopes() {
        // Covers the app, its subprojects and external libraries, so the jar inputs include
        // dependencies.
        return TransformManager.SCOPE_FULL_PROJECT;
    }

    @Override
    public boolean isIncremental() {
        // Every run is a full run: the output is cleared and every input is processed and copied
        // again.
        return false;
    }

    @Override
    public void transform(TransformInvocation transformInvocation) throws TransformException, InterruptedException, IOException {

        // The rules are copied once per transform instance; if msconfig was still empty, it is
        // read again on the next run.
        if(mConfigList.isEmpty()){
            ModifyStringExtension modifyStringExtension = (ModifyStringExtension) mProject.getExtensions().getByName("msconfig");
            modifyStringExtension.modifyStringConfigs.forEach(s -> mConfigList.add(s));
        }

        super.transform(transformInvocation);
        // This is always true because isIncremental returns false, so outputs from the previous
        // run are removed before everything is written again.
        if (!transformInvocation.isIncremental()) {
            transformInvocation.getOutputProvider().deleteAll();
        }
        Collection<TransformInput> inputs = transformInvocation.getInputs();
        for (TransformInput input : inputs) {
            Collection<DirectoryInput> directoryInputs = input.getDirectoryInputs();
            for (DirectoryInput directoryInput : directoryInputs) {
                handleDirectoryInput(directoryInput, transformInvocation.getOutputProvider());
            }
            //遍历jar
            Collection<JarInput> jarInputs = input.getJarInputs();
            for (JarInput jarInput : jarInputs) {
                //处理jar
                handleJarInput(jarInput, transformInvocation.getOutputProvider());
            }
        }
    }

    private void handleJarInput(JarInput jarInput, TransformOutputProvider outputProvider) throws IOException {
        // The output location is keyed by the jar's absolute path, so two jars with the same file
        // name get distinct outputs.
        File desDir = outputProvider.getContentLocation(jarInput.getFile().getAbsolutePath(), jarInput.getContentTypes(),
                jarInput.getScopes(), Format.JAR);

        File jarFile = jarInput.getFile();
        File tempDir = jarFile.getParentFile();
        File modifyJarFile = JarUtils.modifyJarFile(jarFile, tempDir, new BaseTransform() {
            @Override
            public byte[] process(String className, byte[] sourceClassBytes) {
                // Classes with no matching rule are returned as the same byte array.
                final ModifyStringConfig config = filterClass(className);
                if(null != config){
                    System.out.println(config.name + " class find from jar: " + className);
                    ClassReader classReader = new ClassReader(sourceClassBytes, 0, sourceClassBytes.length);
                    // Passing the reader lets the writer reuse the original constant pool;
                    // COMPUTE_MAXS recalculates stack and local sizes but keeps the frames as
                    // read.
                    ClassWriter classWriter = new ClassWriter(classReader, ClassWriter.COMPUTE_MAXS);
                    ClassVisitor classVisitor = new ModifyStringClassVisitor(Opcodes.ASM9, classWriter, config);

                    // Swapping one string constant for another leaves the stack shape unchanged,
                    // so the existing frames stay valid.
                    classReader.accept(classVisitor, ClassReader.EXPAND_FRAMES);
                    return classWriter.toByteArray();
                }
                return sourceClassBytes;
            }
        });
        // The rebuilt jar is copied whether or not any class in it changed.
        FileUtils.copyFile(modifyJarFile, desDir);
    }

    /**
     * Matching class files are rewritten inside the input directory before the copy, so the copy
     * carries the changed bytes.
     */
    private void handleDirectoryInput(DirectoryInput directoryInput, TransformOutputProvider outputProvider) throws IOException {
        //获取所有目录下面的.class文件，然后进行修改
        handleDirectoryFile(directoryInput.getFile());
        //如果说是目录直接copy
        File dest = outputProvider.getContentLocation(directoryInput.getName(), directoryInput.getContentTypes(), directoryInput.getScopes(), Format.DIRECTORY);
        //将修改过后的文件复制到对应的位置
        FileUtils.copyDirectory(directoryInput.getFile(), dest);
    }

    /**
     * Walks the tree depth-first and matches each plain file by its simple name only, so package
     * folders play no part in the match.
     */
    private void handleDirectoryFile(File directoryFile) {
        if (directoryFile == null) {
            return;
        }
        if(directoryFile.isDirectory()){
            //目录继续递归处理
            File[] files = directoryFile.listFiles();
            if(null == files){
                return;
            }
            for (File file : files) {
                handleDirectoryFile(file);
            }
        }else {
            // For example, a rule named Activity also matches MainActivity.class, because
            // filterClass uses endsWith.
            final ModifyStringConfig config = filterClass(directoryFile.getName());
            if(null != config){
                System.out.println("handleDirectoryFile: " + config.name + " class find!");

                ClassReader classReader = null;
                try {
                    classReader = new ClassReader(FileUtils.openInputStream(directoryFile));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ClassWriter classWriter = new ClassWriter(classReader, ClassWriter.COMPUTE_MAXS);
                ClassVisitor classVisitor = new ModifyStringClassVisitor(Opcodes.ASM9, classWriter, config);

                classReader.accept(classVisitor, ClassReader.EXPAND_FRAMES);


                byte[] code = classWriter.toByteArray();

                //将修改后的.class文件覆盖原来的文件
                FileOutputStream fos = null;
                try {
                    // This path is the file that was just read, so the rewritten bytes overwrite
                    // it.
                    fos = new FileOutputStream(directoryFile.getParentFile().getAbsolutePath() + File.separator + directoryFile.getName());
                    fos.write(code);
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the first rule, in iteration order, whose name plus .class ends the given name. For
     * com/a/Foo.class, a rule named Foo or a/Foo matches, and a name without .class never matches.
     */
    private ModifyStringConfig filterClass(String className) {
        if(!className.endsWith(".class")){
            return null;
        }

        if(mConfigList.isEmpty()){
            return null;
        }

        for (ModifyStringConfig modifyStringConfig : mConfigList) {
            if(className.endsWith(modifyStringConfig.name + ".class")){
                return modifyStringConfig;
            }
        }

        return null;
    }
}
