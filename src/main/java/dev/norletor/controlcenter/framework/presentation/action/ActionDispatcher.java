/*
 * Handles each value a flow collector receives by running one view-model callback, picked by
 * selector. emit casts the value to Resource and calls dispatch. For selectors 0 to 11, a Success
 * runs an AppControlViewModel or ImageControlViewModel block through BundleUtils.withContext,
 * passing the target as a Function1. Any other selector saves data through
 * ControlCenterServiceHelper, using the target as an AppControlViewModel. A resource that is not a
 * Success is ignored. The selector and target type must agree, or a ClassCastException is thrown
 * on the first Success.
 */
package dev.norletor.controlcenter.framework.presentation.action;

import dev.norletor.controlcenter.business.data.Resource;
import dev.norletor.controlcenter.business.data.Success;
import dev.norletor.controlcenter.framework.presentation.controlcenter.service.ControlCenterServiceHelper;
import dev.norletor.controlcenter.framework.presentation.service.ControlService;

import gd.e_2;

import ja.BundleUtils;

import kotlin.coroutines.d_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.n_2;

import kotlinx.coroutines.flow.i_2;
import kotlinx.coroutines.j0_2;

public final class ActionDispatcher implements i_2 {

    // Chooses which view-model callback runs for a successful result.
    public final int selector;

    /**
     * Cast only at use: to Function1 for selectors 0 to 11, to AppControlViewModel for any other
     * selector.
     */
    public final Object target;

