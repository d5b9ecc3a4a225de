package modelling;

import java.util.HashSet;
import java.util.Set;

/**
 * A variable whose domain is {true, false}.
 */
public class BooleanVariable extends Variable {

    /**
     * Creates a Boolean variable.
     * @param name the name of the variable
     */
    public BooleanVariable(String name) {
        super(name, new HashSet<>(Set.of(true, false)));
    }
}
