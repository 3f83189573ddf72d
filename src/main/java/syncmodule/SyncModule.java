package syncmodule;

/**
 * Module of the sync and Drive helpers; it has no state, the component only checks it is set.
 */
public final class SyncModule {
}
