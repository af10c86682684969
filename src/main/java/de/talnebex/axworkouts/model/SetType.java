/*
 * Maps each set type to a fixed int code, 1 to 4 in declaration order, and back again through the
 * shared LOOKUP instance.
 */
package de.talnebex.axworkouts.model;

public enum SetType {
    LIFT(1), CHOOSE(2), LADDER(3), TIME(4);

    private final int value;

    SetType(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static final Lookup LOOKUP = new Lookup();

    public static final class Lookup{
        private Lookup(){}

        /**
         * Scans values() in order. A code with no match, such as 0 or 5, throws a checked
         * Exception whose message names the value.
         */
        public SetType fromValue(int value) throws Exception {
            for(SetType setType : SetType.values()){
                if(setType.getValue() == value){
                    return setType;
                }
            }
            throw new Exception("No Enum Type for value " + value);
        }
    }

}
