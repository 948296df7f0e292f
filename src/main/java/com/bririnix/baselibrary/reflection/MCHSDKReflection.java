package com.bririnix.baselibrary.reflection;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;

import com.bririnix.baselibrary.event.IMCHInterface;
import com.bririnix.baselibrary.util.MyLog;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Holds the dynamic library implementation, loaded by class name, and can copy a jar from assets
 * and swap the app's class loader.
 */
class MCHSDKReflection {
    private final static Boolean IS_UN_LINE = false;//线上还是线下
    private final static String IMPLEMENT_PACKAGE = "com.bririnix.mchdynamiclibrary.MCHImplement";
    private final static String DYNAMIC_NAME = "dynamic.jar";
    private final static String TAG = "dyna_MCHSDKReflection";
    IMCHInterface libInterface;
    private Boolean isReflection = false;


    MCHSDKReflection() {
        Class<?> libProviderClazz;
        try {
            // If the implementation class cannot be found or instantiated, libInterface stays null
            // and the error is only logged, so callers must check for null.
            libProviderClazz = Class.forName(IMPLEMENT_PACKAGE);
            libInterface = (IMCHInterface) libProviderClazz.newInstance();
        } catch (Exception e) {
            libInterface = null;
            Log.e(TAG, "implement error!");
            Log.w(TAG, e.toString());
        }
    }

    /**
     * 测试环境下用这个
     */
    private IMCHInterface unLineInterface() {
        Class<?> libProviderClazz;
        IMCHInterface libProvider = null;
        try {
            libProviderClazz = Class.forName(IMPLEMENT_PACKAGE);
            libProvider = (IMCHInterface) libProviderClazz.newInstance();
        } catch (ClassNotFoundException e) {
            MyLog.e(TAG, "fun#unLineInterface implement error!");
            MyLog.w(TAG, "fun#unLineInterface" + e.toString());
        } catch (InstantiationException e) {
            MyLog.w(TAG, "fun#unLineInterface" + e.toString());
        } catch (IllegalAccessException e) {
            MyLog.w(TAG, "fun#unLineInterface" + e.toString());
        } catch (Exception e) {
            MyLog.w(TAG, "fun#unLineInterface" + e.toString());
        }
        // Returns null on any failure. Every exception is logged and none is rethrown.
        return libProvider;
    }

    /**
     * 拷贝SDK依赖文件到包内的documents文件夹内
     */
    private Boolean copyChannelSdkJar(Context context) {
        try {
            // The asset is opened once only to see whether it has bytes. An empty asset is skipped
            // and still counts as success.
            InputStream probe = context.getAssets().open(DYNAMIC_NAME);
            int available = probe.available();
            probe.close();
            if (available != 0) {
                // 获取documents目录
                File dexOutputDir = context.getDir("documents", Context.MODE_PRIVATE);
                String dexOutputPath = dexOutputDir.getAbsolutePath();

                InputStream inputStream = context.getAssets().open(DYNAMIC_NAME);
                // The buffer is sized from available(), and any existing dynamic.jar in the
                // directory is overwritten.
                byte[] bytes = new byte[inputStream.available()];
                inputStream.read(bytes);
                FileOutputStream fileOutputStream = new FileOutputStream(new File(dexOutputPath + File.separator + DYNAMIC_NAME));
                fileOutputStream.write(bytes);
                fileOutputStream.close();
                inputStream.close();
            }
        } catch (Exception e) {
            MyLog.e(TAG, "copy file error!");
            MyLog.w(TAG, e.toString());
            // Returns false only when an exception occurs, including when the asset is missing.
            return false;
        }
        return true;
    }

    /**
     * 加载Apk
     */
    private void loadApkClassLoader(Context context, DexClassLoader dLoader) {
        try {
            // 1、获取主线程对象 currentActivityThread:ActivityThread对象
            Object currentActivityThread = RefInvoke.invokeStaticMethod(
                    "android.app.ActivityThread",
                    "currentActivityThread", new Class[]{},
                    new Object[]{});
            String packageName = context.getPackageName();// 当前apk的包名
            // 2、获取ActivityThread里面原始的mPackages
            ArrayMap mPackages = (ArrayMap) RefInvoke.getFieldOjbect(
                    "android.app.ActivityThread", currentActivityThread,
                    "mPackages");
            // mPackages maps package names to weak references to LoadedApk objects.
            WeakReference wr = (WeakReference) mPackages.get(packageName);
            // 3、替换classLoader
            RefInvoke.setFieldOjbect("android.app.LoadedApk", "mClassLoader",
                    wr.get(), dLoader);
            MyLog.i(TAG, "classloader:" + dLoader);
        } catch (Exception e) {
            MyLog.e(TAG, "load apk classloader error:");
            MyLog.w(TAG, e.toString());
        }
    }

}
