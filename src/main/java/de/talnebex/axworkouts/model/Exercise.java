/*
 * Value object for an exercise with an optional one-rep max. The full constructor sets every
 * field, and afterwards only oneRepMax can change, through its setter.
 */
package de.talnebex.axworkouts.model;

import java.util.Objects;

public final class Exercise {
    private int id;

    private String name;

    public String getDescription() {
        return description;
    }

    private String description;
    private String videoFile;
    private Float oneRepMax;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Float getOneRepMax() {
        return oneRepMax;
    }

    public String getVideoFile() {
        return videoFile;
    }

    /**
     * oneRepMax takes part in equals and hashCode. Changing it on an Exercise held in a hash-based
     * set, or used as a map key, leaves it filed under its old hash.
     */
    public void setOneRepMax(Float oneRepMax) {
        this.oneRepMax = oneRepMax;
    }

    /**
     * Leaves id at 0 and description, videoFile and oneRepMax null, but sets name to the empty
     * string so name is never null here.
     */
    public Exercise(){
        this.name = "";
    }

    public Exercise(int id, String name, String description, String videoFile, Float oneRepMax){
        this.id = id;
        this.name = name;
        this.description = description;
        this.videoFile = videoFile;
        this.oneRepMax = oneRepMax;
    }

    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if(obj instanceof Exercise){
            Exercise other = (Exercise)obj;
            // Compares all five fields with null-safe checks. oneRepMax uses Float.equals, so two
            // NaN values match and 0.0f differs from -0.0f.
            return this.id == other.id && Objects.equals(this.name, other.name) && Objects.equals(this.description, other.description) && Objects.equals(this.videoFile, other.videoFile) && Objects.equals(this.oneRepMax, other.oneRepMax);
        }
        return false;
    }

    public int hashCode() {
        int result = this.id;
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 31 * result + (this.videoFile != null ? this.videoFile.hashCode() : 0);
        result = 31 * result + (this.oneRepMax != null ? this.oneRepMax.hashCode() : 0);
        return result;
    }

    /**
     * The text starts with LExercise rather than the class name, which matters when searching logs
     * for it.
     */
    public String toString() {
        return "LExercise(id=" + this.id + ", name=" + this.name + ", description=" + this.description + ", videoFile=" + this.videoFile + ", oneRepMax=" + this.oneRepMax + ")";
    }
}
