package com.elnebex.compassionappservices

import android.content.Context
import com.elnebex.compassion.StandIn
import com.elnebex.compassionappservices.helpers.DBHelper
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.concurrent.thread

/** Test-side helpers for calling the service layer as the app does. */
object ServiceCalls {
    /** Starts [call] with a completion and waits (running the main looper) for its first answer. */
    fun <T : Any> await(call: ((T) -> Unit) -> Unit): T {
        val answers = ConcurrentLinkedQueue<T>()
        call { answers.add(it) }
        StandIn.waitUntil { answers.isNotEmpty() }
        return answers.peek()
    }

    /** Runs [block] off the main thread (Room refuses the main thread) and returns its result. */
    fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    /** Empties the service cache, which the JVM keeps from one test to the next. */
    fun emptyCache(context: Context) = offMain { DBHelper.getInstance(context)!!.clearAllTables() }
}
