/*
 * Mutable holder of a label, note, enabled flag and count, set through plain setters with no
 * checks. Until set, label and note are null, enabled is false and count is 0. count accepts any
 * int, including negatives.
 */
package de.talnebex.axworkouts.model;

public final class ProgressRecord {
    private String label;
    private boolean enabled;
    private String note;
    private int count;

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public String getNote() {
        return note;
    }

    // The value is not stored.
    public void setSpare(int spare) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
