// Stand-in for firebase-crashlytics-ktx (which no registry here serves): the Kotlin extension
// Firebase.crashlytics, answering the served firebase-crashlytics' own FirebaseCrashlytics instance.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

/** The FirebaseCrashlytics instance of the default FirebaseApp. */
val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
