/*
 * Gets the device location through LocationManager and turns coordinates into a place label
 * through Geocoder. Both results go to one shared callback. requestLocation checks permissions
 * first. On its first run it picks a provider and registers a long-lived listener plus a one-shot
 * network listener. Later runs only renew the one-shot request, until clear() resets the state.
 * Every fix goes to addressChangeListener with a status text, and every failure goes there as
 * null. getFeatureName rounds the coordinates and runs the blocking geocoder lookup on a thread
 * pool, then posts the label back to the main thread.
 */
package com.taldevan.smalldata.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.core.app.ActivityCompat
import com.taldevan.smalldata.base.SingletonHolder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The Context passed in at construction backs the geocoder and the location manager for this
 * object's whole life.
 */
class AddressUtils private constructor(private var ctx: Context) {
    private val TAG = "AddressUtils"
    private val df = DecimalFormat("0.###", DecimalFormatSymbols(Locale.US))
    /**
     * With no core threads and a SynchronousQueue, each lookup goes straight to an idle or new
     * thread. Idle threads end after 60 s. A task that arrives while 100 threads are busy is
     * rejected by the default policy.
     */
    private val executor = ThreadPoolExecutor(0, 100, 60L, TimeUnit.SECONDS, SynchronousQueue())
    private val handler = Handler(Looper.getMainLooper())
    private val geocoder = Geocoder(ctx, Locale.getDefault())
    private var locManager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Long-lived listener on the provider chosen by requestLocation. It reads
     * addressChangeListener at each fix, so a replaced callback takes effect at once. It stays
     * registered until clear().
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            Log.d(TAG,"GPS定位 onLocationChanged() called with: location = [${location.latitude},${location.longitude}]")
            addressChangeListener?.invoke(location,"成功")
        }
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }
    /**
     * Hands the private constructor to SingletonHolder, so callers get the instance through
     * getInstance or createInstance.
     */
    companion object : SingletonHolder<AddressUtils,Context>(::AddressUtils) {
        /** 旧界面的叫法，同 getInstance */
        fun createInstance(ctx: Context) = getInstance(ctx)

        fun startMap(activity: Activity, latitude: Double, longitude: Double) =
            com.taldevan.smalldata.utils.startMap(activity, latitude, longitude)
    }

    /**
     * Shared result callback: a Location, or null on failure, plus a status text. clear() sets it
     * to null, so set it again after clearing.
     */
    private var addressChangeListener: ((Location?,name:String) ->Unit)? = null
    /**
     * Set by the first complete requestLocation and reset by clear(). It decides whether the full
     * setup runs or only the one-shot renewal.
     */
    private var isListeningAddress = false
    /**
     * The pending one-shot network listener, kept so it can be removed before a new one is
     * registered or in clear().
     */
    private var networkListener: LocationListener? = null

    fun setAddressChangeListener(addressChangeListener: ((Location?,name:String) ->Unit)? = null) {
        this.addressChangeListener = addressChangeListener
    }

    /** 旧界面的叫法，同 [setAddressChangeListener] */
    fun init(listener: (Location?, String) -> Unit) = setAddressChangeListener(listener)

    /** 旧界面的叫法，同 [requestLocation] */
    fun getLocation(isLoading: (Boolean) -> Unit) = requestLocation(isLoading)

    /**
     * The first call registers a one-shot network listener plus the long-lived listener. Until
     * clear(), later calls only replace the one-shot network request. Without fine or coarse
     * permission, it reports null and returns.
     */
    fun requestLocation(isLoading: ((Boolean) -> Unit)? = null){
        // requestLocationUpdates needs fine or coarse permission. With neither, the failure is
        // reported as null and isLoading is never called.
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            addressChangeListener?.invoke(null,"没有位置权限")
            return
        }
        isLoading?.invoke(true)
        // Already listening: drop any pending one-shot request and register a fresh one, leaving
        // the long-lived listener in place.
        if (isListeningAddress) {
            networkListener?.let { locManager.removeUpdates(it) }
            // Updates at most every 500 ms and 3 m. This overload delivers on the calling thread's
            // Looper, so call it from a thread that has one, such as the main thread.
            locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 500, 3f, object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    // Removing itself on the first fix makes this a one-shot request.
                    locManager.removeUpdates(this)
                    addressChangeListener?.invoke(location,"成功")
                    Log.d(TAG,"网络定位 onLocationChanged() called with: location = [${location.latitude},${location.longitude}]")
                }
            }.also { networkListener = it })
            return
        }
        val providers = locManager.getProviders(true)
        Log.d(TAG,"requestLocation() called with: providers = $providers")
        if (providers.isEmpty()) {
            addressChangeListener?.invoke(null,"请打开GPS开关")
            return
        }
        // GPS wins when both providers are enabled. Any other list, such as only the passive
        // provider, gives an empty name and the failure report below.
        val locationProvider = if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            LocationManager.GPS_PROVIDER
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            LocationManager.NETWORK_PROVIDER
        } else {
            ""
        }
        if (TextUtils.isEmpty(locationProvider)) {
            addressChangeListener?.invoke(null,"请打开GPS开关")
            return
        }
        //激活网络定位
        locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 500, 3f, object : LocationListener {
            override fun onLocationChanged(location: Location) {
                locManager.removeUpdates(this)
                addressChangeListener?.invoke(location,"成功")
                Log.d(TAG,"网络定位 onLocationChanged() called with: location = [${location.latitude},${location.longitude}]")
            }
        }.also { networkListener = it })
        //激活选中的定位方式
        locManager.requestLocationUpdates(locationProvider, 500, 3f, locationListener)
        // Set only after both registrations, so every early return above leaves the next call on
        // the full setup path.
        isListeningAddress = true
    }

    private fun noPermission(context: Context, vararg permissions: String): Boolean {
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true
            }
        }
        return false
    }

    /**
     * Removes the long-lived listener and any pending one-shot network listener.
     */
    fun clear() {
        locManager.removeUpdates(locationListener)
        networkListener?.let { locManager.removeUpdates(it) }
        networkListener = null
        addressChangeListener = null
        isListeningAddress = false
    }



    /**
     * Null or exactly -1.0 on either axis counts as no coordinate.
     */
    private fun isValid(latitude: Double?, longitude:Double?):Boolean{
        if (latitude == null || latitude == -1.0 || longitude == null || longitude == -1.0) {
            return false
        }
        return true
    }

    /**
     * Example: (1.5, 2.0) gives "[1.5,2.0]"; invalid input gives "".
     */
    fun getTips(latitude: Double?, longitude:Double?):String {
        if (!isValid(latitude, longitude)) {
            return ""
        } else {
            return "[$latitude,$longitude]"
        }
    }

    fun getFeatureName(location: Location?, callback:((featureName:String)->Unit)?){
        getFeatureName(location?.latitude,location?.longitude,callback)
    }

    /**
     * Invalid input gets "" on the calling thread. Otherwise the main thread receives the first
     * address's featureName with a nearby suffix, or getTips' bracketed coordinates when nothing
     * is found.
     */
    fun getFeatureName(latitude: Double?, longitude:Double?, callback:((featureName:String)->Unit)?) {
        if (latitude == null || longitude == null || !isValid(latitude,longitude)) {
            callback?.invoke("")
            return
        }
        getAddress(latitude, longitude) { list: List<Address> ->
            if (list.isEmpty()) {
                callback?.invoke(getTips(latitude, longitude))
            } else {
                callback?.invoke("${list[0].featureName}[附近]")
            }
        }
    }



    private fun getAddress(location: Location?, callback:((addressList:List<Address>) ->Unit)? = null) {
        if (location == null) {
            return
        }
        getAddress(location.latitude, location.longitude,callback)
    }

    /**
     * Invalid coordinates are answered at once on the caller's thread. Valid ones are answered
     * later on the main thread, with an empty list for no result or an error.
     */
    private fun getAddress(latitude: Double, longitude:Double, callback:((addressList:List<Address>) ->Unit)? = null){
        if (!isValid(latitude,longitude)) {
            callback?.invoke(arrayListOf())
            return
        }
        // Example: 39.12345678 formats to "39.123457" and parses back to 39.123457.
        df.maximumFractionDigits =  6
        val latitudeStr = df.format(latitude).toDouble()
        val longitudeStr = df.format(longitude).toDouble()
        executor.execute {
            try {
                // This call blocks on I/O, hence the executor. If it throws, the exception is
                // printed and the callback gets an empty list.
                val addressList = geocoder.getFromLocation(latitudeStr, longitudeStr, 1)
                // getFromLocation may return null, which is answered like an empty result.
                if (addressList == null || addressList.isEmpty()) {
                    handler.post {
                        callback?.invoke(arrayListOf())
                    }
                } else {
                    handler.post {
                        callback?.invoke(addressList)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                handler.post {
                    callback?.invoke(arrayListOf())
                }
            }
        }
    }
}
