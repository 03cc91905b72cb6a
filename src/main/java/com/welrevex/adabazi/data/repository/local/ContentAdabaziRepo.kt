/*
 * Reads and updates the adabazi content table through RxJava streams that run on the IO scheduler
 * and emit on the Android main thread. Queries that return content records pass each record
 * through the injected Crypt, which replaces the stored content field with its decrypted form
 * before the caller sees it. Count queries return plain integers and skip that step. Visibility
 * writes convert the entity's Boolean flag to 1 or 0 and address rows by id. Every write is a
 * deferred Completable that only runs when subscribed.
 */
package com.welrevex.adabazi.data.repository.local

import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.ContentAdabaziDB
import com.welrevex.adabazi.utils.Crypt
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ContentAdabaziRepo(
    private val contentDatabase: ContentDatabase,
    private val crypt: Crypt
) {

    fun getAllContent(): Flowable<List<ContentAdabaziDB>> {
        return contentDatabase.adabaziContent.getAll().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTotalCount(): Flowable<Int> {
        return contentDatabase.adabaziContent.getTotalCount().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    fun getCountContent(categoryID: Int, score: Int): Flowable<Int> {
        return contentDatabase.adabaziContent.getCountItem(categoryID, score)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getContent(categoryID: Int, score: Int): Flowable<ContentAdabaziDB> {
        return contentDatabase.adabaziContent.getItem(categoryID, score)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.content = crypt.decrypt(it.content)
                return@map it
            }
    }

    fun getCountRandomContent(score: Int): Flowable<Int> {
        return contentDatabase.adabaziContent.getCountRandomItem(score)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getRandomContent(score: Int): Flowable<ContentAdabaziDB> {
        return contentDatabase.adabaziContent.getRandomItem(score)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.content = crypt.decrypt(it.content)
                return@map it
            }
    }

    /**
     * Takes a score argument; the overload without arguments below reads a different access-object
     * query.
     */
    fun getSpeedContent(score: Int): Flowable<List<ContentAdabaziDB>> {
        return contentDatabase.adabaziContent.getSpeedItems(score)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { list ->
                list.forEach {
                    it.content = crypt.decrypt(it.content)
                }
                list
            }
    }

    fun getCountSpeedContent(): Flowable<Int> {
        return contentDatabase.adabaziContent.getCountSpeedInfinity()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSpeedContent(): Flowable<List<ContentAdabaziDB>> {
        return contentDatabase.adabaziContent.getSpeedInfinity()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { list ->
                list.forEach {
                    it.content = crypt.decrypt(it.content)
                }
                list
            }
    }

    /**
     * Writes the entity's current flag to the row with its id, storing true as 1 and false as 0,
     * with the id converted by toInt() for the update call.
     */
    fun setVisibility(contentAdabaziDB: ContentAdabaziDB): Completable {
        return Completable.fromAction {
            contentDatabase.adabaziContent.updateVisibilityById(
                contentAdabaziDB.id.toInt(),
                if (contentAdabaziDB.visibility) 1 else 0
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs one update per element inside a single action, in list order on the IO thread; an empty
     * list completes without touching the database. Nothing here wraps the updates in one
     * transaction, so an exception midway leaves earlier rows changed and reaches the subscriber
     * as onError.
     */
    fun setVisibility(listData: List<ContentAdabaziDB>): Completable {
        return Completable.fromAction {
            listData.forEach {
                contentDatabase.adabaziContent.updateVisibilityById(
                    it.id.toInt(),
                    if (it.visibility) 1 else 0
                )
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun insertContentList(contentList: List<ContentAdabaziDB>): Completable {
        return Completable.fromAction {
            contentDatabase.adabaziContent.insertList(contentList)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Hands the whole list of category ids to a single update query; the value written is decided
     * by that query, not here.
     */
    fun updateVisibility(categoryID: List<Int>): Completable {
        return Completable.fromAction {
            contentDatabase.adabaziContent.updateVisibility(categoryID)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
