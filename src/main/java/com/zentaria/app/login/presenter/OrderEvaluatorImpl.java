/*
 * Loads pages of order history for a GoodsView and submits evaluations of an order's parking and
 * taking sub-orders through OrderApi. The history request is bound to the activity's PAUSE event,
 * so a reply that arrives after pausing is dropped; the evaluation request lasts until DESTROY.
 * After a successful evaluation the handler updates the Order in memory, returns it with setResult
 * and finishes the activity. Both result handlers pass the code to handleDuplicateLogin first and
 * stop if it returns true.
 */
package com.zentaria.app.login.presenter;

import static com.zentaria.app.constants.ErrorCode.SYSTEM_SUCCESS;
import static com.zentaria.app.error.ErrorToast.showError;
import static com.zentaria.app.ui.Navigator.handleDuplicateLogin;
import static com.zentaria.app.util.ToastUtils.showToast;

import android.app.Activity;
import android.content.Intent;

import com.zentaria.app.constants.ErrorCode;
import com.zentaria.app.api.service.OrderApi;
import com.zentaria.app.api.service.impl.OrderApiImpl;
import com.zentaria.app.presenter.contract.OrderEvaluator;
import com.zentaria.app.pay.callback.GoodsView;
import com.zentaria.app.net2.ApiResult;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.entity.Order;
import com.zentaria.app.entity.OrderList;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderEvaluatorImpl implements OrderEvaluator {
    private GoodsView store;
    private OrderApi repository;
    private ActivityLifecycleProvider lifecycleProvider;

    public OrderEvaluatorImpl(GoodsView view, ActivityLifecycleProvider provider) {
        store = view;
        lifecycleProvider = provider;
        repository = new OrderApiImpl();
    }

    /**
     * Leaves store unset. The history handlers call store, so evaluateOrder needs an instance
     * built with the other constructor.
     */
    public OrderEvaluatorImpl(ActivityLifecycleProvider provider) {
        lifecycleProvider = provider;
        repository = new OrderApiImpl();
    }

    @Override
    public void evaluateOrder(final Activity activity, int pager) {
        // pager goes straight to fetchOrderHistory; the handlers are not told which page they
        // received.
        repository.fetchOrderHistory(pager)
                .subscribeOn(Schedulers.io())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.PAUSE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        onOrderListResult(activity, (DataResponse) result);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        onOrderListError(activity, (Throwable) throwable);
                    }
                });
    }

    /**
     * An empty order list, a code other than success or null data shows goods as null with false.
     */
    private void onOrderListResult(Activity activity, DataResponse response) {
        if (!handleDuplicateLogin(response.getCode(), activity)) {
            if (response.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus() && response.getData() != null) {
                // Both conditions test that the list is not empty, so any list with at least one
                // entry is shown with true.
                if (((OrderList) response.getData()).getOrder_list().size() > 0 && !((OrderList) response.getData()).getOrder_list().isEmpty()) {
                    store.showOrders((OrderList) response.getData(), true);
                } else {
                    store.showOrders(null, false);
                }
            } else {
                store.showOrders(null, false);
            }
        }
    }

    /**
     * A failed load sets status -1 on the view and passes the throwable to showError.
     */
    private void onOrderListError(Activity activity, Throwable throwable) {
        store.showStatus(-1);
        showError(activity, throwable);
    }

    @Override
    public void submitEvaluation(final Activity activity, final Order order, int position, int bothRated, final int parkingEvaluated, final int takingEvaluated, final int parkingResult, final int takingResult, final String parkingContent, final String takingContent, String subOrderIds, String driverIds, String results, String contents) {
        // Shown before the request. onSubmitEvaluationError closes it, and
        // onSubmitEvaluationResult does too unless handleDuplicateLogin returns true.
        LoadingDialog.getInstance(false).show(activity, "提交中");
        // Only the four trailing strings go to the server. The per-side evaluated flags, results
        // and contents are kept for the local update after success.
        repository.commentOrder(subOrderIds, driverIds, results, contents)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object response) {
                        onSubmitEvaluationResult(activity, order, parkingEvaluated, parkingResult, parkingContent, takingEvaluated, takingResult, takingContent, (ApiResult) response);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        onSubmitEvaluationError((Throwable) throwable);
                    }
                });
    }

    /**
     * Each sub-order takes the new values only if it was still unevaluated (0); the comment-ok flag
     * is then set once both are evaluated. The updated order is returned to the caller under
     * "order_name" with RESULT_OK, and the activity finishes.
     */
    static void onSubmitEvaluationResult(final Activity activity, Order order, int parkingEvaluated, int parkingResult, String parkingContent, int takingEvaluated, int takingResult, String takingContent, ApiResult response) {
        if (!handleDuplicateLogin(response.getCode(), activity)) {
            if (response.getCode() == SYSTEM_SUCCESS.getStatus()) {
                showToast(activity, "提交评论成功");
                // Example: parking is already 1, taking is 0 and takingEvaluated is 1. Only taking
                // is overwritten, both then read 1, and is_comment_ok becomes 1.
                if (order.getSub_order_parking().getIs_evaluated() == 0) {
                    order.getSub_order_parking().setIs_evaluated(parkingEvaluated);
                    order.getSub_order_parking().setEvaluated_result(parkingResult);
                    order.getSub_order_parking().setEvaluated_content(parkingContent);
                }
                if (order.getSub_order_taking().getIs_evaluated() == 0) {
                    order.getSub_order_taking().setIs_evaluated(takingEvaluated);
                    order.getSub_order_taking().setEvaluated_result(takingResult);
                    order.getSub_order_taking().setEvaluated_content(takingContent);
                }
                // If either side stays at 0, is_comment_ok keeps its earlier value.
                if (order.getSub_order_parking().getIs_evaluated() == 1 && order.getSub_order_taking().getIs_evaluated() == 1) {
                    order.setIs_comment_ok(1);
                }
                Intent intent = new Intent();
                // putExtra accepts the Order, so it travels to the caller as a Serializable or
                // Parcelable extra under this key.
                intent.putExtra("order_name", order);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                showToast(activity, response.getMsg());
            }
            // On success this runs after finish(); on failure it runs after the toast.
            LoadingDialog.getInstance(false).dismiss();
        }
    }

    /**
     * A failure closes the dialog and prints the trace; the user gets no toast.
     */
    static void onSubmitEvaluationError(Throwable throwable) {
        LoadingDialog.getInstance(false).dismiss();
        throwable.printStackTrace();
    }
}
