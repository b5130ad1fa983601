/*
 * A per-thread flag marking a chained mining action in progress. run sets it around its action,
 * ignores nested calls, and resets it in a finally block.
 */
package com.elvito.tools.util;

/**
 * 每執行緒的重入保護，避免連鎖採集時再次觸發連鎖採集。
 */
public final class MiningGuard {

    private static final ThreadLocal<Boolean> BUSY = ThreadLocal.withInitial(() -> false);

    private MiningGuard() {}

    public static boolean isBusy() {
        return BUSY.get();
    }

    public static void run(Runnable action) {
        if (BUSY.get()) {
            return;
        }
        BUSY.set(true);
        try {
            action.run();
        } finally {
            BUSY.set(false);
        }
    }
}
