/*
 * Boxes one String that is set only through the constructor and held privately.
 */
package com.melrolor.model;

public class StringWrapper {

    private String value;

    public StringWrapper(String value) {
        this.value = value;
    }
}
