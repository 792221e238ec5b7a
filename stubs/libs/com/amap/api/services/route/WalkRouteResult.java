// Stand-in for the AMap search SDK: a walk route result (the app only receives the type).
package com.amap.api.services.route;

public class WalkRouteResult {
}
