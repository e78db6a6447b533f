/*
 * Routes analytics events from callers to one or all registered IStatSendable providers, using a
 * registry keyed by the STATS_PROVIDER enum. Each public method checks the event name on the
 * caller's thread, then wraps the matching private underscore method in a Runnable and submits it
 * to the shared ExecutorsPoolProvider pool, so registration and sending run off the calling
 * thread. The private methods are synchronized on the single instance, so only one task at a time
 * reads or changes the registry. A null provider means broadcast to every registered provider; a
 * non-null one targets only that provider's slot, and nothing is sent if the slot is empty.
 */
package ru.dratatra.sweetmeet.utils.statistics;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable.STATS_PROVIDER;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;

public class MetricaManager {

    /**
     * Created on the first call to getInstance and returned on every later call.
     */
    private static MetricaManager mInstance;
    /**
     * Private, so getInstance is the only way to obtain a manager and all callers share one
     * registry.
     */
    private MetricaManager() { }
    public static MetricaManager getInstance() {

        if(mInstance == null) {
            mInstance = new MetricaManager();
        }
        return mInstance;
    }

    /**
     * Indexed by STATS_PROVIDER ordinal, so each enum constant holds at most one provider.
     * SparseArray keeps its keys sorted, so broadcasts visit providers in ascending ordinal order.
     * The array is only touched inside the synchronized underscore methods.
     */
    private SparseArray<IStatSendable> mProviders = new SparseArray<>();

    /**
     * Registration is asynchronous: this returns before the provider is stored. A send submitted
     * right afterwards reaches the provider only if the pool runs the add task first.
     */
    public void addProvider(IStatSendable statSendable, IStatSendable.STATS_PROVIDER provider)
    {
        Runnable task = () -> _addProvider(statSendable, provider);
        ExecutorsPoolProvider.getInstance().submit(task);
    }
    /**
     * Removal is asynchronous too, so events already queued may still reach the provider if they
     * run before this task.
     */
    public void removeProvider(IStatSendable.STATS_PROVIDER provider)
    {
        Runnable task = () -> _removeProvider(provider);
        ExecutorsPoolProvider.getInstance().submit(task);
    }
    public void send(String event)
    {
        // Passes an empty data string, which the worker treats as no data and forwards as the
        // single-argument send(event) to each provider.
        send(event, "");
    }
    public void send(String event, String data)
    {
        // A null or empty event name is dropped here on the caller's thread, before any task is
        // queued.
        if(event == null || event.isEmpty()) {
            return;
        }

        // A null provider selects broadcast mode in _send, so every registered provider receives
        // the event.
        Runnable task = () -> _send(null, event, data);
        ExecutorsPoolProvider.getInstance().submit(task);
    }

    public void send(String eventName, String eventData, HashMap<String, String> appParams) {
        Runnable task = () -> _send(null, eventName, eventData);
        ExecutorsPoolProvider.getInstance().submit(task);
    }

    public void send(String event, String key, String data)
    {
        if(event == null || event.isEmpty()) {
            return;
        }

        // Goes to the key/data worker: when key is null or empty each provider gets only the event
        // name, otherwise send(event, key, data).
        Runnable task = () -> _send(null, event, key, data);
        ExecutorsPoolProvider.getInstance().submit(task);
    }
    public void send(String event, String key1, String key2, String data)
    {
        if(event == null || event.isEmpty()) {
            return;
        }

        // In the worker, key1 alone decides the form: a null or empty key1 sends just the event,
        // even if key2 and data are set.
        Runnable task = () -> _send(null, event, key1, key2, data);
        ExecutorsPoolProvider.getInstance().submit(task);
    }
    public void send(String event, Map<String, Object> parameters)
    {
        if(event == null || event.isEmpty()) {
            return;
        }

        // A null or empty parameter map makes the worker fall back to send(event) for every
        // provider.
        Runnable task = () -> _send(null, event, parameters);
        ExecutorsPoolProvider.getInstance().submit(task);
    }
    public void send(String event, String description, Map<String, Object> parameters)
    {
        if(event == null || event.isEmpty()) {
            return;
        }

        // The broadcast branch of this worker uses send(event) or send(event, parameters),
        // depending on whether the map is empty.
        Runnable task = () -> _send(null, event, description, parameters);
        ExecutorsPoolProvider.getInstance().submit(task);
    }

