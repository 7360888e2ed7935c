/*
 * Wraps one int type; FIRST_POS (0) and SECOND_POS (1) name two such values.
 */
package com.melrolor.models;

public class PositionModel {
    public static final int FIRST_POS = 0;
    public static final int SECOND_POS = 1;
    public int type;

    public PositionModel(int type) {
        this.type = type;
    }
}
