/*
 * Holds a location whose latitude and longitude may each be null.
 */
package com.taldevan.smalldata.bean

data class LocationBean(var latitude: Double?, var longitude: Double?)
