/*
 * Stands in for the app's JNI library "native-lib" (not in the repository), which gives the app its
 * signing values. This one returns the stand-in server's own test values instead: the HS256 secret of
 * the login token and the EC P-256 key, key id, issuer and app id of the weather token. The matching
 * secret and public key are in stubs/data.json, so the stand-in server can check what the app signs.
 */
#include <jni.h>

/* HS256 secret shared with the stand-in server (LoginBearerToken). */
static const char LOGIN_SECRET[] = "0147942d9648bfb3c0721141600f31ead4c1fa5b7d792530";

/* EC P-256 private key, PKCS#8 DER in base64 (AppleServiceBearerToken decodes it with KeyFactory "EC"). */
static const char WEATHER_PRIVATE_KEY[] =
    "MIGHAgEAMBMGByqGSM49AgEGCCqGSM49AwEHBG0wawIBAQQgCFyLRhJmHvZh95/pJBwcgXMvfgALN7FjJx9+mrtSPCyhRANCAATgz/z9"
    "sA5/l0vr2gd/B+83NIvmQfsNTWbe7+Bo2OWom6qQlT7UptDZv4uBPkKABaEoe7zPgDwoaF3c+NoFibEG";
static const char WEATHER_KID[] = "STANDIN-KID-01";
static const char WEATHER_ISS[] = "STANDIN-TEAM-01";
static const char WEATHER_APP_ID[] = "STANDIN-TEAM-01.com.elnebex.compassion";

/* com.elnebex.compassionappservices.bearertoken.LoginBearerToken */

JNIEXPORT jstring JNICALL
Java_com_elnebex_compassionappservices_bearertoken_LoginBearerToken_loginSecretStage(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, LOGIN_SECRET);
}

JNIEXPORT jstring JNICALL
Java_com_elnebex_compassionappservices_bearertoken_LoginBearerToken_loginSecretProd(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, LOGIN_SECRET);
}

/* com.elnebex.compassionappservices.bearertoken.AppleServiceBearerToken */

JNIEXPORT jstring JNICALL
Java_com_elnebex_compassionappservices_bearertoken_AppleServiceBearerToken_iss(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, WEATHER_ISS);
}

JNIEXPORT jstring JNICALL
Java_com_elnebex_compassionappservices_bearertoken_AppleServiceBearerToken_kid(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, WEATHER_KID);
}

JNIEXPORT jstring JNICALL
Java_com_elnebex_compassionappservices_bearertoken_AppleServiceBearerToken_privateKey(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, WEATHER_PRIVATE_KEY);
}

JNIEXPORT jstring JNICALL
Java_com_elnebex_compassionappservices_bearertoken_AppleServiceBearerToken_idProd(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, WEATHER_APP_ID);
}

JNIEXPORT jstring JNICALL
Java_com_elnebex_compassionappservices_bearertoken_AppleServiceBearerToken_idStage(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, WEATHER_APP_ID);
}
