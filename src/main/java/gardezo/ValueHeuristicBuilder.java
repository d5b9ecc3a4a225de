package gardezo;

import cp.ValueHeuristic;

import java.util.Set;

import modelling.Constraint;
import modelling.Variable;

/**
 * Builds value heuristics from sets of variables and constraints.
 */
@FunctionalInterface
public interface ValueHeuristicBuilder {
    ValueHeuristic build(Set<Variable> variables, Set<Constraint> constraints);
}
