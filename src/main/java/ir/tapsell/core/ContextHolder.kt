/*
 * Wraps an Android Context so it can be handed around as one object.
 */
package ir.tapsell.core

import android.content.Context

class ContextHolder(val context: Context)
