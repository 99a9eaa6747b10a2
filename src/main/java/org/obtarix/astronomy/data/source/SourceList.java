package org.obtarix.astronomy.data.source;

import java.util.ArrayList;

/**
 * This class provides a List of Source without the generic notation.
 * 
 */
public class SourceList
   extends ArrayList<Source>
{

   private static final long serialVersionUID = 7167998674595604448L;

}
