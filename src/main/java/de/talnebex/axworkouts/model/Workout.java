/*
 * Mutable workout description with a name, set count, rest, optional target weight and RPE, image
 * file and notes. Only setNotes changes its input; every other setter stores the value as given.
 */
package de.talnebex.axworkouts.model;

import kotlin.text.StringsKt;

public class Workout{
    private int id;

    private String name;
    private int sets;
    private Integer targetWeight;
    private int rest;
    private Integer rpe;
    private String imageFile;
    private String notes;

    /**
     * id, sets and rest start at 0 and the nullable fields at null. Only name gets a non-null
     * default, the empty string.
     */
    public Workout(){
        this.name = "";
    }

    /**
     * notes is the third parameter and is stored as passed, so a blank string given here stays
     * blank, unlike one given to setNotes.
     */
    public Workout(int id, String name, String notes, int sets, Integer targetWeight, int rest, Integer rpe, String imageFile){
        this.id = id;
        this.name = name;
        this.sets = sets;
        this.targetWeight = targetWeight;
        this.rest = rest;
        this.rpe = rpe;
        this.imageFile = imageFile;
        this.notes = notes;
    }

    public int getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public String getImageFile() {
        return imageFile;
    }

    public Integer getRpe() {
        return rpe;
    }

    public String getName() {
        return name;
    }

    public int getSets() {
        return sets;
    }

    public Integer getTargetWeight() {
        return targetWeight;
    }

    public int getRest() {
        return rest;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotes(String notes) {
        // Null, empty and whitespace-only text all become null, since Kotlin's isBlank is true for
        // each. Other text such as "  leg day " is kept untrimmed.
        if(notes == null || StringsKt.isBlank(notes)){
            this.notes = null;
        }
        else this.notes = notes;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }

    public void setRpe(Integer rpe) {
        this.rpe = rpe;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSets(int sets) {
        this.sets = sets;
    }

    public void setTargetWeight(Integer targetWeight) {
        this.targetWeight = targetWeight;
    }

    public void setRest(int rest) {
        this.rest = rest;
    }
}
