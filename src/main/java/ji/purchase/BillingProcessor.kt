/*
 * Wraps a Play Billing client in one shared object. initBillingService must run first: it sets
 * iapHelper and, once per process, configures BillingManager with the SKU lists, starts the client
 * connection and creates a LiveData slot for each SKU. purchase reads the cached SKU details and
 * launches the billing flow. Results come back through OnPurchaseListener, which records or
 * removes ownership through iapHelper and posts the affected SKUs to eventPurchaseSuccess.
 * Ownership queries go through iapHelper and check non-consumable products before subscriptions.
 */
package ji.purchase

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import billing.BillingCallbacks
import billing.BillingManager
import billing.IapHelperImpl
import billing.QueryPurchasesListener
import billing.SkuDetailsLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails

object BillingProcessor {
    /**
     * Because this is lateinit, calling any ownership method before initBillingService throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iapHelper: BillingCallbacks
        private set
    /**
     * Emits the SKU list from each successful purchase or restore. postValue allows updates from
     * any thread, but quick successive posts may be merged, so observers might see only the last
     * list.
     */
    val eventPurchaseSuccess = MutableLiveData<List<String>>()
    /**
     * One instance handles both purchase and restore callbacks.
     */
    private val onPurchaseListener = OnPurchaseListener()

    @JvmStatic
    fun isPurchased(): Boolean {
        // Only non-consumables and subscriptions count, so owning nothing but consumables gives
        // false.
        if (IAPConst.NON_CONSUME_PRD.any { iapHelper.isPurchased(it) }) return true
        if (IAPConst.SUBS_PRD.any { iapHelper.isPurchased(it) }) return true
        return false
    }

    // Posts sample SKU details so the purchase screens can be shown without Play Billing.
    private fun fakeData() {
        // A detail whose SKU has no slot in skuDetailsMap is dropped by the safe call, so this
        // only has an effect after initBillingService has registered the slots.
        listOf(
            SkuDetails("{\n" +
                    "    \"productId\": \"com.texttophoto.piceditor.photoeffect.monthly.premium\",\n" +
                    "    \"type\": \"subs\",\n" +
                    "    \"price\": \"₫99,000\",\n" +
                    "    \"price_amount_micros\": 99000000000,\n" +
                    "    \"price_currency_code\": \"VND\",\n" +
                    "    \"title\": \"Premium Monthly (Packs in 30 Days)\",\n" +
                    "    \"description\": \"Packs in 30 Days\",\n" +
                    "    \"subscriptionPeriod\": \"P1M\",\n" +
                    "    \"freeTrialPeriod\": \"P3D\",\n" +
                    "    \"skuDetailsToken\": \"AEuhp4J2pthdiqd64KgaSUQmkIGxSKB_hIGXrRkg_WtxpoT7au7qRHfVaSlW2UzEaPo=\"\n" +
                    "  }"),
            SkuDetails("{\n" +
                    "    \"productId\": \"com.texttophoto.piceditor.photoeffect.yearly.premium\",\n" +
                    "    \"type\": \"subs\",\n" +
                    "    \"price\": \"₫199,000\",\n" +
                    "    \"price_amount_micros\": 199000000000,\n" +
                    "    \"price_currency_code\": \"VND\",\n" +
                    "    \"title\": \"Premium Yearly (Packs in 1 Year)\",\n" +
                    "    \"description\": \"Packs in 1 Year\",\n" +
                    "    \"subscriptionPeriod\": \"P1Y\",\n" +
                    "    \"freeTrialPeriod\": \"P7D\",\n" +
                    "    \"skuDetailsToken\": \"AEuhp4J2pthdiqd64KgaSUQmkIGxSKB_hIGXrRkg_WtxpoT7au7qRHfVaSlW2UzEaPo=\"\n" +
                    "  }"),
            SkuDetails("{\n" +
                    "    \"productId\": \"com.texttophoto.piceditor.photoeffect.full.premium\",\n" +
                    "    \"type\": \"inapp\",\n" +
                    "    \"price\": \"₫1,160,000\",\n" +
                    "    \"price_amount_micros\": 1160000000000,\n" +
                    "    \"price_currency_code\": \"VND\",\n" +
                    "    \"title\": \"Full premium\",\n" +
                    "    \"description\": \"Full premium\",\n" +
                    "    \"skuDetailsToken\": \"AEuhp4KT2S-lZLvg7NgWpLe01Pew87uSt8DENeq_-Fv5-7LitBsZfds6wGM7ITON8jr4\"\n" +
                    "  }"),
        ).forEach { details ->
            BillingManager.skuDetailsMap[details.sku]?.postValue(details)
        }
    }

