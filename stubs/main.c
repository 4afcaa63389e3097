/*
 * Stand-in for the game engine, libmain.so: each native method of the Java side logs its call,
 * with the arguments, through android.util.Log under the tag "main".
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void engine_log(JNIEnv *env, const char *format, ...) {
    char text[1024];
    va_list args;
    va_start(args, format);
    vsnprintf(text, sizeof text, format, args);
    va_end(args);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "main"),
            (*env)->NewStringUTF(env, text));
}

static void log_string(JNIEnv *env, const char *call, jstring value, jboolean flag) {
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    engine_log(env, "%s %s %s", call, chars, flag ? "true" : "false");
    (*env)->ReleaseStringUTFChars(env, value, chars);
}

JNIEXPORT void JNICALL Java_com_welvilio_gsys_CppToJava_InitCppToJava(JNIEnv *env, jobject self,
        jobject obj, jobject activity, jint w, jint h, jint scaledW, jint scaledH) {
    engine_log(env, "InitCppToJava %d %d %d %d", w, h, scaledW, scaledH);
}

JNIEXPORT void JNICALL Java_com_welvilio_gsys_CppToJava_onKeyDownJavaToCpp(JNIEnv *env,
        jobject self, jchar ch) {
    engine_log(env, "onKeyDownJavaToCpp %u", (unsigned) ch);
}

JNIEXPORT void JNICALL Java_com_welvilio_gsys_CppToJava_onFacebookFriendInstalled(JNIEnv *env,
        jobject self, jstring friend, jboolean noMoreData) {
    log_string(env, "onFacebookFriendInstalled", friend, noMoreData);
}

JNIEXPORT void JNICALL Java_com_welvilio_gsys_GameServicesHelper_nativeOnActivityResult(
        JNIEnv *env, jclass cls, jobject activity, jint request, jint result, jobject intent) {
    engine_log(env, "nativeOnActivityResult %d %d", request, result);
}

JNIEXPORT void JNICALL Java_com_welvilio_gsys_InappHelper_nativeOnPurchase(JNIEnv *env,
        jclass cls, jstring product, jboolean purchased) {
    log_string(env, "nativeOnPurchase", product, purchased);
}
