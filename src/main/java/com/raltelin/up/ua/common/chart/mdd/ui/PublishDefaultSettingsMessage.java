package com.raltelin.up.ua.common.chart.mdd.ui;

import com.raltelin.chart.UaChartSet;
import com.raltelin.up.ua.common.app.IxnSettingsKey;

/**
 * A chart set to be published as the default of the interactions the key names.
 */
public final class PublishDefaultSettingsMessage {
	private final IxnSettingsKey ixnSettingsKey;
	private final UaChartSet chartSet;

	public PublishDefaultSettingsMessage(final IxnSettingsKey ixnSettingsKey, final UaChartSet chartSet) {
		if (ixnSettingsKey == null) {
			throw new IllegalArgumentException();
		}
		this.ixnSettingsKey = ixnSettingsKey;
		this.chartSet = chartSet;
	}

	public IxnSettingsKey getIxnSettingsKey() {
		return ixnSettingsKey;
	}

	/** May be null: publishing no charts. */
	public UaChartSet getChartSet() {
		return chartSet;
	}
}
