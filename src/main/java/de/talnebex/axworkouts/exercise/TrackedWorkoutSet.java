/*
 * Extends a workout set with a weight derived from the rep max, kept outside value identity.
 * equals and hashCode use only the eight inherited fields, so two sets that differ only in
 * rmWeightGrams are equal and hash alike.
 */
package de.talnebex.axworkouts.exercise;

import de.talnebex.axworkouts.model.SetType;
import de.talnebex.axworkouts.model.WorkoutSet;

import java.util.Objects;

/**
 * A WorkoutSet that also carries a weight worked out from the one-rep max, in grams; it stays 0
 * until setRmWeightGrams is called.
 */
public final class TrackedWorkoutSet extends WorkoutSet {
    private int rmWeightGrams;

    @Override
    public boolean equals(Object obj) {
        // Only another TrackedWorkoutSet can match; a plain WorkoutSet with identical values, or
        // null, gives false.
        if (!(obj instanceof TrackedWorkoutSet)) {
            return false;
        }
        TrackedWorkoutSet other = (TrackedWorkoutSet) obj;
        return this.getId() == other.getId() &&
                this.getNumber() == other.getNumber() &&
                Objects.equals(getReps(), other.getReps()) &&
                Objects.equals(this.getWeight(), other.getWeight()) &&
                this.getType() == other.getType() &&
                this.getRestSeconds() == other.getRestSeconds() &&
                this.getDuration() == other.getDuration() &&
                Objects.equals(this.getRpe(), other.getRpe());
    }

    /**
     * Uses the same fields as equals, so equal sets hash alike. For example, id 1 and number 2
     * give 31*1+2 = 33 before reps is mixed in, and a null reps, weight or type adds 0. The enum's
     * hash comes from Object, so the result can differ between runs and should not be stored.
     */
    public int hashCode() {
        int hash = getId();
        hash = 31 * hash + getNumber();
        hash = 31 * hash + Objects.hashCode(getReps());
        hash = 31 * hash + Objects.hashCode(getWeight());
        hash = 31 * hash + Objects.hashCode(getType());
        hash = 31 * hash + getRestSeconds();
        hash = 31 * hash + getDuration();
        Integer rpe = getRpe();
        // A null rpe counts as 0, so null and 0 hash the same while equals still tells them apart.
        hash = 31 * hash + (rpe != null ? rpe : 0);
        return hash;
    }

    public TrackedWorkoutSet(int id, int number, String reps, String weight, SetType type, int restSeconds, int duration, Integer rpe){
        super(id, number, reps, weight, type, restSeconds, duration, rpe);
    }

    /**
     * Copies only the WorkoutSet fields, so the copy's RM weight starts at 0.
     */
    public TrackedWorkoutSet copy(){
        return new TrackedWorkoutSet(this.getId(), this.getNumber(), this.getReps(), this.getWeight(), this.getType(), this.getRestSeconds(),  this.getDuration(), this.getRpe());
    }

    public int getRmWeightGrams() {
        return rmWeightGrams;
    }

    public void setRmWeightGrams(int rmWeightGrams) {
        this.rmWeightGrams = rmWeightGrams;
    }
}
