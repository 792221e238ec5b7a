// Stand-in for the AMap search SDK: a ride route result (the app only receives the type).
package com.amap.api.services.route;

public class RideRouteResult {
}
