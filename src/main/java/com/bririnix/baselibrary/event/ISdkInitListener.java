/*
 * Single-method callback that hands an SdkInitResult to the implementer.
 */
package com.bririnix.baselibrary.event;

import com.bririnix.baselibrary.entity.SdkInitResult;

public interface ISdkInitListener {
    void initResult(SdkInitResult sdkInitResult);
}
