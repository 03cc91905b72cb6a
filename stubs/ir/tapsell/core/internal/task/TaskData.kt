// Stand-in for the Tapsell SDK's ir.tapsell.core.internal.task.taskDataOf (missing from the copy): a
// task's input data made from pairs, as WorkManager's Data holds them.
package ir.tapsell.core.internal.task

import androidx.work.Data

fun taskDataOf(vararg pairs: Pair<String, Any?>): Data = Data.Builder().putAll(pairs.toMap()).build()
