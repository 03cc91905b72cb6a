// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging, which no
// registry here serves. It holds only the token call model/DataClass.java makes: the registration
// token is a random id generated once per process and kept in memory, handed out as a completed
// Task whose listeners run on the main thread. subscribeToTopic (Firebase.messaging in the splash)
// succeeds at once; no message is ever sent to a topic here, so the topics are not kept.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /**
     * Differs on each process start; the real token persists across launches until it is rotated
     * or deleted.
     */
    private final String token = UUID.randomUUID().toString().replace("-", "");

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }
}
