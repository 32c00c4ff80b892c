/*
 * Flow collector for Resource values. A Success is handed to ControlService$updateDataApp$1$1$1
 * through BundleUtils.withContext on the n_2.a context. Any other Resource is dropped, and emit
 * returns Unit at once.
 */
package dev.norletor.controlcenter.framework.presentation.service;

import scheduling.SchedulerDispatcher;

import coroutine.BundleUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.internal.n_2;
import kotlinx.coroutines.j0_2;

public final class DataResultCollector implements FlowCollector {
  public Object emit(Object resource, Continuation continuation) {
    dev.norletor.controlcenter.business.data.Resource result = (dev.norletor.controlcenter.business.data.Resource) resource;

    if(result instanceof dev.norletor.controlcenter.business.data.Success) {
      SchedulerDispatcher defaultDispatcher = j0_2.a;
      // The result of withContext is returned directly from emit, so the suspending call's result
      // goes back through this collector to the caller.
      return BundleUtils.withContext(continuation, n_2.a, new ControlService$updateDataApp$1$1$1(result, null, null));
    } else {
      return Unit.INSTANCE;
    }
  }
}
