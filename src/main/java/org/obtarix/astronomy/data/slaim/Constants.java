/*
 * Holds the path string of the slaim data file as a shared constant.
 */
package org.obtarix.astronomy.data.slaim;

public abstract class Constants {
  
  public static final String DATA_FILE = "/data/slaim.txt";
  
}
