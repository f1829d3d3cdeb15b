/*
 * Stores the model matrices and vectors for KalmanFilter, built either from raw arrays or from
 * ready objects. Both array constructors delegate to the object constructor, which keeps
 * references as passed.
 */
package org.vellatix;

import org.m.d;
import org.m.p;
import org.m.q;
import org.s.I;
import org.s.J;
import org.s.aC;
import org.s.aH;

public class ModelSetImpl implements ModelSet {
	private aC transition ;
	/**
	 * KalmanFilter uses this as its control matrix and substitutes a new aH when it is null.
	 */
	private aC observation ;
	private aC processNoise ;
	/**
	 * KalmanFilter reads this as the initial state; when it is null, it builds its own from the
	 * transition matrix.
	 */
	private I control ;
	/**
	 * KalmanFilter reads this as the initial error covariance; when it is null, it derives one
	 * from the process noise.
	 */
	private aC measurementNoise ;
	
	public ModelSetImpl(double [][] transitionData, double [][]observationData, double [][] processNoiseData, 
			double [] controlData, double [][] measurmentNoiseData) throws q, p, d {
		this (new aH(transitionData), new aH(observationData), new aH(processNoiseData),
			new J(controlData), new aH(measurmentNoiseData)) ;
	}
	
	/**
	 * Leaves control and measurementNoise null, so KalmanFilter supplies its own initial state and
	 * covariance.
	 */
	public ModelSetImpl(double [][] transitionData, double [][]observationData, double [][] processNoiseData)
		throws q, p, d {
		this(new aH(transitionData), new aH(observationData), new aH(processNoiseData), null, null) ;
	}
	
	public ModelSetImpl (aC transition, aC observation, aC processNoise, I control, aC measurementNoise) {
		this.transition = transition ;
		this.observation = observation ;
		this.processNoise = processNoise ;
		this.control = control ;
		this.measurementNoise = measurementNoise ;
	}

	@Override
	public aC getTransition() {
		return transition;
	}
	
	@Override
	public aC getObservation() {
		return observation;
	}

	@Override
	public aC getProcessNoise() {
		return processNoise;
	}

	@Override
	public I getControlVector() {
		return control;
	}

	@Override
	public aC getMeasurementNoise() {
		return measurementNoise;
	}

	
}
