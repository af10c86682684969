/*
 * Maps an integer column value to a SetType through SetType.LOOKUP.fromValue.
 */
package de.talnebex.axworkouts.data.room.converter;

import de.talnebex.axworkouts.model.SetType;

public final class ExerciseTypeConverter {
    public final SetType toExerciseType(int value) throws java.lang.Exception{
        return SetType.LOOKUP.fromValue(value);
    }
}
