package com.elvito.tools.platform;

import com.elvito.tools.Constants;
import com.elvito.tools.platform.services.IPlatformHelper;

import java.util.ServiceLoader;

/**
 * Loader-specific services, found through {@link ServiceLoader} from the entries that the
 * loader's jar lists under META-INF/services.
 */
public final class Services {

    /** What the running loader tells about itself and where it keeps its files. */
    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    /**
     * Only holds static services, so it is never instantiated.
     */
    private Services() {}

    /**
     * Returns the first implementation of the service; a jar without one is broken, so this fails
     * loudly rather than returning null.
     */
    public static <T> T load(Class<T> clazz) {
        // With several implementations present, the first one found is used. Because PLATFORM is
        // loaded in a static initialiser, a missing one fails the first time the class is used.
        T service = ServiceLoader.load(clazz)
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("Failed to load service for " + clazz.getName()));
        Constants.LOG.debug("Loaded {} for service {}", service, clazz);
        return service;
    }
}
