/*
 * Declares the hooks a billing flow reports through: start, finish and errors, log lines, SKU and
 * purchase lookups, and saving or removing owned products.
 */
package billing;

public interface BillingCallbacks {
    void onError(String message);

    void onStart();

    boolean hasSku(String sku);

    void onDone();

    void logMessage(String message);

    boolean isPurchased(String productId);

    void savePurchase(String productId);

    void removePurchase(String productId);

    void onPurchaseSuccess();

    void onPurchaseFailed();
}
