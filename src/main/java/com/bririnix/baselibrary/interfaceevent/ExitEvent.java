/*
 * Keeps one process-wide holder of a single exit listener and forwards integer exit results to it;
 * results sent before a listener is registered are dropped.
 */
package com.bririnix.baselibrary.interfaceevent;

import com.bririnix.baselibrary.event.ISdkExitListener;

//单例模式：懒汉模式(静态内部类)
public class ExitEvent {

    private ISdkExitListener mExitListener;

    //构造方法
    private ExitEvent() {

    }

    //外部访问方法
    public static final ExitEvent getInstance() {
        return ExitEvent.SingletonHolder.INSTANCE;
    }

    //注冊一个監聽器
    public void setmExitListener(ISdkExitListener mExitListener) {
        // A later call replaces the earlier listener, and passing null unregisters it.
        this.mExitListener = mExitListener;
    }

    //將sdk退出結果回調给游戏
    public void returnExitResult(int res) {
        if (mExitListener != null) {
            mExitListener.exitResult(res);
        }
    }

    private static class SingletonHolder {
        /**
         * Created on the first getInstance call, when this holder class initializes; class
         * initialization yields one instance even under concurrent first calls.
         */
        private static final ExitEvent INSTANCE = new ExitEvent();
    }
}
