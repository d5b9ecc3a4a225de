package modelling;

import java.util.Set;

/**
 * The constraint (v1 in s1) implies (v2 in s2).
 */
public class Implication extends BinaryConstraint {

    private final Set<Object> s1;
    private final Set<Object> s2;

    /**
     * Creates the constraint (v1 in s1) implies (v2 in s2).
     * @param v1 the variable of the premise
     * @param s1 the values of v1 that make the premise true
     * @param v2 the variable of the conclusion
     * @param s2 the values of v2 that make the conclusion true
     */
    public Implication(Variable v1, Set<Object> s1, Variable v2, Set<Object> s2) {
        super(v1, v2);
        this.s1 = s1;
        this.s2 = s2;
    }

    @Override
    protected boolean isSatisfiedBy(Object value1, Object value2) {
        return !this.s1.contains(value1) || this.s2.contains(value2);
    }
}
