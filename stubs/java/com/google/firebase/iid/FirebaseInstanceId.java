// Stand-in for FirebaseInstanceId (com.google.firebase:firebase-iid). The served library needs a
// FirebaseApp set up from a google-services configuration and Play services on the device, and it
// pulls androidx AARs that clash with the support library 25.3.1 this app is built on, so it cannot
// run here. Without a token from Firebase, getToken() answers null, as Firebase itself does before
// it has one.
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId sInstance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return sInstance;
    }

    public String getToken() {
        return null;
    }
}
