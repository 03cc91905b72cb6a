/*
 * Gives RxJava access to the category table of the content database. Each query or write is
 * subscribed on the IO scheduler and its results arrive on the Android main thread. Writes are
 * wrapped in Completable.fromAction, so the database call runs only when the caller subscribes,
 * and again on each new subscription.
 */
package com.welrevex.adabazi.data.repository.local

import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.CategoryDB
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CategoryRepo(
    private val contentDatabase: ContentDatabase
) {

    fun getAllCategory(): Flowable<List<CategoryDB>> {
        return contentDatabase.category.getAll().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCategory(id: Int): Flowable<CategoryDB> {
        return contentDatabase.category.getCategory(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns a whole CategoryDB record, like getCategory, but through the access object's
     * separate getCategoryName query for the same id.
     */
    fun getCategoryName(id: Int): Flowable<CategoryDB> {
        return contentDatabase.category.getCategoryName(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Nothing here links this to insertCategoryList, so replacing the list means chaining the two
     * Completables in order.
     */
    fun deleteCategoryList(): Completable {
        return Completable.fromAction {
            contentDatabase.category.deleteList()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun insertCategoryList(categoryList: List<CategoryDB>): Completable {
        return Completable.fromAction {
            contentDatabase.category.insertList(categoryList)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
