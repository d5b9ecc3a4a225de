package datamining;

import java.util.Comparator;
import java.util.Set;

import modelling.BooleanVariable;

/**
 * A miner of the itemsets of a Boolean database.
 */
public abstract class AbstractItemsetMiner implements ItemsetMiner {

    /**
     * Orders items by name.
     */
    public static final Comparator<BooleanVariable> COMPARATOR = Comparator.comparing(BooleanVariable::getName);

    protected final BooleanDatabase base;

    /**
     * @param base the database to mine
     */
    public AbstractItemsetMiner(BooleanDatabase base) {
        this.base = base;
    }

    /**
     * @param items a set of items
     * @return the share of the transactions that hold all of items
     */
    public float frequency(Set<BooleanVariable> items) {
        int count = 0;
        for (Set<BooleanVariable> transaction : this.base.getTransactions()) {
            if (transaction.containsAll(items)) {
                count++;
            }
        }
        return count / (float) this.base.getTransactions().size();
    }
}