    public void send(IStatSendable.STATS_PROVIDER provider, String event)
    {
        // Passes an empty description, so the targeted provider gets send(event) rather than
        // send(event, data).
        send(provider, event, "");
    }
    public void send(IStatSendable.STATS_PROVIDER provider, String event, String description)
    {
        if(event == null || event.isEmpty()) {
            return;
        }
        // Targeted send: only the provider registered under this enum's ordinal is called, and
        // nothing happens if none is registered.
        Runnable task = () -> _send(provider, event, description);
        ExecutorsPoolProvider.getInstance().submit(task);

    }

    public void send(IStatSendable.STATS_PROVIDER provider, String event, String description, HashMap<String, String> appParams)
    {
        if(event == null || event.isEmpty()) {
            return;
        }
        // Here provider is non-null, so appParams reaches the targeted provider as send(event,
        // description, appParams), but only when description is non-empty.
        Runnable task = () -> _send(provider, event, description, appParams);
        ExecutorsPoolProvider.getInstance().submit(task);
    }
    public void send(IStatSendable.STATS_PROVIDER provider, String event, Map<String, Object> parameters)
    {
        if(event == null || event.isEmpty()) {
            return;
        }
        // Reaches the map worker; with an empty map the provider receives just the event name.
        Runnable task = () -> _send(provider, event, parameters);
        ExecutorsPoolProvider.getInstance().submit(task);
    }

    public void send(IStatSendable.STATS_PROVIDER provider, String event, String description, Map<String, Object> parameters)
    {
        if(event == null || event.isEmpty()) {
            return;
        }
        // For a targeted provider, a null description yields send(event, parameters), while any
        // non-null description, even an empty one, yields the three-argument form.
        Runnable task = () -> _send(provider, event, description, parameters);
        ExecutorsPoolProvider.getInstance().submit(task);
    }
    public void send(IStatSendable.STATS_PROVIDER provider, String event, String description, Map<String, Object> parameters, HashMap<String, String> appParams)
    {
        if(event == null || event.isEmpty()) {
            return;
        }
        // The targeted worker passes description, parameters and appParams together unless
        // description is null.
        Runnable task = () -> _send(provider, event, description, parameters, appParams);
        ExecutorsPoolProvider.getInstance().submit(task);
    }
    public void send(IStatSendable.STATS_PROVIDER provider, String event, String description, Map<String, Object> parameters, String request)
    {
        if(event == null || event.isEmpty()) {
            return;
        }
        // request becomes the trailing argument of the provider's send. The exceptions are the
        // send(event) fallback for an empty map and, for a target, send(event, parameters) when
        // description is null.
        Runnable task = () -> _send(provider, event, description, parameters, request);
        ExecutorsPoolProvider.getInstance().submit(task);
    }

    public void send(IStatSendable.STATS_PROVIDER provider, String event, String description, Map<String, Object> parameters, String request, String category)
    {
        if(event == null || event.isEmpty()) {
            return;
        }
        // Same routing as the request overload, with category appended after request.
        Runnable task = () -> _send(provider, event, description, parameters, request, category);
        ExecutorsPoolProvider.getInstance().submit(task);
    }

    ////////////////////// Implementation of the methods from the runnables //////////////////////////////////

    private synchronized void _addProvider(IStatSendable statSendable, IStatSendable.STATS_PROVIDER provider) {
        // A filled slot keeps its first provider, and a second add for the same enum is ignored
        // rather than replacing it. To swap implementations, removeProvider must run first.
        if(mProviders.get(provider.ordinal()) != null) {
            return;
        }
        mProviders.put(provider.ordinal(), statSendable);
    }

    /**
     * Removing an empty slot does nothing.
     */
    private synchronized void _removeProvider(IStatSendable.STATS_PROVIDER provider) {
        if(mProviders.get(provider.ordinal()) == null) {
            return;
        }
        mProviders.remove(provider.ordinal());
    }

