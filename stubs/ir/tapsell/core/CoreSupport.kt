// Stand-ins for small Tapsell SDK core types missing from the copy: DeferredAction,
// TapsellUnhandledException, RepeatingTaskRunnable (runs one step of a RepeatingTask) and
// TapsellJsonAdapterFactory (Kotlin classes through moshi-kotlin's reflective adapters).
package ir.tapsell.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ir.tapsell.core.internal.TapsellException
import java.lang.reflect.Type

typealias DeferredAction = (String) -> Unit

class TapsellUnhandledException(cause: Throwable) : TapsellException("Unhandled exception: ${cause.message}", cause)

class RepeatingTaskRunnable(private val task: RepeatingTask, private val taskId: String) : Runnable, () -> Unit {
    override fun run() = RepeatingTask.reschedule(task, taskId)
    override fun invoke() = run()
}

class TapsellJsonAdapterFactory : JsonAdapter.Factory {
    private val kotlinAdapters = KotlinJsonAdapterFactory()
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? =
        kotlinAdapters.create(type, annotations, moshi)
}
