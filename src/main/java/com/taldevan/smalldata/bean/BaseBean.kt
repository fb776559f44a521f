/*
 * Empty abstract supertype that makes every extending bean Java Serializable.
 */
package com.taldevan.smalldata.bean

import java.io.Serializable

abstract class BaseBean : Serializable {
}
