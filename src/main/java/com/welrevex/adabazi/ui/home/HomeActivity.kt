package com.welrevex.adabazi.ui.home

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.welrevex.adabazi.R
import com.welrevex.adabazi.databinding.DialogDonateBinding

fun showDonateDialog(
    context: Context,
    donateTitle: String,
    donateDes: String,
    donateLink: String,
) {
    val dialog = Dialog(context, R.style.CustomDialog)
    val dialogBinding = DialogDonateBinding.inflate(LayoutInflater.from(context))
    dialog.setContentView(dialogBinding.root)

    val window = dialog.window!!
    // Dialog width is 80% of the screen width, e.g. 1080 px gives 864 px.
    val width = (context.resources.displayMetrics.widthPixels * 0.80).toInt()
    val height = ViewGroup.LayoutParams.WRAP_CONTENT

    window.run {
        setLayout(width, height)
    }

    val btnDonateNow = dialog.findViewById<TextView>(R.id.btnDonateNow)
    val btnDonateLater = dialog.findViewById<TextView>(R.id.btnDonateLater)
    val tvDonateTitleCard = dialog.findViewById<TextView>(R.id.tvDonateTitleCard)
    val tvDonateMessage2 = dialog.findViewById<TextView>(R.id.tvDonateMessage2)

    tvDonateTitleCard.text = donateTitle
    tvDonateMessage2.text = donateDes

    btnDonateNow.setOnClickListener {
        // Dismissed before leaving the app so the dialog isn't left open on return.
        dialog.dismiss()

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(donateLink))
        // Needed when context is not an Activity, since starting an activity from such a context
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    btnDonateLater.setOnClickListener {
        dialog.dismiss()
    }

    dialog.show()
}
