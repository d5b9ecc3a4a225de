package modelling;

/**
 * The constraint (v1 = b1) implies (v2 = b2) on two Boolean variables.
 */
public class BooleanImplication extends BinaryConstraint {

    private final boolean b1;
    private final boolean b2;

    /**
     * Creates the constraint (v1 = b1) implies (v2 = b2).
     * @param v1 the variable of the premise
     * @param b1 the value of v1 in the premise
     * @param v2 the variable of the conclusion
     * @param b2 the value of v2 in the conclusion
     */
    public BooleanImplication(BooleanVariable v1, boolean b1, BooleanVariable v2, boolean b2) {
        super(v1, v2);
        this.b1 = b1;
        this.b2 = b2;
    }

    @Override
    protected boolean isSatisfiedBy(Object value1, Object value2) {
        return !value1.equals(this.b1) || value2.equals(this.b2);
    }
}
