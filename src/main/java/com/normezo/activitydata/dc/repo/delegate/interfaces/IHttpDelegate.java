/*
 * Joins the band, manual and earbud HTTP contracts into one type.
 */
package com.normezo.activitydata.dc.repo.delegate.interfaces;

public interface IHttpDelegate extends IBandHttpDelegate, IManualHttpDelegate, IEarbudHttpDelegate {
}
