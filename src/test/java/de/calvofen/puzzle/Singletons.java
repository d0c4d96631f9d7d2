package de.calvofen.puzzle;

import java.lang.reflect.Field;

/** Lets each test start as a fresh app does: the app's singletons are dropped. */
final class Singletons {
    static void reset() throws Exception {
        for (Class<?> c : new Class<?>[] {PuzzleManager.class, RowPreferences.class, BillingManager.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
