package cp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;

import modelling.Variable;

/**
 * Orders the values of a domain at random.
 */
public class RandomValueHeuristic implements ValueHeuristic {

    private final Random random;

    /**
     * @param random the source of the random orders
     */
    public RandomValueHeuristic(Random random) {
        this.random = random;
    }

    @Override
    public List<Object> ordering(Variable variable, Set<Object> domain) {
        List<Object> order = new ArrayList<>(domain);
        Collections.shuffle(order, this.random);
        return order;
    }
}
