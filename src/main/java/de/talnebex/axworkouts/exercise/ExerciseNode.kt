/*
 * Builds a tree of exercise nodes from a flat list by attaching each entry under the node whose id
 * equals the entry's targetWeight. The list constructor runs collectChildren, which copies each
 * child and recurses into the copy with the entries not yet placed. Children are sorted by sets
 * the first time they are read, and sets2 is sorted by duration whenever it is assigned.
 */
package de.talnebex.axworkouts.exercise

import de.talnebex.axworkouts.model.Exercise
import de.talnebex.axworkouts.model.Workout
import java.io.Serializable

class ExerciseNode(
) : Workout(), Serializable{
    var info: Exercise? = null
    var children: MutableList<ExerciseNode> = mutableListOf()
        get() {
            // Children are sorted only once, so nodes added after the first read, including
            // through addChild, are appended unsorted.
            return if (childrenLoaded) {
                field
            } else {
                field = field.sortedWith(ChildOrderComparator()).toMutableList()
                childrenLoaded = true
                field
            }
        }
    private var childrenLoaded: Boolean = false
    var sets2: MutableList<TrackedWorkoutSet> = mutableListOf()
        set(value) {
            field = value.sortedWith(SetOrderComparator()).toMutableList()
        }
    constructor(exerciseList: MutableList<ExerciseNode>) : this() {
        collectChildren(exerciseList, null)
    }

    /**
     * Copies the fields of [exerciseDto]; the children list is shared, not copied.
     */
    constructor(exerciseDto: ExerciseNode) : this() {
        this.id = exerciseDto.id
        this.name = exerciseDto.name
        this.notes = exerciseDto.notes
        this.sets = exerciseDto.sets
        this.targetWeight = exerciseDto.targetWeight
        this.rest = exerciseDto.rest
        this.rpe = exerciseDto.rpe
        this.imageFile = exerciseDto.imageFile
        this.info = exerciseDto.info
        this.childrenLoaded = exerciseDto.childrenLoaded
        // Reading exerciseDto.children sorts the source list first if it has not been read yet.
        this.children = exerciseDto.children // property get&set
        this.sets2 = exerciseDto.sets2
    }

    @Suppress("NAME_SHADOWING")
    private fun collectChildren(list: List<ExerciseNode>, parent: ExerciseNode?): MutableList<ExerciseNode> {
        val childrenList = mutableListOf<ExerciseNode>()
        var orphans = mutableListOf<ExerciseNode>()

        for (e in list) {
            // entries without a parent reference are always taken as children
            if (e.targetWeight == null) {
                childrenList.add(e)
                continue
            }

            // At the top level there is no parent, so every entry with a targetWeight is passed
            // down to a deeper call.
            if(null == parent) {
                orphans.add(e)
                continue
            }

            if (e.targetWeight == parent.id) {
                childrenList.add(e)
            } else {
                orphans.add(e)
            }
        }

        // Example: for A(id 1, targetWeight null), B(targetWeight 1) and C(targetWeight 5), A is
        // taken here, B and C go to A's copy, which takes B and returns C.
        for(c in childrenList) {
            val child = ExerciseNode(c)
            // Matched entries drop out of the list passed on, so each entry is attached under at
            // most one node.
            orphans = child.collectChildren(orphans, child)
            this.addChild(child)
        }

        return orphans
    }
    fun addChild(exercise: ExerciseNode) {
        this.children.add(exercise)
    }

    class ChildOrderComparator : Comparator<ExerciseNode> {
        override fun compare(o1: ExerciseNode, o2: ExerciseNode): Int {
            // compareValues puts a null sets value before any number.
            return compareValues(o1.sets, o2.sets)
        }
    }

    class SetOrderComparator : Comparator<TrackedWorkoutSet> {
        override fun compare(o1: TrackedWorkoutSet, o2: TrackedWorkoutSet): Int {
            return compareValues(o1.duration, o2.duration)
        }
    }

    fun copy(): ExerciseNode {
        val copy = ExerciseNode()
        copy.id = this.id
        copy.name = this.name
        copy.notes = this.notes
        copy.sets = this.sets
        copy.targetWeight = this.targetWeight
        copy.rest = this.rest
        copy.rpe = this.rpe
        copy.imageFile = this.imageFile
        copy.info = this.info
        copy.childrenLoaded = this.childrenLoaded
        // Both nodes now hold the same children list, so addChild on either one changes the other.
        copy.children = this.children // property get&set
        // The sets2 setter sorts into a new list, so this list is not shared.
        copy.sets2 = this.sets2

        return copy
    }
}
