/*
 * Retrofit service interface for SplashMethod; it declares no endpoints.
 */
package com.rallanix.oa.splash.api;

public interface SplashService {
}
