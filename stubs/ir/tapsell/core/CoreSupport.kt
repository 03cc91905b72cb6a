// Stand-ins for small Tapsell SDK core types missing from the copy: DeferredAction,
// TapsellUnhandledException, RepeatingTaskRunnable (runs one step of a RepeatingTask) and
// TapsellJsonAdapterFactory (Kotlin classes through the SDK's added adapters, generated adapters or
// moshi-kotlin's reflective ones).
package ir.tapsell.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ir.tapsell.core.internal.TapsellException
import java.lang.reflect.Type

typealias DeferredAction = (String) -> Unit

class TapsellUnhandledException(cause: Throwable) : TapsellException("Unhandled exception: ${cause.message}", cause)

class RepeatingTaskRunnable(private val task: RepeatingTask, private val taskId: String) : Runnable, () -> Unit {
    override fun run() = RepeatingTask.reschedule(task, taskId)
    override fun invoke() = run()
}

/**
 * A Kotlin class gets the adapter of a factory added after this one (TapsellMoshi.enhance) or the
 * generated adapter it names, else moshi-kotlin's reflective one.
 */
class TapsellJsonAdapterFactory : JsonAdapter.Factory {
    private val kotlinAdapters = KotlinJsonAdapterFactory()
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (!Types.getRawType(type).isAnnotationPresent(Metadata::class.java)) return null
        val later = try {
            moshi.nextAdapter<Any>(this, type, annotations)
        } catch (e: RuntimeException) {
            null // Moshi's own class adapter refuses Kotlin classes; a missing generated adapter
        }
        return later ?: kotlinAdapters.create(type, annotations, moshi)
    }
}
