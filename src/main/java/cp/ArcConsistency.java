package cp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import modelling.Constraint;
import modelling.Variable;

/**
 * Filters the domains of variables by node and arc consistency.
 */
public class ArcConsistency {

    private final Set<Constraint> constraints;

    /**
     * Creates a filter for a set of constraints.
     * @param constraints the constraints
     */
    public ArcConsistency(Set<Constraint> constraints) {
        this.constraints = constraints;
    }

    /**
     * Removes from each domain the values that break a constraint whose scope is that variable alone.
     * @param domains the domains of the variables, changed in place
     * @return false when some domain is then empty
     */
    public boolean enforceNodeConsistency(Map<Variable, Set<Object>> domains) {
        for (Constraint c : this.constraints) {
            if (c.getScope().size() == 1) {
                Variable x = c.getScope().iterator().next();
                domains.get(x).removeIf(value -> !c.isSatisfiedBy(Map.of(x, value)));
            }
        }
        return domains.values().stream().noneMatch(Set::isEmpty);
    }

    /**
     * Removes from dx each value that no value of dy supports, where a pair of values is
     * supported when it satisfies every constraint whose scope is exactly {x, y}.
     * @param x the first variable
     * @param dx the domain of x, changed in place
     * @param y the second variable
     * @param dy the domain of y, left as it is
     * @return true when dx changed
     */
    public boolean revise(Variable x, Set<Object> dx, Variable y, Set<Object> dy) {
        Set<Variable> scope = new HashSet<>(Arrays.asList(x, y));
        List<Constraint> between = new ArrayList<>();
        for (Constraint c : this.constraints) {
            if (c.getScope().equals(scope)) {
                between.add(c);
            }
        }
        return dx.removeIf(vx -> {
            Map<Variable, Object> assignment = new HashMap<>();
            assignment.put(x, vx);
            for (Object vy : dy) {
                assignment.put(y, vy);
                if (between.stream().allMatch(c -> c.isSatisfiedBy(assignment))) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Enforces node consistency, then revises every ordered pair of distinct variables until
     * no domain changes.
     * @param domains the domains of the variables, changed in place
     * @return false when some domain is then empty
     */
    public boolean ac1(Map<Variable, Set<Object>> domains) {
        enforceNodeConsistency(domains);
        boolean changed = true;
        while (changed) {
            changed = false;
            for (Variable x : domains.keySet()) {
                for (Variable y : domains.keySet()) {
                    if (!x.equals(y) && revise(x, domains.get(x), y, domains.get(y))) {
                        changed = true;
                    }
                }
            }
        }
        return domains.values().stream().noneMatch(Set::isEmpty);
    }
}
