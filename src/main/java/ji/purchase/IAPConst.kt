/*
 * Groups store product IDs by kind and decides premium status from a list of owned product IDs.
 */
package ji.purchase

object IAPConst {
    const val IAP_PREMIUM_PROD_ID = "com.zalnotec.mypassword_lifetime"
    const val IAP_MONTH = "com.zalnotec.mypassword_monthly"
    const val IAP_YEAR = "com.zalnotec.mypassword_yearly"
    val NON_CONSUME_PRD = listOf(
        IAP_PREMIUM_PROD_ID
    )
    val SUBS_PRD = listOf(
        IAP_MONTH,
        IAP_YEAR
    )
    val CONSUME_PRD = emptyList<String>()

    const val IAP_LICENSE_KEY =
        "YOUR_IAP_LICENSE_KEY"

    /**
     * Returns true as soon as one ID is a one-time or subscription product; consumable IDs never
     * count.
     */
    fun isPremiumPurchase(productIds: List<String>): Boolean {
        if (productIds.isEmpty()) {
            return false
        }
        productIds.forEach {
            if (NON_CONSUME_PRD.contains(it) || SUBS_PRD.contains(it)
            ) {
                return true
            }
        }
        return false
    }
}
