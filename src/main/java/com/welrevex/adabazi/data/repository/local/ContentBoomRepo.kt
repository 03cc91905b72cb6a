/*
 * Exposes the boom content table through RxJava streams that query on the IO scheduler and emit on
 * the Android main thread. Unlike the adabazi repository, its reads and counts take no category or
 * score filters. Records returned by getContent have their content field decrypted with the
 * injected Crypt. Inserts and visibility updates are deferred Completables that touch the database
 * only when subscribed.
 */
package com.welrevex.adabazi.data.repository.local

import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.ContentBoomDB
import com.welrevex.adabazi.utils.Crypt
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ContentBoomRepo(
    private val contentDatabase: ContentDatabase,
    private val crypt: Crypt
) {

    fun getAllContent(): Flowable<List<ContentBoomDB>> {
        return contentDatabase.boomContent.getAll().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTotalCount(): Flowable<Int> {
        return contentDatabase.boomContent.getTotalCount().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCountContent(): Flowable<Int> {
        return contentDatabase.boomContent.getCountItem().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getContent(): Flowable<ContentBoomDB> {
        return contentDatabase.boomContent.getItem().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.content = crypt.decrypt(it.content)
                return@map it
            }
    }


    fun insertContentList(contentList: List<ContentBoomDB>): Completable {
        return Completable.fromAction {
            contentDatabase.boomContent.insertList(contentList)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Stores the record's visibility flag as 1 or 0 on the row whose id matches, converting id
     * with toInt().
     */
    fun setVisibility(contentBoomDB: ContentBoomDB): Completable {
        return Completable.fromAction {
            contentDatabase.boomContent.updateVisibilityById(
                contentBoomDB.id.toInt(),
                if (contentBoomDB.visibility) 1 else 0
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Takes no arguments, so the update query alone decides which rows change and to what value.
     */
    fun updateVisibility(): Completable {
        return Completable.fromAction {
            contentDatabase.boomContent.updateVisibility()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