    /**
     * Worker for an event plus an optional data string. Example: with providers at ordinals 0 and
     * 2, size is 2, so valueAt(0) and then valueAt(1) are called, each with send(event) when data
     * is "" and send(event, data) otherwise.
     */
    private synchronized void _send(IStatSendable.STATS_PROVIDER provider, String event, String data) {


        // The broadcast branch returns early, so the lookup below runs only for a non-null
        // provider.
        if(provider == null)
        {
            for(int i=0; i<mProviders.size(); ++i)
            {
                IStatSendable currentProvider = mProviders.valueAt(i);
                if(currentProvider != null) {

                    if(data == null || data.isEmpty()) {
                        currentProvider.send(event);
                    } else {
                        currentProvider.send(event, data);
                    }
                }
            }
            return;
        }

        // get returns null when nothing is registered for this ordinal, and the event is then
        // dropped without any error.
        IStatSendable currentProvider = mProviders.get(provider.ordinal());

        if(currentProvider != null) {

            if(data == null || data.isEmpty()) {
                currentProvider.send(event);
            } else {
                currentProvider.send(event, data);
            }
        }
    }

    /**
     * Same shape as the data worker. appParams reaches only a targeted provider, and only when
     * data is non-empty.
     */
    private synchronized void _send(IStatSendable.STATS_PROVIDER provider, String event, String data, HashMap<String, String> appParams) {

        if(provider == null)
        {
            for(int i=0; i<mProviders.size(); ++i)
            {
                IStatSendable currentProvider = mProviders.valueAt(i);
                if(currentProvider != null) {

                    if(data == null || data.isEmpty()) {
                        currentProvider.send(event);
                    } else {
                        currentProvider.send(event, data);
                    }
                }
            }
            return;
        }

        IStatSendable currentProvider = mProviders.get(provider.ordinal());

        if(currentProvider != null) {

            if(data == null || data.isEmpty()) {
                currentProvider.send(event);
            } else {
                currentProvider.send(event, data, appParams);
            }
        }
    }

    /**
     * key decides between the one- and three-argument provider send; data is passed through
     * unchecked and may be null or empty.
     */
    private synchronized void _send(IStatSendable.STATS_PROVIDER provider, String event, String key, String data) {

        if(provider == null)
        {
            for(int i=0; i<mProviders.size(); ++i)
            {
                IStatSendable currentProvider = mProviders.valueAt(i);
                if(currentProvider != null) {

                    if(key == null || key.isEmpty()) {
                        currentProvider.send(event);
                    } else {
                        currentProvider.send(event, key, data);
                    }
                }
            }
            return;
        }

        IStatSendable currentProvider = mProviders.get(provider.ordinal());

        if(currentProvider != null) {

            if(key == null || key.isEmpty()) {
                currentProvider.send(event);
            } else {
                currentProvider.send(event, key, data);
            }
        }
    }

    /**
     * Only key1 is tested; key2 and data are passed through as given.
     */
    private synchronized void _send(IStatSendable.STATS_PROVIDER provider, String event, String key1, String key2, String data) {

        if(provider == null)
        {
            for(int i=0; i<mProviders.size(); ++i)
            {
                IStatSendable currentProvider = mProviders.valueAt(i);
                if(currentProvider != null) {

                    if(key1 == null || key1.isEmpty()) {
                        currentProvider.send(event);
                    } else {
                        currentProvider.send(event, key1, key2, data);
                    }
                }
            }
            return;
        }

        IStatSendable currentProvider = mProviders.get(provider.ordinal());

        if(currentProvider != null) {

            if(key1 == null || key1.isEmpty()) {
                currentProvider.send(event);
            } else {
                currentProvider.send(event, key1, key2, data);
            }
        }
    }

