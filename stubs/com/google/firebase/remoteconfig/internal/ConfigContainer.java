// Stand-in for com.google.firebase.remoteconfig.internal.ConfigContainer (firebase-config is not
// served): a set of config values and the time they were fetched.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;
import java.util.Map;

public class ConfigContainer {
    private final Map<String, String> configs;
    private final Date fetchTime;

    public ConfigContainer(Map<String, String> configs, Date fetchTime) {
        this.configs = configs;
        this.fetchTime = fetchTime;
    }

    public Map<String, String> getConfigs() {
        return configs;
    }

    public Date getFetchTime() {
        return fetchTime;
    }
}
