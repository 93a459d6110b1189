// Part of the stand-in for the app's backend, which can't be had: one path's handler.
package backend;

import java.util.Map;

interface Route {
  Reply handle(Req r);

  /** Each domain class adds its paths to the table. */
  interface Domain { void routes(Map<String, Route> table); }
}
