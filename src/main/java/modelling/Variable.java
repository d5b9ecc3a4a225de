package modelling;

import java.util.Objects;
import java.util.Set;

/**
 * A variable, identified by its name, with a domain of values.
 */
public class Variable {

    private final String name;
    private final Set<Object> domain;

    /**
     * Creates a variable.
     * @param name the name of the variable
     * @param domain the values that the variable may take
     */
    public Variable(String name, Set<Object> domain) {
        this.name = name;
        this.domain = domain;
    }

    /**
     * @return the name of this variable
     */
    public String getName() {
        return this.name;
    }

    /**
     * @return the domain of this variable
     */
    public Set<Object> getDomain() {
        return this.domain;
    }

    /**
     * Two variables are equal when their names are equal, whatever their domains or classes.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Variable && this.name.equals(((Variable) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.name);
    }
}
