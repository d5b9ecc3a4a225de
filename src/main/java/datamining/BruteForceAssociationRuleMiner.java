/*
 * Builds association rules: extract takes the frequent itemsets from Apriori, splits each one into
 * every non-empty proper subset as premise and the remaining items as conclusion, and keeps the
 * rules whose confidence, looked up among those same itemsets, reaches minConfidence.
 */
package datamining;

import java.util.HashSet;
import java.util.Set;

import modelling.BooleanVariable;

/**
 * Mines association rules by trying every premise in every frequent itemset.
 */
public class BruteForceAssociationRuleMiner extends AbstractAssociationRuleMiner {

    /**
     * @param base the database to mine
     */
    public BruteForceAssociationRuleMiner(BooleanDatabase base) {
        super(base);
    }

    /**
     * @param items a set of items
     * @return every non-empty proper subset of items
     */
    public static Set<Set<BooleanVariable>> allCandidatePremises(Set<BooleanVariable> items) {
        Set<Set<BooleanVariable>> subsets = new HashSet<>();
        subsets.add(new HashSet<>());
        for (BooleanVariable item : items) {
            // The new subsets go into a separate set, so that subsets is not changed while it is
            // being iterated.
            Set<Set<BooleanVariable>> larger = new HashSet<>();
            for (Set<BooleanVariable> subset : subsets) {
                Set<BooleanVariable> withItem = new HashSet<>(subset);
                withItem.add(item);
                larger.add(withItem);
            }
            subsets.addAll(larger);
        }
        // For items {a, b}, the loop yields {}, {a}, {b} and {a, b}; these removals leave {a} and
        // {b}, so a single item gives no premise at all.
        subsets.remove(new HashSet<>());
        subsets.remove(items);
        return subsets;
    }

    @Override
    public Set<AssociationRule> extract(float minFrequency, float minConfidence) {
        Set<Itemset> frequent = new Apriori(this.base).extract(minFrequency);
        Set<AssociationRule> rules = new HashSet<>();
        for (Itemset itemset : frequent) {
            for (Set<BooleanVariable> premise : allCandidatePremises(itemset.getItems())) {
                Set<BooleanVariable> conclusion = new HashSet<>(itemset.getItems());
                // Because the premise is proper, the conclusion always holds at least one item.
                conclusion.removeAll(premise);
                float confidence = confidence(premise, conclusion, frequent);
                if (confidence >= minConfidence) {
                    // The rule's frequency is that of the whole itemset, not that of its premise.
                    rules.add(new AssociationRule(premise, conclusion, itemset.getFrequency(), confidence));
                }
            }
        }
        return rules;
    }
}
