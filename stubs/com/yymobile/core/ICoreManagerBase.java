package com.yymobile.core;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host app's core registry: one implementation per core interface. */
public class ICoreManagerBase {
    private static final Map<Class<?>, Object> CORES = new HashMap<>();

    public static Object getCore(Class<?> coreClass) {
        return CORES.get(coreClass);
    }

    public static void addCore(Class<?> coreClass, Object core) {
        CORES.put(coreClass, core);
    }
}
