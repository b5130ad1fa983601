/*
 * Lets only one mining action run at a time per thread: run skips the action while another is
 * active, and the finally block clears the flag even when the action throws.
 */
package com.elvito.simpleeasytools.util;

/**
 * Thread-local recursion guard for AoE/felling.
 */
public final class MiningGuard {

	private MiningGuard() {}

	private static final ThreadLocal<Boolean> BUSY = ThreadLocal.withInitial(() -> false);

	public static boolean isBusy() {
		return BUSY.get();
	}

	public static void run(Runnable action) {
		if (BUSY.get()) return;
		BUSY.set(true);
		try {
			action.run();
		} finally {
			BUSY.set(false);
		}
	}
}
