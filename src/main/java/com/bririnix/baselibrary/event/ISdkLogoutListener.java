/*
 * Single-method callback that receives a logout result as an int code.
 */
package com.bririnix.baselibrary.event;

public interface ISdkLogoutListener {

    void logoutResult(int resultCode);

}
