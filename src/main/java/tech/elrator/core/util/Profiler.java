package tech.elrator.core.util;

import tech.elrator.core.logger.Logger;

/**
 * Classe que possui funcionalidades de estatísticas.
 */
public class Profiler {

    private static boolean enabled;

    static {
        enabled = false;
        try {
            System.loadLibrary("profiler");
            // Calls the native method once, so a symbol that fails to link also leaves profiling
            // off.
            getCurrentThreadCpuTime();
            enabled = true;
        } catch (UnsatisfiedLinkError e) {
            Logger.getDefault().warn("[INIT] Couldn't load profiler module (profiler). Make sure it is in the PATH.");
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Obtém diferença dos tempos de CPU do core onde a thread está a correr.
     */
    public static long getCurrentCpuTime() {
        // Returns 0 when the library failed to load. The native value is divided by 1,000,000, so
        // 2,500,000 gives 2.
        if (!enabled) return 0L;
        return getCurrentThreadCpuTime() / 1000000L;
    }

    private static native long getCurrentThreadCpuTime();

}
