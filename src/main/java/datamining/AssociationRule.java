package datamining;

import java.util.Set;

import modelling.BooleanVariable;

/**
 * An association rule premise -> conclusion, with its frequency and confidence.
 */
public class AssociationRule {

    private final Set<BooleanVariable> premise;
    private final Set<BooleanVariable> conclusion;
    private final float frequency;
    private final float confidence;

    /**
     * @param premise the items of the premise
     * @param conclusion the items of the conclusion
     * @param frequency the frequency of premise and conclusion together
     * @param confidence the frequency of premise and conclusion together divided by that of premise
     */
    public AssociationRule(Set<BooleanVariable> premise, Set<BooleanVariable> conclusion,
                           float frequency, float confidence) {
        this.premise = premise;
        this.conclusion = conclusion;
        this.frequency = frequency;
        this.confidence = confidence;
    }

    /**
     * @return the items of the premise
     */
    public Set<BooleanVariable> getPremise() {
        return this.premise;
    }

    /**
     * @return the items of the conclusion
     */
    public Set<BooleanVariable> getConclusion() {
        return this.conclusion;
    }

    /**
     * @return the frequency of premise and conclusion together
     */
    public float getFrequency() {
        return this.frequency;
    }

    /**
     * @return the confidence of the rule
     */
    public float getConfidence() {
        return this.confidence;
    }
}
