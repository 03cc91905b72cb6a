package com.google.firebase.iid;

/**
 * Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), which no registry here
 * serves: only the members the app calls. There is no Firebase server, so no token is ever
 * issued and getToken() answers null, as the real one does before a token exists.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
