package modelling;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A constraint on two variables given by the pairs of values that it allows.
 */
public class BinaryExtensionConstraint extends BinaryConstraint {

    private final Set<List<Object>> tuples = new HashSet<>();

    /**
     * Creates the constraint, which allows no pair yet.
     * @param v1 the first variable
     * @param v2 the second variable
     */
    public BinaryExtensionConstraint(Variable v1, Variable v2) {
        super(v1, v2);
    }

    /**
     * Allows a pair of values.
     * @param value1 the value of the first variable
     * @param value2 the value of the second variable
     */
    public void addTuple(Object value1, Object value2) {
        this.tuples.add(List.of(value1, value2));
    }

    @Override
    protected boolean isSatisfiedBy(Object value1, Object value2) {
        return this.tuples.contains(List.of(value1, value2));
    }
}