    fun initBillingService(app: Application, isTest: Boolean) {
        // iapHelper is replaced on every call, while the BillingManager setup below runs only on
        // the first one.
        iapHelper = IapHelperImpl(app.applicationContext)
        val PRD = IAPConst.NON_CONSUME_PRD
        val CONSUME_PRD = IAPConst.CONSUME_PRD
        val SUBS_PRD = IAPConst.SUBS_PRD
        // The initialized guard stops a second call from building a second client or replacing
        // LiveData slots that observers may already hold.
        if (!BillingManager.initialized) {
            BillingManager.initialized = true
            BillingManager.nonConsumableSkus = PRD
            BillingManager.consumableSkus = CONSUME_PRD
            BillingManager.subscriptionSkus = SUBS_PRD
            BillingManager.publicBase64Key = "YOUR_BASE64_PUBLIC_KEY"
            BillingManager.debugLog = false
            val billingClient = BillingClient.newBuilder(app.applicationContext)
                .enablePendingPurchases()
                .setListener(BillingManager)
                .build()
            BillingManager.billingClient = billingClient
            // startConnection is asynchronous and reports to BillingManager, so SKU details are
            // not available as soon as this returns.
            billingClient.startConnection(BillingManager)
            val allSkus = ArrayList<String>()
            allSkus.addAll(BillingManager.nonConsumableSkus)
            allSkus.addAll(BillingManager.consumableSkus)
            allSkus.addAll(BillingManager.subscriptionSkus)
            // Every slot starts empty, and its value stays null until details are posted. Until
            // then, purchase fails and purchased returns null.
            allSkus.forEach { sku -> BillingManager.skuDetailsMap[sku] = SkuDetailsLiveData() }
        }
        // Set on every call, even when the one-time setup above is skipped.
        BillingManager.restoreListener = onPurchaseListener

        // With isTest, the slots are filled at once with sample details.
        if (isTest) fakeData()
    }

    fun restorePurchase() {
        // Does nothing when there is no client. The query result goes to QueryPurchasesListener,
        // and the log line is written whether or not a query was made.
        BillingManager.billingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP, QueryPurchasesListener.INSTANCE)
        BillingManager.logMessage("Refreshing purchases started.")
    }

    fun purchase(activity: Activity, productId: String) {
        // A product that is already owned returns early, with no flow launched and no failure
        // reported.
        if (iapHelper.isPurchased(productId)) return
        // This must be set before the launch so that the result reaches OnPurchaseListener.
        BillingManager.purchaseListener = onPurchaseListener
        var launched = false
        val skuDetails = BillingManager.skuDetailsMap[productId]?.value
        if (skuDetails != null) {
            val params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
            val result = BillingManager.billingClient?.launchBillingFlow(activity, params)
            // launched is true only when details are cached, a client exists and the response is
            // OK. For example, if the details have not loaded yet, skuDetails is null and
            // onPurchaseFailed runs once below. A user cancel after a successful launch arrives
            // later through onPurchaseError instead.
            launched = result != null && result.responseCode == BillingClient.BillingResponseCode.OK
        }
        if (!launched) iapHelper.onPurchaseFailed()
    }

    fun unSus(activity: Activity) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse("http://play.google.com/store/account/subscriptions?package=" + activity.packageName + "&sku=")
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Exposed as a read-only Map type, but the values are still the shared mutable LiveData
     * objects.
     */
    val skuDetailsMap: Map<String, MutableLiveData<SkuDetails>>
        get() = BillingManager.skuDetailsMap

    val purchasedProductId: String
        get() {
            // Checks one fixed ID first, then each subscription in IAPConst order, and returns an
            // empty string when nothing is owned.
            if (iapHelper.isPurchased("com.zalnotec.mypassword_lifetime")) {
                return "com.zalnotec.mypassword_lifetime"
            }
            for (subsSku in IAPConst.SUBS_PRD) {
                if (iapHelper.isPurchased(subsSku)) {
                    return subsSku
                }
            }
            return ""
        }

    val purchased: SkuDetails?
        get() {
            // A non-consumable is preferred over a subscription. The result is null when nothing
            // is owned or when the owned SKU's details have not been loaded.
            var ownedSku = IAPConst.NON_CONSUME_PRD.firstOrNull { iapHelper.isPurchased(it) }
            if (ownedSku == null) {
                ownedSku = IAPConst.SUBS_PRD.firstOrNull { iapHelper.isPurchased(it) }
            }
            return ownedSku?.let { BillingManager.skuDetailsMap[it]?.value }
        }

    class OnPurchaseListener : BillingManager.PurchaseListener, BillingManager.PurchaseRestoreListener {

        override fun onPurchaseError(isCanceled: Boolean) {
            // User cancellations are ignored; every other error notifies iapHelper.
            if (!isCanceled) iapHelper.onPurchaseFailed()
        }

        override fun onPurchased(skus: Set<String>) {

            // Only SKUs in the non-consumable or subscription lists are saved. Other SKUs are
            // skipped but still appear in the posted event, and onPurchaseSuccess still runs.
            skus.forEach { productId ->
                if (!IAPConst.NON_CONSUME_PRD.any { it == productId } && !IAPConst.SUBS_PRD.any { it == productId }) {
                    return@forEach
                }
                iapHelper.savePurchase(productId)
            }

            eventPurchaseSuccess.postValue(skus.toList())
            iapHelper.onPurchaseSuccess()
        }

        override fun onPurchaseRestored(skus: Set<String>) {
            // Treats skus as the complete owned set: each known product missing from it is
            // removed, then each restored SKU is saved. For example, with NON_CONSUME_PRD [a],
            // SUBS_PRD [m, y] and skus {m}, a and y are removed and m is saved.
            val skuRemove = IAPConst.NON_CONSUME_PRD.filterNot { skus.contains(it) }
            val subRemove = IAPConst.SUBS_PRD.filterNot { skus.contains(it) }

            if (subRemove.any {
                    iapHelper.isPurchased(it)
                }) {

            }
            skuRemove.forEach { productId -> iapHelper.removePurchase(productId) }
            subRemove.forEach { productId -> iapHelper.removePurchase(productId) }

            // Unlike onPurchased, restored SKUs are saved without being checked against the
            // product lists.
            skus.forEach { productId -> iapHelper.savePurchase(productId) }

            // Posts even when skus is empty, so observers are also notified when nothing was
            // restored.
            eventPurchaseSuccess.postValue(skus.toList())
        }
    }
}
