package cp;

import java.util.List;
import java.util.Map;
import java.util.Set;

import modelling.Constraint;
import modelling.Variable;

/**
 * A solver that maintains arc consistency, choosing the next variable and the order of its
 * values with heuristics.
 */
public class HeuristicMACSolver extends MACSolver {

    private final VariableHeuristic variableHeuristic;
    private final ValueHeuristic valueHeuristic;

    /**
     * Creates a solver.
     * @param variables the variables of the problem
     * @param constraints the constraints of the problem
     * @param variableHeuristic chooses the next variable to assign
     * @param valueHeuristic orders the values to try
     */
    public HeuristicMACSolver(Set<Variable> variables, Set<Constraint> constraints,
                              VariableHeuristic variableHeuristic, ValueHeuristic valueHeuristic) {
        super(variables, constraints);
        this.variableHeuristic = variableHeuristic;
        this.valueHeuristic = valueHeuristic;
    }

    @Override
    protected Variable nextVariable(Set<Variable> unassigned, Map<Variable, Set<Object>> domains) {
        return this.variableHeuristic.best(unassigned, domains);
    }

    @Override
    protected List<Object> orderValues(Variable x, Set<Object> domain) {
        return this.valueHeuristic.ordering(x, domain);
    }
}
