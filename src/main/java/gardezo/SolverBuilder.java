package gardezo;

import cp.Solver;

import java.util.Set;

import modelling.Constraint;
import modelling.Variable;

/**
 * A functional interface that builds solvers
 * from sets of variables and constraints.
 */
@FunctionalInterface
public interface SolverBuilder {
    Solver build(Set<Variable> variables, Set<Constraint> constraints);
}
