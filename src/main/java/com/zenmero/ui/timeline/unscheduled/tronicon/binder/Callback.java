/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package com.zenmero.ui.timeline.unscheduled.tronicon.binder;

public interface Callback {

}
