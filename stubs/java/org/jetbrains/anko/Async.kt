// Stands in for Anko's async helpers (org.jetbrains.anko: doAsync, uiThread), which no registry serves:
// only the two calls the app makes, written from its callers.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * What a [doAsync] block runs in: it holds its receiver weakly, so [uiThread] can tell whether the
 * receiver is still there.
 */
class AnkoAsyncContext<T>(internal val weakRef: WeakReference<T>)

internal object BackgroundExecutor {
    private val count = AtomicInteger()

    // A growing pool: a block may wait on work that another block does, so a fixed pool could run out.
    // Daemon threads, so pending work never keeps the process alive.
    val executor: ExecutorService = Executors.newCachedThreadPool(ThreadFactory { runnable ->
        Thread(runnable, "anko-async-${count.incrementAndGet()}").apply { isDaemon = true }
    })
}

/**
 * Runs [task] off the main thread. An exception thrown by the task is printed and goes no further.
 */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return BackgroundExecutor.executor.submit<Unit> {
        try {
            context.task()
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }
}

/**
 * Runs [f] with the receiver on the main thread: at once when called there, else posted to the main
 * looper. Nothing runs once the receiver has been collected; a finishing or destroyed activity, or a
 * fragment no longer added, still gets its block. Returns false when the receiver was already gone at
 * the call.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val receiver = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(receiver)
    } else {
        Handler(Looper.getMainLooper()).post {
            weakRef.get()?.let(f)
        }
    }
    return true
}
