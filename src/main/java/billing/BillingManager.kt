/*
 * Holds all billing state as singleton fields and routes Play Billing callbacks. BillingProcessor
 * sets the SKU lists, the key, the listeners and the client. onBillingSetupFinished then queries
 * the SKU details, whose answers are posted into the LiveData registered in skuDetailsMap, and the
 * owned in-app purchases. Purchases from a purchase flow arrive in onPurchasesUpdated and are
 * queued on the single executor; a failure is reported to purchaseListener and ends that
 * registration.
 */
package billing

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The process's one Play Billing connection. BillingProcessor fills in the SKU lists, the public key
 * and the client; this object is the client's purchases and connection listener. Purchases are
 * verified off the main thread by PurchaseVerifyTask, which reports new ones to purchaseListener
 * and queried ones to restoreListener. Without a store the connection fails and nothing is owned.
 */
object BillingManager : PurchasesUpdatedListener, BillingClientStateListener {
    var initialized = false
    @JvmField var nonConsumableSkus: List<String> = emptyList()
    @JvmField var consumableSkus: List<String> = emptyList()
    @JvmField var subscriptionSkus: List<String> = emptyList()
    // Base64 RSA key of the Play Console; null skips the signature check in PurchaseVerifyTask.
    @JvmField var publicBase64Key: String? = null
    var debugLog = false
    @JvmField var billingClient: BillingClient? = null
    /**
     * Only SKUs with an entry here receive details; answers for other SKUs are dropped.
     */
    val skuDetailsMap: MutableMap<String, SkuDetailsLiveData> = HashMap()
    @JvmField var purchaseListener: PurchaseListener? = null
    @JvmField var restoreListener: PurchaseRestoreListener? = null
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    // One thread, so purchases are verified, consumed and acknowledged one after another.
    @JvmField val executor: Lazy<ExecutorService> = lazy { Executors.newSingleThreadExecutor() }
    // elapsedRealtime of the last SKU details query, read by SkuDetailsLiveData.
    @JvmField var lastSkuFetch = 0L

    /**
     * Reports how a purchase flow ended: with an error, and whether the user cancelled, or with
     * the purchased SKUs.
     */
    interface PurchaseListener {
        fun onPurchaseError(isCanceled: Boolean)
        fun onPurchased(skus: Set<String>)
    }

    interface PurchaseRestoreListener {
        fun onPurchaseRestored(skus: Set<String>)
    }

    fun logMessage(message: String) {
        if (debugLog) Log.d("BillingManager", message)
    }

    // Asks Play for the details of every known SKU; each answer goes to the SKU's LiveData.
    fun querySkuDetails() {
        // Play counts both consumable and non-consumable products as INAPP, so they share one
        // query.
        val inAppSkus = nonConsumableSkus + consumableSkus
        if (inAppSkus.isNotEmpty()) {
            val params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.INAPP)
                .setSkusList(inAppSkus)
                .build()
            // With no client set, the query is skipped without notice.
            billingClient?.querySkuDetailsAsync(params) { result, list -> onSkuDetailsResponse(result, list) }
        }
        if (subscriptionSkus.isNotEmpty()) {
            val params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.SUBS)
                .setSkusList(subscriptionSkus)
                .build()
            billingClient?.querySkuDetailsAsync(params) { result, list -> onSkuDetailsResponse(result, list) }
        }
    }

    private fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
        // A failed query leaves lastSkuFetch and all the LiveData untouched.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            logMessage("SKU details query failed: " + billingResult.responseCode + " " + billingResult.debugMessage)
            return
        }
        // Stamped only on success, so the time reflects the last data actually received.
        lastSkuFetch = SystemClock.elapsedRealtime()
        skuDetailsList?.forEach { details -> skuDetailsMap[details.sku]?.postValue(details) }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            logMessage("Billing setup failed: " + billingResult.responseCode + " " + billingResult.debugMessage)
            return
        }
        logMessage("Billing setup finished.")
        querySkuDetails()
        // The owned purchases are read again on each connection, so restoreListener keeps the saved
        // products in step with Play (an ended subscription is removed).
        billingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP, QueryPurchasesListener.INSTANCE)
    }

    /**
     * No reconnect is attempted here.
     */
    override fun onBillingServiceDisconnected() {
        logMessage("Billing service disconnected.")
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // An OK result with a null list counts as not completed and takes the error path.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Verification moves off the calling thread, and purchaseListener stays set on this
            // path so the outcome can be reported to it.
            executor.value.execute(PurchaseVerifyTask(purchases, true))
            return
        }
        logMessage("Purchase not completed: " + billingResult.responseCode + " " + billingResult.debugMessage)
        // For example, USER_CANCELED gives onPurchaseError(true); ITEM_ALREADY_OWNED or a network
        // error gives false.
        val isCanceled = billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED
        purchaseListener?.onPurchaseError(isCanceled)
        // Cleared so each registered listener hears of at most one failure.
        purchaseListener = null
    }
}
