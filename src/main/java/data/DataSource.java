package data;

/**
 * Marks a store of the vault's items.
 */
public interface DataSource {
}
