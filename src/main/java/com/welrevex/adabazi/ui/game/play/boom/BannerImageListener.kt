package com.welrevex.adabazi.ui.game.play.boom

/** The Boom round's banner logs its load as the Adabazi round's does. */
typealias BannerImageListener = com.welrevex.adabazi.ui.game.play.adabazi.BannerListener
