/*
 * Gives RxJava access to team rows, either one row by id or every team linked to a history id,
 * plus bulk insert and three kinds of update. Reads are Flowables run on the io scheduler and
 * observed on the main thread. Each write is a Completable whose DAO call happens only on
 * subscription, on the io scheduler, with completion or error reported on the main thread.
 */
package com.welrevex.adabazi.data.repository.local

import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.TeamsDB
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TeamsRepo(
    private val contentDatabase: ContentDatabase
) {
    fun getTeam(id: Long): Flowable<TeamsDB> {
        return contentDatabase.teams.getTeam(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTeams(historyID: Long): Flowable<List<TeamsDB>> {
        return contentDatabase.teams.getTeams(historyID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun insertTeamsList(teamList: List<TeamsDB>): Completable {
        return Completable.fromAction {
            contentDatabase.teams.insertList(teamList)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * p and c are passed unchanged to the DAO's updatePAC for the row with this id.
     */
    fun updatePAC(id: Long, p: Boolean, c: Int): Completable {
        return Completable.fromAction {
            contentDatabase.teams.updatePAC(id, p, c)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateTeam(teams: TeamsDB): Completable {
        return Completable.fromAction {
            contentDatabase.teams.update(teams)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Calls the DAO's two-argument update overload, not the overload taking a whole TeamsDB that
     * updateTeam uses.
     */
    fun updateScore(id: Long, score: Int): Completable {
        return Completable.fromAction {
            contentDatabase.teams.update(id, score)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
