/*
 * Reads and writes song rows through RxJava and uses Crypt to turn the stored text of a single
 * song back into plain text. getContent is the only method that decrypts; the list from
 * getAllContent is emitted as stored. Database work runs on the io scheduler and results arrive on
 * the main thread.
 */
package com.welrevex.adabazi.data.repository.local

import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.SongDB
import com.welrevex.adabazi.utils.Crypt
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SongRepo(
    private val contentDatabase: ContentDatabase,
    private val crypt: Crypt
) {
    fun getAllContent(): Flowable<List<SongDB>> =
        contentDatabase.song
            .getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun getTotalCount(): Flowable<Int> =
        contentDatabase.song
            .getTotalCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun getContent(score: Int): Flowable<SongDB> =
        contentDatabase
            .song
            .getItem(score)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Because these maps come after observeOn, both decrypt calls run on the main
                // thread. They overwrite content and singer on the emitted SongDB in place, so
                // that object holds plain text afterwards.
                it.content = crypt.decrypt(it.content)
                return@map it
            }
            .map {
                it.singer = crypt.decrypt(it.singer)
                return@map it
            }


    fun setVisibility(songDB: SongDB): Completable {
        return Completable.fromAction {
            // Visibility is sent as an integer flag, where true becomes 1 and false becomes 0,
            // together with the id narrowed to Int.
            contentDatabase.song.updateVisibilityById(songDB.id.toInt(), if (songDB.visibility) 1 else 0)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun insertContentList(contentList: List<SongDB>): Completable {
        return Completable.fromAction {
            contentDatabase.song.insertList(contentList)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
