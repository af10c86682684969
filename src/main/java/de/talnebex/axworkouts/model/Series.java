/*
 * A plain mutable holder for a series' id and name. Both keep their defaults, 0 and null, until
 * the setters run.
 */
package de.talnebex.axworkouts.model;

/**
 * One row of the Series table: a named group of workouts.
 */
public final class Series {
    private int id;

    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
