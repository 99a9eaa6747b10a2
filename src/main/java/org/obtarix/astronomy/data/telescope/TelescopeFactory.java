package org.obtarix.astronomy.data.telescope;

import org.apache.log4j.Logger;

public class TelescopeFactory
{

   private static Logger log = Logger.getLogger(TelescopeFactory.class);

   /**
    * @param name The name of the telescope, as a source names it.
    * @return The telescope of that name.
    */
   public static Telescope getTelescope(String name)
   {
      log.debug("Enter: getTelescope(" + name + ")");
      return new TelescopeBean().setName(name);
   }

}
