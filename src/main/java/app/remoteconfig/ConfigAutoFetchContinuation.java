/*
 * Continues a Firebase Remote Config auto-fetch using two captured tasks, a fetch and an
 * activated-config read. A failure in either becomes a failed task. Otherwise the fetch response
 * is compared against targetVersion; if the check does not pass, remainingAttempts and
 * targetVersion are handed back to the ConfigAutoFetch and the task completes with null. If it
 * passes, the fetched container is compared key by key with the active one. Every changed key is
 * gathered into one ConfigUpdate, which is sent to each listener held by the ConfigAutoFetch.
 * Every path that does not fail yields a null result, so changes reach callers only through the
 * listeners.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.internal.ConfigAutoFetch;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigAutoFetchContinuation implements Continuation {

    public final ConfigAutoFetch autoFetch;
    public final Task fetchTask;
    public final Task activatedConfigTask;
    /**
     * Compared against the fetched container's f field. Responses that fall short are passed back
     * to autoFetch along with remainingAttempts.
     */
    public final long targetVersion;
    public final int remainingAttempts;

    public ConfigAutoFetchContinuation(ConfigAutoFetch autoFetch, Task fetchTask, Task activatedConfigTask, long targetVersion, int remainingAttempts) {
        this.autoFetch = autoFetch;
        this.fetchTask = fetchTask;
        this.activatedConfigTask = activatedConfigTask;
        this.targetVersion = targetVersion;
        this.remainingAttempts = remainingAttempts;
    }

    /**
     * The task argument is never read; only the two captured tasks are examined. If fetchTask has
     * not completed, isSuccessful is false and the result is a failed task.
     */
    public final Object then(Task task) throws JSONException {
        boolean z;
        ConfigAutoFetch autoFetch = this.autoFetch;
        Task task2 = this.fetchTask;
        Task task3 = this.activatedConfigTask;
        long j = this.targetVersion;
        int i = this.remainingAttempts;
        // The fetch is checked first, so when both tasks failed, only the fetch exception is
        // reported.
        if (!task2.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to auto-fetch config update.", task2.getException()));
        }
        if (!task3.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to get activated config for auto-fetch", task3.getException()));
        }
        ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) task2.getResult();
        ConfigContainer configContainer = (ConfigContainer) task3.getResult();
        ConfigContainer configContainer2 = fetchResponse.b;
        // With a fetched container, the check passes when its f is at least targetVersion. For
        // example, 12 against a target of 12 passes and 11 fails. Without a container, it passes
        // only when the response's a equals 1.
        if (configContainer2 != null) {
            z = configContainer2.f >= j;
        } else {
            z = fetchResponse.a == 1;
        }
        if (!z) {
            autoFetch.a(i, j);
            return Tasks.forResult(null);
        }
        ConfigContainer configContainer3 = fetchResponse.b;
        // A passing response that carries no container has nothing to compare, so no listener is
        // notified.
        if (configContainer3 == null) {
            return Tasks.forResult(null);
        }
        // A null activated config is replaced by ConfigContainer.c().a(), so the comparison still
        // has an active side to read.
        if (configContainer == null) {
            configContainer2 = ConfigContainer.c().a();
        } else {
            configContainer2 = configContainer;
        }
        JSONObject jSONObject = configContainer2.e;
        JSONObject jSONObject2 = configContainer3.a;
        JSONObject jSONObject3 = configContainer3.b;
        JSONObject jSONObject4 = configContainer3.e;
        // A copy of the fetched b object, rebuilt from the JSON text of a. Keys found unchanged in
        // the loop below are removed from it.
        JSONObject jSONObject5 = ConfigContainer.a(new JSONObject(jSONObject2.toString())).b;
        HashMap activeMap = configContainer2.b();
        HashMap fetchedMap = configContainer3.b();
        HashSet hashSet = new HashSet();
        JSONObject jSONObject6 = configContainer2.b;
        // Collect keys that differ between the active and the fetched config.
        Iterator<String> keys = jSONObject6.keys();
        // An active key is added when it is missing from the fetched b or its value differs. It is
        // also added when its entry in the e objects or the b() maps exists on only one side or
        // differs. Only a key that passes every test is dropped from the copy.
        while (keys.hasNext()) {
            String next = keys.next();
            if (!jSONObject3.has(next)) {
                hashSet.add(next);
            } else if (!jSONObject6.get(next).equals(jSONObject3.get(next))) {
                hashSet.add(next);
            } else if ((jSONObject.has(next) && !jSONObject4.has(next)) || (!jSONObject.has(next) && jSONObject4.has(next))) {
                hashSet.add(next);
            } else if (jSONObject.has(next) && jSONObject4.has(next) && !jSONObject.getJSONObject(next).toString().equals(jSONObject4.getJSONObject(next).toString())) {
                hashSet.add(next);
            } else if (activeMap.containsKey(next) != fetchedMap.containsKey(next)) {
                hashSet.add(next);
            } else if (!activeMap.containsKey(next) || !fetchedMap.containsKey(next) || ((Map) activeMap.get(next)).equals(fetchedMap.get(next))) {
                jSONObject5.remove(next);
            } else {
                hashSet.add(next);
            }
        }
        // Keys only present in the fetched config are new.
        Iterator<String> keys2 = jSONObject5.keys();
        while (keys2.hasNext()) {
            hashSet.add(keys2.next());
        }
        // With no changed keys, no ConfigUpdate is built and no listener is called.
        if (hashSet.isEmpty()) {
            return Tasks.forResult(null);
        }
        ConfigUpdate configUpdate = ConfigUpdate.a(hashSet);
        // The listeners in autoFetch.a are walked while holding the autoFetch lock. A listener
        // that throws stops the rest and fails this continuation.
        synchronized (autoFetch) {
            Iterator it = autoFetch.a.iterator();
            while (it.hasNext()) {
                ((ConfigUpdateListener) it.next()).a(configUpdate);
            }
        }
        return Tasks.forResult(null);
    }
}
