package datamining;

import java.util.Set;

/**
 * Extracts the frequent and confident association rules of a database.
 */
public interface AssociationRuleMiner {

    /**
     * @param minFrequency the least frequency of a rule extracted
     * @param minConfidence the least confidence of a rule extracted
     * @return the rules of frequency at least minFrequency and confidence at least minConfidence
     */
    Set<AssociationRule> extract(float minFrequency, float minConfidence);
}
