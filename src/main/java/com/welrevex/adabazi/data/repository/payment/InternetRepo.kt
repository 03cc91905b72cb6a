/*
 * Wraps the database's internet table in RxJava types that do the work on the IO scheduler and
 * deliver results on the Android main thread. Replacing the stored list needs the caller to chain
 * the delete before the insert.
 */
package com.welrevex.adabazi.data.repository.payment

import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.payment.InternetDB

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InternetRepo(private val contentDatabase: ContentDatabase) {

    fun getAllList(): Flowable<List<InternetDB>> {
        // Every list emitted by getAll arrives on the main thread, so subscribers can update views
        // directly.
        return contentDatabase.internet.getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    fun deleteInternetList(): Completable {
        // fromAction delays the delete until subscription, so a Completable that is never
        // subscribed never touches the database.
        return Completable.fromAction {
            contentDatabase.internet.deleteList()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun insertInternetList(internetList: List<InternetDB>): Completable {
        return Completable.fromAction {
            contentDatabase.internet.insertList(internetList)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

}
