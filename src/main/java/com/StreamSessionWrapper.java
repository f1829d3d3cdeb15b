/*
 * Adapts a StreamSession, built from the given processor, to the ByteSink interface by forwarding
 * each call to it.
 */
package com;

import java.util.Vector;

public class StreamSessionWrapper implements ByteSink{
	
	private StreamSession delegate;

	   public StreamSessionWrapper(Processor2 processor) {
	      this.delegate = new StreamSession(processor);
	   }

	   @Override
	   public Vector<CryptoKey> getEntries() {
	      return this.delegate.getEntries();
	   }

	   @Override
	   public boolean sendBytes(byte[] bytes) {
	      return this.delegate.send(bytes);
	   }

	   @Override
	   public boolean receiveBytes(byte[] bytes) {
	      return this.delegate.receive(bytes);
	   }

	   @Override
	   public void close() {
	      this.delegate.close();
	   }

	   /**
	    * The name is read through getInfo on every call rather than stored.
	    */
	   @Override
	   public String getName() {
	      return this.delegate.getInfo().getName();
	   }

	   /**
	    * Maps an active session to status 2 and an inactive one to 1.
	    */
	   @Override
	   public int getStatus() {
	      return this.delegate.getInfo().isActive()?2:1;
	   }

}
