package com.melnofen.timelapse;

/**
 * The binding data holder.
 */
public class BR {
  /**
   * Only constant in this holder; no binding variables are declared beyond the catch-all entry.
   */
  public static final int _all = 0;
}
