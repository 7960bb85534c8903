/*
 * Contract for loading order-history pages and submitting evaluations of an order's parking and
 * taking sides. OrderEvaluatorImpl sends only the last four strings and uses the per-side values
 * to update the Order.
 */
package com.zentaria.app.presenter.contract;

import android.app.Activity;

import com.zentaria.app.entity.Order;

public interface OrderEvaluator {
    void evaluateOrder(Activity activity, int pager);

    void submitEvaluation(Activity activity, Order order, int position, int bothRated, int parkingEvaluated, int takingEvaluated, int parkingResult, int takingResult, String parkingContent, String takingContent, String subOrderIds, String driverIds, String results, String contents);
}
