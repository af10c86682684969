/*
 * Plain JUnit checks, with no Android runtime, of four pieces of the app. The view model factory
 * is tested for its class lookup, the exercise tree for how its constructor nests and orders loose
 * rows, a tracked set for agreement between equals and hashCode, and SetType for its code lookup.
 * Each test builds its own objects, so no state is shared between them.
 */
package de.talnebex.axworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.lifecycle.ViewModel;

import de.talnebex.axworkouts.exercise.ExerciseNode;
import de.talnebex.axworkouts.exercise.TrackedWorkoutSet;
import de.talnebex.axworkouts.model.SetType;
import de.talnebex.axworkouts.viewmodel.ViewModelFactory;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

/**
 * The rules that the start of the app rests on: view model lookup, the exercise tree, set types.
 */
public class RulesTest {

    static class Base extends ViewModel {
    }

    static class Special extends Base {
    }

    @Test
    public void viewModelFactoryFindsExactOrSubtypeAndRejectsUnknown() {
        Special special = new Special();
        // A LinkedHashMap keeps its entries in insertion order, so any scan the factory makes over
        // them runs in a fixed order.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new LinkedHashMap<>();
        creators.put(Special.class, () -> special);
        ViewModelFactory factory = new ViewModelFactory(creators);

        assertSame(special, factory.create(Special.class));
        // Only Special is registered, so asking for Base can succeed only because the factory
        // accepts a registered subtype of the requested class.
        assertSame(special, factory.create(Base.class));
        try {
            factory.create(Unknown.class);
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("unknown model class"));
        }
    }

    static class Unknown extends ViewModel {
    }

    /**
     * The order value goes through setSets and the parent id through setTargetWeight, so the tree
     * tests pass only if ExerciseNode reads those two fields as order and parent.
     */
    private static ExerciseNode node(int id, String name, int order, Integer parent) {
        ExerciseNode node = new ExerciseNode();
        node.setId(id);
        node.setName(name);
        node.setSets(order);
        node.setTargetWeight(parent);
        return node;
    }

    @Test
    public void exerciseTreeNestsChildrenByParentAndDropsOrphans() {
        // In the order of the DAO's query, by orderIndex.
        List<ExerciseNode> rows = new ArrayList<>(Arrays.asList(
                node(2, "top b", 1, null),
                node(4, "child a", 1, 1),
                node(5, "grandchild", 1, 4),
                node(9, "orphan", 1, 99),
                node(1, "top a", 2, null),
                node(3, "child b", 2, 1)));

        // The rows list child a before its parent, top a, and holds an orphan whose parent 99 is
        // not among them. The result is top b (order 1) then top a (order 2); child a and child b
        // sit under id 1, grandchild sits under id 4, and id 9 appears nowhere.
        List<ExerciseNode> top = new ExerciseNode(rows).getChildren();

        assertEquals(2, top.size());
        assertEquals("top b", top.get(0).getName());
        assertEquals("top a", top.get(1).getName());
        List<ExerciseNode> children = top.get(1).getChildren();
        assertEquals(2, children.size());
        assertEquals("child a", children.get(0).getName());
        assertEquals("child b", children.get(1).getName());
        assertEquals("grandchild", children.get(0).getChildren().get(0).getName());
        assertTrue(top.get(0).getChildren().isEmpty());
    }

    @Test
    public void childrenSetBeforeTheFirstReadAreSortedByOrder() {
        ExerciseNode parent = new ExerciseNode();
        // The children are given in order 2 then 1, so the first read has to sort them.
        parent.setChildren(new ArrayList<>(Arrays.asList(node(1, "second", 2, null), node(2, "first", 1, null))));

        assertEquals("first", parent.getChildren().get(0).getName());
        assertEquals("second", parent.getChildren().get(1).getName());
    }

    @Test
    public void equalSetsHashAlikeWhateverTheirRmWeightAndWithNullTexts() {
        TrackedWorkoutSet converted = new TrackedWorkoutSet(1, 2, "8", "8 RM", SetType.LIFT, 1, 1, null);
        // 78950 grams is 78.95 kg, the weight that 8 RM yields from a 100 kg one-rep max in the
        // other tests.
        converted.setRmWeightGrams(78950);
        TrackedWorkoutSet plain = converted.copy();
        assertEquals(converted, plain);
        assertEquals(converted.hashCode(), plain.hashCode());

        TrackedWorkoutSet blank = new TrackedWorkoutSet(1, 2, null, null, SetType.LIFT, 1, 1, null);
        // The null reps and weight texts must not break hashCode, and a copy must hash the same.
        assertEquals(blank.copy().hashCode(), blank.hashCode());
    }

    @Test
    public void setTypeCodesMapBackAndUnknownCodeThrows() throws Exception {
        // fromValue declares a checked Exception, which is why the test method throws Exception
        // and the catch below takes any Exception.
        assertEquals(SetType.TIME, SetType.LOOKUP.fromValue(4));
        try {
            SetType.LOOKUP.fromValue(0);
            fail();
        } catch (Exception expected) {
            assertEquals("No Enum Type for value 0", expected.getMessage());
        }
    }
}
