package com.prilevio.coffemug.photoframe.photoeditor.gaw.photography.frames;

/**
 * A place holder class.
 */
public class DataBindingTriggerClass {

}
