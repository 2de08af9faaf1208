/*
 * Clears eight stored order sections (draft, items, totals, discounts, payments, returns, samples
 * and notes) through OrderCalculator, one after another. Once those clears have run, it asks
 * ExpenseClaimNotifier to fetch pending expense claims.
 */
package app.common;

import android.content.Context;

import common.OrderCalculator;

public class AppInitializer {
    public static void initializeAll(Context context) {
        OrderCalculator.clearOrderDraft(context);
        OrderCalculator.clearOrderItems(context);
        OrderCalculator.clearOrderTotals(context);
        OrderCalculator.clearOrderDiscounts(context);
        OrderCalculator.clearOrderPayments(context);
        OrderCalculator.clearOrderReturns(context);
        OrderCalculator.clearOrderSamples(context);
        OrderCalculator.clearOrderNotes(context);
        ExpenseClaimNotifier.fetchPendingExpenseClaims(context);
    }
}
