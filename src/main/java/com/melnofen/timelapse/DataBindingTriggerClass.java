package com.melnofen.timelapse;

/**
 * <p>This is a DataBinding trigger class that helps kick off the data binding code
 * generation.</p>
 */
public class DataBindingTriggerClass {

}
