package datamining;

import java.util.Set;

/**
 * Extracts the frequent itemsets of a database.
 */
public interface ItemsetMiner {

    /**
     * @param minFrequency the least frequency of an itemset extracted
     * @return the non-empty itemsets of frequency at least minFrequency
     */
    Set<Itemset> extract(float minFrequency);
}
