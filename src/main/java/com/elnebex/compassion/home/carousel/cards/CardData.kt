package com.elnebex.compassion.home.carousel.cards

import android.content.Context
import android.os.Parcelable
import android.view.View
import java.io.Serializable

/*
Data for home carousel cards
 */
interface CardData: Serializable, Parcelable {

    // kind of card
    val type : CardType

    // layout resource of the card
    val layout: Int

    // populates the view
    fun populateView(context: Context, view: View)

    // what to do on press
    fun onPress(context: Context, view: View, index: Int, source: String?)

}
