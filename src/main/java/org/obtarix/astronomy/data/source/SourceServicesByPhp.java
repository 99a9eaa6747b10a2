/*
 * Fetches sources over HTTP from the page `get.source.php` through
 * `HttpRequestRunnerForLineListServices`, parsing each response with `SourceResponseHandler`.
 * `findAll` requests the page without parameters; `findByClient` adds a `clientIdList` parameter
 * holding the joined ids. Both copy the results into a new `SourceList` and clear the runner's
 * list.
 */
package org.obtarix.astronomy.data.source;

import java.util.List;

import org.apache.log4j.Logger;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.net.runner.HttpRequestRunnerForLineListServices;

public class SourceServicesByPhp
   implements SourceServices
{

   /**
    * Trims each id, skips nulls and blanks, and joins the rest with commas: [" a ", null, "", "b"]
    * gives "a,b"; a null or empty list gives "".
    */
   private final String getParameter(List<String> clientIds)
   {
      if ((clientIds == null) || (clientIds.size() == 0)) return "";
      final StringBuilder sp = new StringBuilder();
      for (String string : clientIds) {
         if (string == null) continue;
         string = string.trim();
         if (string.length() == 0) continue;
         if (sp.length() > 0) {
            sp.append(",");
         }
         sp.append(string);
      }
      return sp.toString();
   }

   private static String PAGE = "get.source.php";

   protected Logger log = Logger.getLogger(getClass());

   public SourceList findAll()
      throws AstronomyException
   {
      log.info("Enter: findAll()");

      log.info("Creating runner <Source>");
      final HttpRequestRunnerForLineListServices<Source> runner = new HttpRequestRunnerForLineListServices<Source>(PAGE);

      log.info("Building query");
      final StringBuilder query = new StringBuilder();
      query.append(runner.getResource());
      log.info("Query: " + query.toString());

      // No parameters are added here, so every source the page returns is loaded.
      log.info("Setting query parameters");

      log.info("Running query");
      final List<Source> list = runner.get(query.toString(), new SourceResponseHandler());

      log.info("Creating SourceList");
      SourceList retval = null;
      retval = new SourceList();
      retval.addAll(list);
      list.clear();

      log.info("Returning SourceList, size=" + retval.size());
      return retval;
   }

   public SourceList findByClient(
      List<String> clientIds)
      throws AstronomyException
   {
      log.info("Enter: findByClient(" + clientIds + ")");

      log.info("Creating runner <Source>");
      final HttpRequestRunnerForLineListServices<Source> runner = new HttpRequestRunnerForLineListServices<Source>(PAGE);

      log.info("Building query");
      final StringBuilder query = new StringBuilder();
      query.append(runner.getResource());
      query.append("?");
      // The value in the query is a literal "?"; the joined ids are handed to the runner
      // separately through `addParameter` just below.
      query.append("clientIdList").append("=").append("?");
      log.info("Query: " + query.toString());

      log.info("Setting query parameters");
      runner.addParameter(getParameter(clientIds));

      log.info("Running query");
      final List<Source> list = runner.get(query.toString(), new SourceResponseHandler());

      log.info("Creating SourceList");
      SourceList retval = null;
      retval = new SourceList();
      retval.addAll(list);
      // The returned list is cleared once its items have been copied into the `SourceList`.
      list.clear();

      log.info("Returning SourceList, size=" + retval.size());
      return retval;
   }

}
