/*
 * Binding variable ids; the mapper's InnerBrLookup turns 0 and 1 back into these names.
 */
package com.fenrotia.dalvizo;

public class BR {
  public static final int _all = 0;

  public static final int bind = 1;
}
