/*
 * Holds one telescope name, set by TelescopeFactory through the protected chained setter.
 */
package org.obtarix.astronomy.data.telescope;

public class TelescopeBean
   implements Telescope
{

   protected String name;

   protected TelescopeBean setName(String name)
   {
      this.name = name;
      return this;
   }

   protected TelescopeBean()
   {
   }

   @Override
   public String toString()
   {
      // Shows null as the name if it was never set.
      return "[TelescopeBean name=" + getName() + "]";
   }

   public String getName()
   {
      return this.name;
   }

}
