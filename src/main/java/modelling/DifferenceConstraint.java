package modelling;

/**
 * A constraint satisfied when its two variables take different values.
 */
public class DifferenceConstraint extends BinaryConstraint {

    /**
     * Creates the constraint v1 != v2.
     * @param v1 the first variable
     * @param v2 the second variable
     */
    public DifferenceConstraint(Variable v1, Variable v2) {
        super(v1, v2);
    }

    @Override
    protected boolean isSatisfiedBy(Object value1, Object value2) {
        return !value1.equals(value2);
    }
}
