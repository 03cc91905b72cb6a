/*
 * Exposes the omen table through RxJava: total and visible counts, a single item, bulk insert and
 * two visibility writes. Reads are Flowables subscribed on the io scheduler and observed on the
 * main thread. Writes are lazy Completables that touch the database only once subscribed, with any
 * failure delivered to onError on the main thread.
 */
package com.welrevex.adabazi.data.repository.local

import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.OmenDB
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OmenRepo(
    private val contentDatabase: ContentDatabase
) {
    fun getTotalCount() : Flowable<Int> {
        return contentDatabase.omen.getTotalCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun insertOmenList(omenList: List<OmenDB>) : Completable {
        return Completable.fromAction {
            contentDatabase.omen.insertOmen(omenList)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCountItemVisible(): Flowable<Int> {
        return contentDatabase.omen.getCountItem()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getContent(): Flowable<OmenDB> {
        return contentDatabase.omen.getItem()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Takes no argument, so which rows change is decided entirely inside the DAO's
     * updateVisibility; setVisibility below instead passes the given OmenDB.
     */
    fun updateVisibility(): Completable {
        return Completable.fromAction {
            contentDatabase.omen.updateVisibility()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setVisibility(omenDB: OmenDB): Completable{
        return Completable.fromAction {
            contentDatabase.omen.setVisibility(omenDB)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
