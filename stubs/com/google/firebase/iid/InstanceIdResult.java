/* Stand-in for Firebase Instance ID's result (com.google.firebase:firebase-iid, a Google service not on Maven
 * Central): the instance id and the push token registered for it. */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
