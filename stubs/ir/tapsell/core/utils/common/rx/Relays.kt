// Stand-in for the Tapsell SDK's relays, ir.tapsell.core.utils.common.rx.{BehaviorRelay,
// PublishRelay, justDo, debounce} (missing from the copy), on RxJava 2 subjects: accept() delivers to
// every subscriber; justDo subscribes so that a failing handler is reported and the subscription stays.
package ir.tapsell.core.utils.common.rx

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import ir.tapsell.core.LogTag
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.utils.common.Time
import java.util.concurrent.TimeUnit

abstract class Relay<T : Any> internal constructor(private val subject: Subject<T>) : Observable<T>() {
    fun accept(value: T) = subject.onNext(value)
    fun debounce(time: Time): Observable<T> = debounce(time.toMillis(), TimeUnit.MILLISECONDS)
    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)
}

class BehaviorRelay<T : Any> : Relay<T>(BehaviorSubject.create<T>().toSerialized())

class PublishRelay<T : Any> : Relay<T>(PublishSubject.create<T>().toSerialized())

/** The handler is given as todo (or a trailing lambda) or as onNext. */
fun <T : Any> Observable<T>.justDo(
    onError: (Throwable) -> Unit = { Tlog.error(LogTag.T_UTILS, "Unhandled error in a relay subscriber", it) },
    onNext: ((T) -> Unit)? = null,
    todo: ((T) -> Unit)? = null
) = subscribe { value ->
    try {
        (onNext ?: todo)?.invoke(value)
    } catch (t: Throwable) {
        onError(t)
    }
}

fun <T : Any> justDo(relay: Observable<T>, onNext: (T) -> Unit) = relay.justDo(onNext = onNext)
