// Stand-in for the Tapsell SDK's relays, ir.tapsell.core.utils.common.rx.{BehaviorRelay,
// PublishRelay, BehaviorSubject, justDo} (missing from the copy), on RxJava 2 subjects:
// accept() delivers to every subscriber and debounce(Time) passes on the last of a burst (a behavior one also hands its last value to a new one);
// justDo subscribes so that a failing handler is reported and the subscription stays.
package ir.tapsell.core.utils.common.rx

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.Subject
import ir.tapsell.core.LogTag
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.utils.common.Time
import java.util.concurrent.TimeUnit

abstract class Relay<T : Any> internal constructor(private val subject: Subject<T>) : Observable<T>() {
    fun accept(value: T) = subject.onNext(value)

    /** Passes a value on once [time] has gone by without a newer one. */
    fun debounce(time: Time): Observable<T> = debounce(time.toMillis(), TimeUnit.MILLISECONDS)
    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)
}

class BehaviorRelay<T : Any> : Relay<T>(io.reactivex.subjects.BehaviorSubject.create<T>().toSerialized())

class PublishRelay<T : Any> : Relay<T>(io.reactivex.subjects.PublishSubject.create<T>().toSerialized())

typealias BehaviorSubject<T> = BehaviorRelay<T>

fun <T : Any> Observable<T>.justDo(
    onError: (Throwable) -> Unit = { Tlog.error(LogTag.T_UTILS, "Unhandled error in a relay subscriber", it) },
    todo: (T) -> Unit
) = subscribe { value ->
    try {
        todo(value)
    } catch (t: Throwable) {
        onError(t)
    }
}

fun <T : Any> Observable<T>.justDo(onNext: (T) -> Unit) = justDo(todo = onNext)

@JvmName("justDoOn")
fun <T : Any> justDo(observable: Observable<T>, onNext: (T) -> Unit) = observable.justDo(todo = onNext)
