/*
 * Tallies how often each cause string is added and renders the tally as JSON for the DFU logs;
 * clear() empties it so it can be reused.
 */
package com.vallelia.ble.event.stat;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class EventEffectCause {

    private Map<String, Integer> effectCauseMap = new HashMap<>();

    public void addCause(String cause) {
        if (effectCauseMap.containsKey(cause)) {
            int times = effectCauseMap.get(cause) + 1;
            effectCauseMap.put(cause, times);
        } else {
            effectCauseMap.put(cause, 1);
        }
    }

    public String getResult() {
        // An empty tally yields the four-letter text "null" rather than JSON; for example, two
        // adds of "a" yield {"a":2}.
        return effectCauseMap.size() == 0 ? "null" : new Gson().toJson(effectCauseMap);
    }

    public void clear() {
        effectCauseMap.clear();
    }

}
