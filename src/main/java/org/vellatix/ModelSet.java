package org.vellatix;

import org.s.I;
import org.s.aC;

/**
 * Supplies KalmanFilter's model: it reads getObservation as the control matrix, getControlVector
 * as the initial state and getMeasurementNoise as the initial error covariance.
 */
public interface ModelSet {
	aC getTransition() ;
	aC getObservation() ;
	aC getProcessNoise() ;
	I getControlVector() ;
	aC getMeasurementNoise() ;
}
