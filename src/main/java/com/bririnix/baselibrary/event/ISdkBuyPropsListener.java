/*
 * Single-method callback that hands a BuyPropsResult to the implementer.
 */
package com.bririnix.baselibrary.event;

import com.bririnix.baselibrary.entity.BuyPropsResult;

public interface ISdkBuyPropsListener {
    void buyPropsResult(BuyPropsResult buyPropsResult);
}
