/*
 * An empty public class with no fields or methods of its own.
 */
package com.fenrotia.dalvizo;

public class DataBindingTriggerClass {
}
