package cp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import modelling.Constraint;
import modelling.Variable;

/**
 * A solver that maintains arc consistency while it assigns the variables one by one.
 */
public class MACSolver extends AbstractSolver {

    private final ArcConsistency arcConsistency;

    /**
     * Creates a solver.
     * @param variables the variables of the problem
     * @param constraints the constraints of the problem
     */
    public MACSolver(Set<Variable> variables, Set<Constraint> constraints) {
        super(variables, constraints);
        this.arcConsistency = new ArcConsistency(constraints);
    }

    @Override
    public Map<Variable, Object> solve() {
        Map<Variable, Set<Object>> domains = new HashMap<>();
        for (Variable x : this.variables) {
            domains.put(x, new HashSet<>(x.getDomain()));
        }
        return mac(new HashMap<>(), new HashSet<>(this.variables), domains);
    }

    /**
     * Extends a consistent partial assignment to the variables left, filtering their domains
     * by arc consistency first.
     * @param assignment the consistent partial assignment
     * @param unassigned the variables left
     * @param domains the current domains of all the variables, a copy that may be changed
     * @return a solution extending assignment, or null when there is none
     */
    private Map<Variable, Object> mac(Map<Variable, Object> assignment, Set<Variable> unassigned,
                                      Map<Variable, Set<Object>> domains) {
        if (!this.arcConsistency.ac1(domains)) {
            return null;
        }
        if (unassigned.isEmpty()) {
            return assignment;
        }
        Variable x = nextVariable(unassigned, domains);
        unassigned.remove(x);
        for (Object value : orderValues(x, domains.get(x))) {
            assignment.put(x, value);
            if (isConsistent(assignment)) {
                Map<Variable, Set<Object>> reduced = new HashMap<>();
                for (Map.Entry<Variable, Set<Object>> entry : domains.entrySet()) {
                    reduced.put(entry.getKey(), new HashSet<>(entry.getValue()));
                }
                reduced.put(x, new HashSet<>(Collections.singleton(value)));
                Map<Variable, Object> solution = mac(assignment, unassigned, reduced);
                if (solution != null) {
                    return solution;
                }
            }
        }
        assignment.remove(x);
        unassigned.add(x);
        return null;
    }

    /**
     * Chooses the next variable to assign.
     * @param unassigned the variables left, not empty
     * @param domains the current domains of the variables
     * @return one of the variables left
     */
    protected Variable nextVariable(Set<Variable> unassigned, Map<Variable, Set<Object>> domains) {
        return unassigned.iterator().next();
    }

    /**
     * Orders the values to try for a variable.
     * @param x the variable
     * @param domain its current domain
     * @return the values of domain in the order in which they are tried
     */
    protected List<Object> orderValues(Variable x, Set<Object> domain) {
        return new ArrayList<>(domain);
    }
}
