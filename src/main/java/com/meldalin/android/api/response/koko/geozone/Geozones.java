/*
 * Empty type: parsing JSON into it keeps no values at all.
 */
package com.meldalin.android.api.response.koko.geozone;

public class Geozones {
}
