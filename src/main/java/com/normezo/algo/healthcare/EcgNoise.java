package com.normezo.algo.healthcare;

/**
 * One noisy stretch of an ECG recording, as HealthCare.getNoisePosition returns them; the native
 * library fills the instances.
 */
public class EcgNoise {
}