    /**
     * Example: a map with one entry, "screen" to "main", goes out as send(event, parameters),
     * while an empty or null map sends just the event.
     */
    private synchronized void _send(STATS_PROVIDER provider, String event, Map<String, Object> parameters) {

        if(provider == null)
        {
            for(int i=0; i<mProviders.size(); ++i)
            {
                IStatSendable currentProvider = mProviders.valueAt(i);
                if(currentProvider != null) {

                    if(parameters == null || parameters.isEmpty()) {
                        currentProvider.send(event);
                    } else {
                        currentProvider.send(event, parameters);
                    }
                }
            }
            return;
        }

        IStatSendable currentProvider = mProviders.get(provider.ordinal());

        if(currentProvider != null) {

            if(parameters == null || parameters.isEmpty()) {
                currentProvider.send(event);
            } else {
                currentProvider.send(event, parameters);
            }
        }
    }

    /**
     * The two branches test different things: broadcast checks whether parameters is empty,
     * targeted checks whether description is null. Example: a target with description "" and an
     * empty map receives send(event, "", emptyMap).
     */
    private synchronized void _send(STATS_PROVIDER provider, String event, String description, Map<String, Object> parameters) {

        if(provider == null)
        {
            for(int i=0; i<mProviders.size(); ++i)
            {
                IStatSendable currentProvider = mProviders.valueAt(i);
                if(currentProvider != null) {

                    if(parameters == null || parameters.isEmpty()) {
                        currentProvider.send(event);
                    } else {
                        currentProvider.send(event, parameters);
                    }
                }
            }
            return;
        }

        IStatSendable currentProvider = mProviders.get(provider.ordinal());

        if(currentProvider != null) {
            // Only null counts as a missing description; an empty string still uses the
            // three-argument send.
            if(description == null) {
                currentProvider.send(event, parameters);
            } else {
                currentProvider.send(event, description, parameters);
            }
        }
    }

    /**
     * The broadcast path chooses its form from parameters as the four-argument worker does. The
     * targeted path adds appParams after parameters when description is non-null.
     */
    private synchronized void _send(STATS_PROVIDER provider, String event, String description, Map<String, Object> parameters, HashMap<String, String> appParams) {

        if(provider == null)
        {
            for(int i=0; i<mProviders.size(); ++i)
            {
                IStatSendable currentProvider = mProviders.valueAt(i);
                if(currentProvider != null) {

                    if(parameters == null || parameters.isEmpty()) {
                        currentProvider.send(event);
                    } else {
                        currentProvider.send(event, parameters);
                    }
                }
            }
            return;
        }

        IStatSendable currentProvider = mProviders.get(provider.ordinal());

        if(currentProvider != null) {
            if(description == null) {
                currentProvider.send(event, parameters);
            } else {
                currentProvider.send(event, description, parameters, appParams);
            }
        }
    }

    /**
     * param carries the request string from the public overload and is checked for neither null
     * nor emptiness.
     */
    private synchronized void _send(STATS_PROVIDER provider, String event, String description, Map<String, Object> parameters, String param) {

        if(provider == null)
        {
            for(int i=0; i<mProviders.size(); ++i)
            {
                IStatSendable currentProvider = mProviders.valueAt(i);
                if(currentProvider != null) {

                    if(parameters == null || parameters.isEmpty()) {
                        currentProvider.send(event);
                    } else {
                        currentProvider.send(event, parameters, param);
                    }
                }
            }
            return;
        }

        IStatSendable currentProvider = mProviders.get(provider.ordinal());

        if(currentProvider != null) {
            if(description == null) {
                currentProvider.send(event, parameters);
            } else {
                currentProvider.send(event, description, parameters, param);
            }
        }
    }

    /**
     * category follows param in both the broadcast and targeted calls and is passed through as
     * given.
     */
    private synchronized void _send(STATS_PROVIDER provider, String event, String description, Map<String, Object> parameters, String param, String category) {

        if(provider == null)
        {
            for(int i=0; i<mProviders.size(); ++i)
            {
                IStatSendable currentProvider = mProviders.valueAt(i);
                if(currentProvider != null) {

                    if(parameters == null || parameters.isEmpty()) {
                        currentProvider.send(event);
                    } else {
                        currentProvider.send(event, parameters, param, category);
                    }
                }
            }
            return;
        }

        IStatSendable currentProvider = mProviders.get(provider.ordinal());

        if(currentProvider != null) {
            if(description == null) {
                currentProvider.send(event, parameters);
            } else {
                currentProvider.send(event, description, parameters, param, category);
            }
        }
    }
}
