/*
 * Callback type taken by SeekBarCustom.setCallBackProgres, and it declares no methods.
 */
package dev.norletor.controlcenter.util;

public interface ProgressMarker {
}
