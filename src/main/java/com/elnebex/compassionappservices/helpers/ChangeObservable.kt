/*
 * Property delegates that run a callback before and after each assignment; the callbacks never see
 * the old or new value, and every change is accepted, even one that sets the same value again.
 */
package com.elnebex.compassionappservices.helpers

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * The callbacks are optional and are skipped when null; beforeChange returning true is what lets
 * afterChange run.
 */
class ChangeObservable<T, TWillSet : () -> Unit, TDidSet : () -> Unit>(
    private val initialValue: T,
    private val willSet: TWillSet?,
    private val didSet: TDidSet?
) : ObservableProperty<T>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        didSet?.invoke()
    }

    override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
        willSet?.invoke()
        return true
    }
}


/**
 * Same behaviour as ChangeObservable with no-op defaults instead of nulls, used as var x by
 * observing(0, didSet = { ... }).
 */
fun <T> observing(
    initialValue: T,
    willSet: () -> Unit = { },
    didSet: () -> Unit = { }
): ObservableProperty<T> =
    object : ObservableProperty<T>(initialValue) {
        override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
            willSet()
            return true
        }

        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            didSet()
        }
    }
