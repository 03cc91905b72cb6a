/*
 * Wraps the history accessors of ContentDatabase in RxJava types so callers can read and change
 * history rows without blocking the UI thread. Each method runs its database work on the io
 * scheduler and delivers results on the Android main thread. Writes are lazy Completables: the
 * database call runs only when the returned Completable is subscribed, and an exception thrown
 * there reaches the subscriber's onError instead of the caller.
 */
package com.welrevex.adabazi.data.repository.local

import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.HistoryDB
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HistoryRepo(
    private val contentDatabase: ContentDatabase
) {
    fun getAllHistory(): Flowable<List<HistoryDB>> {
        return contentDatabase.history.getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLastHistory(): Flowable<HistoryDB> {
        return contentDatabase.history.getLastItem()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getHistory(id: Long): Flowable<HistoryDB> {
        return contentDatabase.history.getHistory(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateState(id: Long, state: Boolean): Completable {
        // fromAction defers the update until subscription, so calling updateState without
        // subscribing changes nothing.
        return Completable.fromAction {
            contentDatabase.history.updateState(id, state)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun insertHistory(history: HistoryDB): Completable {
        return Completable.fromAction {
            contentDatabase.history.insertHistory(history)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteHistory(history: HistoryDB): Completable {
        return Completable.fromAction {
            contentDatabase.history.deleteItem(history)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
