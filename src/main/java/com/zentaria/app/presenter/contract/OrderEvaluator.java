package com.zentaria.app.presenter.contract;

import android.app.Activity;

import com.zentaria.app.entity.Order;

public interface OrderEvaluator {
    void evaluateOrder(Activity activity, int pager);

    void submitEvaluation(Activity activity, Order order, int isEvaluated, int id, int is_evaluated, int is_evaluated1, int result, int result1, String evluatedContent, String evluatedContent1, String orderId, String orderNo, String parkRemark, String takeRemark);
}
