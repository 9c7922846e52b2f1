package almero.connector.commons.util;

import java.util.function.Supplier;

public class ClassLoaders {

    /// Runs the action with this library's class loader as the thread context class loader,
    /// then restores the previous one
    public static <T> T fixContextClassLoader(final Supplier<T> action) {
        final Thread currentThread = Thread.currentThread();
        ClassLoader cl = currentThread.getContextClassLoader();
        try {
            currentThread.setContextClassLoader(ClassLoaders.class.getClassLoader());
            return action.get();

        } finally {
            // Restored in finally so the caller's loader comes back even when the action throws.
            currentThread.setContextClassLoader(cl);
        }
    }
}
