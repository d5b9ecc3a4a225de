package syravo;

import datamining.BooleanDatabase;
import datamining.BruteForceAssociationRuleMiner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import modelling.BooleanVariable;

import testutil.Util;

/**
 * Unit tests for the {@link BruteForceAssociationRuleMiner} algorithm
 */
public class BruteForceAssociationRuleMinerTests{

  /**
   * @return whether static method {@link BruteForceAssociationRuleMiner#allCandidatePremises(Set)}
   * works properly
   */
  public static boolean testAllCandidatePremises(){

    Util.log("BruteForceAssociationRuleMinerTests", "testAllCandidatePremises");

    // The six-item case below expects 2^6 - 2 = 62 candidate premises.
    Item a = new Item("A");
    Item b = new Item("B");
    Item c = new Item("C");
    Item d = new Item("D");
    Item e = new Item("E");
    Item f = new Item("F");

    boolean returnValue = true;
    // The empty set is special-cased, because the formula would give 2^0 - 2 = -1 instead of the
    // expected zero.
    returnValue = returnValue && testAllCandidatePremises(Collections.emptySet());
    returnValue = returnValue && testAllCandidatePremises(Collections.singleton(a));
    returnValue = returnValue && testAllCandidatePremises(new HashSet<>(Arrays.asList(a, b, c)));
    returnValue = returnValue && testAllCandidatePremises(new HashSet<>(Arrays.asList(a, b, c, d, e, f)));
    return Util.result(returnValue);
  }

  /**
   * @param conclusion is a non-{@code null} {@link Set} of {@link BooleanVariable}s
   * @return whether static method {@link BruteForceAssociationRuleMiner#allCandidatePremises(Set)}
   * works properly
   */
  public static boolean testAllCandidatePremises(Set<BooleanVariable> conclusion){

    Set<Set<BooleanVariable>> premises = BruteForceAssociationRuleMiner.allCandidatePremises(conclusion);

    // Treating the cornercase of an empty set of items appearing in the conclusion
    if(conclusion.isEmpty()){
      if(!premises.isEmpty()){
        System.out.println("allCandidatePremises computed " + premises + " instead of {} for {}");
        return false;
      }
      return true;
    }

    // Additional test in case too many items are in conclusion
    if(conclusion.size() > 30)
      throw new IllegalArgumentException("Cannot test with as many as " + conclusion.size() + " items");

    // The number of computed candidate premises should be the number of possible subsets minus 2 (complete set is not considered, nor is {})
    int expectedNumber = (1 << conclusion.size()) - 2;
    if(premises.size() != expectedNumber){
      System.out.print("allCandidatePremises found " + premises);
      System.out.println(" instead of " + expectedNumber + " candidate(s) for " + conclusion);
      return false;
    }

    // We test each computed premise
    for(Set<BooleanVariable> premise: premises){

      if(!conclusion.containsAll(premise)){
        System.out.println("allCandidatePremises computed " + premise + " as a subset of " + conclusion);
        return false;
      }

      if(premise.isEmpty()){
        System.out.println("allCandidatePremises computed {} as a subset of " + conclusion + " while this is not expected");
        return false;
      }

      if(premise.equals(conclusion)){
        System.out.println("allCandidatePremises computed " + premise + " itself as a subset of " + conclusion + " while this is not expected");
        return false;
      }
    }

    return true;
  }

  /**
   * @return whether the generic {@link AssociationRuleMinerTests#testExtract()} method works
   * properly on {@link BruteForceAssociationRuleMiner} instances
   */
  public static boolean testExtract(){
    Util.log("BruteForceAssociationRuleMinerTests", "testExtract");
    // The builder gives each extract case a new BruteForceAssociationRuleMiner on its database.
    return Util.result(new AssociationRuleMinerTests(database -> new BruteForceAssociationRuleMiner(database)).testExtract());
  }
}
