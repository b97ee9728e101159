/*
 * Stand-in for PCI-SigTestIntegrate, the bridge library (a DLL on the scope) between the module
 * and Intel's SigTest: the native methods of tek.apps.dso.sda.PCIExpress.model.SigTestIntegrator.
 * SigTest never runs here: IsRunning answers false and ExitSigtest returns 0. writeRegistry keeps
 * the value it is given in a text file standing in for the Windows registry, one line
 * "root\key\name=value" a value (a new value replaces the line of the same root\key\name). The file
 * is named by the environment variable SIGTEST_REGISTRY, default SigTestRegistry.txt in the working
 * directory. writeRegistry returns 0 (ERROR_SUCCESS) or 1 when the file cannot be written.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static int store(const char *entry, const char *value)
{
    const char *path = getenv("SIGTEST_REGISTRY");
    char *old = NULL;
    long size = 0;
    FILE *f;

    if (NULL == path || '\0' == *path) {
        path = "SigTestRegistry.txt";
    }
    f = fopen(path, "rb");
    if (NULL != f) {
        if (0 == fseek(f, 0, SEEK_END) && (size = ftell(f)) > 0 && NULL != (old = malloc(size + 1))) {
            rewind(f);
            size = (long) fread(old, 1, size, f);
            old[size] = '\0';
        }
        fclose(f);
    }
    f = fopen(path, "wb");
    if (NULL == f) {
        free(old);
        return 1;
    }
    if (NULL != old) {
        size_t n = strlen(entry);
        char *line = old;
        while ('\0' != *line) {
            char *end = strchr(line, '\n');
            size_t len = NULL == end ? strlen(line) : (size_t) (end - line + 1);
            if (!(0 == strncmp(line, entry, n) && '=' == line[n])) {
                fwrite(line, 1, len, f);
            }
            line += len;
        }
        free(old);
    }
    fprintf(f, "%s=%s\n", entry, value);
    return 0 == fclose(f) ? 0 : 1;
}

/* writeRegistry(root, key, name, type, value), as PCISequencingState calls it. */
JNIEXPORT jint JNICALL Java_tek_apps_dso_sda_PCIExpress_model_SigTestIntegrator_writeRegistry(
    JNIEnv *env, jobject self, jstring root, jstring key, jstring name, jint type, jstring value)
{
    jstring parts[4] = { root, key, name, value };
    const char *s[4];
    char *entry;
    int i, result = 1;

    for (i = 0; i < 4; i++) {
        s[i] = NULL == parts[i] ? "" : (*env)->GetStringUTFChars(env, parts[i], NULL);
    }
    entry = malloc(strlen(s[0]) + strlen(s[1]) + strlen(s[2]) + 3);
    if (NULL != entry) {
        sprintf(entry, "%s\\%s\\%s", s[0], s[1], s[2]);
        result = store(entry, s[3]);
        free(entry);
    }
    for (i = 0; i < 4; i++) {
        if (NULL != parts[i]) {
            (*env)->ReleaseStringUTFChars(env, parts[i], s[i]);
        }
    }
    return result;
}

JNIEXPORT jboolean JNICALL Java_tek_apps_dso_sda_PCIExpress_model_SigTestIntegrator_IsRunning(
    JNIEnv *env, jobject self)
{
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL Java_tek_apps_dso_sda_PCIExpress_model_SigTestIntegrator_ExitSigtest(
    JNIEnv *env, jobject self)
{
    return 0;
}
