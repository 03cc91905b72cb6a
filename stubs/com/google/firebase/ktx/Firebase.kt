// Stands in for firebase-common-ktx's `Firebase` object (not served here): the receiver of the
// Firebase extension properties such as `Firebase.messaging`.
package com.google.firebase.ktx

object Firebase
