/*
 * Base record for one set in a workout, with reps and weight held as text. Only duration, number
 * and weight have setters; id, reps, type, restSeconds and rpe are fixed after construction.
 * equals is not overridden here, so plain sets compare by identity.
 */
package de.talnebex.axworkouts.model;

public class WorkoutSet {
    private int id;
    private int number;

    private String reps;
    private String weight;

    /**
     * Stores its arguments without checks, so reps, weight, type and rpe may be null.
     */
    public WorkoutSet(int id, int number, String reps, String weight, SetType type, int restSeconds, int duration, Integer rpe){
        this.id = id;
        this.number = number;
        this.reps = reps;
        this.weight = weight;
        this.type = type;
        this.restSeconds = restSeconds;
        this.duration = duration;
        this.rpe = rpe;
    }

    public int getRestSeconds() {
        return restSeconds;
    }

    private int restSeconds;

    public int getId() {
        return id;
    }

    public int getDuration() {
        return duration;
    }

    private int duration;

    public String getReps() {
        return reps;
    }

    public Integer getRpe() {
        return rpe;
    }

    private Integer rpe;

    public int getNumber() {
        return number;
    }

    public SetType getType() {
        return type;
    }

    public String getWeight() {
        return weight;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setNumber(int number) {
        this.number = number;
    }
    public void setWeight(String weight) {
        this.weight = weight;
    }

    private SetType type;
}
