package syravo;

import datamining.AbstractItemsetMiner;
import datamining.Apriori;
import datamining.BooleanDatabase;
import datamining.Itemset;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import modelling.BooleanVariable;

import testutil.Util;

/**
 * Unit tests for the {@link Apriori} algorithm
 */
public class AprioriTests{

  /**
   * @return whether the method {@link Apriori#frequentSingletons(float)} works properly
   */
  public static boolean testFrequentSingletons(){

    Util.log("AprioriTests", "testFrequentSingletons");

    boolean returnValue = true;

    // scenarios involving singleton databases
    for(int n = 0; n < 10; n++)
      for(int p = 1; p < 10; p++){
        // The loops cover 90 pairs, with n from 0 to 9 and p from 1 to 9. Each pair gives three
        // databases, and each of them must hold exactly one transaction, because the helper reads
        // only transaction 0.
        SingletonDatabases databases = new SingletonDatabases(n, p);
        // The && stops evaluation at the first failure, so later scenarios are skipped and only
        // the first failing case prints its diagnostics.
        returnValue = returnValue && testExtractSingletonsOnSingletonDatabase(databases.onlyEmptyTransaction());
        returnValue = returnValue && testExtractSingletonsOnSingletonDatabase(databases.onlyHalfTransaction());
        returnValue = returnValue && testExtractSingletonsOnSingletonDatabase(databases.onlyCompleteTransaction());
      }

    // test on the larger example database
    returnValue = returnValue && testFrequentSingletons(ExampleDatabaseItemsets.getDatabase(), 0.5F, ExampleDatabaseItemsets.FREQUENT_ONE_HALF);
    // 0.33333334F is the float closest to 1/3, which is the same value 1F/3F evaluates to.
    returnValue = returnValue && testFrequentSingletons(ExampleDatabaseItemsets.getDatabase(), 0.33333334F, ExampleDatabaseItemsets.FREQUENT_ONE_THIRD);
    return Util.result(returnValue);
  }

  /**
   * @param database is a non-{@code null} instance of {@link BooleanDatabase}
   * @param minFrequency is a number between 0 and 1 (included)
   * @param expected is a non-{@code null} {@link Set} of {@link Itemset}s
   * @return whether the method {@link Apriori#frequentSingletons(float)} returns the singletons of
   * {@code expected} when applied by an {@link Apriori} miner on {@code database} with frequency
   * threshold {@code minFrequency}
   */
  public static boolean testFrequentSingletons(BooleanDatabase database, float minFrequency, Set<Itemset> expected){
    Apriori apriori = new Apriori(database);
    // Only the one-item itemsets of expected are compared, because frequentSingletons is checked
    // for singletons alone.
    return ItemsetMinerTests.check(apriori, database, apriori.frequentSingletons(minFrequency), minFrequency, onlySingletons(expected));

  }

  /**
   * @return whether the static method {@link Apriori#combine} works properly
   */
  public static boolean testCombine(){

    Util.log("AprioriTests", "testCombine");

    // There are ten items, I0 to I9, so every index used in the int arrays below must stay within
    // 0 to 9.
    BooleanVariable[] items = new BooleanVariable[10];
    for(int i = 0; i < 10; i++)
      items[i] = new Item("I" + i);

    boolean returnValue = true;
    // These are positive cases with two sets of equal size k that overlap in k-1 items. The result
    // is their union of size k+1; for example, {1,2,4,7} and {1,2,4,9} give {1,2,4,7,9}.
    returnValue = returnValue && testCombine(items, new int[]{1}, new int[]{2}, new int[]{1, 2});
    returnValue = returnValue && testCombine(items, new int[]{1}, new int[]{4}, new int[]{1, 4});
    returnValue = returnValue && testCombine(items, new int[]{4}, new int[]{5}, new int[]{4, 5});
    returnValue = returnValue && testCombine(items, new int[]{1, 2}, new int[]{1, 3}, new int[]{1, 2, 3});
    returnValue = returnValue && testCombine(items, new int[]{2, 3}, new int[]{2, 5}, new int[]{2, 3, 5});
    returnValue = returnValue && testCombine(items, new int[]{1, 2, 4, 7}, new int[]{1, 2, 4, 9}, new int[]{1, 2, 4, 7, 9});

    // Negative cases cover empty inputs, sizes that differ, identical sets, and pairs whose
    // overlap is too small.
    returnValue = returnValue && testCombine(items, new int[]{}, new int[]{}, null);
    returnValue = returnValue && testCombine(items, new int[]{}, new int[]{2}, null);
    returnValue = returnValue && testCombine(items, new int[]{2}, new int[]{}, null);
    // Identical singletons must not combine, since their union keeps the same size instead of
    // growing by one.
    returnValue = returnValue && testCombine(items, new int[]{3}, new int[]{3}, null);
    returnValue = returnValue && testCombine(items, new int[]{1, 2}, new int[]{3, 4}, null);
    returnValue = returnValue && testCombine(items, new int[]{1, 2}, new int[]{2, 3}, null);
    returnValue = returnValue && testCombine(items, new int[]{1, 2}, new int[]{1, 2}, null);
    // Null is expected here even though the sets share three of their four items, so an overlap of
    // k-1 items is not enough for combine to accept them.
    returnValue = returnValue && testCombine(items, new int[]{1, 2, 5, 8}, new int[]{1, 2, 6, 8}, null);
    returnValue = returnValue && testCombine(items, new int[]{1, 2, 5, 8}, new int[]{1, 2, 6, 9}, null);

    return Util.result(returnValue);
  }

