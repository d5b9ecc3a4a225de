package datamining;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import modelling.BooleanVariable;

/**
 * A database of transactions, each a set of items.
 */
public class BooleanDatabase {

    private final Set<BooleanVariable> items;
    private final List<Set<BooleanVariable>> transactions = new ArrayList<>();

    /**
     * Creates an empty database.
     * @param items the items of the database
     */
    public BooleanDatabase(Set<BooleanVariable> items) {
        this.items = items;
    }

    /**
     * Adds a transaction.
     * @param transaction the items of the transaction
     */
    public void add(Set<BooleanVariable> transaction) {
        this.transactions.add(transaction);
    }

    /**
     * @return the items of the database
     */
    public Set<BooleanVariable> getItems() {
        return this.items;
    }

    /**
     * @return the transactions, in the order added
     */
    public List<Set<BooleanVariable>> getTransactions() {
        return this.transactions;
    }
}
