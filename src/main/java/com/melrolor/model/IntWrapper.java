/*
 * Boxes one int in a public, mutable field, so every holder of the reference sees updates.
 */
package com.melrolor.model;

public class IntWrapper{
   public int value;
   public IntWrapper(int value){
      this.value = value;
   }
}
