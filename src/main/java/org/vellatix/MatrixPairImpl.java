/*
 * Holds the two matrices KalmanFilter reads from an observer: it uses getStateCovariance as the
 * measurement matrix and getMeasurementCovariance as the measurement noise.
 */
package org.vellatix;

import org.m.d;
import org.m.p;
import org.m.q;
import org.s.aC;
import org.s.aH;

public class MatrixPairImpl implements MatrixPair{

	private aC stateCovariance ;
	private aC measurementCovariance ;
	
	public MatrixPairImpl (double [][] stateCovarianceData,double [][] measurementCovarianceData)
		throws q, p, d{
		// Each array is wrapped through the aH constructor, and any exception it throws propagates
		// to the caller.
		this(new aH(stateCovarianceData), new aH(measurementCovarianceData)) ;
	}
	
	/**
	 * Stores both references as given; no null or dimension check is done here.
	 */
	public MatrixPairImpl (aC stateCovariance, aC measurementCovariance) {
		this.stateCovariance = stateCovariance ;
		this.measurementCovariance = measurementCovariance ;
	}

	@Override
	public aC getStateCovariance() {
		return stateCovariance ;
	}

	@Override
	public aC getMeasurementCovariance() {
		return measurementCovariance ;
	}

}
