package org.vellatix;

import org.s.aC;

/**
 * The measurement matrix and the measurement noise matrix of an observer.
 */
public interface MatrixPair {
	
	/**
	 * The measurement matrix (H).
	 */
	aC getStateCovariance() ;
	
	/**
	 * The measurement noise matrix (R).
	 */
	aC getMeasurementCovariance() ;

}
