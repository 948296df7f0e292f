/*
 * Stand-in for QuickSDK (the channel sign-in and payment SDK, not served by any registry here):
 * only the members this project calls, answering on the main looper as the real SDK does after its own UI.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    private static final Payment INSTANCE = new Payment();
    private boolean paid;
    private OrderInfo orderInfo;
    private GameRoleInfo roleInfo;

    public static Payment getInstance() {
        return INSTANCE;
    }

    // billing stand-in: unpaid unless a test's own call sets it paid
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public GameRoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        this.orderInfo = orderInfo;
        this.roleInfo = roleInfo;
        // Read at call time, so a setPaid after pay does not change this pay's answer.
        boolean paid = this.paid;
        // The answer comes on a later looper turn, never during pay. A null payNotifier throws
        // only then.
        QuickSDK.post(() -> {
            if (paid) {
                // A fresh random UUID on each success.
                QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
            } else {
                QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "未支付", "");
            }
        });
    }
}