  /**
   * @param items is an array of of {@link BooleanVariable}s
   * @param first0 are the indexes in {@code items} of the first {@link Set} to combine
   * @param second0 are the indexes in {@code items} of the second {@code Set} to combine
   * @param combined0 are the indexes in {@code items} of the {@code Set} expected to result from
   * the combination of the other arguments. Can be {@code null}
   * @return whether the static method {@link Apriori#combine} works properly on {@code items},
   * {@code first0}, {@code second0}, and {@code combined0}, i.e., {@code Apriori.combine(first0, second0)}
   * returns {@code null} if {@code combined0 == null} and is equal to {@code combined0} otherwise.
   */
  private static boolean testCombine(BooleanVariable[] items, int[] first0, int[] second0, int[] combined0){

    // All three sets use the miner's comparator, so the items are sorted the same way as combine's
    // SortedSet arguments.
    SortedSet<BooleanVariable> first = new TreeSet<>(AbstractItemsetMiner.COMPARATOR);
    for(int i: first0)
      first.add(items[i]);

    SortedSet<BooleanVariable> second = new TreeSet<>(AbstractItemsetMiner.COMPARATOR);
    for(int i: second0)
      second.add(items[i]);

    // A null combined0 leaves expected null, which means combine must return null.
    SortedSet<BooleanVariable> expected = null;
    if(combined0 != null){
      expected = new TreeSet<>(AbstractItemsetMiner.COMPARATOR);
      for(int i: combined0)
        expected.add(items[i]);
    }

    Set<BooleanVariable> combined = Apriori.combine(first, second);

    if(combined != null && expected == null){
      System.out.println("Apriori.combine combined " + first + " and " + second + " into " + combined + " while they should not be combined");
      return false;
    }

    if(combined == null && expected != null){
      System.out.println("Apriori.combine did not combine " + first + " and " + second + " (returned null)");
      return false;
    }

    // Reaching this line with combined null means expected is also null, so the correct outcome
    // was a refusal to combine.
    if(combined == null)
      return true;

    // Set.equals compares elements only, so the concrete type of set returned by combine does not
    // matter.
    if(!combined.equals(expected)){
      System.out.println("Apriori.combine combined " + first + " and " + second + " into " + combined + " instead of " + expected);
      return false;
    }

    return true;
  }

