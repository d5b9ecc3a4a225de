package syravo;

import datamining.AssociationRule;
import datamining.AssociationRuleMiner;
import datamining.BooleanDatabase;

import java.util.Set;
import java.util.function.Function;

/**
 * Unit tests for subclasses of {@link AssociationRuleMiner}
 */
public class AssociationRuleMinerTests{

  /**
   * An object used to build tested instances of {@link AssociationRuleMiner}
   */
  protected Function<BooleanDatabase, AssociationRuleMiner> builder;

  /**
   * Initializes the method used to build tested instances of {@link AssociationRuleMiner}
   *
   * @param builder is the {@link Object} used to build tested instances of {@link AssociationRuleMiner}
   */
  public AssociationRuleMinerTests(Function<BooleanDatabase, AssociationRuleMiner> builder){
    // The builder is applied once per testExtract case, so every case runs a new miner.
    this.builder = builder;
  }

  /**
   * Applies {@link AssociationRuleMinerTests#testExtract(BooleanDatabase, float, float, Set)}
   * on the example database with frequency thresholds 1/2 and 2/3 and confidence thresholds
   * between 0 and 1.
   *
   * @return whether tested instances of {@link AssociationRuleMiner} work properly
   */
  public boolean testExtract(){

    boolean returnValue = true;

    // Confidence thresholds of 1, 2/3 and 0 are paired with frequency 1/2, and thresholds of 1 and
    // 2/3 with frequency 2/3. Each pair has its own expected rule set.
    returnValue = returnValue && testExtract(ExampleDatabase.getDatabase(), 0.5F, 1F, ExampleDatabase.CONFIDENT_ONE_HALF_ONE);
    returnValue = returnValue && testExtract(ExampleDatabase.getDatabase(), 0.5F, 2F/3F, ExampleDatabase.CONFIDENT_ONE_HALF_TWO_THIRD);
    returnValue = returnValue && testExtract(ExampleDatabase.getDatabase(), 0.5F, 0F, ExampleDatabase.CONFIDENT_ONE_HALF_ZERO);
    returnValue = returnValue && testExtract(ExampleDatabase.getDatabase(), 2F/3F, 1F, ExampleDatabase.CONFIDENT_TWO_THIRD_ONE);
    returnValue = returnValue && testExtract(ExampleDatabase.getDatabase(), 2F/3F, 2F/3F, ExampleDatabase.CONFIDENT_TWO_THIRD_TWO_THIRD);

    return returnValue;
  }

  /**
   * Relies on objects created through {@link AssociationRuleMinerTests#AssociationRuleMinerTests(Function)}
   * to test {@link AssociationRuleMiner#extract(float, float)}
   *
   * @param database is a non-{@code null} instance of {@link BooleanDatabase}
   * @param minFrequency is a float between 0 and 1
   * @param minConfidence is a float between 0 and 1
   * @param expected is a non-{@code null} {@link Set} of non-{@code null}
   * {@link AssociationRule}s with frequency larger than {@code minFrequency} and confidence larger
   * than {@code minConfidence}
   * @return whether tested instances of {@link AssociationRuleMiner} work properly
   */
  private boolean testExtract(BooleanDatabase database, float minFrequency, float minConfidence, Set<AssociationRule> expected){
    AssociationRuleMiner miner = builder.apply(database);
    // The thresholds are passed along only so that a failure can print them.
    return check(miner, database, miner.extract(minFrequency, minConfidence), minFrequency, minConfidence, expected);
  }

