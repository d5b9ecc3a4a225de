package datamining;

import java.util.Set;

import modelling.BooleanVariable;

/**
 * A set of items with its frequency in a database.
 */
public class Itemset {

    private final Set<BooleanVariable> items;
    private final float frequency;

    /**
     * @param items the items
     * @param frequency the frequency of the items in a database
     */
    public Itemset(Set<BooleanVariable> items, float frequency) {
        this.items = items;
        this.frequency = frequency;
    }

    /**
     * @return the items
     */
    public Set<BooleanVariable> getItems() {
        return this.items;
    }

    /**
     * @return the frequency of the items
     */
    public float getFrequency() {
        return this.frequency;
    }
}
