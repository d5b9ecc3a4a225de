package datamining;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import modelling.BooleanVariable;

/**
 * Mines the frequent itemsets level by level with the Apriori algorithm.
 */
public class Apriori extends AbstractItemsetMiner {

    /**
     * @param base the database to mine
     */
    public Apriori(BooleanDatabase base) {
        super(base);
    }

    /**
     * @param minFrequency the least frequency of an itemset extracted
     * @return the itemsets of one item of frequency at least minFrequency
     */
    public Set<Itemset> frequentSingletons(float minFrequency) {
        Set<Itemset> frequent = new HashSet<>();
        for (BooleanVariable item : this.base.getItems()) {
            float frequency = frequency(Set.of(item));
            if (frequency >= minFrequency) {
                frequent.add(new Itemset(Set.of(item), frequency));
            }
        }
        return frequent;
    }

    /**
     * Combines two sorted itemsets of the same size k, at least 1, that share their first k - 1
     * items and differ in their last.
     * @param first the first itemset
     * @param second the second itemset
     * @return the union of both, or null when they cannot be combined
     */
    public static SortedSet<BooleanVariable> combine(SortedSet<BooleanVariable> first,
                                                     SortedSet<BooleanVariable> second) {
        if (first.isEmpty() || first.size() != second.size() || first.last().equals(second.last())
                || !first.headSet(first.last()).equals(second.headSet(second.last()))) {
            return null;
        }
        SortedSet<BooleanVariable> combined = new TreeSet<>(first);
        combined.add(second.last());
        return combined;
    }

    /**
     * @param items a set of items
     * @param frequent frequent itemsets
     * @return true when every subset of items with one item less is in frequent
     */
    public static boolean allSubsetsFrequent(Set<BooleanVariable> items,
                                             Collection<SortedSet<BooleanVariable>> frequent) {
        for (BooleanVariable item : items) {
            SortedSet<BooleanVariable> subset = new TreeSet<>(COMPARATOR);
            subset.addAll(items);
            subset.remove(item);
            if (!frequent.contains(subset)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Set<Itemset> extract(float minFrequency) {
        Set<Itemset> result = frequentSingletons(minFrequency);
        List<SortedSet<BooleanVariable>> level = new ArrayList<>();
        for (Itemset itemset : result) {
            SortedSet<BooleanVariable> items = new TreeSet<>(COMPARATOR);
            items.addAll(itemset.getItems());
            level.add(items);
        }
        while (!level.isEmpty()) {
            Set<SortedSet<BooleanVariable>> frequent = new HashSet<>(level);
            List<SortedSet<BooleanVariable>> next = new ArrayList<>();
            for (int i = 0; i < level.size(); i++) {
                for (int j = i + 1; j < level.size(); j++) {
                    SortedSet<BooleanVariable> candidate = combine(level.get(i), level.get(j));
                    if (candidate != null && allSubsetsFrequent(candidate, frequent)) {
                        float frequency = frequency(candidate);
                        if (frequency >= minFrequency) {
                            result.add(new Itemset(candidate, frequency));
                            next.add(candidate);
                        }
                    }
                }
            }
            level = next;
        }
        return result;
    }
}
