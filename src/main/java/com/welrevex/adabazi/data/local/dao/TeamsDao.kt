/*
 * Stores teams linked to a history row through historyID and updates their progress fields in
 * place. updatePAC sets isChecked and correctCondition together, while the two-argument update
 * sets isFinish alone.
 */
package com.welrevex.adabazi.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.welrevex.adabazi.data.local.model.TeamsDB

import io.reactivex.Flowable

@Dao
interface TeamsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(teamsList: List<TeamsDB>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(teamsDB: TeamsDB)

    /**
     * Both columns change in one statement, so observers never see one column updated without the
     * other.
     */
    @Query("UPDATE teams_table set isChecked = :isChecked , correctCondition = :correctCondition where id = :id")
    fun updatePAC(id:Long,isChecked:Boolean,correctCondition:Int)

    @Query("UPDATE teams_table set isFinish = :isFinish where id = :id")
    fun update(id:Long,isFinish:Int)

    @Query("SELECT * FROM teams_table where id=:id")
    fun getTeam(id: Long): Flowable<TeamsDB>

    /**
     * Sorted by isFinish descending, so teams with the highest isFinish value come first, and ties
     * have no defined order.
     */
    @Query("SELECT * FROM teams_table where historyID=:historyID order by isFinish DESC")
    fun getTeams(historyID: Long): Flowable<List<TeamsDB>>
}
