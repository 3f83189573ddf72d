/*
 * Entry point to the root component. The builder collects the application context module, and
 * build fails fast when it is missing, then creates the remaining modules and passes all five to
 * ApplicationComponentImpl.
 */
package com.zalnotec.mypassword;

import com.dalrovio.di.BaseModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

import datamodule.DataModule;

import ji.common.di.AppModule;

import syncmodule.SyncModule;

/**
 * Builds the root component. Only the context module is given; the other modules have no state
 * and are created here.
 */
public final class DaggerApplicationComponent {
    private DaggerApplicationComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // A null module is rejected here with NullPointerException rather than later inside
            // the component.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public ApplicationComponentImpl build() {
            // Throws IllegalStateException naming ApplicationContextModule when build runs before
            // the module was given.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new ApplicationComponentImpl(new SyncModule(), new AppModule(), applicationContextModule,
                    new BaseModule(), new DataModule());
        }
    }
}
