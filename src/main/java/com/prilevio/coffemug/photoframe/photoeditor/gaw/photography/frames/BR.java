package com.prilevio.coffemug.photoframe.photoeditor.gaw.photography.frames;

/**
 * A utility class to know the name of the generated fields that are used in data binding
 * mapping.
 */
public class  BR {
  /**
   * The data binding field ID.
   */
  public static final int _all = 0;

}
