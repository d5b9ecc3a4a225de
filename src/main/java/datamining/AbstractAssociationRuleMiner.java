package datamining;

import java.util.HashSet;
import java.util.Set;

import modelling.BooleanVariable;

/**
 * A miner of the association rules of a Boolean database.
 */
public abstract class AbstractAssociationRuleMiner implements AssociationRuleMiner {

    protected final BooleanDatabase base;

    /**
     * @param base the database to mine
     */
    public AbstractAssociationRuleMiner(BooleanDatabase base) {
        this.base = base;
    }

    /**
     * @param items a set of items
     * @param frequent itemsets with their frequencies
     * @return the frequency of the itemset of frequent that has exactly those items, 0 when none has
     */
    public static float frequency(Set<BooleanVariable> items, Set<Itemset> frequent) {
        for (Itemset itemset : frequent) {
            if (itemset.getItems().equals(items)) {
                return itemset.getFrequency();
            }
        }
        return 0;
    }

    /**
     * @param premise the items of the premise
     * @param conclusion the items of the conclusion
     * @param frequent itemsets with their frequencies, among them premise and its union with conclusion
     * @return the frequency of premise and conclusion together divided by that of premise
     */
    public static float confidence(Set<BooleanVariable> premise, Set<BooleanVariable> conclusion,
                                   Set<Itemset> frequent) {
        Set<BooleanVariable> union = new HashSet<>(premise);
        union.addAll(conclusion);
        return frequency(union, frequent) / frequency(premise, frequent);
    }
}
