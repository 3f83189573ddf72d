// Stand-in for com.google.firebase.remoteconfig.internal.ConfigContainer (firebase-config is not
// served): the time a set of config values was fetched.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

/**
 * Unlike Firebase's ConfigContainer, holds only the fetch time, with no config values or
 * experiments.
 */
public class ConfigContainer {
    private final Date fetchTime;

    public ConfigContainer(Date fetchTime) {
        this.fetchTime = fetchTime;
    }

    public Date getFetchTime() {
        return fetchTime;
    }
}