  /**
   * @return whether the static method {@link Apriori#allSubsetsFrequent(Set, Collection)} works
   * properly
   */
  public static boolean testAllSubsetsFrequent(){

    Util.log("AprioriTests", "testAllSubsetsFrequent");

    // testing on the example database with frequency threshold 1/2

    Set<SortedSet<BooleanVariable>> frequent = new HashSet<>();
    // Each itemset is copied into a SortedSet because allSubsetsFrequent takes a Collection of
    // SortedSets. The HashSet holding them relies on the element-based equals and hashCode of Set.
    for(Itemset itemset: ExampleDatabaseItemsets.FREQUENT_ONE_HALF){
      SortedSet<BooleanVariable> frequentItemset = new TreeSet<>(AbstractItemsetMiner.COMPARATOR);
      frequentItemset.addAll(itemset.getItems());
      frequent.add(frequentItemset);
    }

    BooleanVariable a = ExampleDatabaseItemsets.A;
    BooleanVariable b = ExampleDatabaseItemsets.B;
    BooleanVariable c = ExampleDatabaseItemsets.C;
    BooleanVariable d = ExampleDatabaseItemsets.D;
    BooleanVariable e = ExampleDatabaseItemsets.E;

    boolean returnValue = true;
    // At threshold 1/2, every set drawn from a, b and c is expected to pass. Sets containing d, or
    // d together with e, are expected to fail.
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, b)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, c)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(b, c)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, b, c)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, d)), frequent, false);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(b, c, d)), frequent, false);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(d, e)), frequent, false);


    // testing on the example database with frequency threshold 1/3

    frequent = new HashSet<>();
    for(Itemset itemset: ExampleDatabaseItemsets.FREQUENT_ONE_THIRD){
      SortedSet<BooleanVariable> frequentItemset = new TreeSet<>(AbstractItemsetMiner.COMPARATOR);
      frequentItemset.addAll(itemset.getItems());
      frequent.add(frequentItemset);
    }

    // At threshold 1/3, every pair passes, and so does every larger set without e. Every set of
    // three or more items that contains e is expected to fail.
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, b)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, c)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, d)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, e)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(b, c)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(b, d)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(b, e)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(c, d)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(c, e)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(d, e)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, b, c)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, b, d)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, c, d)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(b, c, d)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, b, c, d)), frequent, true);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, b, e)), frequent, false);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, c, e)), frequent, false);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, d, e)), frequent, false);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(b, c, e)), frequent, false);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(b, d, e)), frequent, false);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(c, d, e)), frequent, false);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, b, c, e)), frequent, false);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, b, d, e)), frequent, false);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, c, d, e)), frequent, false);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(b, c, d, e)), frequent, false);
    returnValue = returnValue && testAllSubsetsFrequent(new HashSet<>(Arrays.asList(a, b, c, d, e)), frequent, false);

    return Util.result(returnValue);
  }

  /**
   * @param itemset is a non-{@code null} {@link Set} of {@link BooleanVariable}s
   * @param frequent is a frequent {@link Collection} of {@link SortedSet}s of {@link BooleanVariable}s
   * @param expected is a {@link Boolean} to be returned by {@link Apriori#allSubsetsFrequent(Set, Collection)}
   * on {@code itemset} and {@code frequent}
   * @return whether the static method {@link Apriori#allSubsetsFrequent(Set, Collection)} returns
   * {@code expected} when applied on {@code itemset} and {@code frequent}
   */
  private static boolean testAllSubsetsFrequent(Set<BooleanVariable> itemset, Collection<SortedSet<BooleanVariable>> frequent, boolean expected){

    // The candidate itemset is a plain HashSet, so allSubsetsFrequent must not depend on the order
    // of the candidate's items.
    boolean actual = Apriori.allSubsetsFrequent(itemset, frequent);

    if(actual != expected){
      System.out.println("Apriori.allSubsetsFrequent returned " + actual + " for " + itemset + " with frequent " + frequent);
      return false;
    }

    return true;
  }

  /**
   * @return whether the generic {@link ItemsetMinerTests#testExtract()} method works properly
   * on {@link Apriori} miners
   */
  public static boolean testExtract(){
    Util.log(AprioriTests.class.getSimpleName(), "testExtract");
    // The builder creates a new Apriori for each database the generic tests use.
    return Util.result(new ItemsetMinerTests(database -> new Apriori(database)).testExtract());
  }

  /**
   * @param itemsets is a non-{@code null} {@link Set} of {@link Itemset}s
   * @return the subset of the {@link Itemset}s of {@code itemsets} that have exactly one item
   */
  private static Set<Itemset> onlySingletons(Set<Itemset> itemsets){
    Set<Itemset> returnValue = new HashSet<>();
    for(Itemset itemset: itemsets)
      if(itemset.getItems().size() == 1)
        returnValue.add(itemset);
    return returnValue;
  }

  /**
   * Performs unit tests of the method {@link Apriori#frequentSingletons(float)} on a
   * {@link BooleanDatabase} that contains a single transaction
   *
   * @param database is a non-{@code null} instance of {@link BooleanDatabase} that contains a single
   * transaction
   * @return whether the methods work as expected
   */
  private static boolean testExtractSingletonsOnSingletonDatabase(BooleanDatabase database){

    // This assumes at least one transaction; get(0) throws on an empty database.
    Set<BooleanVariable> transaction = database.getTransactions().get(0);

    // For frequency thresholds from 0.1 up to 1, check the singleton itemsets computed
    Apriori apriori = new Apriori(database);
    // The thresholds run from 0.1 to 1.0; for example, tenths = 3 gives 3/10F = 0.3F.
    for(int tenths = 1; tenths <= 10; tenths++){
      float threshold = tenths / 10F;
      Set<Itemset> actual = apriori.frequentSingletons(threshold);
      int actualCardinality = actual.size();
      // With a single transaction, each of its items has frequency 1, which meets every threshold
      // up to 1. So all of its items are expected at every threshold, and an empty transaction
      // expects none.
      int expectedCardinality =  transaction.size();
      if(actualCardinality != expectedCardinality){ // every item of the single transaction is expected as a singleton
        System.out.println("Miner " + apriori + " extracted " + actualCardinality + " singleton itemsets, expected " + expectedCardinality);
        ItemsetMinerTests.describe(database, threshold);
        return false;
      }
      for(Itemset itemset: actual){
        if(itemset.getItems().size() != 1){
          System.out.println("frequentSingletons() on miner " + apriori + " extracted nonsingleton " + itemset);
          ItemsetMinerTests.describe(database, threshold);
          return false;
        }
        if(!transaction.contains(itemset.getItems().iterator().next())){
          System.out.println("frequentSingletons() on miner " + apriori + " extracted nonfrequent " + itemset);
          ItemsetMinerTests.describe(database, threshold);
          return false;
        }
        // The frequency is 1 out of 1 transaction, so an exact comparison with 1.0 is expected to
        // hold.
        if(itemset.getFrequency() != 1.0){
          System.out.print("Miner " + apriori + " computed frequency " + itemset.getFrequency());
          System.out.println(" for itemset " + itemset.getItems() + ", expected 1.0");
          ItemsetMinerTests.describe(database, threshold);
          return false;
        }
      }
    }

    return true;
  }
}
