/*
 * Single-method callback that receives an exit result as an int code.
 */
package com.bririnix.baselibrary.event;

public interface ISdkExitListener {
    void exitResult(int resultCode);
}
