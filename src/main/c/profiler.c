/*
 * Módulo nativo "profiler" de tech.elrator.core.util.Profiler: o tempo de CPU
 * da thread corrente, em nanossegundos.
 */
#include <jni.h>
#include <time.h>

JNIEXPORT jlong JNICALL
Java_tech_elrator_core_util_Profiler_getCurrentThreadCpuTime(JNIEnv *env, jclass clazz)
{
    struct timespec ts;

    if (clock_gettime(CLOCK_THREAD_CPUTIME_ID, &ts) != 0) {
        return 0;
    }
    return (jlong) ts.tv_sec * 1000000000LL + ts.tv_nsec;
}
