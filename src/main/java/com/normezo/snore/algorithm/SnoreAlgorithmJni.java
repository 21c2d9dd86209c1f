/*
 * Copies a named model file from the app's assets into the directory given by StorageUtils, then
 * passes that file's absolute path and an algorithm type to a native constructor. The copy happens
 * only when no file of that name is cached yet. Before copying, cached files whose names contain
 * "model" and end with ".tflite" are deleted, so earlier models do not pile up in that directory.
 */
package com.normezo.snore.algorithm;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.io.CloseableKt;
import unnamed.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.StorageUtils;

public final class SnoreAlgorithmJni {

    /**
     * Implemented in native code; the constructor passes it the cached model path and the
     * algorithm type.
     */
    public final native long createNativeObject(String p0, int p1);

    public SnoreAlgorithmJni(String modelName, int algorithmType) {
        Intrinsics.checkParameterIsNotNull(modelName, "modelName");
        // copyModelToCache runs first, because the native side receives a file path and not an
        // asset stream.
        this.createNativeObject(this.copyModelToCache(AppContextHolder.getAppContext(), modelName), algorithmType);
    }

    public final String copyModelToCache(Context context, String fileName) {
        String storagePath = StorageUtils.getStoragePath(context);
        File cacheFile = new File(storagePath, fileName);
        // An existing file is reused as is and its content is not compared with the asset, so an
        // asset with changed content but the same name is not copied again.
        if (!cacheFile.exists()) {
            String[] pFile = cacheFile.getParentFile().list();
            Intrinsics.checkExpressionValueIsNotNull(pFile, "pFile");

            // Remove previously cached model files before copying the requested one
            for (String it : pFile) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                // The match is case-sensitive: "old_model.tflite" is deleted, but "Model.tflite"
                // and "model.bin" are kept.
                if (StringsKt.contains(it, "model", false) && it.endsWith(".tflite")) {
                    String oldModelPath = StorageUtils.getStoragePath(context);
                    File oldModel = new File(oldModelPath, it);
                    if (oldModel.exists()) {
                        oldModel.delete();
                    }
                }
            }

            try {
                InputStream input = context.getAssets().open(fileName);
                Intrinsics.checkExpressionValueIsNotNull(input, "context.assets.open(fileName)");
                try {
                    FileOutputStream output = new FileOutputStream(cacheFile);
                    try {
                        byte[] buffer = new byte[1024];
                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        for (int length = input.read(buffer); length > 0; length = input.read(buffer)) {
                            output.write(buffer, 0, length);
                        }
                    } catch (Throwable e) {
                        // closeFinally closes the stream and adds any close error to e as
                        // suppressed before e is rethrown.
                        CloseableKt.closeFinally(output, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(output, null);
                } catch (Throwable e) {
                    CloseableKt.closeFinally(input, e);
                    throw e;
                }
                CloseableKt.closeFinally(input, null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String absolutePath = cacheFile.getAbsolutePath();
        Intrinsics.checkExpressionValueIsNotNull(absolutePath, "cacheFile.absolutePath");
        return absolutePath;
    }
}
