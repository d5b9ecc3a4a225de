package gardezo;

import cp.VariableHeuristic;

import java.util.Set;

import modelling.Constraint;
import modelling.Variable;

/**
 * Builds variable heuristics from sets of variables and constraints.
 */
@FunctionalInterface
public interface VariableHeuristicBuilder {
    VariableHeuristic build(Set<Variable> variables, Set<Constraint> constraints);
}
