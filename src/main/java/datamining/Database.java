package datamining;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import modelling.BooleanVariable;
import modelling.Variable;

/**
 * A database of instances, each an assignment of variables.
 */
public class Database {

    private static final Set<Object> BOOLEAN_DOMAIN = Set.of(true, false);

    private final Set<Variable> variables;
    private final List<Map<Variable, Object>> instances = new ArrayList<>();

    /**
     * Creates an empty database.
     * @param variables the variables of the instances
     */
    public Database(Set<Variable> variables) {
        this.variables = variables;
    }

    /**
     * Adds an instance.
     * @param instance an assignment of the variables
     */
    public void add(Map<Variable, Object> instance) {
        this.instances.add(instance);
    }

    /**
     * @return the variables of the database
     */
    public Set<Variable> getVariables() {
        return this.variables;
    }

    /**
     * @return the instances, in the order added
     */
    public List<Map<Variable, Object>> getInstances() {
        return this.instances;
    }

    /**
     * Maps each pair of a variable and a value of its domain to an item of its own; for a
     * variable whose domain is {true, false}, only true maps to an item.
     * @return the item of each value of each variable
     */
    public Map<Variable, Map<Object, BooleanVariable>> itemTable() {
        Map<Variable, Map<Object, BooleanVariable>> table = new HashMap<>();
        for (Variable x : this.variables) {
            Map<Object, BooleanVariable> items = new HashMap<>();
            for (Object value : x.getDomain()) {
                if (!BOOLEAN_DOMAIN.equals(x.getDomain()) || value.equals(true)) {
                    items.put(value, new BooleanVariable(x.getName() + "=" + value));
                }
            }
            table.put(x, items);
        }
        return table;
    }

    /**
     * Turns each instance into the transaction of the items of its values.
     * @return the Boolean database over all the items of the item table
     */
    public BooleanDatabase propositionalize() {
        Map<Variable, Map<Object, BooleanVariable>> table = itemTable();
        Set<BooleanVariable> items = new HashSet<>();
        for (Map<Object, BooleanVariable> itemsOfVariable : table.values()) {
            items.addAll(itemsOfVariable.values());
        }
        BooleanDatabase database = new BooleanDatabase(items);
        for (Map<Variable, Object> instance : this.instances) {
            Set<BooleanVariable> transaction = new HashSet<>();
            for (Map.Entry<Variable, Object> entry : instance.entrySet()) {
                BooleanVariable item = table.get(entry.getKey()).get(entry.getValue());
                if (item != null) {
                    transaction.add(item);
                }
            }
            database.add(transaction);
        }
        return database;
    }
}
