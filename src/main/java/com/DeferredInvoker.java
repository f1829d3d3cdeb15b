/*
 * Holds an InvokeRequest so that its executor call happens only when run is called.
 */
package com;

class DeferredInvoker implements Runnable {

	final InvokeRequest request;

	DeferredInvoker(InvokeRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		request.executor.invoke(request.target, request.methodName, request.params, request.types, request.flags);
	}

}
