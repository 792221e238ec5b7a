// Stand-in for the AMap search SDK: a reverse-geocoding result (the app only receives the type).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
