package billing;

public interface BillingCallbacks {
    void onError(String message);

    void onStart();

    boolean hasSku(String sku);

    void onDone();

    void logMessage(String message);
}
