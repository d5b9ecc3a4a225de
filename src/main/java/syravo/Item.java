package syravo;

import modelling.BooleanVariable;

/**
 * Representation of an item for test purpose.
 */
public class Item extends BooleanVariable {
    
    public Item(String name) {
        super(name);
    }
    
    @Override
    public String toString() {
        return super.getName();
    }
    
}
