/*
 * Builds small BooleanDatabases in which a single transaction is repeated nbRepeats times, over
 * items I0 to I(nbItems-1) created once in the constructor. The items are kept both in an array,
 * so the half transaction can pick them by index, and in a set used as every database's item
 * domain. Each factory method returns a new database, so several can be built from one instance.
 */
package syravo;

import datamining.BooleanDatabase;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import modelling.BooleanVariable;

/**
 * Database where there is always the same transaction.
 */
public class SingletonDatabases {
    
    /**
     * Number of different items considered in databases.
     */
    protected int nbItems;
    
    /**
     * Sizes of databases
     */
    protected int nbRepeats;
    
    private BooleanVariable[] itemArray;    
    private Set<BooleanVariable> items;
    
    public SingletonDatabases(int nbItems, int nbRepeats) {
        this.nbItems = nbItems;
        this.nbRepeats = nbRepeats;
        this.itemArray = new BooleanVariable[nbItems];
        this.items = new HashSet<>();
        for(int i = 0; i < nbItems; i++) {
            itemArray[i] = new Item("I" + i);
            items.add(itemArray[i]);
        }
    }
    
    public BooleanDatabase onlyEmptyTransaction() {
        BooleanDatabase r = new BooleanDatabase(items);
        for(int i = 0; i < nbRepeats; i++) {
            r.add(Collections.emptySet());
        }
        return r;
    }
    
    public BooleanDatabase onlyHalfTransaction() {
        BooleanDatabase r = new BooleanDatabase(items);
        Set<BooleanVariable> s = new HashSet<>();
        // Even indices only: with 5 items the transaction is {I0, I2, I4}; with 0 items it is
        // empty.
        for(int i = 0; i < nbItems; i+=2) {
            s.add(itemArray[i]);
        }
        for(int i = 0; i < nbRepeats; i++) {
            r.add(s);
        }
        return r;
    }
    
    public BooleanDatabase onlyCompleteTransaction() {
        BooleanDatabase r = new BooleanDatabase(items);
        for(int i = 0; i < nbRepeats; i++) {
            r.add(items);
        }
        return r;
    }
    
}
