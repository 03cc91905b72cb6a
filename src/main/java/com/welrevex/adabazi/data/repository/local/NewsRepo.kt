/*
 * Gives RxJava access to the news table: the count and the full list as Flowables, and bulk delete
 * and bulk insert as Completables, each doing its database work on the io scheduler and emitting
 * on the main thread.
 */
package com.welrevex.adabazi.data.repository.local

import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.NewsDB
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewsRepo(
    private val contentDatabase: ContentDatabase
) {
    fun getTotalCount() : Flowable<Int>{
        return contentDatabase.news.getTotalCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAllNews(): Flowable<List<NewsDB>> {
        return contentDatabase.news
            .getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * deleteNewsList and insertNewsList are separate Completables, so a caller replacing the list
     * must chain them, for example deleteNewsList().andThen(insertNewsList(list)), to keep the
     * delete ahead of the insert.
     */
    fun deleteNewsList(): Completable {
        return Completable.fromAction {
            contentDatabase.news.deleteList()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun insertNewsList(newsList: List<NewsDB>): Completable {
        return Completable.fromAction {
            contentDatabase.news.insertList(newsList)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
