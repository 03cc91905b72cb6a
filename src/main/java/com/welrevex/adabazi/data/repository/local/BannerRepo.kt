/*
 * Wraps the banner table of the content database in RxJava streams that do the database work on
 * the IO scheduler and deliver results on the Android main thread. Reads come straight from the
 * banner access object.
 */
package com.welrevex.adabazi.data.repository.local

import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.BannerDB
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BannerRepo(
    private val contentDatabase: ContentDatabase
) {


    fun getAllBanner(): Flowable<List<BannerDB>> {
        return contentDatabase.banner.getAll().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    fun deleteBannerList(): Completable {
        // fromAction defers the delete until subscription, so calling this method without
        // subscribing changes nothing.
        return Completable.fromAction {
            contentDatabase.banner.deleteList()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun insertBannerList(bannerList: List<BannerDB>): Completable {
        return Completable.fromAction {
            contentDatabase.banner.insertList(bannerList)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
