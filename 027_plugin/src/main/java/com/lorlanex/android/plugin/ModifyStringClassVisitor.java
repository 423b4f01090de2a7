/*
 * Rewrites one string constant in a class while ASM streams the class to the next visitor. A
 * matching field constant value is replaced when modifyField is set. Matching LDC string loads are
 * replaced only inside methods whose names are listed in methodNames, and every other event passes
 * through unchanged.
 */
package com.lorlanex.android.plugin;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class ModifyStringClassVisitor extends ClassVisitor {

    private ModifyStringConfig mConfig;

    public ModifyStringClassVisitor(int api, ClassVisitor cv, ModifyStringConfig config) {
        super(api, cv);
        mConfig = config;
    }

    @Override
    public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
        if(mConfig != null
            && mConfig.modifyField
            && mConfig.originalString.equals(value)){
            value = mConfig.expectString;
            System.out.println("visitField String,original: " + mConfig.originalString + ", expect:" + mConfig.expectString);
        }
        return super.visitField(access, name, descriptor, signature, value);
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
        // The downstream visitor is fetched first so that methods not listed can return it
        // directly; a null or empty methodNames turns method rewriting off.
        MethodVisitor methodVisitor = super.visitMethod(access, name, descriptor, signature, exceptions);
        if(null == mConfig
            || null == mConfig.methodNames
            || 0 >= mConfig.methodNames.length){
            return methodVisitor;
        }

        for(String methodName : mConfig.methodNames){
            if(methodName.equals(name)){
                System.out.println("visitMethod: " + name);
                // Only the name is compared, so every overload that shares it is wrapped.
                return new MethodVisitor(Opcodes.ASM9, methodVisitor) {
                    @Override
                    public void visitLdcInsn(Object value) {
                        // Only LDC constants equal to originalString are swapped; numbers, types
                        // and other strings pass through as read.
                        if(mConfig.originalString.equals(value)){
                            value = mConfig.expectString;
                            System.out.println("visitMethod String,original: " + mConfig.originalString + ", expect:" + mConfig.expectString);
                        }
                        super.visitLdcInsn(value);
                    }
                };
            }
        }

        return methodVisitor;
    }
}
