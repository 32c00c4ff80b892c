/*
 * Passes the caller's continuation and the request to BundleUtils.runRequest, together with a
 * RepositoryExtensionsKt$safeApiCall$2 block built from function1, and returns whatever runRequest
 * returns.
 */
package dev.norletor.controlcenter.business.data;

import api.ApiRequest;

import extensions.BundleUtils;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public abstract class RepositoryExtensionsKt {
    public static final Object safeApiCall(ApiRequest apiRequest, Function1 function1, Continuation continuation) {
        return BundleUtils.runRequest(continuation, apiRequest, new RepositoryExtensionsKt$safeApiCall$2(function1, null));
    }
}
