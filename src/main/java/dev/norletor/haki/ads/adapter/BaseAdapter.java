/*
 * Stores the ad unit id, rejecting null at construction, and exposes it through a final unitId()
 * that subclasses cannot override.
 */
package dev.norletor.haki.ads.adapter;

import dev.norletor.haki.ads.base.Ad;

import app.util4.GuardUtils;

public abstract class BaseAdapter implements Ad {
	public final String adUnitId;

	public BaseAdapter(String unitId) {
		GuardUtils.requireNonNullParam(unitId, "unitId");
		this.adUnitId = unitId;
	}

	@Override
	public final String unitId() {
		return adUnitId;
	}
}