  /**
   * @param miner is a non-{@code null} instance of {@link AssociationRuleMiner}
   * @param database is the {@link BooleanDatabase} from which {@code actual} was supposedly extracted
   * @param actual is a {@link Set} of {@link AssociationRule}s extracted by {@code miner} on {@code database}
   * with frequency threshold {@code minFrequency} and confidence threshold {@code minConfidence}
   * @param minFrequency is the frequency threshold in the method that produced {@code actual}
   * @param minConfidence is the confidence threshold in the method that produced {@code actual}.
   * @param expected is a non-{@code null} {@link Set} of non-{@code null} {@link AssociationRule}s
   * @return whether the extracted {@link AssociationRule}s are exactly as expected.
   * Given that association rules are uniquely identified by their premise and conclusion, the
   * identity of the set of {@link AssociationRule}s extracted and the one expected is checked by
   * looping the sets.
   */
  public static boolean check(AssociationRuleMiner miner, BooleanDatabase database, Set<AssociationRule> actual, float minFrequency, float minConfidence, Set<AssociationRule> expected){

    // Checking the number of association rules extracted
    if(actual.size() != expected.size()){
      System.out.print("Miner " + miner + " extracted " + actual.size() + " association rules instead of " + expected.size());
      describe(database, minFrequency, minConfidence);
      return false;
    }

    // Equal sizes alone do not prove the sets match, because two extracted rules could share one
    // premise and conclusion. The second pass then catches the expected rule that was missed.
    for(AssociationRule ar: actual){

      boolean found = false;
      // Rules are matched by premise and conclusion rather than by AssociationRule.equals, in a
      // nested scan over both sets.
      for(AssociationRule ar0: expected){

        // Based on their identifiers (premise + conclusion), association rules extracted should be the same as the ones expected
        if(!ar0.getPremise().equals(ar.getPremise()) || !ar0.getConclusion().equals(ar.getConclusion()))
          continue;

        // Association rules have been found to be the same
        found = true;

        // We verify that all values (frequency, confidence) are equal
        float frequency = ar.getFrequency();
        float frequency0 = ar0.getFrequency();
        float confidence = ar.getConfidence();
        float confidence0 = ar0.getConfidence();
        // Floats are compared exactly, so the miner must compute frequency and confidence to the
        // very same float as the expected rule.
        if(frequency0 != frequency || confidence0 != confidence){
          System.out.print("Miner " + miner + " extracted " + ar);
          System.out.print(" with frequency/confidence " + frequency + "/" + confidence);
          System.out.println(" instead of " + frequency0 + "/" + confidence0);
          describe(database, minFrequency, minConfidence);
          return false;
        }
      }

      // If the association rule actually extracted was not expected => error
      if(!found){
        System.out.println("Miner " + miner + " extracted " + ar + " while it was not expected");
        describe(database, minFrequency, minConfidence);
        return false;
      }
    }

    // We check the association rules that were expected but not extracted
    for(AssociationRule ar: expected){

      boolean found = false;
      for(AssociationRule ar0: actual){

        // Based on their identifiers, association rules extracted should be the same as the ones expected
        if(!ar.getPremise().equals(ar0.getPremise()) || !ar.getConclusion().equals(ar0.getConclusion()))
          continue;

        // Association rules have been found to be the same
        found = true;

        // We verify that all values (frequency, confidence) are equal
        if(ar.getFrequency() != ar0.getFrequency() || ar.getConfidence() != ar0.getConfidence()){
          System.out.print("Miner " + miner + " extracted " + ar0);
          System.out.print(" with frequency/confidence " + ar0.getFrequency() + "/" + ar0.getConfidence());
          System.out.println(" instead of " + ar.getFrequency() + "/" + ar.getConfidence());
          describe(database, minFrequency, minConfidence);
          return false;
        }
      }

      // If the association rule expected was not extracted => error
      if(!found){
        System.out.println("Miner " + miner + " did not extract " + ar);
        describe(database, minFrequency, minConfidence);
        return false;
      }
    }

    return true;
  }

  /**
   * Prints a description of {@code database}, {@code minFrequency}, and {@code minConfidence} on
   * the console
   *
   * @param database is a non-{@code null} instance of {@link BooleanDatabase}
   * @param minFrequency is a number between 0 and 1 (included)
   * @param minConfidence  is a number between 0 and 1 (included)
   */
  public static void describe(BooleanDatabase database, float minFrequency, float minConfidence){
    // This reuses the itemset description and then adds the confidence threshold.
    ItemsetMinerTests.describe(database);
    System.out.println("  minFrequency was " + minFrequency);
    System.out.println("  minConfidence was " + minConfidence);
  }
}