    /**
     * Nothing here checks that the selector and target match; a wrong pair fails only when the
     * first Success arrives.
     */
    public ActionDispatcher(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    /**
     * Returns COROUTINE_SUSPENDED if the callback call suspended, so the caller's coroutine
     * resumes later; otherwise it returns n_2.a.
     */
    public final Object dispatch(Resource resource, d_2 continuation) {
        // Returned unchanged when the resource is not a Success, when the call finished without
        // suspending, or from the default branch.
        Object unit = n_2.a;
        // Selectors 0 to 9 pick AppControlViewModel blocks and 10 to 11 pick ImageControlViewModel
        // blocks. For example, selector 11 with a Success runs the updateImage block; selector 11
        // with any other resource returns n_2.a.
        switch (this.selector) {
           case 0: {
              // Only Success is acted on; every other Resource is dropped silently.
              if (resource instanceof Success) {
                 e_2 dispatcher = j0_2.a;
                 // The block receives the target callback and the whole Success resource, not only
                 // its data.
                 Object result = BundleUtils.withContext(continuation, kotlinx.coroutines.internal.n_2.a, new AppControlViewModel$addAddAppInit$1$1$1((Function1)this.target, resource, null));
                 // Only the suspension marker is passed up; a finished call's result is discarded
                 // and n_2.a is returned.
                 if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    unit = result;
                 }
              }
              // Without the break, control would fall into case 1 and run a second callback for
              // the same result.
              break;
           }
           case 1: {
              if (resource instanceof Success) {
                 e_2 dispatcher = j0_2.a;
                 // Same pattern as case 0, running the addAppControl block.
                 Object result = BundleUtils.withContext(continuation, kotlinx.coroutines.internal.n_2.a, new AppControlViewModel$addAppControl$1$1$1((Function1)this.target, resource, null));
                 if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    unit = result;
                 }
              }
              break;
           }
           case 2: {
              if (resource instanceof Success) {
                 e_2 dispatcher = j0_2.a;
                 // Runs the getAllApp block with the target and resource.
                 Object result = BundleUtils.withContext(continuation, kotlinx.coroutines.internal.n_2.a, new AppControlViewModel$getAllApp$1$1$1((Function1)this.target, resource, null));
                 if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    unit = result;
                 }
              }
              break;
           }
           case 3: {
              if (resource instanceof Success) {
                 e_2 dispatcher = j0_2.a;
                 // Runs the getAppById block with the target and resource.
                 Object result = BundleUtils.withContext(continuation, kotlinx.coroutines.internal.n_2.a, new AppControlViewModel$getAppById$1$1$1((Function1)this.target, resource, null));
                 if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    unit = result;
                 }
              }
              break;
           }
           case 4: {
              if (resource instanceof Success) {
                 e_2 dispatcher = j0_2.a;
                 // Runs the getAppDefault block with the target and resource.
                 Object result = BundleUtils.withContext(continuation, kotlinx.coroutines.internal.n_2.a, new AppControlViewModel$getAppDefault$1$1$1((Function1)this.target, resource, null));
                 if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    unit = result;
                 }
              }
              break;
           }
           case 5: {
              if (resource instanceof Success) {
                 e_2 dispatcher = j0_2.a;
                 // Runs the getAppShow block with the target and resource.
                 Object result = BundleUtils.withContext(continuation, kotlinx.coroutines.internal.n_2.a, new AppControlViewModel$getAppShow$1$1$1((Function1)this.target, resource, null));
                 if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    unit = result;
                 }
              }
              break;
           }
           case 6: {
              if (resource instanceof Success) {
                 e_2 dispatcher = j0_2.a;
                 // Runs the removeAppControlShow block with the target and resource.
                 Object result = BundleUtils.withContext(continuation, kotlinx.coroutines.internal.n_2.a, new AppControlViewModel$removeAppControlShow$1$1$1((Function1)this.target, resource, null));
                 if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    unit = result;
                 }
              }
              break;
           }
           case 7: {
              if (resource instanceof Success) {
                 e_2 dispatcher = j0_2.a;
                 // Runs the syncDataLocal block with the target and resource.
                 Object result = BundleUtils.withContext(continuation, kotlinx.coroutines.internal.n_2.a, new AppControlViewModel$syncDataLocal$1$1$1((Function1)this.target, resource, null));
                 if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    unit = result;
                 }
              }
              break;
           }
           case 8: {
              if (resource instanceof Success) {
                 e_2 dispatcher = j0_2.a;
                 // Runs the updateAppControl block with the target and resource.
                 Object result = BundleUtils.withContext(continuation, kotlinx.coroutines.internal.n_2.a, new AppControlViewModel$updateAppControl$1$1$1((Function1)this.target, resource, null));
                 if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    unit = result;
                 }
              }
              break;
           }
           case 9: {
              if (resource instanceof Success) {
                 e_2 dispatcher = j0_2.a;
                 // Runs the updateListAppControl block with the target and resource.
                 Object result = BundleUtils.withContext(continuation, kotlinx.coroutines.internal.n_2.a, new AppControlViewModel$updateListAppControl$1$1$1((Function1)this.target, resource, null));
                 if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    unit = result;
                 }
              }
              break;
           }
           // Selectors 10 and 11 switch to ImageControlViewModel blocks, but the target is still
           // cast to Function1.
           case 10: {
              if (resource instanceof Success) {
                 e_2 dispatcher = j0_2.a;
                 // Runs the getAllImage block with the target and resource.
                 Object result = BundleUtils.withContext(continuation, kotlinx.coroutines.internal.n_2.a, new ImageControlViewModel$getAllImage$1$1$1((Function1)this.target, resource, null));
                 if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    unit = result;
                 }
              }
              break;
           }
           case 11: {
              if (resource instanceof Success) {
                 e_2 dispatcher = j0_2.a;
                 // Runs the updateImage block with the target and resource.
                 Object result = BundleUtils.withContext(continuation, kotlinx.coroutines.internal.n_2.a, new ImageControlViewModel$updateImage$1$1$1((Function1)this.target, resource, null));
                 if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    unit = result;
                 }
              }
              break;
           }
           // Any selector outside 0 to 11, such as 12 or -1, lands here. Nothing in this branch
           // can suspend, so it always returns n_2.a.
           default: {
              if (resource instanceof Success) {
                 int serviceValue = ControlService.DEFAULT_VALUE;
                 // Reads the context from the target as an AppControlViewModel and passes the
                 // saveData block to the helper.
                 ControlCenterServiceHelper.saveData(((AppControlViewModel)this.target).context, AppControlViewModel$saveData$1$1$1.INSTANCE);
              }
           }
        }

        // Holds either n_2.a or the suspension marker, as set above.
        return unit;
    }

    @Override
    public final Object emit(Object value, d_2 continuation) {
        // Every branch makes the same cast and call, so the selector has no effect here; a value
        // that is not a Resource throws ClassCastException before dispatch runs.
        switch (this.selector) {
            case 0: {
                return this.dispatch((Resource) value, continuation);
            }
            case 1: {
                return this.dispatch((Resource) value, continuation);
            }
            case 2: {
                return this.dispatch((Resource) value, continuation);
            }
            case 3: {
                return this.dispatch((Resource) value, continuation);
            }
            case 4: {
                return this.dispatch((Resource) value, continuation);
            }
            case 5: {
                return this.dispatch((Resource) value, continuation);
            }
            case 6: {
                return this.dispatch((Resource) value, continuation);
            }
            case 7: {
                return this.dispatch((Resource) value, continuation);
            }
            case 8: {
                return this.dispatch((Resource) value, continuation);
            }
            case 9: {
                return this.dispatch((Resource) value, continuation);
            }
            case 10: {
                return this.dispatch((Resource) value, continuation);
            }
            case 11: {
                return this.dispatch((Resource) value, continuation);
            }
            // Selectors outside 0 to 11 reach dispatch the same way, and dispatch sends them to
            // its default branch.
            default: {
                return this.dispatch((Resource) value, continuation);
            }
        }
    }
}
