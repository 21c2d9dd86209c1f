/*
 * Stand-in for the snore detector's native library (libsnoring-lib.so), which no registry serves:
 * SnoreAlgorithmJni.createNativeObject is the one call the app makes into it. It keeps the model
 * file's path and the algorithm type in a detector object and returns the object's address as the
 * handle, or 0 when the model file can't be opened. build/android.sh compiles it for the machine's
 * own JVM, so that System.loadLibrary("snoring-lib") finds it on Arm and x86 alike.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <stdint.h>
#include <string.h>

struct snore_detector {
    char *model_path;
    int type;
};

JNIEXPORT jlong JNICALL
Java_com_normezo_snore_algorithm_SnoreAlgorithmJni_createNativeObject(JNIEnv *env, jobject self, jstring path, jint type)
{
    const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
    if (chars == NULL) return 0;
    FILE *model = fopen(chars, "rb");
    struct snore_detector *detector = NULL;
    if (model != NULL) {
        fclose(model);
        detector = malloc(sizeof *detector);
        if (detector != NULL) {
            detector->model_path = strdup(chars);
            detector->type = type;
        }
    }
    (*env)->ReleaseStringUTFChars(env, path, chars);
    return (jlong) (intptr_t) detector;
}
