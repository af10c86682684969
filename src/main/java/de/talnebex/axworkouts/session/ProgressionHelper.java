/*
 * Converts a lift weight between a given rep count and a single rep using the factor 1 + reps/30.
 * scaleUp multiplies by the factor, scaleDown divides by it, and rep counts of 1 or less leave the
 * weight unchanged.
 */
package de.talnebex.axworkouts.session;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProgressionHelper {
    public static final ProgressionHelper.Companion INSTANCE = new ProgressionHelper.Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final float scaleDown(int reps, float weight) {
            if (reps <= 1) {
                return weight;
            } else {
                float repsValue = (float)reps;
                float divisor = 30.0F;
                // For 10 reps at 60, the result is 60 / (10/30 + 1) = 45.0; scaleUp(10, 45) gives
                // 60 back.
                return weight / (repsValue / divisor + 1.0F);
            }
        }

        public final float scaleUp(int reps, float weight) {
            if (reps <= 1) {
                return weight;
            } else {
                float repsValue = (float)reps;
                float divisor = 30.0F;
                return weight * (repsValue / divisor + 1.0F);
            }
        }
    }
}
