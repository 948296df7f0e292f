/*
 * Single-method callback that hands an SdkSelectBalanceResult to the implementer.
 */
package com.bririnix.baselibrary.event;

import com.bririnix.baselibrary.entity.SdkSelectBalanceResult;

public interface ISdkSelectBalanceListner {

    void selectBalanceResult(SdkSelectBalanceResult sdkSelectBalanceResult);
}
