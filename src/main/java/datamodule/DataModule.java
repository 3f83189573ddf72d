package datamodule;

/**
 * Module of the database and repositories; it has no state, the component only checks it is set.
 */
public final class DataModule {
}
