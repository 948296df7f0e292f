/*
 * Single-method callback that hands an SdkLoginResult to the implementer.
 */
package com.bririnix.baselibrary.event;

import com.bririnix.baselibrary.entity.SdkLoginResult;

public interface ISdkLoginListener {
    void loginResult(SdkLoginResult sdkLoginResult);
}
