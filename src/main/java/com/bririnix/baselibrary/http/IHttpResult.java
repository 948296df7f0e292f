/*
 * Callback that receives the outcome of a finished network request.
 */
package com.bririnix.baselibrary.http;

import com.bririnix.baselibrary.http.entity.HttpResultEntity;

/**
 * 功    能：网络请求后结果的回调接口
 */

public interface IHttpResult {
    public void noticeResult(HttpResultEntity result);
}
