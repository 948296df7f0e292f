/*
 * Single-method callback that receives a role submission result as an int code.
 */
package com.bririnix.baselibrary.event;

public interface ISdkRoleListener {
    void submitResult(int resultCode);
}
