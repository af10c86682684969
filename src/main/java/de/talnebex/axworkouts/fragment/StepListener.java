/*
 * Callbacks a step fragment's host implements; onAttach casts the host to this.
 */
package de.talnebex.axworkouts.fragment;

public interface StepListener {

    public void onNextClicked();

    public void onStepSelected(int index);
}
