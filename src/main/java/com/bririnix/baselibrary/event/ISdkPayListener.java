/*
 * Single-method callback that hands an SdkPayResult to the implementer.
 */
package com.bririnix.baselibrary.event;

import com.bririnix.baselibrary.entity.SdkPayResult;

public interface ISdkPayListener {
    void payResult(SdkPayResult sdkPayResult);
}
