/*
 * Abstract splash screen that leaves the stop behaviour to subclasses and fixes the background
 * colour to black.
 */
package com.bririnix.baselibrary;

import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

/**
 * 闪屏页-抽象基类(可继承後自定义或不定义直接使用默认布局)
 * 
 */
public abstract class NySplashActivity extends QuickSdkSplashActivity {

    @Override
    public abstract void onSplashStop();

    @Override
    public int getBackgroundColor() {
        return Color.BLACK;
    }
}
