/*
 * Collects the fields of one transaction through chainable setters and turns them into an
 * SdTransactionDetail in build(). Numeric fields start at -1 to mean unset, and text fields start
 * at null. Both location setters copy coordinates into private latitude and longitude fields,
 * using -1.0 for anything missing. build() stamps noteTime with the current clock time if it is
 * still unset and generates a new transaction id. reset() puts the fields back to their starting
 * values so the same builder can be reused.
 */
package com.taldevan.smalldata.greendao.builder

import android.location.Location

import com.taldevan.smalldata.bean.LocationBean
import com.taldevan.smalldata.greendao.SdTransactionDetail

import java.util.Date

class TransactionDetailBuilder {

    /**
     * Marks a Long field as unset; build() compares noteTime with it to decide whether to use the
     * current time.
     */
    private var INVALIDATE_LONG = -1L
    private var INVALIDATE_DOUBLE = -1.0
    private var INVALIDATE_INT = -1

    var channelId = INVALIDATE_LONG
    var classId = INVALIDATE_LONG
    var classTypeId = INVALIDATE_LONG
    var transactionTime = INVALIDATE_LONG
    /**
     * Private, so it can only be set through setNoteTime; otherwise build() fills it in.
     */
    private var noteTime = INVALIDATE_LONG
    var transactionAmount = INVALIDATE_DOUBLE
    var userForm: String? = null
    var userTo: String? = null
    var inOut = INVALIDATE_INT
    var desc: String? = null
    /**
     * Only ever assigned 1, here and in reset(), so every built record carries state 1.
     */
    private var state = 1
    /**
     * Written only by the setLocation overloads and reset(), never directly by callers.
     */
    private var longitude = INVALIDATE_DOUBLE
    private var latitude = INVALIDATE_DOUBLE

    /**
     * Property-style form of setLocation(LocationBean?).
     */
    var location: LocationBean? = null
        set(value) { field = value; setLocation(value) }

    /**
     * Clears every field so the next build() does not inherit values, including the noteTime that
     * a previous build() stamped.
     */
    fun reset(): Unit {
        INVALIDATE_LONG = -1L
        INVALIDATE_DOUBLE = -1.0
        INVALIDATE_INT = -1

        channelId = INVALIDATE_LONG
        classId = INVALIDATE_LONG
        classTypeId = INVALIDATE_LONG
        transactionTime = INVALIDATE_LONG
        noteTime = INVALIDATE_LONG
        transactionAmount = INVALIDATE_DOUBLE
        userForm = null
        userTo = null
        inOut = INVALIDATE_INT
        desc = null
        state = 1
        longitude = INVALIDATE_DOUBLE
        latitude = INVALIDATE_DOUBLE
    }


    /**
     * Each setter returns this so calls can chain, e.g. setClassId(3).setInOut(1).build().
     */
    fun setChannelId(channelId: Long): TransactionDetailBuilder {
        this.channelId = channelId
        return this
    }

    fun setClassId(classId: Long): TransactionDetailBuilder {
        this.classId = classId
        return this
    }

    fun setClassTypeId(classTypeId: Long): TransactionDetailBuilder {
        this.classTypeId = classTypeId
        return this
    }


    fun setTransactionTime(transactionTime: Long): TransactionDetailBuilder {
        this.transactionTime = transactionTime
        return this
    }

    fun setNoteTime(noteTime: Long): TransactionDetailBuilder {
        this.noteTime = noteTime
        return this
    }

    fun setTransactionAmount(transactionAmount: Double): TransactionDetailBuilder {
        this.transactionAmount = transactionAmount
        return this
    }

    fun setUserForm(userForm: String): TransactionDetailBuilder {
        this.userForm = userForm
        return this
    }

    fun setUserTo(userTo: String): TransactionDetailBuilder {
        this.userTo = userTo
        return this
    }

    fun setInOut(inOut: Int): TransactionDetailBuilder {
        this.inOut = inOut
        return this
    }

    fun setDesc(desc: String): TransactionDetailBuilder {
        this.desc = desc
        return this
    }

    /**
     * Location's coordinates are non-null Doubles, so the -1.0 fallback applies only when location
     * itself is null.
     */
    fun setLocation(location: Location?): TransactionDetailBuilder {
        this.latitude = location?.latitude ?: INVALIDATE_DOUBLE
        this.longitude = location?.longitude ?: INVALIDATE_DOUBLE
        return this
    }


    /**
     * Each coordinate falls back on its own: latitude 30.5 with a null longitude gives latitude
     * 30.5 and longitude -1.0.
     */
    fun setLocation(location: LocationBean?): TransactionDetailBuilder {
        this.latitude = location?.latitude ?: INVALIDATE_DOUBLE
        this.longitude = location?.longitude ?: INVALIDATE_DOUBLE
        return this
    }


    fun build(): SdTransactionDetail {
        // The stamped time stays on the builder, so a second build() without reset() or
        // setNoteTime reuses the first build's time.
        if (noteTime == INVALIDATE_LONG) noteTime = Date().time
        // Arguments are positional and must follow SdTransactionDetail's constructor order;
        // longitude comes before latitude here, and each call gets a fresh id.
        return SdTransactionDetail(
                null,
                createTransactionId(),
                classId,
                classTypeId,
                transactionTime,
                noteTime,
                transactionAmount,
                userForm,
                userTo,
                inOut,
                channelId,
                state,
                longitude,
                latitude,
                "", // billBookId: "" means no bill book
                desc)
    }


}
