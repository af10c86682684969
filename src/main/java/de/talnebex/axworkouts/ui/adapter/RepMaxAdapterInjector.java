/*
 * Sets the repository that RepMaxAdapter's edit dialog later uses to save one-rep max changes.
 */
package de.talnebex.axworkouts.ui.adapter;

import de.talnebex.axworkouts.data.room.repository.ExerciseRepository;

public final class RepMaxAdapterInjector {
    public static void injectRepository(RepMaxAdapter instance, ExerciseRepository p1) {
        instance.lExerciseRepository = p1;
    }
}
